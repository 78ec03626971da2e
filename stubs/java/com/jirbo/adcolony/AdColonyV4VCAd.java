// Stand-in for the AdColony SDK: a rewarded video in the configured zone, played to its end when shown.
package com.jirbo.adcolony;

public class AdColonyV4VCAd {

    public boolean isReady() {
        return AdColony.zone != null && !AdColony.paused;
    }

    public void show() {
        for (AdColonyV4VCListener listener : AdColony.v4vcListeners) {
            listener.onAdColonyV4VCReward(new AdColonyV4VCReward());
        }
    }
}
