/*
 * Declares the single call that fills a CreateCircleDialog's dependencies.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

public interface CreateCircleDialogInjector {
  void inject(CreateCircleDialog dialog);
}
