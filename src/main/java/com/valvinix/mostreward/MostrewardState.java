/*
 * These are the status strings given to access and playback listeners. sendRequest also compares
 * replies against noAcess, so that value works as an internal marker too.
 */
package com.valvinix.mostreward;

public class MostrewardState {

    public static final String incorrectActivity = "incorrectActivity";
    public static final String serverException = "serverException";
    public static final String noAcess = "noAceess";
    public static final String noInternetConnection = "noInternet";
    public static final String sdkNotInitialized = "notInitilized";
    public static final String success = "success";
    public static final String noFill = "noFill";

}
