/*
 * Runs the SDK's two entry points the way a game would. callInit and callShow each start an
 * MRActivity from the game activity, which the test then builds and sets up. Between steps it
 * idles the main looper until a listener reports back. The flags set by the listeners are the only
 * thing that ends each wait.
 */
package com.valvinix.mostreward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The example: the game's part, under Robolectric, against the MostReward server that -Dmostreward.server names
// (see the README). It asks for access through MRActivity, then shows a video, printing what the SDK answers.
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Set by the listeners on the main looper. run() polls them with no time limit, unlike
     * SdkTest.idleUntil.
     */
    private boolean answered, done;

    @Test
    public void run() throws InterruptedException {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MRActivity.callInit(game, MRActivity.CALL_INIT, new MRAccessListener() {
            @Override
            public void accessCallback(boolean hasAccess, String message) {
                System.out.println("accessCallback(" + hasAccess + ", " + message + ")");
                answered = true;
            }
        });
        // The MRActivity that callInit asked the game to start only runs once Robolectric builds
        // it from that started intent.
        Robolectric.buildActivity(MRActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        while (!answered) idle();

        MRActivity.callShow(MRActivity.CALL_SHOW, new MRVideoPlaybackListener() {
            @Override
            public void didCompleteShowVideo() {
                System.out.println("didCompleteShowVideo()");
                done = true;
            }

            @Override
            public void IsReadyToShowVideo(boolean ready, String message) {
                System.out.println("IsReadyToShowVideo(" + ready + ", " + message + ")");
                // A ready video keeps the wait going until didCompleteShowVideo, while a refusal
                // ends it at once.
                done = !ready;
            }
        });
        Robolectric.buildActivity(MRActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        while (!done) idle();
    }

    /**
     * Sleeps 10 ms between passes, so work done off the main looper has time to post its results.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
