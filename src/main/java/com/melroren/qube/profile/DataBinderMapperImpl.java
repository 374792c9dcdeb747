package com.melroren.qube.profile;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import v3.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  static {
    new SparseIntArray(0);
  }

  /**
   * Lists the mappers this module's bindings depend on: the base adapters mapper, then the manager
   * feature's mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melroren.qube.feature.manager.DataBinderMapperImpl());
    return result;
  }
}
