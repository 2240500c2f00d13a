/*
 * Declares the single call that fills a ShareInviteCodeDialog's dependencies.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

public interface ShareInviteCodeDialogInjector {
  void inject(ShareInviteCodeDialog dialog);
}
