/*
 * Gives question fragments a Fragment base wired into Hilt. The first attach wraps the host
 * context, lazily creates one FragmentComponentManager, and injects the concrete QuestionFragment
 * through QuestionFragmentInjector. getContext returns that wrapper, and onGetLayoutInflater uses
 * a wrapped context so inflated views reach the fragment's component. ViewModels come from a
 * Hilt-aware factory. Only a layout-id constructor exists, so every subclass must pass a layout
 * resource.
 */
package com.mivotor.location.tracker.ui.onboarding.questions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class QuestionFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    private ContextWrapper hiltContextWrapper;
    /**
     * Taken from FragmentGetContextFix with the wrapper. When true, getContext still returns the
     * wrapper after the fragment loses its host context.
     */
    private boolean contextFallbackEnabled;

    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Flips to true before injecting, so later attaches or the nested onAttach call never inject
     * twice.
     */
    private boolean injectionDone = false;

    /**
     * Runs its body only while the wrapper is null. The first host's context is therefore kept for
     * the fragment's lifetime.
     */
    private void ensureContext() {
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            this.contextFallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    QuestionFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.hiltContextWrapper;
        // Rejects re-attachment to another activity. A fragment kept across activities would still
        // hold the old wrapper and fail this check.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        // Ordered after ensureContext and super.onAttach, so the component manager sees an
        // attached fragment.
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When hosted in an activity, super.onAttach(context) already routed through
        // onAttach(Activity). In that case these two calls find their work done and return without
        // effect.
        this.ensureContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // With the fallback off and no host context, this returns null instead of a wrapper around
        // a null context.
        if (super.getContext() == null && !this.contextFallbackEnabled) {
            return null;
        } else {
            this.ensureContext();
            return this.hiltContextWrapper;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper around the original inflater, so inflated views
        // can obtain this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The lock is only taken while the manager is missing. The volatile write publishes the
        // finished object, and the inner check keeps creation to one thread.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Overridable hook called once, inside the lock in getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((QuestionFragmentInjector) this.generatedComponent()).inject((QuestionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Wraps the default factory, which remains the fallback for view models outside Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
