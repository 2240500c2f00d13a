/*
 * Holds typed references to a date cell's views. bind looks up a date text and two indicator views
 * under the given root, and builds an instance through the private constructor only when all three
 * are found. getRoot then returns that same root as a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class DateSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final View selectedSmallIndicator;

  private DateSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
      @NonNull View selectedIndicator, @NonNull View selectedSmallIndicator) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.selectedIndicator = selectedIndicator;
    this.selectedSmallIndicator = selectedSmallIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of this labelled block therefore
    // leaves id naming the first absent view, and the lookups after it are skipped.
    missingId: {
      id = R.id.date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.selected;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.selectedSmall;
      View selectedSmallIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedSmallIndicator == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException rather than the
      // NullPointerException below, even when all three children were found.
      return new DateSelectionBinding((ConstraintLayout) rootView, dateText, selectedIndicator,
          selectedSmallIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
