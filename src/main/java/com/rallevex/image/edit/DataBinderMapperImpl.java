/*
 * Data-binding mapper that creates no bindings of its own. It resolves layout tags through a
 * shared cache and passes the other work to three mappers it lists as dependencies.
 */
package com.rallevex.image.edit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallevex.recgo.CacheHolder;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Starts empty and is only read here. SparseIntArray.get returns 0 for absent keys, so the tag
     * checks below never fire unless other code adds positive entries.
     */
    public static final SparseIntArray viewIds = new SparseIntArray(0);

    @Override
    public final String convertBrIdToString(int localId) {
        // The layouts of this module bind no variables, so only BR._all (0) has a name.
        return localId == 0 ? "_all" : null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        // A null tag, or a tag missing from the shared cache, maps to 0; a cached value that is
        // not an Integer makes the cast throw.
        if (tag == null) {
            return 0;
        }
        Integer num = (Integer) CacheHolder.sharedCache.get(tag);
        if (num == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.rallevex.player.ui.DataBinderMapperImpl());
        arrayList.add(new com.rallevex.utils.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        if (viewIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // The length check comes first, so an empty array never reaches views[0]. Like the
        // single-view overload, this throws only for an untagged view of a registered layout and
        // otherwise returns null.
        if (views.length != 0 && viewIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
