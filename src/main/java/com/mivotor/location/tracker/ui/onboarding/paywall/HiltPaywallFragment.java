package com.mivotor.location.tracker.ui.onboarding.paywall;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.y0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPaywallFragment extends Fragment
        implements ec.b_2 {
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private ContextWrapper componentContext;

    private boolean contextFallbackEnabled;

    HiltPaywallFragment() { }

    HiltPaywallFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater N0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.N0(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void A0(Activity activity) {
        super.A0(activity);
        ContextWrapper componentContext = this.componentContext;
        // A fragment that is reattached must come back to the same activity.
        ec.c_2.c(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public void B0(Context context) {
        super.B0(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public Context C() {
        if (super.C() == null && !contextFallbackEnabled) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.C(), this);
            contextFallbackEnabled = yb.a_2.a(super.C());
        }
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((PaywallFragmentInjector)f(
                )).injectPaywallFragment((PaywallFragment) ec.d_2.a(this));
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
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public y0_2.b_2 l() {
        return bc.a_2.b(this, super.l());
    }
}
