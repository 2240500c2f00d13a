/*
 * Supplies a data-binding mapper that resolves nothing: both getDataBinder overloads return null,
 * getLayoutId returns 0 for any tag, and convertBrIdToString returns null for any id.
 */
package com.dalvitra.networkx;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.DataBindingBrId;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Filled once at class load with one entry mapping DataBindingBrId.VM to local id 1, matching
   * the initial capacity of 1.
   */
  private static final SparseIntArray brIds = new SparseIntArray(1);

  static {
    brIds.put(DataBindingBrId.VM, 1);
  }

  // This module has no data-binding layouts: nothing to bind or look up
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
