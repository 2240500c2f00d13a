/*
 * Binds the tutorial screen layout: a back control, a title and subtitle, and five step texts.
 * inflate builds activity_tutorial and forwards the root to bind. bind finds the eight children by
 * id in a fixed order and throws on the first one that is missing, naming it. A returned instance
 * therefore has every public field set, and getRoot hands back the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class TutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView found under id back.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * step1Text to step5Text come from ids step1 to step5, in that order.
   */
  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView step3Text;

  @NonNull
  public final TextView step4Text;

  @NonNull
  public final TextView step5Text;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private TutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView step1Text, @NonNull TextView step2Text, @NonNull TextView step3Text,
      @NonNull TextView step4Text, @NonNull TextView step5Text, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.step1Text = step1Text;
    this.step2Text = step2Text;
    this.step3Text = step3Text;
    this.step4Text = step4Text;
    this.step5Text = step5Text;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root is left unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root and returning the parent, so bind
    // always receives the root itself. Attaching is done by addView only on request.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      // The back control is checked first, so a layout without it fails before any text view is
      // searched.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.step1;
      // Each assignment casts the found view to TextView, so a view with this id but an
      // incompatible class throws ClassCastException rather than the missing-view error.
      TextView step1Text = ViewBindings.findChildViewById(rootView, id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2Text = ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3Text = ViewBindings.findChildViewById(rootView, id);
      if (step3Text == null) {
        break missingId;
      }

      id = R.id.step4;
      TextView step4Text = ViewBindings.findChildViewById(rootView, id);
      if (step4Text == null) {
        break missingId;
      }

      id = R.id.step5;
      TextView step5Text = ViewBindings.findChildViewById(rootView, id);
      if (step5Text == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException here.
      return new TutorialBinding((ConstraintLayout) rootView, backButton, step1Text, step2Text,
          step3Text, step4Text, step5Text, subtitle, title);
    }
    // For example, if step1 to step4 exist but step5 is missing, id is R.id.step5, the message
    // names it, and subtitle and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
