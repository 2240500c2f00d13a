package com.mivotor.location.tracker.ui.main.circles.add;

import keys.ViewModelKeyFormatter;
import providers.ViewModelKeyProvider;

/**
 * Provides the key for {@link com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViewModel}.
 */
public final class ShareInviteCodeViewModelKey implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    return ViewModelKeyFormatter.format(ShareInviteCodeViewModelName.getViewModelClassName());
  }
}
