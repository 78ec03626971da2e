// Stand-in for the AdColony SDK: the reward for a watched video.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
}
