/*
 * Declares the single call that fills an EnterInviteCodeDialog's dependencies.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

public interface EnterInviteCodeDialogInjector {
  void inject(EnterInviteCodeDialog dialog);
}
