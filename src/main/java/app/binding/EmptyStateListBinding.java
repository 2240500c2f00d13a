/*
 * Binds a list screen whose FrameLayout root holds a RecyclerView and an empty-state group made of
 * a layout, an image and a text. bind checks the four children in a fixed order and fails on the
 * first absent one, so an instance exists only when every field is non-null. The constructor is
 * private, which leaves bind as the only way to get one.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class EmptyStateListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final RecyclerView itemList;

  private EmptyStateListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyStateLayout, @NonNull ImageView emptyStateImage,
      @NonNull TextView emptyStateText, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the success path; leaving it by break is the only way to reach the
    // error lines after it.
    missingId: {
      id = R.id.emptyState;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.emptyStateImg;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateTxt;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the root is one; any other root type fails here with
      // ClassCastException.
      return new EmptyStateListBinding((FrameLayout) rootView, emptyStateLayout, emptyStateImage,
          emptyStateText, itemList);
    }
    // The message carries the resource name of the view that was not found. For example, a layout
    // lacking R.id.list fails with that name even though all three empty-state views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
