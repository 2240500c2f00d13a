/*
 * Returns BottomBehaviorViewModel's class name as its view-model key, after
 * checkNotNullFromProvides confirms it is not null.
 */
package com.mivotor.location.tracker.ui.main;

import dagger.internal.Preconditions;

public final class BottomBehaviorViewModelKey {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(BottomBehaviorViewModelClassName.getClassName());
  }
}
