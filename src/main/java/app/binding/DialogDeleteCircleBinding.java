/*
 * Binds a dialog layout whose root is a ConstraintLayout to typed references for its four
 * TextViews. The constructor is private, so bind is the only way to get an instance. bind looks up
 * each child by resource id, casts the root and hands everything to the constructor, which only
 * stores the references. If a child is missing, bind throws instead of returning a partly filled
 * object, so every public field of a returned binding is non-null. getRoot gives back the same
 * view that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class DialogDeleteCircleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBtnCancel;

    @NonNull
    public final TextView tvBtnDelete;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDescription;

    private DialogDeleteCircleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBtnCancel,
            @NonNull TextView tvBtnDelete, @NonNull TextView tvDelete,
            @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.tvBtnCancel = tvBtnCancel;
        this.tvBtnDelete = tvBtnDelete;
        this.tvDelete = tvDelete;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteCircleBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labelled block lets a failed lookup jump to the error path with id still holding the
        // id that failed, and the return inside runs only when all four views are found. For
        // example, if tvBtnDelete is absent, the block ends after its check, the message names
        // tvBtnDelete, and tvDelete and tvDescription are never searched.
        missingId: {
            id = R.id.tvBtnCancel;
            TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnCancel == null) {
                break missingId;
            }

            id = R.id.tvBtnDelete;
            TextView tvBtnDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnDelete == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            return new DialogDeleteCircleBinding((ConstraintLayout) rootView, tvBtnCancel, tvBtnDelete,
                    tvDelete, tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
