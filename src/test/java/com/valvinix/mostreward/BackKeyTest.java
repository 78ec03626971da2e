package com.valvinix.mostreward;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;

public class BackKeyTest extends SdkTest {

    @Test
    public void aChartboostVideoOnScreenKeepsTheBackKey() throws Exception {
        answer = grant("abcde", "3", "4"); // the list keeps this order until a show shuffles it
        init(game);
        MostRewardSDK.create(game);
        MostRewardSDK.onResume(game); // starts Chartboost, which can then cache a video
        Chartboost.cacheRewardedVideo("Default");
        // The main looper is not idled here, so the video's posted end never runs and the video
        // stays on screen.
        Chartboost.showRewardedVideo("Default");
        assertFalse(MostRewardSDK.onBackPressed()); // Chartboost takes it, closing the video
        // Nothing is on screen now, so the key is left to the game.
        assertTrue(MostRewardSDK.onBackPressed());
    }
}
