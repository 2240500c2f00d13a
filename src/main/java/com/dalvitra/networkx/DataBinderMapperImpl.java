package com.dalvitra.networkx;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import binding.DataBindingBrId;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray brIds = new SparseIntArray(1);

  static {
    brIds.put(DataBindingBrId.VM, 1);
  }

}
