/*
 * Sets up a MockWebServer once per JVM and puts its address in the mostreward.server property, and
 * builds a fresh game activity for each test. The dispatcher sorts posted JSON bodies into
 * requests (from /request) and impressions (from /call). Tests use these to count round trips to
 * the server and to read impressions in order. init waits on the main looper for the access
 * callback, while show returns at once. Calls records every listener call as one string.
 */
package com.valvinix.mostreward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The game and the MostReward server that each test class plays. The SDK keeps its state for the life of the
// process, so each test class runs in a JVM of its own (surefire's reuseForks=false).
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    // The server answers /request with `answer` (an error status while it is null) and /call with 200.
    static final MockWebServer server = new MockWebServer();
    /**
     * Bodies posted to /request, in arrival order. Tests count them to learn whether init went to
     * the server.
     */
    static final BlockingQueue<JSONObject> requests = new LinkedBlockingQueue<>();
    /**
     * Bodies posted to /call. impression() takes them one at a time, so a test reads them in the
     * order they were sent.
     */
    static final BlockingQueue<JSONObject> impressions = new LinkedBlockingQueue<>();
    /**
     * Read by the dispatcher on each /request, so assigning it before init changes the server's
     * reply.
     */
    static String answer;

    static {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // Every body must be JSON. Anything else fails the dispatch with an
                    // AssertionError.
                    JSONObject body = new JSONObject(request.getBody().readUtf8());
                    // /call returns early with 200, so impressions never land in requests and
                    // never get `answer`.
                    if (request.getPath().equals("/call")) {
                        impressions.add(body);
                        return new MockResponse();
                    }
                    requests.add(body);
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
                return answer == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(answer);
            }
        });
        // Set in the static initializer so the address is in place before any test calls the SDK.
        // getPort() also starts the MockWebServer if it isn't running yet.
        System.setProperty("mostreward.server", "http://localhost:" + server.getPort());
    }

    final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * For example, grant("abcde", "2") builds access "true", app_id "abcde" and app_params {"2":
     * {"id": "id2", "zone": "zone2"}}. With no providers, app_params is empty.
     */
    static String grant(String appId, String... providers) throws JSONException {
        JSONObject params = new JSONObject();
        for (String provider : providers) {
            params.put(provider, new JSONObject().put("id", "id" + provider).put("zone", "zone" + provider));
        }
        return new JSONObject().put("access", "true").put("app_id", appId).put("app_params", params).toString();
    }

    /**
     * Waits up to about 5 s for the first callback. If none comes, the list is returned empty and
     * the caller's assertion fails.
     */
    static Calls init(Activity activity) throws InterruptedException {
        final Calls calls = new Calls();
        MostRewardSDK.init(activity, calls);
        idleUntil(() -> !calls.isEmpty());
        return calls;
    }

    /**
     * No idling here, so the returned list holds only the calls made before show returned. Any
     * later calls still land in it.
     */
    static Calls show(Activity activity) {
        Calls calls = new Calls();
        MostRewardSDK.show(activity, calls);
        return calls;
    }

    /**
     * Waits up to 5 s. If no impression arrives, poll returns null and getString throws a
     * NullPointerException.
     */
    static String impression() throws Exception {
        return impressions.poll(5, TimeUnit.SECONDS).getString("impression");
    }

    // Runs the main looper until the condition holds, for at most 5 seconds.
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 passes with a 10 ms sleep bound the wait. When the time runs out it returns without
        // failing.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // What the SDK tells the game, in order.
    static class Calls extends ArrayList<String> implements MRAccessListener, MRVideoPlaybackListener {
        @Override
        public void accessCallback(boolean hasAccess, String message) {
            // For example, accessCallback(true, "success") records "true success", the form the
            // tests compare against.
            add(hasAccess + " " + message);
        }

        @Override
        public void IsReadyToShowVideo(boolean ready, String message) {
            add(ready + " " + message);
        }

        @Override
        public void didCompleteShowVideo() {
            add("complete");
        }
    }
}
