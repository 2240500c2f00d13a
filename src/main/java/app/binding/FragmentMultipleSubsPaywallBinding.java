/*
 * Binds a subscription paywall rooted in a ConstraintLayout. It holds an animation, a close icon,
 * feature text labels, two subscription option views, a subscribe button with its caption, three
 * link buttons and an included phone card. bind() looks up eighteen children by id, binds the
 * included card through PhoneLookCardBinding.bind, and reuses the root itself as the container
 * field. A missing child stops the method with an exception naming its id. Otherwise every
 * reference is stored once in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivotor.location.tracker.R;
import com.mivotor.location.tracker.ui.custom_view.HigButton;
import com.mivotor.location.tracker.ui.custom_view.LinkTextView;
import com.mivotor.location.tracker.ui.onboarding.paywall.SubscriptionOptionView;

public final class FragmentMultipleSubsPaywallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView anim;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView createOwnCirclesTextView;

    @NonNull
    public final SubscriptionOptionView firstSubsView;

    /**
     * Not a looked-up child: bind() assigns the root view here, so container and getRoot() refer
     * to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView geofencedZonesTextView;

    @NonNull
    public final TextView locationHistoryTextView;

    @NonNull
    public final TextView noAdsTextView;

    @NonNull
    public final LinearLayout paywallInfoLayout;

    @NonNull
    public final TextView paywallTitleTextView;

    /**
     * A nested binding, not a view. Callers reach the card's check image and text labels through
     * it, and its getRoot() returns the card itself.
     */
    @NonNull
    public final PhoneLookCardBinding phoneLookCard;

    @NonNull
    public final LinkTextView privacyPolicyButton;

    @NonNull
    public final TextView realTimeLocationInfoTextView;

    @NonNull
    public final LinkTextView restoreButton;

    @NonNull
    public final SubscriptionOptionView secondSubsView;

    @NonNull
    public final HigButton subscribe;

    @NonNull
    public final TextView subscribeText;

    @NonNull
    public final LinkTextView termsOfUseButton;

    @NonNull
    public final TextView unlimitedNotificationTextView;

    /**
     * Private, so every argument comes from bind(). bind() passes the same root view twice, once
     * as root and once as container.
     */
    private FragmentMultipleSubsPaywallBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView anim,
            @NonNull ImageView close, @NonNull TextView createOwnCirclesTextView,
            @NonNull SubscriptionOptionView firstSubsView, @NonNull ConstraintLayout container,
            @NonNull TextView geofencedZonesTextView, @NonNull TextView locationHistoryTextView,
            @NonNull TextView noAdsTextView, @NonNull LinearLayout paywallInfoLayout,
            @NonNull TextView paywallTitleTextView, @NonNull PhoneLookCardBinding phoneLookCard,
            @NonNull LinkTextView privacyPolicyButton, @NonNull TextView realTimeLocationInfoTextView,
            @NonNull LinkTextView restoreButton, @NonNull SubscriptionOptionView secondSubsView,
            @NonNull HigButton subscribe, @NonNull TextView subscribeText,
            @NonNull LinkTextView termsOfUseButton, @NonNull TextView unlimitedNotificationTextView) {
        this.root = root;
        this.anim = anim;
        this.close = close;
        this.createOwnCirclesTextView = createOwnCirclesTextView;
        this.firstSubsView = firstSubsView;
        this.container = container;
        this.geofencedZonesTextView = geofencedZonesTextView;
        this.locationHistoryTextView = locationHistoryTextView;
        this.noAdsTextView = noAdsTextView;
        this.paywallInfoLayout = paywallInfoLayout;
        this.paywallTitleTextView = paywallTitleTextView;
        this.phoneLookCard = phoneLookCard;
        this.privacyPolicyButton = privacyPolicyButton;
        this.realTimeLocationInfoTextView = realTimeLocationInfoTextView;
        this.restoreButton = restoreButton;
        this.secondSubsView = secondSubsView;
        this.subscribe = subscribe;
        this.subscribeText = subscribeText;
        this.termsOfUseButton = termsOfUseButton;
        this.unlimitedNotificationTextView = unlimitedNotificationTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks lookups in the order the fields are declared, so when several views are absent only
     * the earliest is reported. Two separate failure sources exist: this method's own missing-id
     * exception, and any exception thrown by the nested PhoneLookCardBinding.bind.
     */
    @NonNull
    public static FragmentMultipleSubsPaywallBinding bind(@NonNull View rootView) {
        // Leaving this block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.anim;
            LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
            if (anim == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.createOwnCirclesTextView;
            TextView createOwnCirclesTextView = ViewBindings.findChildViewById(rootView, id);
            if (createOwnCirclesTextView == null) {
                break missingId;
            }

            id = R.id.firstSubsView;
            SubscriptionOptionView firstSubsView = ViewBindings.findChildViewById(rootView, id);
            if (firstSubsView == null) {
                break missingId;
            }

            // Uses the root directly instead of a lookup. If the root is not a ConstraintLayout,
            // ClassCastException is thrown here, before the remaining lookups run, and not at the
            // return.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.geofencedZonesTextView;
            TextView geofencedZonesTextView = ViewBindings.findChildViewById(rootView, id);
            if (geofencedZonesTextView == null) {
                break missingId;
            }

            id = R.id.locationHistoryTextView;
            TextView locationHistoryTextView = ViewBindings.findChildViewById(rootView, id);
            if (locationHistoryTextView == null) {
                break missingId;
            }

            id = R.id.noAdsTextView;
            TextView noAdsTextView = ViewBindings.findChildViewById(rootView, id);
            if (noAdsTextView == null) {
                break missingId;
            }

            id = R.id.paywallInfoLayout;
            LinearLayout paywallInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (paywallInfoLayout == null) {
                break missingId;
            }

            id = R.id.paywallTitleTextView;
            TextView paywallTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (paywallTitleTextView == null) {
                break missingId;
            }

            // Fetched as a plain View because the included card is bound separately. At this level
            // only its presence is checked.
            id = R.id.phoneLookCard;
            View phoneLookCard = ViewBindings.findChildViewById(rootView, id);
            if (phoneLookCard == null) {
                break missingId;
            }
            // The nested bind checks the card's own four children and casts the card to
            // MaterialCardView. A failure there throws its own NullPointerException naming a card
            // view, so this method's id reporting is bypassed.
            PhoneLookCardBinding phoneLookCardBinding = PhoneLookCardBinding.bind(phoneLookCard);

            id = R.id.privacyPolicyButton;
            LinkTextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            id = R.id.realTimeLocationInfoTextView;
            TextView realTimeLocationInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (realTimeLocationInfoTextView == null) {
                break missingId;
            }

            id = R.id.restoreButton;
            LinkTextView restoreButton = ViewBindings.findChildViewById(rootView, id);
            if (restoreButton == null) {
                break missingId;
            }

            // If both secondSubsView and subscribe are absent, the error names secondSubsView,
            // because lookups stop at the first null.
            id = R.id.secondSubsView;
            SubscriptionOptionView secondSubsView = ViewBindings.findChildViewById(rootView, id);
            if (secondSubsView == null) {
                break missingId;
            }

            id = R.id.subscribe;
            HigButton subscribe = ViewBindings.findChildViewById(rootView, id);
            if (subscribe == null) {
                break missingId;
            }

            id = R.id.subscribeText;
            TextView subscribeText = ViewBindings.findChildViewById(rootView, id);
            if (subscribeText == null) {
                break missingId;
            }

            id = R.id.termsOfUseButton;
            LinkTextView termsOfUseButton = ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseButton == null) {
                break missingId;
            }

            id = R.id.unlimitedNotificationTextView;
            TextView unlimitedNotificationTextView = ViewBindings.findChildViewById(rootView, id);
            if (unlimitedNotificationTextView == null) {
                break missingId;
            }

            // Reached only once all eighteen lookups and the nested bind have succeeded. rootView
            // is passed as both root and container.
            return new FragmentMultipleSubsPaywallBinding((ConstraintLayout) rootView, anim, close,
                    createOwnCirclesTextView, firstSubsView, container, geofencedZonesTextView,
                    locationHistoryTextView, noAdsTextView, paywallInfoLayout, paywallTitleTextView,
                    phoneLookCardBinding, privacyPolicyButton, realTimeLocationInfoTextView,
                    restoreButton, secondSubsView, subscribe, subscribeText, termsOfUseButton,
                    unlimitedNotificationTextView);
        }
        // id holds whichever id was assigned last before the break. It can never be the container,
        // because that step assigns no id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
