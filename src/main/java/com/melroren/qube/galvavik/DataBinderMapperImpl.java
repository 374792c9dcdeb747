package com.melroren.qube.galvavik;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import v3.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  static {
    new SparseIntArray(0);
  }

  /**
   * Depends on the base adapters mapper plus the notice and question modules' mappers, in that
   * order.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melroren.qube.notice.DataBinderMapperImpl());
    result.add(new com.melroren.qube.question.DataBinderMapperImpl());
    return result;
  }
}
