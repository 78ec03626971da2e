// Stand-in for the Unity Ads SDK, an ad network's SDK that can't be had here: only what UnitySDK calls.
// Once initialised with a game id it has a video ready, which a show plays to its end.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
    private static String gameId;
    private static IUnityAdsListener listener;

    public static void init(Activity activity, String id, IUnityAdsListener unityAdsListener) {
        gameId = id;
        listener = unityAdsListener;
        listener.onFetchCompleted();
    }

    public static void changeActivity(Activity activity) {
    }

    public static boolean canShow() {
        return gameId != null;
    }

    public static boolean show() {
        listener.onShow();
        listener.onVideoStarted();
        listener.onVideoCompleted(gameId, false);
        listener.onHide();
        return true;
    }
}
