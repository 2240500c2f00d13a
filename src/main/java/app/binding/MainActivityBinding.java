/*
 * Binds the main screen layout: a ConstraintLayout root holding the navigation fragment host plus
 * error, progress and SOS alert views with skip, stop and view controls. inflate builds the
 * activity_main layout and passes its root to bind. bind resolves twelve required children by id
 * in a fixed order and throws on the first one that is missing, so every public field is non-null
 * once an instance exists. The constructor only stores the views it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivotor.location.tracker.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView errorCardView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorTextView;

  /**
   * Found under id navFragmentBase, not navFragment.
   */
  @NonNull
  public final FragmentContainerView navFragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTitle;

  /**
   * A RelativeLayout found under id progressView. progressBar and progressTitle are separate
   * lookups, so all three must be present wherever they are nested beneath the root.
   */
  @NonNull
  public final RelativeLayout progressView;

  /**
   * skipButton, stopButton and viewButton are TextView instances, not Button, so any click
   * handling is attached to text views.
   */
  @NonNull
  public final TextView skipButton;

  @NonNull
  public final CardView sosAlertCard;

  @NonNull
  public final TextView sosAlertTitle;

  @NonNull
  public final TextView stopButton;

  @NonNull
  public final TextView viewButton;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView errorCardView, @NonNull ImageView errorImageView,
      @NonNull TextView errorTextView, @NonNull FragmentContainerView navFragment,
      @NonNull ProgressBar progressBar, @NonNull TextView progressTitle,
      @NonNull RelativeLayout progressView, @NonNull TextView skipButton,
      @NonNull CardView sosAlertCard, @NonNull TextView sosAlertTitle,
      @NonNull TextView stopButton, @NonNull TextView viewButton) {
    this.rootView = rootView;
    this.errorCardView = errorCardView;
    this.errorImageView = errorImageView;
    this.errorTextView = errorTextView;
    this.navFragment = navFragment;
    this.progressBar = progressBar;
    this.progressTitle = progressTitle;
    this.progressView = progressView;
    this.skipButton = skipButton;
    this.sosAlertCard = sosAlertCard;
    this.sosAlertTitle = sosAlertTitle;
    this.stopButton = stopButton;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, is passed only for layout params. Attaching happens in the next step,
    // so that bind runs on the inflated root rather than on the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so it can be reported by name.
    int id;
    missingId: {
      id = R.id.errorCardView;
      CardView errorCardView = ViewBindings.findChildViewById(rootView, id);
      if (errorCardView == null) {
        break missingId;
      }

      // The checks run in a fixed order, and each one assigns id first so that a failure reports
      // this exact view.
      id = R.id.errorImageView;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      // The id differs from the field name, so renaming the layout id means changing this line.
      id = R.id.navFragmentBase;
      FragmentContainerView navFragment = ViewBindings.findChildViewById(rootView, id);
      if (navFragment == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.progressView;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.sosAlertCard;
      CardView sosAlertCard = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertCard == null) {
        break missingId;
      }

      id = R.id.sosAlertTitle;
      TextView sosAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertTitle == null) {
        break missingId;
      }

      id = R.id.stopButton;
      TextView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.viewButton;
      TextView viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new MainActivityBinding((ConstraintLayout) rootView, errorCardView, errorImageView,
          errorTextView, navFragment, progressBar, progressTitle, progressView, skipButton,
          sosAlertCard, sosAlertTitle, stopButton, viewButton);
    }
    // For example, if errorCardView through progressTitle exist but progressView is absent, id is
    // R.id.progressView and the exception text ends with its resource name. skipButton and every
    // later view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
