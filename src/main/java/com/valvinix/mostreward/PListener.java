/*
 * This is the provider callback: MostrewardContext posts each proceed string as a /call report.
 */
package com.valvinix.mostreward;

public interface PListener {
    void proceed(String process);
}
