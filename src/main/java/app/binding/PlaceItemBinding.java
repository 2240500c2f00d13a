/*
 * Binds a place row: an icon ImageView and place and timeDetails TextViews under a
 * ConstraintLayout root. bind looks them up in that order, stops at the first one missing and
 * throws a NullPointerException with its resource name. With all three found, it builds the
 * binding through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class PlaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView placeText;

  @NonNull
  public final TextView timeDetailsText;

  private PlaceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView placeText, @NonNull TextView timeDetailsText) {
    this.rootView = rootView;
    this.icon = icon;
    this.placeText = placeText;
    this.timeDetailsText = timeDetailsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search. For example, an absent R.id.place leaves id set to it,
      // and timeDetails is never searched.
      id = R.id.ic;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.place;
      TextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      id = R.id.timeDetails;
      TextView timeDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (timeDetailsText == null) {
        break missingId;
      }

      return new PlaceItemBinding((ConstraintLayout) rootView, icon, placeText, timeDetailsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
