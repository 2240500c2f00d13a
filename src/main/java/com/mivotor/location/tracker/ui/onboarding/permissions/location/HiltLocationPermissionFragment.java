/*
 * Adds Hilt injection and a fragment-scoped component to a fragment. The first attach wraps the
 * base context and injects the LocationPermissionFragment subclass once, using the component from
 * a manager that is built lazily under a lock. getContext and the layout inflater expose wrappers
 * bound to this fragment, and view models come from Hilt's default factory. The constructors are
 * package-private, so only classes in this package can extend it.
 */
package com.mivotor.location.tracker.ui.onboarding.permissions.location;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltLocationPermissionFragment extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Base context wrapped by the component manager; returned from {@link #getContext()}.
   */
  private ContextWrapper componentContext;

  /**
   * Lock for the single creation of componentManager; together with the volatile field it makes
   * the unlocked check sound.
   */
  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  /**
   * Stays false until ensureContext first runs, so a detached, never-wrapped fragment reports a
   * null context.
   */
  private boolean contextFallbackEnabled;
  
  /**
   * Set before the inject call, so neither repeated attaches nor an injection that threw lead to a
   * second injection.
   */
  private boolean injected = false;

  HiltLocationPermissionFragment() {
  }

  HiltLocationPermissionFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the base context once, on first need.
  private void ensureContext() {
    // Wraps only once; a re-attach reuses the old wrapper, hence the activity check in
    // onAttach(Activity).
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws with this message if the earlier wrapper belongs to another activity.
    Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // Once wrapped with the fallback flag on, the old wrapper is still returned after detach.
    if (super.getContext() == null && !contextFallbackEnabled) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call makes a new wrapper, so inflated views get a context bound to this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  /**
   * Returns the component managing Fragment scoped dependencies in this Fragment, creating it on
   * first use.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    // Runs at most once per fragment, with componentLock held.
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment's members through the generated component, only the first time.
   */
  protected void injectOnce() {
    // The component must implement LocationPermissionFragmentInjector and this must be a
    // LocationPermissionFragment, else the casts throw ClassCastException.
    if (!injected) {
      injected = true;
      ((LocationPermissionFragmentInjector) generatedComponent()).inject((LocationPermissionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the fallback for view models that Hilt does not provide.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
