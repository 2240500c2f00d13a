/*
 * Declares how InviteContactsFragment receives its injected members.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

public interface InviteContactsFragmentInjector {
  void inject(InviteContactsFragment fragment);
}
