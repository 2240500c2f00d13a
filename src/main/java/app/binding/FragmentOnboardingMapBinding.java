/*
 * Gives typed access to a layout whose CoordinatorLayout root holds one fragment container for a
 * bottom fragment. There is no inflate method, so callers must pass an already inflated root to
 * bind. bind finds the container by id or throws an error that names the missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class FragmentOnboardingMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView bottomFragment;

  private FragmentOnboardingMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView bottomFragment) {
    this.rootView = rootView;
    this.bottomFragment = bottomFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingMapBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomFragment;
      // The search is limited to views beneath rootView, and the result is cast to
      // FragmentContainerView on assignment.
      FragmentContainerView bottomFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragment == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise the cast throws ClassCastException, even
      // when bottomFragment was found.
      return new FragmentOnboardingMapBinding((CoordinatorLayout) rootView, bottomFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
