package com.mivotor.location.tracker.ui.main.circles.leave;

/**
 * The fragment's component is cast to this type before it injects.
 */
public interface LeaveDialogFragmentInjector {

  /**
   * Injects fragment.
   *
   * @param fragment the fragment to inject members into.
   */
  void inject(LeaveDialogFragment fragment);
}
