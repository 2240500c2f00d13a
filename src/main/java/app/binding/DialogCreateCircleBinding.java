/*
 * Binds an already inflated layout whose ConstraintLayout root holds a Chip, an ImageButton, an
 * EditText and two text views, exposing each as a non-null final field. bind finds every view by
 * ID before calling the private constructor, so no partly filled binding can exist. Callers
 * inflate the layout themselves, since only bind is offered.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.mivotor.location.tracker.R;

public final class DialogCreateCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip btnAddCircle;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private DialogCreateCircleBinding(@NonNull ConstraintLayout rootView, @NonNull Chip btnAddCircle,
      @NonNull ImageButton btnClose, @NonNull EditText etName, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddCircle = btnAddCircle;
    this.btnClose = btnClose;
    this.etName = etName;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateCircleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Views are checked in the order btnAddCircle, btnClose, etName, tvHint, tvTitle. The first
    // absent one stops the search and is the only one reported.
    missingId: {
      id = R.id.btnAddCircle;
      // findChildViewById returns its result through an unchecked generic cast. If the view under
      // this ID is not a Chip, a ClassCastException surfaces at this assignment rather than as the
      // missing-view error.
      Chip btnAddCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCircle == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCreateCircleBinding((ConstraintLayout) rootView, btnAddCircle, btnClose, etName,
          tvHint, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
