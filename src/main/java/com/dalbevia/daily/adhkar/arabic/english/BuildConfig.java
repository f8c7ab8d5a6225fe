package com.dalbevia.daily.adhkar.arabic.english;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
