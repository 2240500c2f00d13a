/*
 * Gives typed access to the profile setup layout: a name field, profile and background images, a
 * photo edit control, a km-or-miles radio group with its icon and label, save and skip controls, a
 * title and four Space views. Only bind is offered, so callers pass an inflated root. bind
 * searches sixteen ids in a fixed order and throws with the name of the first one that is absent.
 * Otherwise it casts the root to ConstraintLayout and builds the binding. Several ids differ from
 * the field names, so the lookups in bind are the reference for which layout id backs each field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id botbot. bottomTopSpace, topBottomSpace and topTopSpace come from ids bottop,
   * topbot and toptop.
   */
  @NonNull
  public final Space bottomBottomSpace;

  @NonNull
  public final Space bottomTopSpace;

  /**
   * An ImageButton found under id btnSaveStart.
   */
  @NonNull
  public final ImageButton saveButton;

  /**
   * An EditText found under id etName.
   */
  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ImageView backgroundPhoto;

  /**
   * A CircleImageView found under id ivPhoto. The layout must declare that class, or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView profilePhoto;

  /**
   * An ImageView found under id ivPhotoClick, separate from profilePhoto.
   */
  @NonNull
  public final ImageView photoEditButton;

  /**
   * Found under id ivUits.
   */
  @NonNull
  public final ImageView unitsIcon;

  /**
   * kmRadioButton and milesRadioButton come from ids km and miles and are looked up separately
   * from their group, which has id radio. bind checks only that each one exists, not that they sit
   * inside that group.
   */
  @NonNull
  public final RadioButton kmRadioButton;

  @NonNull
  public final RadioButton milesRadioButton;

  @NonNull
  public final RadioGroup unitsRadioGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space topBottomSpace;

  @NonNull
  public final Space topTopSpace;

  /**
   * skipText and unitsText come from ids tvSkip and tvUnits.
   */
  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView unitsText;

  private ProfileSetupBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomBottomSpace,
      @NonNull Space bottomTopSpace, @NonNull ImageButton saveButton,
      @NonNull EditText nameEditText, @NonNull ImageView backgroundPhoto,
      @NonNull CircleImageView profilePhoto, @NonNull ImageView photoEditButton,
      @NonNull ImageView unitsIcon, @NonNull RadioButton kmRadioButton,
      @NonNull RadioButton milesRadioButton, @NonNull RadioGroup unitsRadioGroup,
      @NonNull TextView title, @NonNull Space topBottomSpace, @NonNull Space topTopSpace,
      @NonNull TextView skipText, @NonNull TextView unitsText) {
    this.rootView = rootView;
    this.bottomBottomSpace = bottomBottomSpace;
    this.bottomTopSpace = bottomTopSpace;
    this.saveButton = saveButton;
    this.nameEditText = nameEditText;
    this.backgroundPhoto = backgroundPhoto;
    this.profilePhoto = profilePhoto;
    this.photoEditButton = photoEditButton;
    this.unitsIcon = unitsIcon;
    this.kmRadioButton = kmRadioButton;
    this.milesRadioButton = milesRadioButton;
    this.unitsRadioGroup = unitsRadioGroup;
    this.title = title;
    this.topBottomSpace = topBottomSpace;
    this.topTopSpace = topTopSpace;
    this.skipText = skipText;
    this.unitsText = unitsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSetupBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      // This is the first check; a failure here leaves id as R.id.botbot for the message below.
      id = R.id.botbot;
      Space bottomBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomBottomSpace == null) {
        break missingId;
      }

      id = R.id.bottop;
      Space bottomTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomTopSpace == null) {
        break missingId;
      }

      id = R.id.btnSaveStart;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.ivBgPhoto;
      ImageView backgroundPhoto = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      // The generic lookup casts the result to CircleImageView on assignment, so a plain ImageView
      // under this id fails with ClassCastException.
      CircleImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoClick;
      ImageView photoEditButton = ViewBindings.findChildViewById(rootView, id);
      if (photoEditButton == null) {
        break missingId;
      }

      id = R.id.ivUits;
      ImageView unitsIcon = ViewBindings.findChildViewById(rootView, id);
      if (unitsIcon == null) {
        break missingId;
      }

      id = R.id.km;
      RadioButton kmRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (kmRadioButton == null) {
        break missingId;
      }

      id = R.id.miles;
      RadioButton milesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (milesRadioButton == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup unitsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (unitsRadioGroup == null) {
        break missingId;
      }

      // The id title also appears in other bindings in this package, but the search is confined to
      // views beneath this rootView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topbot;
      Space topBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (topBottomSpace == null) {
        break missingId;
      }

      id = R.id.toptop;
      Space topTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (topTopSpace == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tvUnits;
      TextView unitsText = ViewBindings.findChildViewById(rootView, id);
      if (unitsText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after every child was found.
      return new ProfileSetupBinding((ConstraintLayout) rootView, bottomBottomSpace, bottomTopSpace,
          saveButton, nameEditText, backgroundPhoto, profilePhoto, photoEditButton, unitsIcon,
          kmRadioButton, milesRadioButton, unitsRadioGroup, title, topBottomSpace, topTopSpace,
          skipText, unitsText);
    }
    // For example, if botbot through radio are found and title is missing, id is R.id.title, and
    // topbot, toptop, tvSkip and tvUnits are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
