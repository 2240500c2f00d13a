/*
 * Binds a zone editing screen with eleven required children: a save chip, back icon, location
 * text, name input, radius slider and radius text inside a card, a title and three hint texts.
 * bind takes an inflated root and resolves each child once, in a fixed order. It returns a binding
 * whose public final fields are all non-null, or it throws at the first missing child. getRoot
 * returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.slider.Slider;
import com.mivotor.location.tracker.R;

public final class ZoneEditBinding implements ViewBinding {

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
  public final TextView etZoneLocation;

  @NonNull
  public final EditText etZoneName;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final CardView tvRadiusCard;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZoneLocationHint;

  @NonNull
  public final TextView tvZoneNameHint;

  @NonNull
  public final TextView tvZoneRadiusHint;

  private ZoneEditBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Chip btnAddCircle,
      @NonNull ImageView btnBack,
      @NonNull TextView etZoneLocation,
      @NonNull EditText etZoneName,
      @NonNull Slider slider,
      @NonNull TextView tvRadius,
      @NonNull CardView tvRadiusCard,
      @NonNull TextView tvTitle,
      @NonNull TextView tvZoneLocationHint,
      @NonNull TextView tvZoneNameHint,
      @NonNull TextView tvZoneRadiusHint
  ) {
    this.rootView = rootView;
    this.btnAddCircle = btnAddCircle;
    this.btnBack = btnBack;
    this.etZoneLocation = etZoneLocation;
    this.etZoneName = etZoneName;
    this.slider = slider;
    this.tvRadius = tvRadius;
    this.tvRadiusCard = tvRadiusCard;
    this.tvTitle = tvTitle;
    this.tvZoneLocationHint = tvZoneLocationHint;
    this.tvZoneNameHint = tvZoneNameHint;
    this.tvZoneRadiusHint = tvZoneRadiusHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must hold all eleven ids and be a ConstraintLayout; a missing child throws
   * NullPointerException, and a wrong root type throws ClassCastException only after every lookup
   * has succeeded.
   */
  @NonNull
  public static ZoneEditBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, the exception reports the one that was
    // not found.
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

      id = R.id.etZoneLocation;
      // Despite its et prefix, etZoneLocation is typed as TextView, so any TextView subclass under
      // this id is accepted.
      TextView etZoneLocation = ViewBindings.findChildViewById(rootView, id);
      if (etZoneLocation == null) {
        break missingId;
      }

      id = R.id.etZoneName;
      // etZoneName must be an EditText; a plain TextView here throws ClassCastException, not the
      // missing-view exception.
      EditText etZoneName = ViewBindings.findChildViewById(rootView, id);
      if (etZoneName == null) {
        break missingId;
      }

      id = R.id.slider;
      // The Slider is a Material component, so the layout must use that class for this id or the
      // assignment fails with a cast error.
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tvRadius;
      TextView tvRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tvRadiusCard;
      // tvRadiusCard is a CardView and is resolved separately from tvRadius, so both ids must
      // exist even if one sits inside the other.
      CardView tvRadiusCard = ViewBindings.findChildViewById(rootView, id);
      if (tvRadiusCard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvZoneLocationHint;
      TextView tvZoneLocationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneLocationHint == null) {
        break missingId;
      }

      id = R.id.tvZoneNameHint;
      TextView tvZoneNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneNameHint == null) {
        break missingId;
      }

      id = R.id.tvZoneRadiusHint;
      TextView tvZoneRadiusHint = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneRadiusHint == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; a view added to the layout needs a field, a
      // parameter, a lookup and an argument here.
      return new ZoneEditBinding((ConstraintLayout) rootView, btnAddCircle, btnBack, etZoneLocation,
          etZoneName, slider, tvRadius, tvRadiusCard, tvTitle, tvZoneLocationHint, tvZoneNameHint,
          tvZoneRadiusHint);
    }
    // Gives the resource name of the missing id, so a missing slider produces a message ending in
    // id/slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
