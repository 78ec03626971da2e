/*
 * Adapts the AdColony rewarded-video library to the shared provider base. init configures the
 * library, registers a reward listener and resumes it. show checks readiness and reports the
 * result through the base class, and lifecycle updates forward resume and pause. Only the reward
 * callback reports a finished show, so completion depends on the listener that init registers.
 */
package com.valvinix.mostreward;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

class AdcolonySDK extends BaseClass {
    /**
     * Returned by init and stored by the base class as sdk, the tag that the base show counts
     * within the key.
     */
    public static final String TAG = "2";

    public AdcolonySDK(String id, String zone) {
        super(id, zone);
    }

    @Override
    String init() {
        AdColony.configure(activity, "v.4", id , zone);
        AdColony.addV4VCListener(v4VCListener);
        AdColony.resume(activity);
        return TAG;
    }

    @Override
    void show() {

        AdColonyV4VCAd ad = new AdColonyV4VCAd();
        if (ad.isReady()){
            sdkActions(ProviderSDKAction.AD_READY);
            ad.show();
        }else {
            sdkActions(ProviderSDKAction.AD_NOT_READY);
        }
    }

    @Override
    public void updateProviderSDK(Activity activity,ProviderUpdateAction action) {
        switch (action)
        {
            case RESUME: AdColony.resume(activity);break;
            case PAUSE: AdColony.pause();break;
            case DESTROY: break;
        }
    }

    @Override
    public boolean checkProviderBackPress(ProviderUpdateAction action) {
        return true;
    }

    /**
     * Registered in init; a granted reward is reported to the base class as a finished show.
     */
    private AdColonyV4VCListener v4VCListener = new AdColonyV4VCListener() {

        @Override
        public void onAdColonyV4VCReward(AdColonyV4VCReward adColonyV4VCReward) {
            sdkActions(ProviderSDKAction.AD_SHOW_FINISH);
        }

    };

}
