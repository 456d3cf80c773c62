/*
 * Maps layouts and binding variable ids for the data binding library, with the base adapters
 * mapper as its one dependency. The layout table starts empty, so both binder lookups return null,
 * and getLayoutId resolves tag names to layout ids through a shared cache.
 */
package com.rallevex.personal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallevex.recgo.CacheHolder;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unmapped id, so the tag check runs only for layouts
    // entered in the table. Either way the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null here before views[0] is read, because reading it would throw.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // The module binds no variables, so only BR._all (0) has a name.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and a tag absent from the cache both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) CacheHolder.sharedCache.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

}
