/*
 * Returns the fully qualified ShareInviteCodeViewModel class name as a constant.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

public final class ShareInviteCodeViewModelName {
  public static String getViewModelClassName() {
    return "com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViewModel";
  }
}
