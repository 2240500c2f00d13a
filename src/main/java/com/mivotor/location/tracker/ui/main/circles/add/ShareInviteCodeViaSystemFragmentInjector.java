/*
 * Declares how ShareInviteCodeViaSystemFragment receives its injected members.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

public interface ShareInviteCodeViaSystemFragmentInjector {
  void inject(ShareInviteCodeViaSystemFragment fragment);
}
