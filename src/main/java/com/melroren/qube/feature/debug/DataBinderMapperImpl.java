/*
 * Registers this module with data binding as a mapper that maps no layouts itself. Lookups reach
 * the base adapters mapper and the manager feature mapper through collectDependencies.
 */
package com.melroren.qube.feature.debug;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  static {
    new SparseIntArray(0);
  }

  /**
   * Builds a new list on every call. Its capacity of 2 matches the two mappers added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melroren.qube.feature.manager.DataBinderMapperImpl());
    return result;
  }

  // No layout of this module uses data binding: no binding, layout id or BR name to map.
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    return null;
  }

  /**
   * Every tag, null included, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
