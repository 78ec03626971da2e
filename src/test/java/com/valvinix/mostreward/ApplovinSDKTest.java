/*
 * Checks that an AppLovin video, once shown, leaves another ready, so two shows in a row each
 * report success and then completion.
 */
package com.valvinix.mostreward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

public class ApplovinSDKTest extends SdkTest {

    @Test
    public void aShownVideoIsFollowedByAnother() throws Exception {
        answer = grant("abcde", "1");
        init(game);
        MostRewardSDK.create(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // AppLovin preloads 10 s after create
        assertEquals(List.of("true success", "complete"), show(game));
        // The interstitial clears its ad on every show, so this repeats the check after the first
        // ad is spent.
        assertEquals(List.of("true success", "complete"), show(game));
    }
}
