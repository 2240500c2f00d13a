/*
 * Holds typed references to the views of a history screen whose root is a ConstraintLayout: a back
 * button, a calendar, an empty-state group with its image and text, a fragment container, a month
 * label, a list, tabs and two text labels. The constructor is private, so the static bind method
 * is the only way to build one. It looks up each child by resource id in a fixed order, and then
 * either passes all of them to the constructor or throws for the first id that has no view. Every
 * field is final, so the references never change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.kizitonwose.calendarview.CalendarView;
import com.mivotor.location.tracker.R;

public final class FragmentHistoryBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(), whose return type is narrowed from View to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final ImageView emptyStateImg;

    @NonNull
    public final TextView emptyStateTxt;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final TextView month;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind(). It stores the arguments as given and checks
     * none of them, because bind() has already rejected every missing view.
     */
    private FragmentHistoryBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack,
            @NonNull CalendarView calendarView, @NonNull LinearLayout emptyState,
            @NonNull ImageView emptyStateImg, @NonNull TextView emptyStateTxt,
            @NonNull FragmentContainerView fragmentContainer, @NonNull TextView month,
            @NonNull RecyclerView rv, @NonNull TabLayout tabs, @NonNull TextView tvName,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.btnBack = btnBack;
        this.calendarView = calendarView;
        this.emptyState = emptyState;
        this.emptyStateImg = emptyStateImg;
        this.emptyStateTxt = emptyStateTxt;
        this.fragmentContainer = fragmentContainer;
        this.month = month;
        this.rv = rv;
        this.tabs = tabs;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Expects the root of the inflated layout. findChildViewById is generic, so each local's
     * declared type fixes its cast, and a view found under an id but of another class throws
     * ClassCastException at that assignment. The root is cast to ConstraintLayout only on success,
     * so a root of another type fails there and not earlier.
     */
    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View rootView) {
        // Leaving this block early reports the id of the first missing view.
        int id;
        // Each step stores its id in id before searching. So when a search comes back null, id
        // still names that view. Only the final return leaves the block normally, so reaching the
        // code after the block always means one view was missing.
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // Lookup order decides which error is reported. If both calendarView and rv are
            // absent, the calendarView id is reported, because it is checked earlier and the
            // method stops there.
            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.emptyState;
            LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.emptyStateImg;
            ImageView emptyStateImg = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateImg == null) {
                break missingId;
            }

            id = R.id.emptyStateTxt;
            TextView emptyStateTxt = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateTxt == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.month;
            TextView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast of rootView here is what
            // gives getRoot() its ConstraintLayout type.
            return new FragmentHistoryBinding((ConstraintLayout) rootView, btnBack, calendarView,
                    emptyState, emptyStateImg, emptyStateTxt, fragmentContainer, month, rv, tabs,
                    tvName, tvTitle);
        }
        // Resources.getResourceName turns the numeric id into its full name of the form
        // package:id/entry. For example, the name ends in id/tvTitle when the title label is
        // absent, so the message names the view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException to match the NonNull contract of the fields, so a binding
        // holding a null reference is never created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
