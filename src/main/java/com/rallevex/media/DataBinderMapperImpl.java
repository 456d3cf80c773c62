/*
 * Turns a data-binding layout id and its inflated root view into the generated binding object for
 * one of eight layouts. A static table first maps R.layout ids to local numbers 1 to 8.
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string,
 * collects the tagged views with mapBindings, builds the binding, clears lookup tags, attaches the
 * binding to the root and marks every expression dirty. Layout ids outside the table yield null,
 * getLayoutId resolves a tag string back to an id, and collectDependencies lists two further
 * mappers.
 */
package com.rallevex.media;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.rallevex.recgo.ActivityMediaPreviewBinding;
import com.rallevex.recgo.ConfigUtils;
import com.rallevex.recgo.DataBindingLookup;
import com.rallevex.recgo.FragmentAlbumBinding;
import com.rallevex.recgo.FragmentMediaBinding;
import com.rallevex.recgo.FragmentMediaPreviewImageBinding;
import com.rallevex.recgo.ItemSysMediaBinding;
import com.rallevex.recgo.MoodBinding;
import com.rallevex.recgo.PlayerSheetBinding;
import com.rallevex.recgo.R;
import com.rallevex.recgo.ShapedImageItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and 0 can mean
   * "not one of these layouts".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.activity_sys_album, 1);
    layoutIds.put(R.layout.activity_sys_media_preview, 2);
    layoutIds.put(R.layout.fragment_sys_album, 3);
    layoutIds.put(R.layout.fragment_sys_medai_preview_image, 4);
    layoutIds.put(R.layout.fragment_sys_medai_preview_video, 5);
    layoutIds.put(R.layout.fragment_sys_media, 6);
    layoutIds.put(R.layout.item_sys_album, 7);
    layoutIds.put(R.layout.item_sys_media, 8);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_sys_album maps to 3 and is handled by case 3. Any id not put
    // in the static block gives 0, skips the switch and ends at the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each layout handled here is expected to carry a tag on its root, and the switch compares
      // against that tag, so an untagged root is rejected before any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the exact tag string builds the binding. Any other tag on a known layout throws
          // an IllegalArgumentException naming the layout and quoting the tag received.
          if("layout/activity_sys_album_0".equals(tag)) {
            return new MoodBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigUtils.appendObject(tag, "The tag for activity_sys_album is invalid. Received: "));
        }
        case  2: {
          if("layout/activity_sys_media_preview_0".equals(tag)) {
            Object viewsWithIds = ActivityMediaPreviewBinding.viewsWithIds;
            // The count 8 is the size of the returned array, and indices 0 to 7 are cast below,
            // with index 0 being the root ConstraintLayout and 1 the ViewPager2. A count lower
            // than the highest index used would make those casts fail.
            Object[] bindings = ActivityMediaPreviewBinding.mapBindings(component, view, 8, null, ActivityMediaPreviewBinding.viewsWithIds);
            MaterialButton button = (MaterialButton) bindings[3];
            MaterialButton button1 = (MaterialButton) bindings[5];
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            View view1 = (View) bindings[2];
            AppCompatTextView view2 = (AppCompatTextView) bindings[7];
            AppCompatTextView view3 = (AppCompatTextView) bindings[4];
            View view4 = (View) bindings[6];
            ViewPager2 pager = (ViewPager2) bindings[1];
            ActivityMediaPreviewBinding binding = new ActivityMediaPreviewBinding(component, view, layout, view1, view4);
            // A dirty-flag value of -1L sets every bit, so every binding expression counts as
            // changed and the first executeBindings evaluates all of them.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) binding.rootLayout).setTag(null);
            // Storing the binding under R.id.dataBinding on the root is what lets the binding be
            // found again from the view later.
            view.setTag(R.id.dataBinding, binding);
            // invalidateAll schedules a full rebind. Combined with the all-ones dirty flags, it
            // makes the first frame show every bound value.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(ConfigUtils.appendObject(tag, "The tag for activity_sys_media_preview is invalid. Received: "));
        }
        case  3: {
          if("layout/fragment_sys_album_0".equals(tag)) {
            Object viewsWithIds = FragmentAlbumBinding.viewsWithIds;
            // Three slots: index 0 is the root layout, 1 the RecyclerView and 2 the ProgressBar,
            // matching the casts below.
            Object[] bindings = FragmentAlbumBinding.mapBindings(component, view, 3, null, FragmentAlbumBinding.viewsWithIds);
            ProgressBar bar = (ProgressBar) bindings[2];
            RecyclerView view1 = (RecyclerView) bindings[1];
            FragmentAlbumBinding binding = new FragmentAlbumBinding(component, view, bar, view1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // setRootTag does the same job as the explicit setTag(R.id.dataBinding, binding) in
            // cases 2, 4 and 5, attaching the binding to the root view.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(ConfigUtils.appendObject(tag, "The tag for fragment_sys_album is invalid. Received: "));
        }
        case  4: {
          if("layout/fragment_sys_medai_preview_image_0".equals(tag)) {
            Object viewsWithIds = FragmentMediaPreviewImageBinding.viewsWithIds;
            Object[] bindings = FragmentMediaPreviewImageBinding.mapBindings(component, view, 3, null, FragmentMediaPreviewImageBinding.viewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            AppCompatTextView view1 = (AppCompatTextView) bindings[2];
            PhotoView view2 = (PhotoView) bindings[1];
            FragmentMediaPreviewImageBinding binding = new FragmentMediaPreviewImageBinding(component, view, layout);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(ConfigUtils.appendObject(tag, "The tag for fragment_sys_medai_preview_image is invalid. Received: "));
        }
        case  5: {
          if("layout/fragment_sys_medai_preview_video_0".equals(tag)) {
            Object viewsWithIds = PlayerSheetBinding.VIEW_IDS;
            // Nine slots, indices 0 to 8. Besides the root, the image view and both text views
            // have their tags cleared below, because they are also located by tag rather than by
            // id alone.
            Object[] bindings = PlayerSheetBinding.mapBindings(component, view, 9, null, PlayerSheetBinding.VIEW_IDS);
            View view1 = (View) bindings[7];
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            MaterialButton button = (MaterialButton) bindings[6];
            AppCompatImageView view2 = (AppCompatImageView) bindings[1];
            Slider slider = (Slider) bindings[8];
            SurfaceView view3 = (SurfaceView) bindings[4];
            AppCompatTextView view4 = (AppCompatTextView) bindings[2];
            AppCompatTextView view5 = (AppCompatTextView) bindings[3];
            View view6 = (View) bindings[5];
            PlayerSheetBinding binding = new PlayerSheetBinding(component, view, view1, layout, view2, view3, view4, view5, view6);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.imageView.setTag(null);
            binding.firstTextView.setTag(null);
            binding.secondTextView.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(ConfigUtils.appendObject(tag, "The tag for fragment_sys_medai_preview_video is invalid. Received: "));
        }
        case  6: {
          if("layout/fragment_sys_media_0".equals(tag)) {
            Object viewsWithIds = FragmentMediaBinding.viewsWithIds;
            Object[] bindings = FragmentMediaBinding.mapBindings(component, view, 4, null, FragmentMediaBinding.viewsWithIds);
            AppCompatTextView view1 = (AppCompatTextView) bindings[2];
            ProgressBar bar = (ProgressBar) bindings[3];
            RecyclerView view2 = (RecyclerView) bindings[1];
            FragmentMediaBinding binding = new FragmentMediaBinding(component, view, view1, bar, view2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(ConfigUtils.appendObject(tag, "The tag for fragment_sys_media is invalid. Received: "));
        }
        case  7: {
          if("layout/item_sys_album_0".equals(tag)) {
            // No id table is passed here, so all four views are found through their tags alone.
            // That is why the image, root and both text views have their tags cleared below.
            Object[] bindings = ShapedImageItemBinding.mapBindings(component, view, 4, null, null);
            ShapeableImageView view1 = (ShapeableImageView) bindings[1];
            AppCompatTextView view2 = (AppCompatTextView) bindings[2];
            AppCompatTextView view3 = (AppCompatTextView) bindings[3];
            ShapedImageItemBinding binding = new ShapedImageItemBinding(component, view, view1, view2, view3);
            binding.dirtyFlags = -1L;
            binding.imageView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.titleView.setTag(null);
            binding.subtitleView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(ConfigUtils.appendObject(tag, "The tag for item_sys_album is invalid. Received: "));
        }
        case  8: {
          if("layout/item_sys_media_0".equals(tag)) {
            Object viewsWithIds = ItemSysMediaBinding.viewsWithIds;
            // Six slots: the root at index 0 and the button at index 5, the highest index cast.
            Object[] bindings = ItemSysMediaBinding.mapBindings(component, view, 6, null, ItemSysMediaBinding.viewsWithIds);
            MaterialButton button = (MaterialButton) bindings[5];
            ShapeableImageView view1 = (ShapeableImageView) bindings[1];
            AppCompatTextView view2 = (AppCompatTextView) bindings[3];
            AppCompatTextView view3 = (AppCompatTextView) bindings[4];
            View view4 = (View) bindings[2];
            ItemSysMediaBinding binding = new ItemSysMediaBinding(component, view, button, view1, view2, view3, view4);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(ConfigUtils.appendObject(tag, "The tag for item_sys_media is invalid. Received: "));
        }
      }
    }
    // Reached only when the layout id is not in the table. Returning null rather than throwing
    // leaves the layout to other mappers.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array has no root to read a tag from.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // The tag is still checked for known layouts, but this variant builds no binding from several
    // roots, so after the check the result is null for every input.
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
    // Only BR._all (0) has a name here; the bindings' variables are set through their setters.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag cannot be looked up and maps to 0, the same "unknown" value used by the layout
    // table.
    if (tag == null) {
      return 0;
    }
    // DataBindingLookup.layoutIds maps tag strings to layout ids. A missing entry also gives 0.
    Integer tmpVal = DataBindingLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added: the data-binding base adapters and the
    // mapper in com.rallevex.utils.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rallevex.utils.DataBinderMapperImpl());
    return result;
  }
}
