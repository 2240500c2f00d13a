/*
 * Gives typed, non-null references to the three text views of the bottom_dialog_add_circle layout
 * and to its ConstraintLayout root. inflate builds the view tree and hands its root to bind, and
 * bind can also take a root inflated elsewhere. Both paths reach the private constructor only
 * after every view is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class AddCircleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreateNewCircle;

  @NonNull
  public final TextView tvJoinCircle;

  private AddCircleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCreateNewCircle, @NonNull TextView tvJoinCircle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCreateNewCircle = tvCreateNewCircle;
    this.tvJoinCircle = tvJoinCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCircleDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching the
    // view. The view is then added once below, only when asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_dialog_add_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCircleDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out of the block, so later views go
    // unchecked and the error names only that one ID.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCreateNewCircle;
      TextView tvCreateNewCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNewCircle == null) {
        break missingId;
      }

      id = R.id.tvJoinCircle;
      TextView tvJoinCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCircle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new AddCircleDialogBinding((ConstraintLayout) rootView, tvCancel, tvCreateNewCircle,
          tvJoinCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
