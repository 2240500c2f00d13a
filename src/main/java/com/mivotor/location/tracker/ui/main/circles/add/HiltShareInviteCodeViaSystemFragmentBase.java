/*
 * Base for ShareInviteCodeViaSystemFragment that plugs the fragment into a Hilt fragment
 * component. On attach it builds a single context wrapper and gets the component from a
 * FragmentComponentManager created on demand. It then injects the fragment, once per instance.
 * getContext and the layout inflater return that wrapper, and default ViewModels are created
 * through Hilt's factory. The concrete fragment must be a ShareInviteCodeViaSystemFragment,
 * because injection casts this to it.
 */
package com.mivotor.location.tracker.ui.main.circles.add;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltShareInviteCodeViaSystemFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Filled from isFragmentGetContextFixDisabled when the wrapper is first made. While true,
   * getContext returns the wrapper even after the host context is gone.
   */
  private boolean injected;

  /**
   * Volatile so the double-checked read in componentManager never observes a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one run per instance even if onAttach is called again.
   */
  private boolean injectionRequested = false;

  /**
   * Hands the layout resource id to Fragment, which inflates that layout for the view.
   */
  HiltShareInviteCodeViaSystemFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Because the first attach's wrapper is retained, a reattach must target the same activity or
    // this check fails.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public Context getContext() {
    // Only the case of no host context with injected false gives null. Otherwise the wrapper is
    // returned, created first if it is missing.
    if (super.getContext() == null && !injected) {
      return null;
    } else {
      initializeComponentContext();
      return componentContext;
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper tied to this fragment, so inflated views can find its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    // Builds the wrapper at most once; later calls return early and reuse it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Gets the ComponentManager, creating it once on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking creates exactly one manager while leaving later calls lock-free.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ComponentManager. This method can be overridden if the
   * ComponentManager needs to be customized.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment if it wasn't already injected. Contexts are available after onAttach
   * so injection is called from there.
   */
  protected void injectIfNecessary() {
    if (!injectionRequested) {
      // Marking the request first means a nested call made during inject exits immediately.
      injectionRequested = true;
      ((ShareInviteCodeViaSystemFragmentInjector) generatedComponent()).inject((ShareInviteCodeViaSystemFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt's fragment factory fall back on the superclass factory passed here as delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
