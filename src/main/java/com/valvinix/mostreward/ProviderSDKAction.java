/*
 * These provider playback events are turned into listener callbacks by sdkActions.
 */
package com.valvinix.mostreward;

public enum ProviderSDKAction {
    AD_READY,
    AD_NOT_READY,
    AD_SHOW_FINISH
}
