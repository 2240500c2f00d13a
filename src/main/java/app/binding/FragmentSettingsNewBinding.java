/*
 * Binds an already inflated screen whose ScrollView root holds a large tree of cards, switches,
 * radio buttons, images and text views, exposing each found view as a public non-null final field.
 * bind looks every child up by ID in field order, stops at the first absent one and throws, naming
 * it, so an instance exists only when the layout supplies every view. Only bind is offered, so
 * callers inflate the layout themselves, and getRoot returns the ScrollView itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mivotor.location.tracker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSettingsNewBinding implements ViewBinding {
  /**
   * This is the ScrollView the caller passed to bind. It is never searched for by ID, so it needs
   * no ID of its own, unlike the nested constraintLayout field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView arrowLocationAccess;

  @NonNull
  public final ImageView arrowTutorial;

  /**
   * The binding holds only the switch view; its checked state is read and set by callers, as with
   * notificationSwitch.
   */
  @NonNull
  public final SwitchMaterial batterySharingSwitch;

  @NonNull
  public final TextView batteryTitle;

  @NonNull
  public final TextView buildVersion;

  /**
   * This ConstraintLayout is found by ID beneath the ScrollView root. It is a child view, not the
   * root, so getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as plain View, like locNotDivider, ppTouDivider, separator and unitsBatteryDivider, so
   * any view class under this ID satisfies the lookup. Callers that need more than View methods
   * must cast it themselves.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * A CircleImageView from the hdodenhof library; ivAvatar and ivPhotoClick are separate
   * ImageViews looked up by their own IDs.
   */
  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoClick;

  /**
   * km, miles and unitsRadio are held as three independent references. The binding neither checks
   * that the buttons sit inside the group nor tracks which one is checked, so callers read that
   * from unitsRadio or the buttons.
   */
  @NonNull
  public final RadioButton km;

  @NonNull
  public final CardView locNotCard;

  @NonNull
  public final View locNotDivider;

  @NonNull
  public final TextView locationAccess;

  @NonNull
  public final ImageView locationAccessAlert;

  @NonNull
  public final CardView logOutDeleteAccCard;

  @NonNull
  public final RadioButton miles;

  @NonNull
  public final ImageView notificationAlert;

  @NonNull
  public final SwitchMaterial notificationSwitch;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final CardView ppTouCard;

  @NonNull
  public final View ppTouDivider;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView touArrow;

  @NonNull
  public final ImageView tutorialAlert;

  @NonNull
  public final CardView tutorialCard;

  @NonNull
  public final TextView tutorialTitle;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvEditName;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPP;

  /**
   * Typed ImageView although the other tv-prefixed fields here are TextViews; the lookup under
   * R.id.tvPpArrow assigns it as an ImageView.
   */
  @NonNull
  public final ImageView tvPpArrow;

  @NonNull
  public final TextView tvTOS;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView unitsBatteryCard;

  @NonNull
  public final View unitsBatteryDivider;

  @NonNull
  public final RadioGroup unitsRadio;

  @NonNull
  public final TextView unitsTitle;

  private FragmentSettingsNewBinding(@NonNull ScrollView rootView, @NonNull ImageView arrowLocationAccess,
      @NonNull ImageView arrowTutorial, @NonNull SwitchMaterial batterySharingSwitch,
      @NonNull TextView batteryTitle, @NonNull TextView buildVersion,
      @NonNull ConstraintLayout constraintLayout, @NonNull View headerView,
      @NonNull ImageView ivAvatar, @NonNull CircleImageView ivPhoto, @NonNull ImageView ivPhotoClick,
      @NonNull RadioButton km, @NonNull CardView locNotCard, @NonNull View locNotDivider,
      @NonNull TextView locationAccess, @NonNull ImageView locationAccessAlert,
      @NonNull CardView logOutDeleteAccCard, @NonNull RadioButton miles,
      @NonNull ImageView notificationAlert, @NonNull SwitchMaterial notificationSwitch,
      @NonNull TextView notificationTitle, @NonNull CardView ppTouCard,
      @NonNull View ppTouDivider, @NonNull View separator, @NonNull ImageView touArrow,
      @NonNull ImageView tutorialAlert, @NonNull CardView tutorialCard,
      @NonNull TextView tutorialTitle, @NonNull TextView tvDeleteAccount,
      @NonNull TextView tvEditName, @NonNull TextView tvLogout, @NonNull TextView tvName,
      @NonNull TextView tvPP, @NonNull ImageView tvPpArrow, @NonNull TextView tvTOS,
      @NonNull TextView tvTitle, @NonNull CardView unitsBatteryCard,
      @NonNull View unitsBatteryDivider, @NonNull RadioGroup unitsRadio,
      @NonNull TextView unitsTitle) {
    this.rootView = rootView;
    this.arrowLocationAccess = arrowLocationAccess;
    this.arrowTutorial = arrowTutorial;
    this.batterySharingSwitch = batterySharingSwitch;
    this.batteryTitle = batteryTitle;
    this.buildVersion = buildVersion;
    this.constraintLayout = constraintLayout;
    this.headerView = headerView;
    this.ivAvatar = ivAvatar;
    this.ivPhoto = ivPhoto;
    this.ivPhotoClick = ivPhotoClick;
    this.km = km;
    this.locNotCard = locNotCard;
    this.locNotDivider = locNotDivider;
    this.locationAccess = locationAccess;
    this.locationAccessAlert = locationAccessAlert;
    this.logOutDeleteAccCard = logOutDeleteAccCard;
    this.miles = miles;
    this.notificationAlert = notificationAlert;
    this.notificationSwitch = notificationSwitch;
    this.notificationTitle = notificationTitle;
    this.ppTouCard = ppTouCard;
    this.ppTouDivider = ppTouDivider;
    this.separator = separator;
    this.touArrow = touArrow;
    this.tutorialAlert = tutorialAlert;
    this.tutorialCard = tutorialCard;
    this.tutorialTitle = tutorialTitle;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvEditName = tvEditName;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvPP = tvPP;
    this.tvPpArrow = tvPpArrow;
    this.tvTOS = tvTOS;
    this.tvTitle = tvTitle;
    this.unitsBatteryCard = unitsBatteryCard;
    this.unitsBatteryDivider = unitsBatteryDivider;
    this.unitsRadio = unitsRadio;
    this.unitsTitle = unitsTitle;
  }

  /**
   * Returns the ScrollView narrowed from ViewBinding's View return type, so callers get scroll
   * methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This method either returns a fully populated binding or throws; it never returns null. Calling
   * it twice on the same root yields two bindings that share the same view objects.
   */
  @NonNull
  public static FragmentSettingsNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step repeats one pattern: set id, search the root's descendants, and break to the error
    // path on null. Views found earlier are dropped when a later one is missing, because nothing
    // leaves the block except the return.
    missingId: {
      id = R.id.arrowLocationAccess;
      // findChildViewById checks only descendants of the root, so every ID here must belong to a
      // view nested under the ScrollView. A root that is not a ViewGroup makes this first lookup
      // fail.
      ImageView arrowLocationAccess = ViewBindings.findChildViewById(rootView, id);
      if (arrowLocationAccess == null) {
        break missingId;
      }

      id = R.id.arrowTutorial;
      ImageView arrowTutorial = ViewBindings.findChildViewById(rootView, id);
      if (arrowTutorial == null) {
        break missingId;
      }

      id = R.id.batterySharingSwitch;
      // The generic lookup casts unchecked, so a view of another class under this ID throws
      // ClassCastException at this assignment rather than reaching the missing-view report.
      SwitchMaterial batterySharingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (batterySharingSwitch == null) {
        break missingId;
      }

      id = R.id.batteryTitle;
      TextView batteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryTitle == null) {
        break missingId;
      }

      id = R.id.buildVersion;
      TextView buildVersion = ViewBindings.findChildViewById(rootView, id);
      if (buildVersion == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // Matching is by ID only. If several descendants share this ID, the first match found while
      // walking the root's children in order is used.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivPhotoClick;
      ImageView ivPhotoClick = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoClick == null) {
        break missingId;
      }

      id = R.id.km;
      RadioButton km = ViewBindings.findChildViewById(rootView, id);
      if (km == null) {
        break missingId;
      }

      id = R.id.locNotCard;
      CardView locNotCard = ViewBindings.findChildViewById(rootView, id);
      if (locNotCard == null) {
        break missingId;
      }

      id = R.id.locNotDivider;
      View locNotDivider = ViewBindings.findChildViewById(rootView, id);
      if (locNotDivider == null) {
        break missingId;
      }

      id = R.id.locationAccess;
      TextView locationAccess = ViewBindings.findChildViewById(rootView, id);
      if (locationAccess == null) {
        break missingId;
      }

      id = R.id.locationAccessAlert;
      ImageView locationAccessAlert = ViewBindings.findChildViewById(rootView, id);
      if (locationAccessAlert == null) {
        break missingId;
      }

      id = R.id.logOutDeleteAccCard;
      CardView logOutDeleteAccCard = ViewBindings.findChildViewById(rootView, id);
      if (logOutDeleteAccCard == null) {
        break missingId;
      }

      id = R.id.miles;
      RadioButton miles = ViewBindings.findChildViewById(rootView, id);
      if (miles == null) {
        break missingId;
      }

      id = R.id.notificationAlert;
      ImageView notificationAlert = ViewBindings.findChildViewById(rootView, id);
      if (notificationAlert == null) {
        break missingId;
      }

      id = R.id.notificationSwitch;
      SwitchMaterial notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.ppTouCard;
      CardView ppTouCard = ViewBindings.findChildViewById(rootView, id);
      if (ppTouCard == null) {
        break missingId;
      }

      id = R.id.ppTouDivider;
      View ppTouDivider = ViewBindings.findChildViewById(rootView, id);
      if (ppTouDivider == null) {
        break missingId;
      }

      // The separator field comes from R.id.s. If this view is absent, id holds R.id.s and the
      // thrown message ends in id/s, not separator.
      id = R.id.s;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.touArrow;
      ImageView touArrow = ViewBindings.findChildViewById(rootView, id);
      if (touArrow == null) {
        break missingId;
      }

      id = R.id.tutorialAlert;
      ImageView tutorialAlert = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAlert == null) {
        break missingId;
      }

      id = R.id.tutorialCard;
      CardView tutorialCard = ViewBindings.findChildViewById(rootView, id);
      if (tutorialCard == null) {
        break missingId;
      }

      id = R.id.tutorialTitle;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvEditName;
      TextView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPP;
      TextView tvPP = ViewBindings.findChildViewById(rootView, id);
      if (tvPP == null) {
        break missingId;
      }

      id = R.id.tvPpArrow;
      ImageView tvPpArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvPpArrow == null) {
        break missingId;
      }

      id = R.id.tvTOS;
      TextView tvTOS = ViewBindings.findChildViewById(rootView, id);
      if (tvTOS == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unitsBatteryCard;
      CardView unitsBatteryCard = ViewBindings.findChildViewById(rootView, id);
      if (unitsBatteryCard == null) {
        break missingId;
      }

      id = R.id.unitsBatteryDivider;
      View unitsBatteryDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitsBatteryDivider == null) {
        break missingId;
      }

      id = R.id.unitsRadio;
      RadioGroup unitsRadio = ViewBindings.findChildViewById(rootView, id);
      if (unitsRadio == null) {
        break missingId;
      }

      id = R.id.unitsTitle;
      TextView unitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (unitsTitle == null) {
        break missingId;
      }

      // This is reached only when no lookup broke out, and the cast requires the root to be a
      // ScrollView. The argument order must match the constructor's parameter order, because many
      // arguments share a type such as TextView or ImageView, and a swap would still compile.
      return new FragmentSettingsNewBinding((ScrollView) rootView, arrowLocationAccess, arrowTutorial,
          batterySharingSwitch, batteryTitle, buildVersion, constraintLayout, headerView, ivAvatar,
          ivPhoto, ivPhotoClick, km, locNotCard, locNotDivider, locationAccess, locationAccessAlert,
          logOutDeleteAccCard, miles, notificationAlert, notificationSwitch, notificationTitle,
          ppTouCard, ppTouDivider, separator, touArrow, tutorialAlert, tutorialCard, tutorialTitle,
          tvDeleteAccount, tvEditName, tvLogout, tvName, tvPP, tvPpArrow, tvTOS, tvTitle,
          unitsBatteryCard, unitsBatteryDivider, unitsRadio, unitsTitle);
    }
    // Example: if every view through tvTitle is found but unitsBatteryCard is absent, the block
    // breaks with id equal to R.id.unitsBatteryCard. unitsBatteryDivider, unitsRadio and
    // unitsTitle are then never searched, and the message names package:id/unitsBatteryCard.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a null return, so callers never get a
    // binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
