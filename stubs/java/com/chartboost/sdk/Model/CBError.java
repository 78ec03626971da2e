// Stand-in for the Chartboost SDK: why an impression failed (the stand-in never fails one).
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
    }
}
