package com.mivotor.location.tracker.ui.main.circles.leave;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class that sets up Hilt injection for {@link LeaveDialogFragment}.
 */
public abstract class HiltLeaveDialogFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object>  {
  /**
   * Volatile so the unlocked first check in componentManager() never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();
  private ContextWrapper componentContext;
  private boolean disableGetContext;
  /**
   * Both onAttach overloads call inject(), and this flag keeps injection to one run.
   */
  private boolean injected = false;

  HiltLeaveDialogFragment() {
  }

  /**
   * Accepts the layout resource id with the Fragment constructor.
   *
   * @see #HiltLeaveDialogFragment()
   */
  HiltLeaveDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Creates the Hilt context wrapper once and records the get-context flag for it.
  private void initializeContext() {
    if (componentContext == null) {
      // Built only once, so a later attach keeps the first wrapper. That is why onAttach(Activity)
      // checks the activity.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails when reattached to an activity other than the one the stored wrapper belongs to.
    dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public Context getContext() {
    // When detached this returns null. If the flag read at first wrap disables that, it returns
    // the stored wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the Hilt wrapper context instead of the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager for this fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the members of this fragment once. Called from both onAttach overloads; the
   * component from {@link #generatedComponent()} is cast to {@link LeaveDialogFragmentInjector}, which
   * injects this fragment.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested call during injection returns at once.
      injected = true;
      ((LeaveDialogFragmentInjector) generatedComponent()).inject(
          ((LeaveDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }
}
