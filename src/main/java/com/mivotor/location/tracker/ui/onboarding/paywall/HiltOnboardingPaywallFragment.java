/*
 * Hooks the onboarding paywall fragment into Hilt. Attaching builds, once, a context wrapper bound
 * to this fragment and then injects the fragment's dependencies through
 * OnboardingPaywallFragmentInjector, guarded so it happens a single time. The component is fetched
 * from a FragmentComponentManager created on demand, and getContext, inflation and ViewModel
 * creation go through the wrapper or Hilt's factory.
 */
package com.mivotor.location.tracker.ui.onboarding.paywall;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltOnboardingPaywallFragment extends Fragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Stays null until the first call to getComponentManager, which creates it under
     * componentManagerLock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Shared by getContext, ensureComponentContext and the attach check; once set it is not
     * replaced.
     */
    private ContextWrapper componentContext;

    private boolean contextFallbackEnabled;

    HiltOnboardingPaywallFragment() { }

    HiltOnboardingPaywallFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A fragment that is reattached must come back to the same activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Same order as the Context overload: wrapper first, then injection.
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext is null; with the fallback off this returns null,
        // with it on it returns the earlier wrapper.
        if (super.getContext() == null && !contextFallbackEnabled) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    private void ensureComponentContext() {
        // Only the first call builds it, from the host context current at that moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFallbackEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragment() {
        if (!injected) {
            // The flag is set first, so a second attach or a call during inject does nothing.
            injected = true;
            ((OnboardingPaywallFragmentInjector)generatedComponent()).inject((OnboardingPaywallFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    // Created lazily with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager so the manager exists before its component is read.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Non-Hilt ViewModels still come from the Fragment default factory passed in here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
