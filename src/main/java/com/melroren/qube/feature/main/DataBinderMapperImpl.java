/*
 * Registers this module with data binding as a mapper that maps no layouts itself. It acts as a
 * hub: collectDependencies lists the mappers of eleven other modules, plus the base adapters one,
 * so data-binding lookups can reach all of them.
 */
package com.melroren.qube.feature.main;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  static {
    new SparseIntArray(0);
  }

  /**
   * Builds a new list on every call. Its capacity of 12 equals the number of mappers added. Some
   * of these modules also list their own dependencies; galvavik, for example, adds notice and
   * question.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melroren.qube.feature.debug.DataBinderMapperImpl());
    result.add(new com.melroren.qube.feature.manager.DataBinderMapperImpl());
    result.add(new com.melroren.qube.feature.melvovo.DataBinderMapperImpl());
    result.add(new com.melroren.qube.feature.qrcode.DataBinderMapperImpl());
    result.add(new com.melroren.qube.feedback.DataBinderMapperImpl());
    result.add(new com.melroren.qube.home.DataBinderMapperImpl());
    result.add(new com.melroren.qube.galvavik.DataBinderMapperImpl());
    result.add(new com.melroren.qube.profile.DataBinderMapperImpl());
    result.add(new com.melroren.qube.question.DataBinderMapperImpl());
    result.add(new com.melroren.qube.tickets.DataBinderMapperImpl());
    result.add(new com.melroren.qube.raltador.DataBinderMapperImpl());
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
