package com.belvevo.defender;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
