/*
 * Static setter that writes the analytics helper into HistoryFragment's field, which must remain
 * non-private and non-final.
 */
package com.mivotor.location.tracker.ui.main.history;

import analytics2.AmplitudeHelper;

/**
 * Field injector for HistoryFragment.
 */
public final class HistoryFieldInjector {
  public static void injectAmplitudeHelper(HistoryFragment fragment, AmplitudeHelper value) {
    fragment.amplitudeHelper = value;
  }
}
