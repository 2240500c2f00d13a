/*
 * Builds Repository objects for Dagger from two providers. Each get call pulls one ApiClient and
 * one SessionManager and passes them, in that order, to the Repository constructor.
 */
package com.mivotor.location.tracker.data;

import core.ApiClient;
import core.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repository_Factory implements Factory {
  private final Provider apiClientProvider;

  private final Provider sessionManagerProvider;

  public Repository_Factory(Provider apiClientProvider,
      Provider sessionManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static Repository_Factory create(Provider apiClientProvider,
      Provider sessionManagerProvider) {
    return new Repository_Factory(apiClientProvider, sessionManagerProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies, so they can build a
   * Repository without going through the providers.
   */
  public static Repository newInstance(ApiClient apiClient, SessionManager sessionManager) {
    return new Repository(apiClient, sessionManager);
  }

  @Override
  public Repository get() {
    // The raw providers are untyped, so each result is cast to the type the constructor expects.
    return newInstance((ApiClient) apiClientProvider.get(), (SessionManager) sessionManagerProvider.get());
  }
}
