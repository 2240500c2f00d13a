/*
 * Binds an already inflated layout whose ConstraintLayout root holds name and phone text views and
 * a RoundedImageView photo, giving one object with a non-null reference to each. Only bind is
 * offered, so the caller inflates the layout and passes its root, and getRoot returns that same
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mivotor.location.tracker.R;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RoundedImageView photo;

  private ContactItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull TextView phone, @NonNull RoundedImageView photo) {
    this.rootView = rootView;
    this.name = name;
    this.phone = phone;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // findChildViewById searches the root's descendants, not the root itself, so each ID must sit
    // below the root. A root that is not a ViewGroup finds nothing and fails at the first lookup.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.photo;
      RoundedImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new ContactItemBinding((ConstraintLayout) rootView, name, phone, photo);
    }
    // Example: if name and phone exist but photo does not, id still holds R.id.photo, so the
    // message ends with that resource's full name in package:id/photo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
