/*
 * Static setter that writes a UserRepository straight into a TutorialActivity field, with no null
 * check.
 */
package com.mivotor.location.tracker.ui;

import app.data.UserRepository;

public final class TutorialActivityFieldInjector {
  public static void injectUserRepository(TutorialActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
