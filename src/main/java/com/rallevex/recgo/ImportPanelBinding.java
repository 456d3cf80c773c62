/*
 * Data binding for the import panel that binds no variables: its views are passed to the parent
 * binding, and its only state is dirtyFlags. invalidateAll sets the flag to 1 and requests a
 * rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it is non-zero.
 * All three methods lock on this, so the flag is read and written consistently across threads.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ImportPanelBinding extends LayoutBinding2 {
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  public long dirtyFlags;

  @Override
  public final boolean Ì(int localFieldId, int fieldId, Object object) {
    return false;
  }

  static {
    // Maps layout view ids to indices 1 through 10 in the order listed. The cslFolders view given
    // to the constructor has no entry.
    VIEW_ID_MAP.put(R.id.btn_close, 1);
    VIEW_ID_MAP.put(R.id.tabs, 2);
    VIEW_ID_MAP.put(R.id.divider, 3);
    VIEW_ID_MAP.put(R.id.viewpager, 4);
    VIEW_ID_MAP.put(R.id.view_bg, 5);
    VIEW_ID_MAP.put(R.id.ad_container, 6);
    VIEW_ID_MAP.put(R.id.btn_import, 7);
    VIEW_ID_MAP.put(R.id.tv_media_num_and_duration, 8);
    VIEW_ID_MAP.put(R.id.recycler, 9);
    VIEW_ID_MAP.put(R.id.import_layer, 10);
  }

  public ImportPanelBinding(
      DataBindingComponent bindingComponent,
      View root,
      FrameLayout adContainer,
      MaterialButton btnClose,
      MaterialButton btnImport,
      ConstraintLayout cslFolders,
      View divider,
      Layer importLayer,
      RecyclerView recycler,
      TabLayout tabs,
      AppCompatTextView tvMediaNumAndDuration,
      View viewBg,
      ViewPager2 viewpager) {
    super(
        bindingComponent,
        root,
        adContainer,
        btnClose,
        btnImport,
        cslFolders,
        divider,
        importLayer,
        recycler,
        tabs,
        tvMediaNumAndDuration,
        viewBg,
        viewpager);
  }

  @Override // androidx.databinding.ViewDataBinding
  public final void executeBindings() {
    synchronized (this) {
      // Clearing under the lock means a concurrent invalidateAll either runs first and is consumed
      // here, or runs after and stays pending.
      this.dirtyFlags = 0L;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    // Called outside the lock, after the flag is already set.
    requestRebind();
  }
}
