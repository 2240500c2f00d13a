/*
 * Binds an edit screen with nine required children: an add chip, back and delete icons, a divider,
 * a name input, a list and three text views. bind takes an inflated root and looks up each child
 * once, in declaration order. It returns a binding whose public final fields all hold non-null
 * views, or it throws at the first absent child. getRoot hands back the ConstraintLayout root so
 * it can be used as the screen's content view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.mivotor.location.tracker.R;

public final class FragmentCircleEditBinding implements ViewBinding {

  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip btnAddCircle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDeleteCircle;

  @NonNull
  public final View divider1;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNotificationHint;

  @NonNull
  public final TextView tvNotificationMembersHint;

  @NonNull
  public final TextView tvTitle;

  private FragmentCircleEditBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Chip btnAddCircle,
      @NonNull ImageView btnBack,
      @NonNull ImageView btnDeleteCircle,
      @NonNull View divider1,
      @NonNull EditText etName,
      @NonNull RecyclerView rv,
      @NonNull TextView tvNotificationHint,
      @NonNull TextView tvNotificationMembersHint,
      @NonNull TextView tvTitle
  ) {
    this.rootView = rootView;
    this.btnAddCircle = btnAddCircle;
    this.btnBack = btnBack;
    this.btnDeleteCircle = btnDeleteCircle;
    this.divider1 = divider1;
    this.etName = etName;
    this.rv = rv;
    this.tvNotificationHint = tvNotificationHint;
    this.tvNotificationMembersHint = tvNotificationMembersHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout containing every id below; a missing id throws
   * NullPointerException, while a wrong root type throws ClassCastException only after all nine
   * lookups succeed.
   */
  @NonNull
  public static FragmentCircleEditBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after any break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnAddCircle;
      Chip btnAddCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCircle == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeleteCircle;
      ImageView btnDeleteCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCircle == null) {
        break missingId;
      }

      id = R.id.divider1;
      // divider1 is typed as plain View, so any view class under this id passes; only its absence
      // fails the bind.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.etName;
      // etName is assigned to EditText, so a plain TextView under this id throws
      // ClassCastException rather than breaking out.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvNotificationHint;
      TextView tvNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationHint == null) {
        break missingId;
      }

      id = R.id.tvNotificationMembersHint;
      TextView tvNotificationMembersHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMembersHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; adding a child means extending the
      // fields, the constructor, the lookups and this call together.
      return new FragmentCircleEditBinding((ConstraintLayout) rootView, btnAddCircle, btnBack,
          btnDeleteCircle, divider1, etName, rv, tvNotificationHint, tvNotificationMembersHint,
          tvTitle);
    }
    // Turns the int id into its resource name, so the message tells which layout entry is missing,
    // such as one ending in id/etName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
