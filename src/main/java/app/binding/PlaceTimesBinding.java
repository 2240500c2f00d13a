/*
 * Holds a place name together with arrival and departure icons and times, all inside a
 * ConstraintLayout root. bind takes an inflated root, finds the five children in a fixed order and
 * returns a binding only when all of them exist. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivotor.location.tracker.R;

public final class PlaceTimesBinding implements ViewBinding {

  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrivalIcon;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final ImageView departureIcon;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView placeName;

  private PlaceTimesBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView arrivalIcon,
      @NonNull TextView arrivalTime,
      @NonNull ImageView departureIcon,
      @NonNull TextView departureTime,
      @NonNull TextView placeName
  ) {
    this.rootView = rootView;
    this.arrivalIcon = arrivalIcon;
    this.arrivalTime = arrivalTime;
    this.departureIcon = departureIcon;
    this.departureTime = departureTime;
    this.placeName = placeName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated, and its root must be a ConstraintLayout or the final cast
   * throws.
   */
  @NonNull
  public static PlaceTimesBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that it is still in scope for the error message
    // after a break.
    int id;
    missingId: {
      id = R.id.arrivalIcon;
      ImageView arrivalIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrivalIcon == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departureIcon;
      ImageView departureIcon = ViewBindings.findChildViewById(rootView, id);
      if (departureIcon == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // Each field is final and set only here, so a binding always reflects the view tree it was
      // built from.
      return new PlaceTimesBinding((ConstraintLayout) rootView, arrivalIcon, arrivalTime,
          departureIcon, departureTime, placeName);
    }
    // For example, a missing departureTime leaves id equal to R.id.departureTime, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
