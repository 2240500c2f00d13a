/*
 * Holds typed references to the contacts screen's views so callers use fields instead of repeated
 * id lookups. A caller gets an instance from inflate, which builds the activity_contacts layout
 * and hands its root to bind, or by calling bind on a root that is already inflated. bind resolves
 * each required child by id in a fixed order and throws on the first one that is absent, so a
 * constructed instance always has every field set. The root is kept private and is exposed through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;
import com.mivotor.location.tracker.ui.custom_view.HigButton;

public final class ContactsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HigButton allowAccessButton;

  @NonNull
  public final TextView allowContactsText;

  @NonNull
  public final ImageView closeButton;

  /**
   * This field is bound from the view with id list, whose name does not match the field.
   */
  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final TextView title;

  private ContactsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull HigButton allowAccessButton, @NonNull TextView allowContactsText,
      @NonNull ImageView closeButton, @NonNull RecyclerView contactsList, @NonNull TextView title) {
    this.rootView = rootView;
    this.allowAccessButton = allowAccessButton;
    this.allowContactsText = allowContactsText;
    this.closeButton = closeButton;
    this.contactsList = contactsList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is never attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root while still letting parent supply
    // layout params. Attaching is done only on request, by addView below, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsActivityBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.allowAccess;
      // Each assignment casts the found view to its declared type, so a view with this id but
      // another class throws ClassCastException rather than the missing-view error.
      HigButton allowAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (allowAccessButton == null) {
        break missingId;
      }

      id = R.id.allowContactsTxt;
      TextView allowContactsText = ViewBindings.findChildViewById(rootView, id);
      if (allowContactsText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the children were found.
      return new ContactsActivityBinding((ConstraintLayout) rootView, allowAccessButton,
          allowContactsText, closeButton, contactsList, title);
    }
    // For example, if allowAccess is found but allowContactsTxt is not, id still holds
    // R.id.allowContactsTxt, close, list and title are never searched, and the message ends with
    // the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
