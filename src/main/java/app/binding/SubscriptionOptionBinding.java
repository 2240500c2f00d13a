/*
 * Binds a subscription option card whose root is a MaterialCardView holding period, price,
 * subtitle and title text labels. It can inflate the layout and bind it in one step, or bind a
 * view that was inflated elsewhere. Both paths end in bind(), which checks the four labels in
 * order and throws naming the first one missing. The root is stored twice, as root and as
 * rootCard.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mivotor.location.tracker.R;

// ViewBinding implementation for layout 'subscription_option_view.xml'
public final class SubscriptionOptionBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView root;

    /**
     * The same object as the root: bind() casts rootView itself into this field instead of looking
     * it up among the children.
     */
    @NonNull
    public final MaterialCardView rootCard;

    @NonNull
    public final TextView periodTextView;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final TextView subsSubtitleTextView;

    @NonNull
    public final TextView subsTitleTextView;

    private SubscriptionOptionBinding(@NonNull MaterialCardView root,
            @NonNull MaterialCardView rootCard, @NonNull TextView periodTextView,
            @NonNull TextView priceTextView, @NonNull TextView subsSubtitleTextView,
            @NonNull TextView subsTitleTextView) {
        this.root = root;
        this.rootCard = rootCard;
        this.periodTextView = periodTextView;
        this.priceTextView = priceTextView;
        this.subsSubtitleTextView = subsSubtitleTextView;
        this.subsTitleTextView = subsTitleTextView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls addView on it.
     * Either way the returned binding wraps the card, never the parent.
     */
    @NonNull
    public static SubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the card root itself, not the parent. Passing
        // parent still lets the inflater build layout parameters for the root before it is
        // attached.
        View root = inflater.inflate(R.layout.subscription_option_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same checks as a direct bind() call, so an inflated layout that lacks a label
        // throws here.
        return bind(root);
    }

    @NonNull
    public static SubscriptionOptionBinding bind(@NonNull View rootView) {
        // Leaving this block early reports the id of the first missing view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // before any label is checked.
            MaterialCardView rootCard = (MaterialCardView) rootView;

            id = R.id.periodTextView;
            TextView periodTextView = ViewBindings.findChildViewById(rootView, id);
            if (periodTextView == null) {
                break missingId;
            }

            id = R.id.priceTextView;
            TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = R.id.subsSubtitleTextView;
            TextView subsSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subsSubtitleTextView == null) {
                break missingId;
            }

            id = R.id.subsTitleTextView;
            TextView subsTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subsTitleTextView == null) {
                break missingId;
            }

            // Reached only when all four labels were found. rootView is passed as both root and
            // rootCard.
            return new SubscriptionOptionBinding((MaterialCardView) rootView, rootCard,
                    periodTextView, priceTextView, subsSubtitleTextView, subsTitleTextView);
        }
        // Reached only when one of the four label lookups returned null. id names that label, for
        // example subsTitleTextView when the title is the only one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
