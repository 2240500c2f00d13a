/*
 * Static setters that place a TrackerRepository and an AmplitudeHelper into an
 * EnterInviteCodeDialog. Each touches only its own field, so neither call depends on the other
 * having run.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

import analytics2.AmplitudeHelper;
import app.data.TrackerRepository;

public final class EnterInviteCodeDialogFieldInjector {
  public static void injectRepository(EnterInviteCodeDialog instance,
      TrackerRepository repository) {
    instance.repository = repository;
  }

  public static void injectAmplitudeHelper(EnterInviteCodeDialog instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }
}
