/*
 * Binds a fragment layout rooted in a ConstraintLayout to ten typed child views: four Spaces, an
 * AppCompatButton, a CardView, an AppCompatImageView, an ImageView and two TextViews. Only bind
 * creates instances. It checks every child before construction and throws a NullPointerException
 * with the resource name of the first one missing. The constructor only stores the references, and
 * getRoot returns the root that bind received, cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class FragmentSignInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space bottom;

    @NonNull
    public final AppCompatButton btnSignIn;

    @NonNull
    public final CardView card;

    /**
     * close is typed as AppCompatImageView, which is narrower than ImageView. The layout element
     * under that id must be that class or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final ImageView ivWelcomeLogo;

    @NonNull
    public final Space left;

    @NonNull
    public final Space right;

    @NonNull
    public final Space top;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvHeader;

    private FragmentSignInBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottom,
            @NonNull AppCompatButton btnSignIn, @NonNull CardView card,
            @NonNull AppCompatImageView close, @NonNull ImageView ivWelcomeLogo,
            @NonNull Space left, @NonNull Space right, @NonNull Space top,
            @NonNull TextView tvBody, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.btnSignIn = btnSignIn;
        this.card = card;
        this.close = close;
        this.ivWelcomeLogo = ivWelcomeLogo;
        this.left = left;
        this.right = right;
        this.top = top;
        this.tvBody = tvBody;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignInBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The order of lookups decides which id is reported. With both card and tvHeader missing,
        // the block breaks at card and the message names only that id.
        missingId: {
            id = R.id.bottom;
            Space bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            // Ids written with the fully qualified R name refer to the same class as the imported
            // R, so both forms yield the same constants and the lookup behaves identically.
            id = com.mivotor.location.tracker.R.id.btnSignIn;
            AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnSignIn == null) {
                break missingId;
            }

            id = com.mivotor.location.tracker.R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = com.mivotor.location.tracker.R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = com.mivotor.location.tracker.R.id.ivWelcomeLogo;
            ImageView ivWelcomeLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivWelcomeLogo == null) {
                break missingId;
            }

            id = R.id.left;
            Space left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            id = R.id.right;
            Space right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.top;
            Space top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = com.mivotor.location.tracker.R.id.tvBody;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = com.mivotor.location.tracker.R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // This line is reached only after all ten children were found. The root cast is the
            // one check the missing-view message does not cover, and it fails with
            // ClassCastException instead.
            return new FragmentSignInBinding((ConstraintLayout) rootView, bottom, btnSignIn, card,
                    close, ivWelcomeLogo, left, right, top, tvBody, tvHeader);
        }
        // id still holds the id of the failing lookup, so getResourceName yields its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
