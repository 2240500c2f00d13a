/*
 * Collects the seven views of a phone-number screen: an EditText for the number, a HigButton and a
 * text for starting tracking, a close icon, a choose-from-contacts text, and header and subtitle
 * texts. bind looks each one up under the root in a fixed order. The first lookup that returns
 * null ends the search and becomes a NullPointerException naming that id. Only when all seven are
 * found does it cast the root to ConstraintLayout and call the private constructor, so every
 * public field of a returned binding is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;
import com.mivotor.location.tracker.ui.custom_view.HigButton;

public final class FragmentEnterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseFromContactsText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * phoneNumberInput is the one editable view here; the binding only holds it and reads or writes
   * nothing itself.
   */
  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final HigButton startTrackingButton;

  @NonNull
  public final TextView startTrackingText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  private FragmentEnterPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseFromContactsText, @NonNull ImageView closeIcon,
      @NonNull EditText phoneNumberInput, @NonNull HigButton startTrackingButton,
      @NonNull TextView startTrackingText, @NonNull TextView headerText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.chooseFromContactsText = chooseFromContactsText;
    this.closeIcon = closeIcon;
    this.phoneNumberInput = phoneNumberInput;
    this.startTrackingButton = startTrackingButton;
    this.startTrackingText = startTrackingText;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share one id variable. For example, if only tvHeader and tvSubtitle are
    // absent, the break at the header check leaves id as R.id.tvHeader, and the subtitle is never
    // searched.
    missingId: {
      id = R.id.chooseFromContacts;
      TextView chooseFromContactsText = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromContactsText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.startTracking;
      HigButton startTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (startTrackingButton == null) {
        break missingId;
      }

      id = R.id.startTrackingTxt;
      TextView startTrackingText = ViewBindings.findChildViewById(rootView, id);
      if (startTrackingText == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new FragmentEnterPhoneBinding((ConstraintLayout) rootView, chooseFromContactsText,
          closeIcon, phoneNumberInput, startTrackingButton, startTrackingText, headerText,
          subtitleText);
    }
    // The name is resolved only on failure, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
