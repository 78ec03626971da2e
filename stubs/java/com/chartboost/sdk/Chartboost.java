// Stand-in for the Chartboost SDK, an ad network's SDK that can't be had here: only what ChartboostSDK calls.
// A location has a rewarded video once cached, which needs the SDK started with an app id and onStart.
// A shown video stays on screen until it has played, which is posted to the main looper; back closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static String appId;
    private static boolean started;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static final Set<String> cached = new HashSet<>();
    private static String onScreen;

    public static void startWithAppId(Activity activity, String id, String signature) {
        appId = id;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
        started = appId != null;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
        started = false;
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean onBackPressed() {
        if (onScreen == null) return false;
        delegate.didDismissRewardedVideo(onScreen);
        onScreen = null;
        return true;
    }

    public static boolean isAnyViewVisible() {
        return onScreen != null;
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    public static void cacheRewardedVideo(String location) {
        if (!started) throw new IllegalStateException("Chartboost is not started");
        cached.add(location);
        delegate.didCacheRewardedVideo(location);
    }

    public static void showRewardedVideo(final String location) {
        if (!hasRewardedVideo(location) || !delegate.shouldDisplayRewardedVideo(location)) return;
        onScreen = location;
        delegate.didDisplayRewardedVideo(location);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!location.equals(onScreen)) return;
                onScreen = null;
                delegate.didCompleteRewardedVideo(location, 1);
                delegate.didCloseRewardedVideo(location);
            }
        });
    }
}
