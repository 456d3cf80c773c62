/*
 * Base page fragment that inflates getLayoutId() and, in onViewCreated, gives the recycler a grid
 * of getSpanCount() columns and a fresh paged media adapter. It starts two collectors on the view
 * lifecycle's scope: one feeds getItems() to the adapter, the other watches load states. Both are
 * cancelled when the view is destroyed. It also observes the activity-wide clip list, so picks
 * changed elsewhere redraw on this page. Subclasses supply the column count, the item flow and the
 * empty state.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Reflection;

/**
 * A page of MediaActivity's pager: a grid (R.id.recycler in the page's layout) of the page's
 * media, getSpanCount() columns wide, fed from getItems() (a flow of PagingData, handed to the
 * grid's adapter by MediaFlowCollector), with showEmptyState() when there is nothing to show. The
 * clips picked on every page are the activity's ClipListViewModel (clipList); a pick remembers
 * the page it was made on (currentIndex(), the page's position in the pager, which
 * MediaPagerAdapter puts in the arguments as "page").
 */
public abstract class SelectionViewModel extends Fragment {
    /**
     * ViewModelLazy takes the class, then producers for the store, the factory and the creation
     * extras, so kinds 0, 2 and 1 fill those roles in that order. The view model is looked up on
     * the first getValue(), which happens in onViewCreated.
     */
    public final ViewModelLazy clipList = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ClipListViewModel.class),
            new ActivityStoreProvider3(this, 0), new ActivityStoreProvider3(this, 2), new ActivityStoreProvider3(this, 1));
    public final LazyValue recyclerLazy = new LazyValue(new DispatchLambda2(15, this));

    public int getLayoutId() {
        return R.layout.fragment_media;
    }

    public abstract int getSpanCount();

    public abstract kotlinx.coroutines.flow.Flow getItems();

    public abstract void showEmptyState();

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerLazy.getValue();
    }

    public final int currentIndex() {
        Bundle args = getArguments();
        // Without arguments, or without a "page" key (Bundle.getInt defaults to 0), the page
        // counts as position 0.
        return args != null ? args.getInt("page") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getSpanCount() is read only here, so the column count stays fixed for this view's
        // lifetime.
        getRecyclerView().setLayoutManager(new GridLayoutManager(requireContext(), getSpanCount()));
        // Each new view gets a new, empty adapter. The flow collector started below reads the
        // adapter on every emission, so it fills this one.
        getRecyclerView().setAdapter(new PagedMediaAdapter(false, new ThumbnailProvider(this, 0)));
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null,
                new MediaFlowCollector(this), 3);
        // The grid's load states: showEmptyState() once loading ends with nothing (MediaListCollector).
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null,
                (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                        (scope, continuation) -> MediaListCollectorKt.collectMediaList(scope, this, continuation), 3);
        // A clip let go elsewhere (the activity's strip) is unpicked here and the numbers after it redrawn.
        ((ClipListViewModel) clipList.getValue()).mediatorLive.observe(getViewLifecycleOwner(),
                record -> new GridVisibilityUpdater(this, (SelectionRecord) record).update());
    }
}
