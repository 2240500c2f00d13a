/*
 * Writes an AmplitudeHelper into a ShareInviteCodeDialog's amplitudeHelper field from outside the
 * class.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

import analytics2.AmplitudeHelper;

public final class ShareInviteCodeDialogFieldInjector {
  public static void injectAmplitudeHelper(ShareInviteCodeDialog instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }
}
