/*
 * Turns an inflated view into its generated binding object for two layouts of this module, and
 * points the data binding registry at the mappers of two other modules for every other layout. A
 * layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * number. getDataBinder then checks the root view's tag, splits the views found by mapBindings
 * into the binding's constructor arguments, and primes the binding so its first pass rebinds
 * everything. getLayoutId goes the other way, from a tag string to a layout id.
 */
package com.rallevex.player.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.rallevex.player.ui.edittool.EditToolView;
import com.rallevex.player.ui.record.CameraParentView;
import com.rallevex.player.ui.timeline.AddVideoButton;
import com.rallevex.player.ui.timeline.TimeLineToolView;
import com.rallevex.player.ui.timeline.TimeLineView;
import com.rallevex.player.ui.widget.EditView;
import com.rallevex.recgo.ConfigUtils;
import com.rallevex.recgo.FragmentPipRecordBinding;
import com.rallevex.recgo.LayoutIdLookup;
import com.rallevex.recgo.R;
import com.rallevex.recgo.TimelineEditBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers used as switch cases start at 1 because SparseIntArray.get returns 0 for a key
   * it does not hold, so 0 can only mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYPREVIEW = 1;

  private static final int LAYOUT_FRAGMENTPIPRECORD = 2;

  /**
   * Maps R.layout ids to the local numbers above; it is sized for its two entries and filled once
   * in the static block before any lookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pip_record, LAYOUT_FRAGMENTPIPRECORD);
  }

  /**
   * Gives the registry the mappers of the base adapters library and of the utils module, so
   * layouts missing from the lookup above can be resolved by them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rallevex.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an unknown layout id yields 0, the whole switch is skipped, and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view; without it the view cannot be matched to a layout, so
      // this fails at once instead of building a binding for the wrong view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPREVIEW: {
          // Comparing the exact tag guards against a layout id paired with a view of another
          // layout, and the error message carries the tag actually found.
          if (!"layout/activity_preview_0".equals(tag)) {
            String message = ConfigUtils.appendObject(tag, "The tag for activity_preview is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = TimelineEditBinding.sViewsWithIds;
          // mapBindings walks the view tree and fills an array of 19 slots, index 0 being the root
          // ConstraintLayout; each cast below relies on its index holding that view type.
          Object[] bindings = TimelineEditBinding.mapBindings(component, view, 19, null, TimelineEditBinding.sViewsWithIds);
          AddVideoButton addVideoButton13 = (AddVideoButton) bindings[13];
          MaterialButton materialButton2 = (MaterialButton) bindings[2];
          MaterialButton materialButton3 = (MaterialButton) bindings[3];
          MaterialButton materialButton5 = (MaterialButton) bindings[5];
          MaterialButton materialButton6 = (MaterialButton) bindings[6];
          MaterialButton materialButton7 = (MaterialButton) bindings[7];
          EditToolView editToolView14 = (EditToolView) bindings[14];
          FrameLayout frameLayout1 = (FrameLayout) bindings[1];
          Layer layer17 = (Layer) bindings[17];
          FragmentContainerView containerView15 = (FragmentContainerView) bindings[15];
          FragmentContainerView containerView16 = (FragmentContainerView) bindings[16];
          EditView editView4 = (EditView) bindings[4];
          TimeLineToolView timeLineToolView12 = (TimeLineToolView) bindings[12];
          TimeLineView timeLineView11 = (TimeLineView) bindings[11];
          AppCompatTextView textView8 = (AppCompatTextView) bindings[8];
          AppCompatTextView textView9 = (AppCompatTextView) bindings[9];
          AppCompatTextView textView10 = (AppCompatTextView) bindings[10];
          AppCompatTextView textView18 = (AppCompatTextView) bindings[18];
          TimelineEditBinding binding = new TimelineEditBinding(component, view, addVideoButton13, materialButton2,
                  materialButton3, materialButton5, materialButton6, materialButton7, editToolView14, frameLayout1,
                  layer17, containerView15, editView4, timeLineToolView12, timeLineView11, textView8, textView10,
                  textView18);
          // All bits set marks every binding expression dirty, so invalidateAll below makes the
          // first pass bind everything.
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // The root's layout tag has just been cleared, and setRootTag now stores this binding on
          // the view, so the view is tied to the binding rather than to the tag string.
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  LAYOUT_FRAGMENTPIPRECORD: {
          if (!"layout/fragment_pip_record_0".equals(tag)) {
            String message = ConfigUtils.appendObject(tag, "The tag for fragment_pip_record is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = FragmentPipRecordBinding.viewsWithIds;
          // Same steps as the layout above, here for the record fragment with 10 mapped slots.
          Object[] bindings = FragmentPipRecordBinding.mapBindings(component, view, 10, null, FragmentPipRecordBinding.viewsWithIds);
          MaterialButton materialButton1 = (MaterialButton) bindings[1];
          MaterialButton materialButton8 = (MaterialButton) bindings[8];
          ProgressBar progressBar4 = (ProgressBar) bindings[4];
          AppCompatTextView textView5 = (AppCompatTextView) bindings[5];
          AppCompatTextView textView6 = (AppCompatTextView) bindings[6];
          AppCompatTextView textView7 = (AppCompatTextView) bindings[7];
          AppCompatTextView textView9 = (AppCompatTextView) bindings[9];
          FrameLayout frameLayout3 = (FrameLayout) bindings[3];
          CameraParentView cameraParentView2 = (CameraParentView) bindings[2];
          FragmentPipRecordBinding binding = new FragmentPipRecordBinding(component, view, materialButton1,
                  materialButton8, progressBar4, textView5, textView7, textView9, cameraParentView2);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is no root whose tag can be checked, so null is returned at once.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the tag check runs here, so every path that does not throw ends in null.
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
    // The layouts of this module bind no variables, so only BR._all (0) has a name.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null tags and tags absent from LayoutIdLookup.keys both give 0, the same value
    // getDataBinder's lookup returns for unknown layouts.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdLookup.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
