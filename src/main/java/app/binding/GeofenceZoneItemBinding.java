/*
 * Binds the item_geofence_zone layout, a ConstraintLayout root holding a more icon, a location
 * text and a name text. inflate builds the tree and passes it to bind. bind finds the three
 * children in a fixed order and returns a binding holding them all, or throws a
 * NullPointerException naming the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivotor.location.tracker.R;

/**
 * View Binding class for the {@code item_geofence_zone} layout.
 */
public final class GeofenceZoneItemBinding implements ViewBinding {

  /**
   * The root view of this binding (the {@code item_geofence_zone} layout).
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout view (from {item_geofence_zone.xml}: {@code ivUserMore}.
   */
  @NonNull
  public final ImageView ivUserMore;

  /**
   * The layout view (from {item_geofence_zone.xml}: {@code tvLocation}.
   */
  @NonNull
  public final TextView tvLocation;

  /**
   * The layout view (from {item_geofence_zone.xml}: {@code tvName}.
   */
  @NonNull
  public final TextView tvName;

  private GeofenceZoneItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserMore,
      @NonNull TextView tvLocation,
      @NonNull TextView tvName
  ) {
    this.rootView = rootView;
    this.ivUserMore = ivUserMore;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is needed whenever attachToParent is true, because the root is then passed to
   * parent.addView.
   */
  @NonNull
  public static GeofenceZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params from the parent and returns
    // the item root, not the parent.
    View root = inflater.inflate(R.layout.item_geofence_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceZoneItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that a break leaves it pointing at the missing child.
    int id;
    missingId: {
      id = R.id.ivUserMore;
      ImageView ivUserMore = ViewBindings.findChildViewById(rootView, id);
      if (ivUserMore == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new GeofenceZoneItemBinding((ConstraintLayout) rootView, ivUserMore, tvLocation,
          tvName);
    }
    // For a missing name text, id is still R.id.tvName here and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
