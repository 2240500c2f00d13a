/*
 * Supplies UsersRepository objects through Dagger's Factory interface. Each get call fetches a
 * Context from the stored provider and constructs a fresh UsersRepository with it.
 */
package com.mivotor.location.tracker.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersRepository_Factory implements Factory {
  private final Provider contextProvider;

  public UsersRepository_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static UsersRepository_Factory create(Provider contextProvider) {
    return new UsersRepository_Factory(contextProvider);
  }

  @Override
  public UsersRepository get() {
    // A new repository is created on every call; nothing is cached between calls.
    return newInstance((Context) contextProvider.get());
  }

  public static UsersRepository newInstance(Context context) {
    return new UsersRepository(context);
  }
}
