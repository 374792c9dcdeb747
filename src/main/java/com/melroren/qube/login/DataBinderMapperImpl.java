package com.melroren.qube.login;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import v3.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  static {
    new SparseIntArray(0);
  }

  /**
   * Depends only on the base adapters mapper, so the returned list always holds exactly one entry.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
