/*
 * Adds Hilt support to a fragment that must be a ZoneSettingsFragment at runtime, because inject
 * casts to that type. On attach the host context is wrapped once, and the fragment is injected
 * once through ZoneSettingsEntryPoint. The component for that comes from getComponentManager,
 * which creates it lazily under a lock. Context and inflater requests return wrappers tied to this
 * fragment, and the default view-model factory is routed through Hilt.
 */
package com.mivotor.location.tracker.ui.main.geofence.settings;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ZoneSettingsBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a manager fully published by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ZoneSettingsBaseFragment() {
  }

  ZoneSettingsBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the base context once so the fragment component can be reached through it.
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext=contextWrapper;
    dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Null is returned only when there is no host context and the get-context fix is not disabled;
    // with it disabled, the wrapper from an earlier attach is returned even after detach.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater=super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater in a fragment-bound wrapper lets views inflated by this fragment find
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock keeps two threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's fields only once per instance.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ZoneSettingsEntryPoint) generatedComponent()).inject((ZoneSettingsFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the fragment's default one, so view-model lookups that use the default
    // factory can receive injected dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
