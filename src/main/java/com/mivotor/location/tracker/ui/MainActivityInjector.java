package com.mivotor.location.tracker.ui;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
