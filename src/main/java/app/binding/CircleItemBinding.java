/*
 * Binds the item_circle layout, whose root is a card holding two icons, two texts and a nested
 * list. inflate builds the view tree and passes it to bind. bind looks up each required child in a
 * fixed order and either returns a binding with all of them or throws for the first one that is
 * absent. The root is kept twice, as the private field returned by getRoot and as the public card
 * field, and both point to the same CardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotor.location.tracker.R;

/**
 * View Binding class for the {@code item_circle} layout.
 */
public final class CircleItemBinding implements ViewBinding {

  /**
   * The root view of this binding (the {@code item_circle} layout).
   */
  @NonNull
  private final CardView rootView;

  /**
   * The layout view (from {item_circle.xml}: {@code ivAddUser}.
   */
  @NonNull
  public final ImageView ivAddUser;

  /**
   * The layout view (from {item_circle.xml}: {@code ivEdit}.
   */
  @NonNull
  public final ImageView ivEdit;

  /**
   * The root card view itself.
   */
  @NonNull
  public final CardView card;

  /**
   * The layout view (from {item_circle.xml}: {@code rv}.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * The layout view (from {item_circle.xml}: {@code tvAddUser}.
   */
  @NonNull
  public final TextView tvAddUser;

  /**
   * The layout view (from {item_circle.xml}: {@code tvTitle}.
   */
  @NonNull
  public final TextView tvTitle;

  private CircleItemBinding(
      @NonNull CardView rootView,
      @NonNull ImageView ivAddUser,
      @NonNull ImageView ivEdit,
      @NonNull CardView card,
      @NonNull RecyclerView rv,
      @NonNull TextView tvAddUser,
      @NonNull TextView tvTitle
  ) {
    this.rootView = rootView;
    this.ivAddUser = ivAddUser;
    this.ivEdit = ivEdit;
    this.card = card;
    this.rv = rv;
    this.tvAddUser = tvAddUser;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static CircleItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout params from the
    // parent, and the call returns the layout's own root rather than the parent; attaching is then
    // done separately by addView.
    View root = inflater.inflate(R.layout.item_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception after the labeled block can name
    // whichever child was missing.
    int id;
    missingId: {
      id = R.id.ivAddUser;
      ImageView ivAddUser = ViewBindings.findChildViewById(rootView, id);
      if (ivAddUser == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // The root itself serves as the card, so no lookup is done here; the cast throws
      // ClassCastException if the root is not a CardView, but only after a missing ivAddUser or
      // ivEdit has had its chance to be reported.
      CardView card = (CardView) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvAddUser;
      TextView tvAddUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAddUser == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // card and the first argument are the same object, so getRoot() and card always refer to one
      // view.
      return new CircleItemBinding((CardView) rootView, ivAddUser, ivEdit, card, rv, tvAddUser,
          tvTitle);
    }
    // With a missing rv, for example, id still equals R.id.rv here, and its resource name ends in
    // id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
