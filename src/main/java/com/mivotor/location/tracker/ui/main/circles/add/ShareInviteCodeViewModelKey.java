/*
 * Supplies the string key for ShareInviteCodeViewModel by returning its class name, passed through
 * a not-null check.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

import dagger.internal.Preconditions;

/**
 * Provides the key for {@link com.mivotor.location.tracker.ui.main.circles.add.ShareInviteCodeViewModel}.
 */
public final class ShareInviteCodeViewModelKey {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(ShareInviteCodeViewModelName.getViewModelClassName());
  }
}
