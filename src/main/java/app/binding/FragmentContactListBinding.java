/*
 * Gives a contacts screen typed access to a HigButton, its accompanying text and a contacts
 * RecyclerView. bind resolves the three children beneath a ConstraintLayout root in order and
 * stops at the first absent one, reporting it by resource name. Otherwise it passes all of them,
 * with the root, to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;
import com.mivotor.location.tracker.ui.custom_view.HigButton;

public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields are final and set only in the constructor, so a binding never points at a
   * different view after bind returns.
   */
  @NonNull
  public final HigButton allowButton;

  @NonNull
  public final TextView allowContactsText;

  @NonNull
  public final RecyclerView contactsList;

  private FragmentContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HigButton allowButton, @NonNull TextView allowContactsText,
      @NonNull RecyclerView contactsList) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.allowContactsText = allowContactsText;
    this.contactsList = contactsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent; R.id.allowAccess is
      // checked first.
      id = R.id.allowAccess;
      HigButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.allowContactsTxt;
      TextView allowContactsText = ViewBindings.findChildViewById(rootView, id);
      if (allowContactsText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root reference itself is stored.
      return new FragmentContactListBinding((ConstraintLayout) rootView, allowButton,
          allowContactsText, contactsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
