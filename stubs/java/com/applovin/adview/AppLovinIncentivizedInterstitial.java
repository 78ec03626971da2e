// Stand-in for the AppLovin SDK's rewarded video: a preload readies one ad, which a show plays to its end.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener loadListener) {
        ad = new AppLovinAd() {
        };
        loadListener.adReceived(ad);
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    // The reward listener is not used by the SDK, which passes null. A shown ad is spent until the next preload.
    public void show(Activity activity, Object rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener) {
        AppLovinAd shown = ad;
        ad = null;
        displayListener.adDisplayed(shown);
        playbackListener.videoPlaybackBegan(shown);
        playbackListener.videoPlaybackEnded(shown, 100, true);
        displayListener.adHidden(shown);
    }
}
