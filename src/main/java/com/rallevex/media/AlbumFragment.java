/*
 * Shows a list of albums. When the view is created, it puts the layout into its loading state and
 * installs a SysAlbumAdapter whose item callback is an AlbumObserver. It then observes the albums
 * LiveData of an AlbumViewModel, which is reached through a ViewModelLazy that creates it on the
 * first getValue and returns the cached instance after that.
 */
package com.rallevex.media;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.rallevex.recgo.ActivityViewModelSource;
import com.rallevex.recgo.AlbumFragmentBinding;
import com.rallevex.recgo.AlbumObserver;
import com.rallevex.recgo.BaseFragment3;
import com.rallevex.recgo.DispatchLambda2;
import com.rallevex.recgo.LazyValue;
import com.rallevex.recgo.LiveDataObserver;
import com.rallevex.recgo.R;
import kotlin.jvm.internal.Reflection;
import com.rallevex.recgo.SysAlbumAdapter;

public final class AlbumFragment extends BaseFragment3 {

    /**
     * The three ActivityViewModelSource producers, with selectors 0, 1 and 2, fill
     * createViewModelLazy's store, creation-extras and factory slots in that order.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AlbumViewModel.class), (kotlin.jvm.functions.Function0) new ActivityViewModelSource(this, 0), (kotlin.jvm.functions.Function0) new ActivityViewModelSource(this, 1), (kotlin.jvm.functions.Function0) new ActivityViewModelSource(this, 2));
    public final LazyValue binding$delegate = new LazyValue(new DispatchLambda2(4, this));

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AlbumFragmentBinding binding = (AlbumFragmentBinding) this.binding$delegate.getValue();
        binding.showLoading();
        ((AlbumFragmentBinding) this.binding$delegate.getValue()).progressBar.setVisibility(View.VISIBLE);
        ((AlbumFragmentBinding) this.binding$delegate.getValue()).recyclerView.setAdapter(new SysAlbumAdapter(new AlbumObserver(this, 0)));
        // getValue here is the first access to the view model in this method, so the model is
        // created at this point if nothing has touched it before.
        LiveData albums = ((AlbumViewModel) this.viewModel.getValue()).getAlbums();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        AlbumObserver observer = new AlbumObserver(this, 1);
        // Observing with the view lifecycle owner ties the subscription to this view instance, so
        // updates stop once the view is destroyed, and each new onViewCreated adds a fresh
        // observer.
        albums.observe(lifecycleOwner, new LiveDataObserver(observer, 0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_sys_album;
    }
}
