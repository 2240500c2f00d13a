/*
 * Binds a question screen made of a RecyclerView list, a multiOptions text and a title text. bind
 * checks the three children under a ConstraintLayout root in that order. It builds the binding
 * only when all are present; otherwise it throws with the missing id's resource name.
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

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView multiOptions;

  @NonNull
  public final TextView title;

  private FragmentQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView multiOptions, @NonNull TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.multiOptions = multiOptions;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Leaving the labelled block by break is the only route to the throw below; finishing it
    // normally always returns from inside.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.multiOptions;
      TextView multiOptions = ViewBindings.findChildViewById(rootView, id);
      if (multiOptions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though all
      // three children were found.
      return new FragmentQuestionBinding((ConstraintLayout) rootView, list, multiOptions, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
