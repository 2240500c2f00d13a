package com.mivotor.location.tracker.ui.main.circles.delete;

/**
 * The fragment's component is cast to this type before it injects.
 */
public interface DeleteDialogFragmentInjector {

  /**
   * Injects fragment.
   *
   * @param fragment the fragment to inject members into.
   */
  void inject(DeleteDialogFragment fragment);
}
