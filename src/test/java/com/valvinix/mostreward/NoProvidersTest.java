/*
 * Checks that an access grant naming no ad network still lets init succeed, while a show is
 * refused as notInitilized.
 */
package com.valvinix.mostreward;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class NoProvidersTest extends SdkTest {

    @Test
    public void accessWithoutAnAdNetworkLeavesNothingToShow() throws Exception {
        answer = grant("abcde");
        assertEquals(List.of("true success"), init(game));
        MostRewardSDK.create(game);
        assertEquals(List.of("false notInitilized"), show(game));
    }
}
