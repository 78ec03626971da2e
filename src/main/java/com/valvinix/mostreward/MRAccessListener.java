package com.valvinix.mostreward;

/**
 * Callback reporting whether access was granted, with a status message.
 */
public interface MRAccessListener {
    public void accessCallback(boolean hasAccess, String message);
}
