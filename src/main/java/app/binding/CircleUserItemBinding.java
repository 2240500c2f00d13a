/*
 * Binds the item_circle_user layout: a ConstraintLayout root holding a battery icon and percent
 * text, a shaped avatar image, a more icon, and location and name texts. inflate builds the tree
 * and hands it to bind, which finds the six children in a fixed order. bind then returns a binding
 * with all of them, or throws a NullPointerException that names the first one it could not find.
 * Each child is looked up once and then kept in a public final field.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivotor.location.tracker.R;

/**
 * View Binding class for the {@code item_circle_user} layout.
 */
public final class CircleUserItemBinding implements ViewBinding {

  /**
   * The root view of this binding (the {@code item_circle_user} layout).
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout view (from {item_circle_user.xml}: {@code batteryIcon}.
   */
  @NonNull
  public final ImageView batteryIcon;

  /**
   * The layout view (from {item_circle_user.xml}: {@code batteryPercent}.
   */
  @NonNull
  public final TextView batteryPercent;

  /**
   * The layout view (from {item_circle_user.xml}: {@code ivAvatar}.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * The layout view (from {item_circle_user.xml}: {@code ivUserMore}.
   */
  @NonNull
  public final ImageView ivUserMore;

  /**
   * The layout view (from {item_circle_user.xml}: {@code tvLocation}.
   */
  @NonNull
  public final TextView tvLocation;

  /**
   * The layout view (from {item_circle_user.xml}: {@code tvName}.
   */
  @NonNull
  public final TextView tvName;

  private CircleUserItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryIcon,
      @NonNull TextView batteryPercent,
      @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivUserMore,
      @NonNull TextView tvLocation,
      @NonNull TextView tvName
  ) {
    this.rootView = rootView;
    this.batteryIcon = batteryIcon;
    this.batteryPercent = batteryPercent;
    this.ivAvatar = ivAvatar;
    this.ivUserMore = ivUserMore;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since the new root is added to it
   * directly.
   */
  @NonNull
  public static CircleUserItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so this call returns the item root itself.
    View root = inflater.inflate(R.layout.item_circle_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a layout missing a child fails here in
    // either case.
    return bind(root);
  }

  @NonNull
  public static CircleUserItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.batteryIcon;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.batteryPercent;
      TextView batteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercent == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // findChildViewById is generic and takes its type from the assignment, so a view of another
      // class under this id throws ClassCastException here instead of returning null.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserMore;
      ImageView ivUserMore = ViewBindings.findChildViewById(rootView, id);
      if (ivUserMore == null) {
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

      // The root is cast only after all six children are found, so a missing child is reported
      // before a wrong root type would be.
      return new CircleUserItemBinding((ConstraintLayout) rootView, batteryIcon, batteryPercent,
          ivAvatar, ivUserMore, tvLocation, tvName);
    }
    // The resource name gives a readable id such as one ending in id/tvName in place of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
