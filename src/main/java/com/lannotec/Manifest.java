/*
 * Holds two permission name strings as constants in a nested permission class, one under the
 * platform's prefix and one under the app package.
 */
package com.lannotec;

public final class Manifest {
  public static final class permission {
    public static final String INTERACT="android.permission.INTERACT";
    public static final String JPUSH_MESSAGE="com.lannotec.permission.JPUSH_MESSAGE";
  }
}
