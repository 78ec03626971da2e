// Stand-in for the AdColony SDK: told when a rewarded video has been watched.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
