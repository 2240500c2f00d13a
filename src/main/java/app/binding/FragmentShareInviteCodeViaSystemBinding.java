/*
 * Collects thirteen child views of a fragment layout whose root is a ConstraintLayout into public
 * final fields: two ImageViews, four Spaces, an ImageButton, a CardView and five TextViews. bind
 * is the sole factory because the constructor is private. It resolves each view by id in
 * alphabetical id order, then casts the root and calls the constructor. Binding is all or nothing:
 * the first id that yields no view stops the process with a NullPointerException carrying that
 * id's resource name, and later ids are not searched.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class FragmentShareInviteCodeViaSystemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView blurred;

    /**
     * The four Space fields (bottom, end, start, top) are bound like any other view, so removing
     * one from the layout makes bind throw even though it draws nothing.
     */
    @NonNull
    public final Space bottom;

    @NonNull
    public final ImageButton btnBgShare;

    @NonNull
    public final CardView card;

    @NonNull
    public final Space end;

    @NonNull
    public final ImageView ivBgFont;

    @NonNull
    public final Space start;

    @NonNull
    public final Space top;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvShareDescription;

    private FragmentShareInviteCodeViaSystemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blurred,
            @NonNull Space bottom, @NonNull ImageButton btnBgShare, @NonNull CardView card,
            @NonNull Space end, @NonNull ImageView ivBgFont, @NonNull Space start,
            @NonNull Space top, @NonNull TextView tvBody, @NonNull TextView tvBtn,
            @NonNull TextView tvCode, @NonNull TextView tvHeader,
            @NonNull TextView tvShareDescription) {
        this.rootView = rootView;
        this.blurred = blurred;
        this.bottom = bottom;
        this.btnBgShare = btnBgShare;
        this.card = card;
        this.end = end;
        this.ivBgFont = ivBgFont;
        this.start = start;
        this.top = top;
        this.tvBody = tvBody;
        this.tvBtn = tvBtn;
        this.tvCode = tvCode;
        this.tvHeader = tvHeader;
        this.tvShareDescription = tvShareDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareInviteCodeViaSystemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The local id always holds the id of the lookup in progress, which is why it is declared
        // outside the block and read after it. For example, if card is absent, the block exits
        // after the fourth check, the message names card, and end through tvShareDescription are
        // never searched.
        missingId: {
            id = R.id.blurred;
            ImageView blurred = ViewBindings.findChildViewById(rootView, id);
            if (blurred == null) {
                break missingId;
            }

            id = R.id.bottom;
            Space bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.btnBgShare;
            ImageButton btnBgShare = ViewBindings.findChildViewById(rootView, id);
            if (btnBgShare == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.end;
            Space end = ViewBindings.findChildViewById(rootView, id);
            if (end == null) {
                break missingId;
            }

            id = R.id.ivBgFont;
            ImageView ivBgFont = ViewBindings.findChildViewById(rootView, id);
            if (ivBgFont == null) {
                break missingId;
            }

            id = R.id.start;
            Space start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.top;
            Space top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tvBody;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tvBtn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tvCode;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvShareDescription;
            TextView tvShareDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvShareDescription == null) {
                break missingId;
            }

            // This line is reached only after all thirteen lookups return non-null. The root's
            // type is checked first here, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than the missing-view NullPointerException.
            return new FragmentShareInviteCodeViaSystemBinding((ConstraintLayout) rootView, blurred, bottom, btnBgShare,
                    card, end, ivBgFont, start, top, tvBody, tvBtn, tvCode, tvHeader,
                    tvShareDescription);
        }
        // This line runs only after a break. getResourceName turns the numeric id back into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
