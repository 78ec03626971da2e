/*
 * Runs init, create, show and the pause and resume calls of MostRewardSDK against a server that
 * grants AdColony alone. Each test checks what the listener hears and the impression that the
 * server receives.
 */
package com.valvinix.mostreward;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

// The server grants access with AdColony ("2") alone, so that which provider plays is known.
public class MostRewardSDKTest extends SdkTest {

    /**
     * Set once for the class, so every test here gets the same grant from the server.
     */
    @BeforeClass
    public static void register() throws Exception {
        answer = grant("abcde", "2");
    }

    @Test
    public void initAsksTheServerOnceThenAnswersFromWhatItLearnt() throws Exception {
        assertEquals(List.of("true success"), init(game));
        assertEquals(List.of("true success"), init(game));
        // Only the first init reached the server, and the second was answered from what the SDK
        // kept.
        assertEquals(1, requests.size());
        assertEquals(game.getPackageName(), requests.peek().getString("bundleId"));
    }

    @Test
    public void createThenShowPlaysAVideoAndReportsTheImpression() throws Exception {
        init(game);
        MostRewardSDK.create(game);
        assertEquals(List.of("true success", "complete"), show(game));
        assertEquals("2abcde12", impression());
    }

    @Test
    public void lifecycleReachesTheProviders() throws Exception {
        init(game);
        MostRewardSDK.create(game);
        MostRewardSDK.onPause(game);
        // AdColony's ad is not ready while paused, so after onPause the show is refused with
        // noFill. That refusal still sends an impression.
        assertEquals(List.of("false noFill"), show(game));
        assertEquals("2abcde10", impression());
        MostRewardSDK.onResume(game);
        assertEquals(List.of("true success", "complete"), show(game));
        assertEquals("2abcde12", impression());
    }
}
