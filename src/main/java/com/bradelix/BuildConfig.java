package com.bradelix;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
