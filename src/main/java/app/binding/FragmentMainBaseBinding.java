/*
 * Binds a main screen rooted in a CoordinatorLayout that holds a bottom navigation bar, a floating
 * my-location button, an inner fragment container and an SOS material button. bind() resolves
 * these four children by id in a fixed order. It either builds the binding with all of them or
 * throws for the first one that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivotor.location.tracker.R;

public final class FragmentMainBaseBinding implements ViewBinding {
    /**
     * The root here is a CoordinatorLayout, not a ConstraintLayout, so getRoot() and the final
     * cast in bind() both use that type.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final FloatingActionButton myLocationButton;

    @NonNull
    public final FragmentContainerView navFragmentInner;

    @NonNull
    public final MaterialButton sosButton;

    private FragmentMainBaseBinding(@NonNull CoordinatorLayout root, @NonNull BottomNavigationView bottomNav,
            @NonNull FloatingActionButton myLocationButton,
            @NonNull FragmentContainerView navFragmentInner, @NonNull MaterialButton sosButton) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.myLocationButton = myLocationButton;
        this.navFragmentInner = navFragmentInner;
        this.sosButton = sosButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Takes a root that has already been inflated and inflates nothing itself. If all four lookups
     * succeed but the root is not a CoordinatorLayout, the final cast throws ClassCastException.
     */
    @NonNull
    public static FragmentMainBaseBinding bind(@NonNull View rootView) {
        // Leaving this block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bottomNav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.myLocationButton;
            FloatingActionButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (myLocationButton == null) {
                break missingId;
            }

            // The inner container only has to exist. The binding keeps the reference and does
            // nothing with its contents.
            id = R.id.navFragmentInner;
            FragmentContainerView navFragmentInner = ViewBindings.findChildViewById(rootView, id);
            if (navFragmentInner == null) {
                break missingId;
            }

            id = R.id.sosButton;
            MaterialButton sosButton = ViewBindings.findChildViewById(rootView, id);
            if (sosButton == null) {
                break missingId;
            }

            return new FragmentMainBaseBinding((CoordinatorLayout) rootView, bottomNav, myLocationButton,
                    navFragmentInner, sosButton);
        }
        // Reached only through a break. id then holds the bottomNav, myLocationButton,
        // navFragmentInner or sosButton id, whichever lookup first returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
