/*
 * Declares the single call that fills an AddCircleModalBottomSheet's dependencies.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

public interface AddCircleModalBottomSheetInjector {
  void inject(AddCircleModalBottomSheet bottomSheet);
}
