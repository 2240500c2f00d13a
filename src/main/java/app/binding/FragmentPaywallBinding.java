/*
 * Collects sixteen views of the paywall layout under typed public fields: a header image, a close
 * control, a continue control built from an image button and a separate text, restore, privacy
 * policy and terms links, six guarantee texts, a price text, a card and a spacer. There is no
 * inflate method, so a root that is already inflated must be passed to bind. bind looks up the
 * children one at a time in a fixed order and stops at the first one that is absent, throwing with
 * its resource name. An instance therefore exists only when every view was found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;
import com.mivotor.location.tracker.ui.custom_view.LinkTextView;

public final class FragmentPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id btnBgContinue. The continue control's background is an ImageButton, and its
   * label is the separate continueText view.
   */
  @NonNull
  public final ImageButton continueBackground;

  /**
   * Found under id btnClose and typed as AppCompatImageView rather than as a button.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final CardView cardView;

  /**
   * Found under id ivHeader.
   */
  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * This field, restoreButton and termsOfUseButton are LinkTextView instances, so bind throws if
   * the layout declares any of them under another class.
   */
  @NonNull
  public final LinkTextView privacyPolicyButton;

  @NonNull
  public final LinkTextView restoreButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final LinkTextView termsOfUseButton;

  /**
   * guarantee1 to guarantee6 come from ids tvGuarantee1 to tvGuarantee6, in that order.
   */
  @NonNull
  public final TextView guarantee1;

  @NonNull
  public final TextView guarantee2;

  @NonNull
  public final TextView guarantee3;

  @NonNull
  public final TextView guarantee4;

  @NonNull
  public final TextView guarantee5;

  @NonNull
  public final TextView guarantee6;

  /**
   * Found under id tvPaywallPrice.
   */
  @NonNull
  public final TextView paywallPrice;

  private FragmentPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton continueBackground, @NonNull AppCompatImageView closeButton,
      @NonNull TextView continueText, @NonNull CardView cardView,
      @NonNull AppCompatImageView headerImage, @NonNull LinkTextView privacyPolicyButton,
      @NonNull LinkTextView restoreButton, @NonNull Space spacer,
      @NonNull LinkTextView termsOfUseButton, @NonNull TextView guarantee1,
      @NonNull TextView guarantee2, @NonNull TextView guarantee3, @NonNull TextView guarantee4,
      @NonNull TextView guarantee5, @NonNull TextView guarantee6, @NonNull TextView paywallPrice) {
    this.rootView = rootView;
    this.continueBackground = continueBackground;
    this.closeButton = closeButton;
    this.continueText = continueText;
    this.cardView = cardView;
    this.headerImage = headerImage;
    this.privacyPolicyButton = privacyPolicyButton;
    this.restoreButton = restoreButton;
    this.spacer = spacer;
    this.termsOfUseButton = termsOfUseButton;
    this.guarantee1 = guarantee1;
    this.guarantee2 = guarantee2;
    this.guarantee3 = guarantee3;
    this.guarantee4 = guarantee4;
    this.guarantee5 = guarantee5;
    this.guarantee6 = guarantee6;
    this.paywallPrice = paywallPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      // id is assigned before each search, so if this first lookup fails, the thrown message names
      // btnBgContinue.
      id = R.id.btnBgContinue;
      // The assignment casts the found view to ImageButton; a view with this id but another class
      // throws ClassCastException instead of the missing-view error.
      ImageButton continueBackground = ViewBindings.findChildViewById(rootView, id);
      if (continueBackground == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnContinueText;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      LinkTextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      LinkTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      // The spacer is required like every other view, so removing it from the layout makes bind
      // throw.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.termsOfUseButton;
      LinkTextView termsOfUseButton = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseButton == null) {
        break missingId;
      }

      id = R.id.tvGuarantee1;
      TextView guarantee1 = ViewBindings.findChildViewById(rootView, id);
      if (guarantee1 == null) {
        break missingId;
      }

      id = R.id.tvGuarantee2;
      TextView guarantee2 = ViewBindings.findChildViewById(rootView, id);
      if (guarantee2 == null) {
        break missingId;
      }

      id = R.id.tvGuarantee3;
      TextView guarantee3 = ViewBindings.findChildViewById(rootView, id);
      if (guarantee3 == null) {
        break missingId;
      }

      id = R.id.tvGuarantee4;
      TextView guarantee4 = ViewBindings.findChildViewById(rootView, id);
      if (guarantee4 == null) {
        break missingId;
      }

      id = R.id.tvGuarantee5;
      TextView guarantee5 = ViewBindings.findChildViewById(rootView, id);
      if (guarantee5 == null) {
        break missingId;
      }

      id = R.id.tvGuarantee6;
      TextView guarantee6 = ViewBindings.findChildViewById(rootView, id);
      if (guarantee6 == null) {
        break missingId;
      }

      id = R.id.tvPaywallPrice;
      TextView paywallPrice = ViewBindings.findChildViewById(rootView, id);
      if (paywallPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all sixteen children were found.
      return new FragmentPaywallBinding((ConstraintLayout) rootView, continueBackground, closeButton,
          continueText, cardView, headerImage, privacyPolicyButton, restoreButton, spacer,
          termsOfUseButton, guarantee1, guarantee2, guarantee3, guarantee4, guarantee5, guarantee6,
          paywallPrice);
    }
    // For example, if every view up to tvGuarantee3 is found but tvGuarantee4 is missing, id is
    // R.id.tvGuarantee4 here, and tvGuarantee5, tvGuarantee6 and tvPaywallPrice are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
