/*
 * Plays rewarded videos through the Unity Ads library as the provider chosen by server key "4".
 * init starts the library with the stored id and activity, then returns TAG. show plays a video
 * only when the library reports one can be shown. The other listener callbacks do nothing.
 */
package com.valvinix.mostreward;

import android.app.Activity;

import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

class UnitySDK extends BaseClass {

    public static final String TAG = "4";

    IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onHide() {

        }

        @Override
        public void onShow() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoCompleted(String rewardItemKey, boolean skipped) {
            // Completion is reported whether or not the video was skipped.
            sdkActions(ProviderSDKAction.AD_SHOW_FINISH);
        }

        @Override
        public void onFetchCompleted() {

        }

        @Override
        public void onFetchFailed() {

        }
    };

    public UnitySDK(String id, String zone) {
        super(id, zone);
    }

    @Override
    String init() {
        UnityAds.init(activity, id, unityAdsListener);
        // The stored activity is registered with the library right after init.
        UnityAds.changeActivity(activity);
        return TAG;
    }

    @Override
    void show() {
        if (UnityAds.canShow()) {
            // Readiness is reported before playback starts.
            sdkActions(ProviderSDKAction.AD_READY);
            UnityAds.show();
        } else {
            sdkActions(ProviderSDKAction.AD_NOT_READY);
        }
    }

    @Override
    public void updateProviderSDK(Activity activity, ProviderUpdateAction action) {
    }

    @Override
    public boolean checkProviderBackPress(ProviderUpdateAction action) {
        // Back press is always allowed, so this provider never makes checkProvidersSDK false.
        return true;
    }

}
