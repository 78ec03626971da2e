/*
 * These lifecycle and back-press events are forwarded to every provider in sdkList.
 */
package com.valvinix.mostreward;

public enum ProviderUpdateAction {
    RESUME,
    PAUSE,
    DESTROY,
    BACK_PRESS
}
