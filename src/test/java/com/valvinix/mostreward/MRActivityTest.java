package com.valvinix.mostreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MRActivityTest extends SdkTest {

    @Test
    public void callInitThenCallShowRunTheSdkThroughMRActivity() throws Exception {
        answer = grant("abcde", "1", "3");
        final Calls calls = new Calls();
        MRActivity.callInit(game, MRActivity.CALL_INIT, calls);
        startMRActivity();
        idleUntil(() -> !calls.isEmpty());
        assertEquals(List.of("true success"), calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // AppLovin preloads 10 s after create

        calls.clear();
        MRActivity.callShow(MRActivity.CALL_SHOW, calls);
        MRActivity activity = startMRActivity();
        assertEquals(List.of("true success", "complete"), calls);
        assertTrue(activity.isFinishing());
        // AppLovin plays, whether Chartboost, which has no video cached yet, comes first or not.
        String impression = impression();
        assertEquals(impression.substring(0, 2) + "abcde21", impression);
    }

    private MRActivity startMRActivity() {
        return Robolectric.buildActivity(MRActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }
}
