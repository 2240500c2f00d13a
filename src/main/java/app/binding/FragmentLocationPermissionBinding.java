/*
 * Binds the views of a location-permission screen rooted in a ConstraintLayout: a continue image
 * button, an animation view and four text labels. The static bind method finds each child by id in
 * declaration order and throws naming the first one that is missing. Otherwise it passes all six
 * to the private constructor, and the resulting references are final.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivotor.location.tracker.R;

public final class FragmentLocationPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageButton btnBgContinue;

    /**
     * Declared with the animation view's own type, so callers can drive playback without casting.
     * The generic lookup in bind() casts to this type.
     */
    @NonNull
    public final LottieAnimationView ivWelcomeLogo;

    @NonNull
    public final TextView tvAllowTrackingLocation;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvPleasePress;

    private FragmentLocationPermissionBinding(@NonNull ConstraintLayout root, @NonNull ImageButton btnBgContinue,
            @NonNull LottieAnimationView ivWelcomeLogo, @NonNull TextView tvAllowTrackingLocation,
            @NonNull TextView tvBody, @NonNull TextView tvHeader, @NonNull TextView tvPleasePress) {
        this.root = root;
        this.btnBgContinue = btnBgContinue;
        this.ivWelcomeLogo = ivWelcomeLogo;
        this.tvAllowTrackingLocation = tvAllowTrackingLocation;
        this.tvBody = tvBody;
        this.tvHeader = tvHeader;
        this.tvPleasePress = tvPleasePress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each local's declared type fixes the generic cast from findChildViewById. A view found under
     * the id but of another class throws ClassCastException at that assignment instead of being
     * reported as missing.
     */
    @NonNull
    public static FragmentLocationPermissionBinding bind(@NonNull View rootView) {
        // Leaving this block early reports the id of the first missing view.
        int id;
        missingId: {
            // The continue button is checked first, so if it is absent the error names
            // btnBgContinue no matter which other views are also missing.
            id = R.id.btnBgContinue;
            ImageButton btnBgContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnBgContinue == null) {
                break missingId;
            }

            id = R.id.ivWelcomeLogo;
            LottieAnimationView ivWelcomeLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivWelcomeLogo == null) {
                break missingId;
            }

            id = R.id.tvAllowTrackingLocation;
            TextView tvAllowTrackingLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvAllowTrackingLocation == null) {
                break missingId;
            }

            id = R.id.tvBody;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvPleasePress;
            TextView tvPleasePress = ViewBindings.findChildViewById(rootView, id);
            if (tvPleasePress == null) {
                break missingId;
            }

            // All six children were found here. rootView itself is cast to ConstraintLayout to
            // become the root, so a root of another type throws ClassCastException at this point.
            return new FragmentLocationPermissionBinding((ConstraintLayout) rootView, btnBgContinue, ivWelcomeLogo,
                    tvAllowTrackingLocation, tvBody, tvHeader, tvPleasePress);
        }
        // id still holds the value assigned just before the failed lookup. Its resource name, for
        // instance one ending in id/tvHeader, therefore identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
