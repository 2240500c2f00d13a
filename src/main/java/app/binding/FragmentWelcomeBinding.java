/*
 * Exposes five child views of a fragment layout with a ConstraintLayout root as public final
 * fields: a HigButton, an ImageView and three TextViews. bind finds each view by id and gives up
 * with a NullPointerException naming the first id not found. Otherwise it casts the root and
 * builds the instance through the private constructor, so every field of a returned object is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;
import com.mivotor.location.tracker.ui.custom_view.HigButton;

public final class FragmentWelcomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view under btnBgContinue must be a HigButton or a subclass of it. Any other type fails
     * at the assignment in bind with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final HigButton btnBgContinue;

    @NonNull
    public final ImageView ivWelcomeLogo;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvTerms;

    private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull HigButton btnBgContinue, @NonNull ImageView ivWelcomeLogo,
            @NonNull TextView tvBody, @NonNull TextView tvHeader, @NonNull TextView tvTerms) {
        this.rootView = rootView;
        this.btnBgContinue = btnBgContinue;
        this.ivWelcomeLogo = ivWelcomeLogo;
        this.tvBody = tvBody;
        this.tvHeader = tvHeader;
        this.tvTerms = tvTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelcomeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // tvTerms is the last lookup, so a missing tvTerms is reported only after the other four
        // have been found. If btnBgContinue is missing, nothing else is searched.
        missingId: {
            id = R.id.btnBgContinue;
            HigButton btnBgContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnBgContinue == null) {
                break missingId;
            }

            id = R.id.ivWelcomeLogo;
            ImageView ivWelcomeLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivWelcomeLogo == null) {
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

            id = R.id.tvTerms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            return new FragmentWelcomeBinding((ConstraintLayout) rootView, btnBgContinue, ivWelcomeLogo,
                    tvBody, tvHeader, tvTerms);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
