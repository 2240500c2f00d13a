package com.mivotor.location.tracker.ui;

public interface TutorialActivityInjector {
  void injectTutorialActivity(TutorialActivity tutorialActivity);
}
