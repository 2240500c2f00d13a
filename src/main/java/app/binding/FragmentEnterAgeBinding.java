/*
 * Binds an already inflated layout whose ConstraintLayout root holds an EditText, ageInput, and
 * two text views, errorMessage and title. Only bind is offered: it finds each child by ID and
 * either builds the binding or throws, naming the first child that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class FragmentEnterAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText ageInput;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView title;

  private FragmentEnterAgeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText ageInput,
      @NonNull TextView errorMessage, @NonNull TextView title) {
    this.rootView = rootView;
    this.ageInput = ageInput;
    this.errorMessage = errorMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterAgeBinding bind(@NonNull View rootView) {
    // id records the ID of the current lookup so that, after a break, the code below can report
    // which view was absent.
    int id;
    missingId: {
      id = R.id.ageInput;
      // The search covers the root's descendants, not the root itself, so ageInput must be nested
      // below the root.
      EditText ageInput = ViewBindings.findChildViewById(rootView, id);
      if (ageInput == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentEnterAgeBinding((ConstraintLayout) rootView, ageInput, errorMessage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so a layout lacking any of the three views
    // fails here rather than yielding null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
