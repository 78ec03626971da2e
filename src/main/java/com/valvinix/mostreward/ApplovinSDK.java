/*
 * Adapts the AppLovin incentivized interstitial to the shared provider base. init starts the
 * library, creates one interstitial held in a static field and schedules its first preload ten
 * seconds later. show displays the interstitial only if an ad is already loaded. A video that ends
 * reports a finished show, and hiding the ad starts the next preload, so each shown ad is followed
 * by a fetch of the next one.
 */
package com.valvinix.mostreward;

import android.app.Activity;
import android.os.Handler;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

class ApplovinSDK extends BaseClass {
    public static final String TAG = "1";
    /**
     * Static, so every instance shares the interstitial created by the latest init; show needs
     * init to have run first.
     */
    private static AppLovinIncentivizedInterstitial incentivizedInterstitial;

    public ApplovinSDK(String id, String zone) {
        super(id, zone);
    }

    @Override
    String init() {
        AppLovinSdk.initializeSdk(activity);
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(activity);
        // The first preload waits 10000 ms, so a show before then finds no ad loaded and reports
        // not ready.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                incentivizedInterstitial.preload(loadListener);
            }
        },10000);
        return TAG;
    }

    @Override
    void show() {
        if (incentivizedInterstitial.isAdReadyToDisplay()){
             sdkActions(ProviderSDKAction.AD_READY);
            incentivizedInterstitial.show(activity, null, videoPlaybackListener, displayListener);
        }else {
            sdkActions(ProviderSDKAction.AD_NOT_READY);
        }
    }

    /**
     * Lifecycle events are not forwarded to this library.
     */
    @Override
    public void updateProviderSDK(Activity activity,ProviderUpdateAction action) {
    }

    @Override
    public boolean checkProviderBackPress(ProviderUpdateAction action) {
        return true;
    }

    private AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd ad) {

        }

        @Override
        public void failedToReceiveAd(int errorCode) {

        }
    };

    private AppLovinAdVideoPlaybackListener videoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {

        }

        // Reports completion whatever percentViewed and fullyWatched say.
        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
            sdkActions(ProviderSDKAction.AD_SHOW_FINISH);
        }
    };

    private AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {

        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            incentivizedInterstitial.preload(loadListener);

        }
    };
}
