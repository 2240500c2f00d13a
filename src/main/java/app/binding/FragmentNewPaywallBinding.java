/*
 * Holds typed references to the views of the paywall layout and builds them from an inflated root.
 * bind looks up each view by id in turn and creates the binding only when all of them are present.
 * The first missing view ends the search and is reported by its resource name in a
 * NullPointerException. The included card is wrapped in its own PhoneLookCardBinding, and getRoot
 * returns the ConstraintLayout the views were found in.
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
import com.mivotor.location.tracker.ui.custom_view.HigButton;
import com.mivotor.location.tracker.ui.custom_view.LinkTextView;

// layout fragment_new_paywall (OnboardingPaywallFragment)
public final class FragmentNewPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final PhoneLookCardBinding locationInfo;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinkTextView privacyPolicy;

  @NonNull
  public final LinkTextView restore;

  @NonNull
  public final HigButton subscribe;

  @NonNull
  public final LinkTextView termsOfUse;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private FragmentNewPaywallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull PhoneLookCardBinding locationInfo, @NonNull TextView priceText,
      @NonNull LinkTextView privacyPolicy, @NonNull LinkTextView restore,
      @NonNull HigButton subscribe, @NonNull LinkTextView termsOfUse) {
    this.rootView = rootView;
    this.close = close;
    this.locationInfo = locationInfo;
    this.priceText = priceText;
    this.privacyPolicy = privacyPolicy;
    this.restore = restore;
    this.subscribe = subscribe;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPaywallBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // A break leaves this labelled block, skipping the return and landing on the error below.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.locationInfo;
      View locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }
      // The included layout is bound as a whole, and its inner views are checked by
      // PhoneLookCardBinding.bind.
      PhoneLookCardBinding binding_locationInfo = PhoneLookCardBinding.bind(locationInfo);

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      LinkTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.restore;
      LinkTextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.subscribe;
      HigButton subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.termsOfUse;
      LinkTextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException.
      return new FragmentNewPaywallBinding((ConstraintLayout) rootView, close, binding_locationInfo,
          priceText, privacyPolicy, restore, subscribe, termsOfUse);
    }
    // getResourceName gives the full name. If the restore view is absent, the message ends in
    // "<package>:id/restore", after close, locationInfo, priceText and privacyPolicy were all
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
