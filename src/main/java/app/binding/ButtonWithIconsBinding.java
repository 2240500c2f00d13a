/*
 * Wraps a view tree holding a title text and a left and a right icon, looking each child up once
 * in bind and keeping it in a final field so callers need no further lookups. bind is the only way
 * to get an instance: it either returns a binding with every child set or throws, naming the first
 * child it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class ButtonWithIconsBinding implements ViewBinding {

  /**
   * The root view of this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonTitle;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  private ButtonWithIconsBinding(
      @NonNull View rootView,
      @NonNull TextView buttonTitle,
      @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight
  ) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWithIconsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id of the view that was not found.
    int id;
    missingId: {
      id = R.id.buttonTitle;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned non-null, so every @NonNull field is
      // filled.
      return new ButtonWithIconsBinding(rootView, buttonTitle, iconLeft, iconRight);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // title gives a message ending in id/buttonTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
