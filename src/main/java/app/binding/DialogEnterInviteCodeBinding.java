/*
 * Holds typed references to the seven child views of a dialog layout rooted in a ConstraintLayout:
 * a Chip, an ImageButton, a MaskedEditText, an ImageView and three TextViews. bind resolves each
 * view by resource id in a fixed sequence and passes the results to the private constructor, so an
 * instance exists only when all seven were found. A missing child ends binding with a
 * NullPointerException naming that id. getRoot returns the root handed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.chip.Chip;
import com.mivotor.location.tracker.R;

public final class DialogEnterInviteCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Chip btnAddCircle;

    @NonNull
    public final ImageButton btnClose;

    /**
     * The layout must declare a MaskedEditText, or a subclass of it, under etCode.
     * findChildViewById returns its generic type through an unchecked cast, so a mismatch shows up
     * as a ClassCastException at the assignment in bind.
     */
    @NonNull
    public final MaskedEditText etCode;

    @NonNull
    public final ImageView ivBgFont;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvTitle;

    private DialogEnterInviteCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Chip btnAddCircle, @NonNull ImageButton btnClose,
            @NonNull MaskedEditText etCode, @NonNull ImageView ivBgFont,
            @NonNull TextView tvBody, @NonNull TextView tvHeader, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAddCircle = btnAddCircle;
        this.btnClose = btnClose;
        this.etCode = etCode;
        this.ivBgFont = ivBgFont;
        this.tvBody = tvBody;
        this.tvHeader = tvHeader;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnterInviteCodeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups run in the order btnAddCircle, btnClose, etCode, ivBgFont, tvBody, tvHeader,
        // tvTitle and stop at the first null. If both etCode and tvTitle are absent, only etCode
        // is reported, because tvTitle is never reached.
        missingId: {
            id = R.id.btnAddCircle;
            Chip btnAddCircle = ViewBindings.findChildViewById(rootView, id);
            if (btnAddCircle == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.etCode;
            MaskedEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.ivBgFont;
            ImageView ivBgFont = ViewBindings.findChildViewById(rootView, id);
            if (ivBgFont == null) {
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

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root's own type is first
            // checked by this cast, which throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new DialogEnterInviteCodeBinding((ConstraintLayout) rootView, btnAddCircle, btnClose,
                    etCode, ivBgFont, tvBody, tvHeader, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
