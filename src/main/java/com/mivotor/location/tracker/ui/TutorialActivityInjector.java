/*
 * Contract that HiltTutorialActivityBase.inject casts its generated component to in order to fill
 * a TutorialActivity.
 */
package com.mivotor.location.tracker.ui;

public interface TutorialActivityInjector {
  void inject(TutorialActivity tutorialActivity);
}
