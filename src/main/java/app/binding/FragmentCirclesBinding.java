/*
 * Binds a screen made of a title, an add chip with its text, an empty-state image and text, a page
 * indicator and a ViewPager2. bind takes an inflated root and finds each of the seven children
 * once, in a fixed order. It returns a binding only when every child is present. Otherwise it
 * throws, naming the first missing id, so a layout change that drops a view fails at bind time
 * rather than later.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.mivotor.location.tracker.R;
import com.zhpan.indicator.IndicatorView;

public final class FragmentCirclesBinding implements ViewBinding {

  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip btnAddCircle;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvAddCircle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCirclesBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Chip btnAddCircle,
      @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivEmpty,
      @NonNull TextView tvAddCircle,
      @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager
  ) {
    this.rootView = rootView;
    this.btnAddCircle = btnAddCircle;
    this.indicatorView = indicatorView;
    this.ivEmpty = ivEmpty;
    this.tvAddCircle = tvAddCircle;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout; the cast at the end throws ClassCastException otherwise.
   */
  @NonNull
  public static FragmentCirclesBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, which is what the error message reports after
    // a break.
    int id;
    missingId: {
      id = R.id.btnAddCircle;
      Chip btnAddCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCircle == null) {
        break missingId;
      }

      // The layout id is indicator_view while the field is indicatorView, so renaming one does not
      // rename the other.
      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvAddCircle;
      TextView tvAddCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCircle == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout id is viewpager, in lower case, while the field is viewPager.
      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all seven lookups returned non-null.
      return new FragmentCirclesBinding((ConstraintLayout) rootView, btnAddCircle, indicatorView,
          ivEmpty, tvAddCircle, tvEmpty, tvTitle, viewPager);
    }
    // With a missing pager, id is still R.id.viewpager here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
