/*
 * Binds a permission screen built around a card: an allow ImageButton, a skip text, a Lottie
 * animation icon, and header, body, button, card and instruction texts. bind looks up eleven
 * children under the root in a fixed order, and between the card and icon lookups it takes the
 * root itself as contentLayout. The first failed lookup aborts with a NullPointerException naming
 * that id. If none fail, all eleven views plus the root reach the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivotor.location.tracker.R;

public final class FragmentGoToSettingsPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton allowButton;

  /**
   * Field types follow the view classes bind expects, not the ids: skipText is found under
   * R.id.btnSkip but held as a TextView.
   */
  @NonNull
  public final TextView skipText;

  @NonNull
  public final CardView cardView;

  /**
   * contentLayout is the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView animationIcon;

  @NonNull
  public final TextView allowTrackingText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView cardPointsText;

  @NonNull
  public final TextView cardTopText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView pleasePressText;

  private FragmentGoToSettingsPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton allowButton, @NonNull TextView skipText, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull LottieAnimationView animationIcon,
      @NonNull TextView allowTrackingText, @NonNull TextView bodyText,
      @NonNull TextView buttonText, @NonNull TextView cardPointsText,
      @NonNull TextView cardTopText, @NonNull TextView headerText,
      @NonNull TextView pleasePressText) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.skipText = skipText;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.animationIcon = animationIcon;
    this.allowTrackingText = allowTrackingText;
    this.bodyText = bodyText;
    this.buttonText = buttonText;
    this.cardPointsText = cardPointsText;
    this.cardTopText = cardTopText;
    this.headerText = headerText;
    this.pleasePressText = pleasePressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoToSettingsPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With eleven lookups, order decides the report. If both btnAllow and tvPleasePress are
      // absent, only btnAllow is named, because the break at its check skips every later search.
      id = R.id.btnAllow;
      ImageButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // If the root is another layout type, this cast throws ClassCastException before the icon
      // lookup. Any later missing views then go unreported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.icon;
      LottieAnimationView animationIcon = ViewBindings.findChildViewById(rootView, id);
      if (animationIcon == null) {
        break missingId;
      }

      id = R.id.tvAllowTrackingLocation;
      TextView allowTrackingText = ViewBindings.findChildViewById(rootView, id);
      if (allowTrackingText == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tvCardPoints;
      TextView cardPointsText = ViewBindings.findChildViewById(rootView, id);
      if (cardPointsText == null) {
        break missingId;
      }

      id = R.id.tvCardTop;
      TextView cardTopText = ViewBindings.findChildViewById(rootView, id);
      if (cardTopText == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tvPleasePress;
      TextView pleasePressText = ViewBindings.findChildViewById(rootView, id);
      if (pleasePressText == null) {
        break missingId;
      }

      // The root is cast again here; both casts yield the same reference as contentLayout.
      return new FragmentGoToSettingsPermissionBinding((ConstraintLayout) rootView, allowButton, skipText, cardView,
          contentLayout, animationIcon, allowTrackingText, bodyText, buttonText, cardPointsText,
          cardTopText, headerText, pleasePressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
