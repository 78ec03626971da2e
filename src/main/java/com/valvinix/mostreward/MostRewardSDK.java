/*
 * Static entry point that routes every call to one lazily created instance and its
 * MostrewardContext. init checks the network before initializing, and otherwise reports no
 * connection if a listener was given. create and show delegate directly. Lifecycle and back-press
 * events reach the providers only once the context reports it is initialized; until then the
 * result is always true.
 */
package com.valvinix.mostreward;

import android.app.Activity;

public class MostRewardSDK {

    private static MostRewardSDK mrInstance;
    private MostrewardContext context = new MostrewardContext();

    public static void init(Activity activity, MRAccessListener mrAccess) {
        // A null activity skips the network check and goes straight to initialization.
        if (activity == null || getInstance().getAdToAppContext().isNetworkAvailable(activity)) {
            getInstance().getAdToAppContext().initializeSDK(activity, mrAccess);
        }else {
            if (mrAccess != null)
            mrAccess.accessCallback(false, MostrewardState.noInternetConnection);
        }
    }

    public static void create(Activity activity) {
        getInstance().getAdToAppContext().create(activity);
    }

    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, MRVideoPlaybackListener trackingListener) {
        getInstance().getAdToAppContext().show(activity, trackingListener);
    }

    public static void onPause(Activity activity) {
        getInstance().updateProvidersSDK(ProviderUpdateAction.PAUSE, activity);
    }

    public static void onResume(Activity activity) {
        getInstance().updateProvidersSDK(ProviderUpdateAction.RESUME, activity);
    }

    public static void onDestroy(Activity activity) {
        getInstance().updateProvidersSDK(ProviderUpdateAction.DESTROY, activity);
    }

    public static boolean onBackPressed() {
        return getInstance().updateProvidersSDK(ProviderUpdateAction.BACK_PRESS, null);
    }

    /**
     * Double-checked locking: the unsynchronized read is the fast path, and the second read inside
     * the lock keeps two threads from each creating an instance.
     */
    private static MostRewardSDK getInstance() {
        MostRewardSDK localInstance = mrInstance;

        if (localInstance == null) {
            synchronized (MostRewardSDK.class) {
                localInstance = mrInstance;

                if (localInstance == null) {
                    mrInstance = localInstance = new MostRewardSDK();
                }
            }
        }

        return localInstance;
    }

    private MostRewardSDK() {
    }

    private MostrewardContext getAdToAppContext() {
        return context;
    }

    private boolean updateProvidersSDK(ProviderUpdateAction action, Activity activity) {
        if (getAdToAppContext().isInitialized()){
            switch (action) {
                // Only back press returns the providers' answer; every other action falls through
                // to return true.
                case BACK_PRESS: return getAdToAppContext().checkProvidersSDK(action);
                default: getAdToAppContext().updateProvidersSDK(action, activity);
            }
        }
        return true;
    }
}
