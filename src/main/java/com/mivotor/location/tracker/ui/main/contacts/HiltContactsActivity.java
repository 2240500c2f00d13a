package com.mivotor.location.tracker.ui.main.contacts;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base class that sets up Hilt injection for {@link ContactsActivity}.
 */
public abstract class HiltContactsActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object>  {
  /**
   * Volatile so the unlocked first check in componentManager() never sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();
  /**
   * Keeps inject() to a single run even if it is called again.
   */
  private boolean injected = false;

  HiltContactsActivity() {
    // Registered in the constructor, before any context exists, so injection runs as soon as one
    // is available.
    setupInjection();
  }

  // Injects the activity as soon as its context becomes available.
  private void setupInjection() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        HiltContactsActivity.this.inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager for this activity, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   *
   * <p>Subclasses should override to provide a different manager, if needed.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the members of this activity once. The component from {@link #generatedComponent()} is cast to
   * {@link ContactsActivityInjector}, which injects this activity.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested call during injection returns at once.
      injected = true;
      ((ContactsActivityInjector) generatedComponent()).inject(((ContactsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
