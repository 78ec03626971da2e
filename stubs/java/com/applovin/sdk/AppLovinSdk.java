// Stand-in for the AppLovin SDK, an ad network's SDK that can't be had here: only what ApplovinSDK calls.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    // Nothing to start here: the stand-in's interstitial needs no network.
    public static void initializeSdk(Context context) {
    }
}
