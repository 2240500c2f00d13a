/*
 * Base for LocationTrackingService, a LifecycleService, that fills its dependencies once in
 * onCreate, before the superclass onCreate runs. Its ServiceComponentManager is created lazily
 * under double-checked locking. inject casts the generated component to
 * LocationTrackingServiceInjector and this to LocationTrackingService.
 */
package com.mivotor.location.tracker.ui;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class HiltLocationServiceBase extends LifecycleService implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check in getComponentManager sees a manager fully built by
   * another thread.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltLocationServiceBase() {
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Re-checked under componentLock so that only one manager is ever created per service.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so a repeated onCreate or inject call does nothing.
      injected = true;
      ((LocationTrackingServiceInjector) generatedComponent()).inject(((LocationTrackingService) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
