/*
 * Binds a letter header row with a ConstraintLayout root, a letter TextView and a topDivider view.
 * bind finds the two children in order. It either returns a binding holding them with the root or
 * throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class LetterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView letterText;

  /**
   * topDivider is held as a plain View, so a view of any class under that id satisfies the lookup.
   */
  @NonNull
  public final View topDivider;

  private LetterHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView letterText,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.letterText = letterText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.letter;
      TextView letterText = ViewBindings.findChildViewById(rootView, id);
      if (letterText == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new LetterHeaderBinding((ConstraintLayout) rootView, letterText, topDivider);
    }
    // Reached only after a break, when id still names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
