package com.mivotor.location.tracker.ui.main.contacts;

/**
 * The activity's component is cast to this type before it injects.
 */
public interface ContactsActivityInjector {

  /**
   * Injects Activity.
   *
   * @param activity the activity to inject members into.
   */
  void inject(ContactsActivity activity);
}
