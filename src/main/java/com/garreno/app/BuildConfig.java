package com.garreno.app;

/**
 * Build constants of the app (what Gradle's BuildConfig would carry). LOGIN_REQUIRED: the splash
 * sends a user without a session to the login screens instead of the main screen.
 */
public final class BuildConfig {
  public static final boolean LOGIN_REQUIRED = true;

  private BuildConfig() {
  }
}
