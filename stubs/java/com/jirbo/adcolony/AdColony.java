// Stand-in for the AdColony SDK, an ad network's SDK that can't be had here: only what AdcolonySDK calls.
// Once configured with an app id and a zone it has a video ready, except while paused.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdColony {
    static String zone;
    static boolean paused = true;
    static final Set<AdColonyV4VCListener> v4vcListeners = new LinkedHashSet<>();

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        zone = appId != null && zoneIds.length > 0 ? zoneIds[0] : null;
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.add(listener);
    }

    public static void resume(Activity activity) {
        paused = false;
    }

    public static void pause() {
        paused = true;
    }
}
