/*
 * Binds eighteen child views of a fragment layout with a ConstraintLayout root to public final
 * fields. These include a ConstraintLayout Group, a RecyclerView, a ProgressBar, two
 * SwitchMaterial toggles and seven TextViews. bind searches for each view by resource id and stops
 * at the first one that is absent with a NullPointerException carrying its resource name.
 * Otherwise it casts the root and passes all the views to the private constructor. Three fields
 * have names that differ from their ids, so the error text and the field name do not always match.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mivotor.location.tracker.R;

public final class FragmentZoneSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * backButton is filled from the id btnBack, so a missing back view is reported as btnBack in
     * the exception message.
     */
    @NonNull
    public final ImageView backButton;

    /**
     * This field is bound from the id card, not cardView, so look for card in the layout when
     * changing it.
     */
    @NonNull
    public final CardView cardView;

    /**
     * divider1 and divider2 are typed as plain View, so any widget type under those ids satisfies
     * the assignment in bind.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    /**
     * This field is bound from the id ivEdit, and the exception names ivEdit if that view is
     * absent.
     */
    @NonNull
    public final ImageView editImage;

    /**
     * Group is a ConstraintLayout helper that is itself a View with an id, which is why
     * findChildViewById can return it like any other child.
     */
    @NonNull
    public final Group notifictionGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final Chip save;

    @NonNull
    public final SwitchMaterial switchEntrance;

    @NonNull
    public final SwitchMaterial switchExit;

    @NonNull
    public final TextView tvEntrance;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNotificationHint;

    @NonNull
    public final TextView tvNotificationMembersHint;

    @NonNull
    public final TextView tvTitle;

    private FragmentZoneSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
            @NonNull CardView cardView, @NonNull View divider1, @NonNull View divider2,
            @NonNull ImageView editImage, @NonNull Group notifictionGroup,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rv, @NonNull Chip save,
            @NonNull SwitchMaterial switchEntrance, @NonNull SwitchMaterial switchExit,
            @NonNull TextView tvEntrance, @NonNull TextView tvExit, @NonNull TextView tvLocation,
            @NonNull TextView tvName, @NonNull TextView tvNotificationHint,
            @NonNull TextView tvNotificationMembersHint, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cardView = cardView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.editImage = editImage;
        this.notifictionGroup = notifictionGroup;
        this.progressBar = progressBar;
        this.rv = rv;
        this.save = save;
        this.switchEntrance = switchEntrance;
        this.switchExit = switchExit;
        this.tvEntrance = tvEntrance;
        this.tvExit = tvExit;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.tvNotificationHint = tvNotificationHint;
        this.tvNotificationMembersHint = tvNotificationMembersHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZoneSettingsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups go through the ids in alphabetical order, from btnBack to tvTitle. With both
        // ivEdit and save missing, the break happens at ivEdit and save is never searched.
        missingId: {
            id = R.id.btnBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.card;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            ImageView editImage = ViewBindings.findChildViewById(rootView, id);
            if (editImage == null) {
                break missingId;
            }

            id = R.id.notifictionGroup;
            Group notifictionGroup = ViewBindings.findChildViewById(rootView, id);
            if (notifictionGroup == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.save;
            Chip save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.switchEntrance;
            // Both the entrance and exit switches are required, so losing either one ends binding
            // even if the matching TextViews are still present.
            SwitchMaterial switchEntrance = ViewBindings.findChildViewById(rootView, id);
            if (switchEntrance == null) {
                break missingId;
            }

            id = R.id.switchExit;
            SwitchMaterial switchExit = ViewBindings.findChildViewById(rootView, id);
            if (switchExit == null) {
                break missingId;
            }

            id = R.id.tvEntrance;
            TextView tvEntrance = ViewBindings.findChildViewById(rootView, id);
            if (tvEntrance == null) {
                break missingId;
            }

            id = R.id.tvExit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNotificationHint;
            TextView tvNotificationHint = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationHint == null) {
                break missingId;
            }

            id = R.id.tvNotificationMembersHint;
            TextView tvNotificationMembersHint = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationMembersHint == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This line is reached only when all eighteen lookups returned non-null. The argument
            // order must match the constructor's parameter list, because several neighbouring
            // parameters share the type TextView and a swap would still compile.
            return new FragmentZoneSettingsBinding((ConstraintLayout) rootView, backButton, cardView,
                    divider1, divider2, editImage, notifictionGroup, progressBar, rv, save,
                    switchEntrance, switchExit, tvEntrance, tvExit, tvLocation, tvName,
                    tvNotificationHint, tvNotificationMembersHint, tvTitle);
        }
        // id holds the last id tried, which is the one that failed, so getResourceName reports it
        // in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
