/*
 * Goes through the ways init and show refuse, checking the message the listener gets for each. For
 * init it also checks which refusals reached the server.
 */
package com.valvinix.mostreward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import org.junit.Test;

public class RefusalsTest extends SdkTest {

    @Test
    public void initRefusals() throws Exception {
        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Calls calls = new Calls();
        new MostrewardContext().initializeSDK(offline(), calls); // the network went since MostRewardSDK.init looked
        assertEquals(List.of("false noInternet"), calls);
        // Puts back the network saved at the start, which offline() cleared.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertEquals(List.of("false incorrectActivity"), init(null));
        answer = "{\"access\": \"false\", \"app_id\": \"abcde\", \"app_params\": {}}";
        // A well-formed answer that denies access counts as a serverException, not as noAceess.
        assertEquals(List.of("false serverException"), init(game));
        answer = "{\"access\": \"true\", \"app_params\": {\"2\": {\"id\": \"i\", \"zone\": \"z\"}}}";
        assertEquals(List.of("false serverException"), init(game));
        answer = null;
        assertEquals(List.of("false serverException"), init(game));
        // A grant for app_id abcd rather than abcde is refused as noAceess, and the SDK keeps that
        // refusal.
        answer = grant("abcd", "2");
        assertEquals(List.of("false noAceess"), init(game));
        assertEquals(List.of("false noAceess"), init(game));
        // The four requests are the three serverException cases and the first noAceess. The second
        // noAceess came from the kept refusal, and the noInternet and null-activity refusals never
        // reached the server.
        assertEquals(4, requests.size());
        // Being offline still comes out as noInternet, even after a kept noAceess.
        assertEquals(List.of("false noInternet"), init(offline()));
    }

    @Test
    public void showRefusals() throws Exception {
        // No init has run in this test, so a live activity gets notInitilized while a null one
        // gets incorrectActivity.
        assertEquals(List.of("false incorrectActivity"), show(null));
        assertEquals(List.of("false notInitilized"), show(game));
        assertEquals(List.of("false noInternet"), show(offline()));
    }

    // Takes the network away, for the rest of the test.
    private Activity offline() {
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        return game;
    }
}
