/*
 * Supplies GeneralPrefs objects through Dagger's Factory interface. Each get call builds a new
 * GeneralPrefs from the Context that the stored provider returns.
 */
package com.mivotor.location.tracker.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralPrefs_Factory implements Factory {
  private final Provider contextProvider;

  public GeneralPrefs_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GeneralPrefs_Factory create(Provider contextProvider) {
    return new GeneralPrefs_Factory(contextProvider);
  }

  @Override
  public GeneralPrefs get() {
    // The provider is read on every call, so this factory keeps no shared instance.
    return newInstance((Context) contextProvider.get());
  }

  public static GeneralPrefs newInstance(Context context) {
    return new GeneralPrefs(context);
  }
}
