/*
 * Static setters that write a TrackerRepository and an AmplitudeHelper into a CreateCircleDialog's
 * fields. Each call sets one field only, so the two calls can run in either order.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

import analytics2.AmplitudeHelper;
import app.data.TrackerRepository;

public final class CreateCircleDialogFieldInjector {
  public static void injectRepository(CreateCircleDialog instance,
      TrackerRepository repository) {
    instance.repository = repository;
  }

  public static void injectAmplitudeHelper(CreateCircleDialog instance,
      AmplitudeHelper amplitudeHelper) {
    instance.amplitudeHelper = amplitudeHelper;
  }
}
