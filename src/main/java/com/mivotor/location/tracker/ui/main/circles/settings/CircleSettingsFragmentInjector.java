package com.mivotor.location.tracker.ui.main.circles.settings;

/**
 * The fragment's component is cast to this type before it injects.
 */
public interface CircleSettingsFragmentInjector {

  /**
   * Injects fragment.
   *
   * @param fragment the fragment to inject members into.
   */
  void inject(CircleSettingsFragment fragment);
}
