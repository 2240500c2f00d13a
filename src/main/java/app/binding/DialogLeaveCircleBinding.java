/*
 * Maps a small dialog layout with a ConstraintLayout root onto three TextView fields, which are
 * filled only through bind. bind looks up each view by id and throws a NullPointerException naming
 * the first one it cannot find. Otherwise it casts the root and builds the object, so no instance
 * carries a null field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class DialogLeaveCircleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBtnCancel;

    @NonNull
    public final TextView tvBtnLeave;

    @NonNull
    public final TextView tvLeave;

    private DialogLeaveCircleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBtnCancel,
            @NonNull TextView tvBtnLeave, @NonNull TextView tvLeave) {
        this.rootView = rootView;
        this.tvBtnCancel = tvBtnCancel;
        this.tvBtnLeave = tvBtnLeave;
        this.tvLeave = tvLeave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLeaveCircleBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id is reassigned before every lookup, so after a break it identifies the view that
        // failed. For example, a missing tvBtnLeave leaves id at R.id.tvBtnLeave, and tvLeave is
        // not searched.
        missingId: {
            id = R.id.tvBtnCancel;
            TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnCancel == null) {
                break missingId;
            }

            id = R.id.tvBtnLeave;
            TextView tvBtnLeave = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnLeave == null) {
                break missingId;
            }

            id = R.id.tvLeave;
            TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
            if (tvLeave == null) {
                break missingId;
            }

            return new DialogLeaveCircleBinding((ConstraintLayout) rootView, tvBtnCancel, tvBtnLeave,
                    tvLeave);
        }
        // getResourceName gives the id in its full package:type/entry form, and that text is
        // appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
