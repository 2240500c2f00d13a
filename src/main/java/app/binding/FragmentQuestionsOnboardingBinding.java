/*
 * Binds an already inflated layout whose RelativeLayout root holds a FragmentContainerView, an
 * IndicatorView and a HigButton, exposing each as a non-null field. Only bind is offered. It looks
 * the three children up by ID in order and builds the binding only when all are present; otherwise
 * it throws, naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;
import com.mivotor.location.tracker.ui.custom_view.HigButton;
import com.zhpan.indicator.IndicatorView;

public final class FragmentQuestionsOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final HigButton nextButton;

  private FragmentQuestionsOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull IndicatorView indicatorView,
      @NonNull HigButton nextButton) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.indicatorView = indicatorView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsOnboardingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // fragmentContainer is only located here; the binding does not add or manage any fragment
      // inside it.
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The field is indicatorView but its ID is R.id.indicator_view, so a missing-view message
      // names indicator_view. Renaming either side must keep this lookup in step with the layout.
      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      HigButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and getRoot returns that type, so a layout with
      // another root class fails here with ClassCastException.
      return new FragmentQuestionsOnboardingBinding((RelativeLayout) rootView, fragmentContainer, indicatorView,
          nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
