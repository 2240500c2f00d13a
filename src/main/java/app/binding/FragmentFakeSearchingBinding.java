/*
 * Binds a searching screen made of a Lottie animation view and a nested card with its own binding
 * type. bind finds the animation view and treats the root itself as the container. It then finds
 * the card's root, hands it to PhoneLookCardBinding.bind and keeps the returned binding as a
 * field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivotor.location.tracker.R;

public final class FragmentFakeSearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PhoneLookCardBinding searchNumberView;

  private FragmentFakeSearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout container,
      @NonNull PhoneLookCardBinding searchNumberView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.container = container;
    this.searchNumberView = searchNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeSearchingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check, and it is the same
      // object getRoot returns. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.searchNumberView;
      View searchNumberView = ViewBindings.findChildViewById(rootView, id);
      if (searchNumberView == null) {
        break missingId;
      }
      // Anything thrown by this nested bind propagates as is, bypassing this method's own
      // missing-id message.
      PhoneLookCardBinding binding_searchNumberView = PhoneLookCardBinding.bind(searchNumberView);

      return new FragmentFakeSearchingBinding((ConstraintLayout) rootView, animationView, container,
          binding_searchNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
