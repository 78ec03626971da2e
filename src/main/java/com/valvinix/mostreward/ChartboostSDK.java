/*
 * Adapts Chartboost rewarded video at the fixed location Default to the shared provider base. init
 * starts the library and installs a delegate whose close callback reports a finished show;
 * lifecycle and back-press hooks forward to Chartboost. show reports not ready while any
 * Chartboost view is visible. Otherwise it shows a cached video, or requests caching and reports
 * not ready.
 */
package com.valvinix.mostreward;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

class ChartboostSDK extends BaseClass {
    public static final String TAG = "3";
    /**
     * Starts true so the first show without a cached video requests one; cacheAds clears it after
     * a request that does not throw.
     */
    private boolean needCache = true;

    public ChartboostSDK(String id, String zone) {
        super(id, zone);
    }

    @Override
    String init() {
        Chartboost.startWithAppId(activity, id , zone);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.setDelegate(delegate);
        Chartboost.onCreate(activity);
        return TAG;
    }

    @Override
    public void updateProviderSDK(Activity activity,ProviderUpdateAction action) {
        switch (action)
        {
            // Resume calls onStart before onResume, and pause calls onPause before onStop, so each
            // event covers both library steps.
            case RESUME: Chartboost.onStart(activity);
                Chartboost.onResume(activity); break;
            case PAUSE: Chartboost.onPause(activity);
                Chartboost.onStop(activity);break;
            case DESTROY: Chartboost.onDestroy(activity);break;
        }
    }

    @Override
    public boolean checkProviderBackPress(ProviderUpdateAction action) {
        boolean ret = true;
        switch (action)
        {
            // Returns false when Chartboost handled the back press itself, which tells the caller
            // not to close the activity.
            case BACK_PRESS: if (Chartboost.onBackPressed()) ret = false;
                break;
        }
        return ret;
    }

    @Override
    void show() {
        if (Chartboost.isAnyViewVisible()) {
            sdkActions(ProviderSDKAction.AD_NOT_READY);
        }else {
            if (Chartboost.hasRewardedVideo("Default")) {
                sdkActions(ProviderSDKAction.AD_READY);
                Chartboost.showRewardedVideo("Default");
            } else {
                // While needCache is false no further cache request is made, and not ready is
                // reported whether or not a request went out.
                if (needCache) cacheAds();
                sdkActions(ProviderSDKAction.AD_NOT_READY);
            }
        }
    }

    ChartboostDelegate delegate = new ChartboostDelegate(){
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            return super.shouldDisplayRewardedVideo(location);
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            super.didCacheRewardedVideo(location);
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            super.didFailToLoadRewardedVideo(location, error);
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            super.didDismissRewardedVideo(location);
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            super.didCloseRewardedVideo(location);
            // Closing the rewarded video, rather than completing it, is what reports a finished
            // show.
            sdkActions(ProviderSDKAction.AD_SHOW_FINISH);
        }

        @Override
        public void didClickRewardedVideo(String location) {
            super.didClickRewardedVideo(location);
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            super.didCompleteRewardedVideo(location, reward);
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            super.didDisplayRewardedVideo(location);
        }
    };

    private void cacheAds() {
        try{
            Chartboost.cacheRewardedVideo("Default");
            needCache = false;
        }catch (IllegalStateException e){
            Chartboost.onStart(activity);
            Chartboost.cacheRewardedVideo("Default");
            needCache = true;
        }
    }
}
