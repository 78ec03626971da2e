/*
 * Holds one permission-name string constant, with the same value as the other Manifest class.
 */
package com.valvinix.mostreward;

public final class Manifest
{
  public static final class permission
  {
      public static final String C2D_MESSAGE = "com.lorrilio.blockmania.permission.C2D_MESSAGE";
  }
}
