/*
 * Binds a zone list screen: a Chip for adding a zone with its caption, a RecyclerView of zones, an
 * empty-state image and text, and a title. bind resolves all six children under a ConstraintLayout
 * root in order. It either builds the binding from all of them or throws a NullPointerException
 * naming the first one missing. The empty-state views and the list are held together, and the
 * binding itself changes neither's visibility.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.mivotor.location.tracker.R;

public final class FragmentGeofenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip addZoneButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView zoneList;

  @NonNull
  public final TextView addZoneText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  private FragmentGeofenceBinding(@NonNull ConstraintLayout rootView, @NonNull Chip addZoneButton,
      @NonNull ImageView emptyImage, @NonNull RecyclerView zoneList,
      @NonNull TextView addZoneText, @NonNull TextView emptyText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addZoneButton = addZoneButton;
    this.emptyImage = emptyImage;
    this.zoneList = zoneList;
    this.addZoneText = addZoneText;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeofenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAdd;
      // findChildViewById is generic, so its result is cast to Chip at this assignment. A view of
      // another class under R.id.btnAdd fails here with ClassCastException, not with the
      // missing-view message.
      Chip addZoneButton = ViewBindings.findChildViewById(rootView, id);
      if (addZoneButton == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView zoneList = ViewBindings.findChildViewById(rootView, id);
      if (zoneList == null) {
        break missingId;
      }

      id = R.id.tvAddZone;
      TextView addZoneText = ViewBindings.findChildViewById(rootView, id);
      if (addZoneText == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentGeofenceBinding((ConstraintLayout) rootView, addZoneButton, emptyImage, zoneList,
          addZoneText, emptyText, titleText);
    }
    // Only the first missing id is named; later lookups never ran, so other absent views stay
    // unreported until this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
