package com.valvinix.mostreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MRActivityTest extends SdkTest {

    @Test
    public void callInitThenCallShowRunTheSdkThroughMRActivity() throws Exception {
        answer = grant("abcde", "3");
        final Calls calls = new Calls();
        MRActivity.callInit(game, MRActivity.CALL_INIT, calls);
        // The test builds the MRActivity that callInit started, from the intent the game started.
        nextMRActivity().setup();
        idleUntil(() -> !calls.isEmpty());
        assertEquals(List.of("true success"), calls);

        calls.clear();
        MRActivity.callShow(MRActivity.CALL_SHOW, calls);
        nextMRActivity().setup(); // Chartboost has no video yet, and caches one
        // This show only starts a cache, so the next show has a video to play.
        assertEquals(List.of("false noFill"), calls);
        assertEquals("3abcde10", impression());

        calls.clear();
        MRActivity.callShow(MRActivity.CALL_SHOW, calls);
        // Without visible(), which would idle the main looper and so play the video, the video stays on screen.
        ActivityController<MRActivity> activity = nextMRActivity().create().start().resume();
        activity.pause().resume(); // the video's screen comes and goes before the video reports its end
        idleUntil(() -> calls.size() == 2);
        assertEquals(List.of("true success", "complete"), calls);
        // MRActivity closes itself once the video has reported its end.
        assertTrue(activity.get().isFinishing());
        assertEquals("3abcde13", impression());
    }

    /**
     * Each callInit or callShow starts a new MRActivity, and this takes the next one the game
     * started.
     */
    private ActivityController<MRActivity> nextMRActivity() {
        return Robolectric.buildActivity(MRActivity.class, shadowOf(game).getNextStartedActivity());
    }
}
