/*
 * Exposes a dialog layout's TextInputLayout and three TextViews, under a ConstraintLayout root, as
 * public final fields. bind looks up each view by id and constructs the object only when all four
 * exist. The first one missing ends the call with a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.mivotor.location.tracker.R;

public final class RenameDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * etName holds the TextInputLayout container, not the EditText inside it, so the entered text
     * is reached through the container's getEditText().
     */
    @NonNull
    public final TextInputLayout etName;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvBtnCancel;

    @NonNull
    public final TextView tvBtnSave;

    private RenameDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputLayout etName, @NonNull TextView tv,
            @NonNull TextView tvBtnCancel, @NonNull TextView tvBtnSave) {
        this.rootView = rootView;
        this.etName = etName;
        this.tv = tv;
        this.tvBtnCancel = tvBtnCancel;
        this.tvBtnSave = tvBtnSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RenameDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups go etName, tv, tvBtnCancel, tvBtnSave and stop at the first null. If only
        // tvBtnSave is missing, the other three are found first and the message names tvBtnSave.
        missingId: {
            id = R.id.etName;
            TextInputLayout etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tvBtnCancel;
            TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnCancel == null) {
                break missingId;
            }

            id = R.id.tvBtnSave;
            TextView tvBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnSave == null) {
                break missingId;
            }

            // The root is cast without a prior check, so a root of another type fails here with
            // ClassCastException.
            return new RenameDialogBinding((ConstraintLayout) rootView, etName, tv, tvBtnCancel,
                    tvBtnSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
