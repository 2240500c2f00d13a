package com.mivotor.location.tracker.ui.main.geofence;

/**
 * The fragment's component is cast to this type before it injects.
 */
public interface GeofenceFragmentInjector {

  /**
   * Injects fragment.
   *
   * @param fragment the fragment to inject members into.
   */
  void inject(GeofenceFragment fragment);
}
