package com.bradelix;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.bradelix.permission.JPUSH_MESSAGE";
  }
}
