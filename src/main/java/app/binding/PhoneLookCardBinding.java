/*
 * Binds a card layout rooted in a MaterialCardView that holds a check image and three text labels.
 * bind() finds the four children by id in order and throws naming the first one missing.
 * FragmentMultipleSubsPaywallBinding.bind calls it on its included card, so a failure here also
 * surfaces from that method.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mivotor.location.tracker.R;

public final class PhoneLookCardBinding implements ViewBinding {
    /**
     * Exposed through getRoot() as MaterialCardView, so callers can style the card without
     * casting.
     */
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final ImageView check;

    @NonNull
    public final TextView tvLookingFor;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvProgress;

    private PhoneLookCardBinding(@NonNull MaterialCardView root, @NonNull ImageView check,
            @NonNull TextView tvLookingFor, @NonNull TextView tvPhoneNumber,
            @NonNull TextView tvProgress) {
        this.root = root;
        this.check = check;
        this.tvLookingFor = tvLookingFor;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * rootView must be a MaterialCardView, since it is cast to that type after all four children
     * are found. Any other view type throws ClassCastException at the return.
     */
    @NonNull
    public static PhoneLookCardBinding bind(@NonNull View rootView) {
        // Leaving this block early reports the id of the first missing view.
        int id;
        missingId: {
            // check is looked up first, so a card missing both check and tvProgress reports check.
            id = R.id.check;
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.tvLookingFor;
            TextView tvLookingFor = ViewBindings.findChildViewById(rootView, id);
            if (tvLookingFor == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumber;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            return new PhoneLookCardBinding((MaterialCardView) rootView, check, tvLookingFor,
                    tvPhoneNumber, tvProgress);
        }
        // The name comes from rootView's own resources, for example one ending in id/tvPhoneNumber
        // when that label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
