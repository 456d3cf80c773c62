/*
 * Shows a media list backed by an AlbumViewModel. When the view is created, it ties the binding's
 * LiveData updates to the view lifecycle, shows the progress bar, and adds a bottom-inset item
 * decoration and a SysMediaAdapter. It then asks for the media permissions. getBinding and
 * getViewModel wrap the casts of the two lazy delegates and are used wherever either is needed.
 */
package com.rallevex.media;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import com.rallevex.recgo.AppUtils;
import com.rallevex.recgo.BaseFragment3;
import com.rallevex.recgo.ClickHandler2;
import com.rallevex.recgo.DispatchLambda2;
import com.rallevex.recgo.FontItemDecoration;
import com.rallevex.recgo.LazyValue;
import com.rallevex.recgo.SysMediaAdapter;
import com.rallevex.recgo.MediaFragmentBinding;
import com.rallevex.recgo.MediaViewModelFactory;
import com.rallevex.recgo.PermissionConstants;
import com.rallevex.recgo.PermissionRequests;
import com.rallevex.recgo.R;
import kotlin.jvm.internal.Reflection;
import com.rallevex.recgo.RewardAdDialog;

public class MediaFragment extends BaseFragment3 {

    /**
     * This uses the same AlbumViewModel class as the album fragment. Here the
     * MediaViewModelFactory producers, with selectors 0, 1 and 2, fill the store, creation-extras
     * and factory slots in that order.
     */
    public final ViewModelLazy viewModel$delegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AlbumViewModel.class), (kotlin.jvm.functions.Function0) new MediaViewModelFactory(this, 0), (kotlin.jvm.functions.Function0) new MediaViewModelFactory(this, 1), (kotlin.jvm.functions.Function0) new MediaViewModelFactory(this, 2));
    public final LazyValue binding$delegate = new LazyValue(new DispatchLambda2(4, this));
    public RewardAdDialog adapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Giving the binding the view lifecycle owner lets LiveData used in the layout's
        // expressions update the views while this view exists.
        getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
        // The progress bar shows until the media list arrives.
        getBinding().progressBar.setVisibility(View.VISIBLE);
        // The +0.5 before the int cast rounds to the nearest pixel. At density 2.75, 60 × 2.75 +
        // 0.5 = 165.5 becomes 165; at density 1.5, 90.5 becomes 90.
        FontItemDecoration decoration = new FontItemDecoration();
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // 60dp converted to pixels, kept free below the last row
        decoration.bottomInset = (int) (60.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        getBinding().recyclerView.addItemDecoration(decoration);
        getBinding().recyclerView.setAdapter(new SysMediaAdapter(new ClickHandler2(this, 0)));
        // Requests the MEDIA_PERMISSIONS set, passing a ClickHandler2 with selector 9 as the
        // callback. Nothing else in this method loads media or hides the progress bar.
        PermissionRequests.requestPermissions(this, new ClickHandler2(this, 9), PermissionConstants.MEDIA_PERMISSIONS);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_sys_media;
    }

    public final MediaFragmentBinding getBinding() {
        return (MediaFragmentBinding) binding$delegate.getValue();
    }

    /**
     * ViewModelLazy creates the model on the first call and returns the same instance on later
     * calls.
     */
    public final AlbumViewModel getViewModel() {
        return (AlbumViewModel) viewModel$delegate.getValue();
    }
}
