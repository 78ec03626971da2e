// Stand-in for the AppLovin SDK: told when an ad is put on screen and taken off.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
