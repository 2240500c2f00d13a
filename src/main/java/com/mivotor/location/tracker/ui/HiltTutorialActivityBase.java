/*
 * Base for TutorialActivity that injects its dependencies once, from a context-available listener
 * added in the constructor rather than from onCreate. Its ActivityComponentManager is built lazily
 * with double-checked locking. inject casts the component to TutorialActivityInjector and this to
 * TutorialActivity. getDefaultViewModelProviderFactory wraps the superclass factory through
 * DefaultViewModelFactories.
 */
package com.mivotor.location.tracker.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltTutorialActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltTutorialActivityBase() {
    super();
    // Added during construction so the listener is present before the activity's context becomes
    // available.
    registerOnContextAvailableListener();
  }

  private void registerOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // May be dispatched more than once; the injected flag keeps injection to the first call.
        HiltTutorialActivityBase.this.inject();
      }
    }
    );
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to DefaultViewModelFactories, which builds the activity's
    // default factory over it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: no lock once the manager is set, and a second check under
    // componentLock so only one manager is created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first means later callbacks skip injection entirely.
      injected = true;
      ((TutorialActivityInjector) generatedComponent()).inject(((TutorialActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
