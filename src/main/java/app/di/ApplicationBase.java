/*
 * ApplicationComponentManager builds the AppComponent through the supplier below, with this
 * application as the context module, and generatedComponent returns it. onCreate injects before
 * calling super, so once it returns, the BaseApp fields are set.
 */
package app.di;

import android.app.Application;

import com.mivotor.location.tracker.BaseApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class of {@link BaseApp}: holds the application component and injects the application.
 */
public abstract class ApplicationBase extends Application implements GeneratedComponentManager<Object> {
  /**
   * Stops inject from running a second time if onCreate is called again.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerAppComponent.builder().appModule(new ApplicationContextModule(ApplicationBase.this)).build());

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Both casts hold only while the component is an AppComponent and this object is a BaseApp.
    // Otherwise a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((AppComponent) generatedComponent()).inject((BaseApp) this);
    }
    super.onCreate();
  }
}
