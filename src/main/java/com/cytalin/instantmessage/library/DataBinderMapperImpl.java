/*
 * Lets the data-binding runtime build this module's two action bar bindings. getDataBinder picks
 * the binding class from the root view's layout tag, and getLayoutId maps such a tag back to its
 * layout id. collectDependencies adds the base adapters mapper so that ids of that library are
 * resolved there.
 */
package com.cytalin.instantmessage.library;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.instantmessage.library.databinding.ActionbarLayoutBindingImpl;
import com.cytalin.instantmessage.library.databinding.ActionbarLayoutWhiteBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This module's mapper: its two action bar layouts; it names only "_all" and the data-binding
 * runtime's own mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.actionbar_layout || layoutId == R.layout.actionbar_layout_white) {
      final Object tag = view.getTag();
      // The tag, not layoutId, picks the class: the white layout's tag gives the white binding
      // even when layoutId is actionbar_layout.
      if ("layout/actionbar_layout_0".equals(tag)) {
        return new ActionbarLayoutBindingImpl(component, view);
      }
      if ("layout/actionbar_layout_white_0".equals(tag)) {
        return new ActionbarLayoutWhiteBindingImpl(component, view);
      }
      // A layout of this module whose root carries another tag, or no tag, throws.
      throw new IllegalArgumentException("The tag for an action bar layout is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several roots, so this form gives null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/actionbar_layout_0".equals(tag)) {
      return R.layout.actionbar_layout;
    }
    return "layout/actionbar_layout_white_0".equals(tag) ? R.layout.actionbar_layout_white : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is known; any other id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
