/*
 * These are the methods MostrewardContext calls on every provider for lifecycle events and
 * back-press checks.
 */
package com.valvinix.mostreward;

import android.app.Activity;

public interface UpdateProvider {

    void updateProviderSDK(Activity activity, ProviderUpdateAction action);

    boolean checkProviderBackPress(ProviderUpdateAction action);

}
