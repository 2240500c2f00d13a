/*
 * Holds the views of a dialog layout: a title, a radio group, two radio buttons, a done chip and a
 * container for fragments. bind takes a root that has already been inflated and resolves each
 * child once, in a fixed order. It either returns a binding holding all six children or throws a
 * NullPointerException naming the first one that is missing. getRoot returns the same
 * ConstraintLayout that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.chip.Chip;
import com.mivotor.location.tracker.R;

public final class DialogShareCircleInviteCodeBinding implements ViewBinding {

  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton contactList;

  @NonNull
  public final Chip done;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RadioButton inviteCode;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final TextView tvTitle;

  private DialogShareCircleInviteCodeBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RadioButton contactList,
      @NonNull Chip done,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull RadioButton inviteCode,
      @NonNull RadioGroup radio,
      @NonNull TextView tvTitle
  ) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.done = done;
    this.fragmentContainer = fragmentContainer;
    this.inviteCode = inviteCode;
    this.radio = radio;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated from the matching layout, and its root must be a
   * ConstraintLayout or the final cast throws.
   */
  @NonNull
  public static DialogShareCircleInviteCodeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the code after the labeled block can report which
    // child was missing.
    int id;
    missingId: {
      id = R.id.contactList;
      RadioButton contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.done;
      Chip done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      // The container is only looked up as a view here; putting a fragment into it is left to
      // whoever holds the binding.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.inviteCode;
      RadioButton inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This runs only after all six lookups succeed, and the cast fails with ClassCastException
      // if the root is another ViewGroup type.
      return new DialogShareCircleInviteCodeBinding((ConstraintLayout) rootView, contactList, done,
          fragmentContainer, inviteCode, radio, tvTitle);
    }
    // For example, a missing done chip leaves id equal to R.id.done, so the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
