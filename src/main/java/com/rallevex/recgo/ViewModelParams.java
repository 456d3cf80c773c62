/*
 * Fills, in its constructor, a map of six view-model classes and a ViewModelComponentBuilder made
 * from the given holder, so both are ready as soon as the object exists.
 */
package com.rallevex.recgo;

import java.util.HashMap;
import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * The view-model classes an activity's component builds itself (factories) and the builder of
 * their component (defaultArgs, AppViewModelComponent); every other view model comes from the
 * default factory.
 */
public final class ViewModelParams {
    /**
     * Used as a set: every key maps to TRUE, and a class that is absent counts as unlisted.
     * Putting the same class twice only overwrites its entry.
     */
    public final Map<Class<?>, Boolean> factories = new HashMap<>();
    public final ViewModelComponentBuilder defaultArgs;

    public ViewModelParams(MultiInterfaceHolder holder) {
        factories.put(RecordViewModel.class, Boolean.TRUE);
        factories.put(CompressViewModel.class, Boolean.TRUE);
        factories.put(ClipListViewModel.class, Boolean.TRUE);
        factories.put(com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel.class, Boolean.TRUE);
        factories.put(MoshiViewModel.class, Boolean.TRUE);
        factories.put(PagedMediaViewModel.class, Boolean.TRUE);
        // One builder per ViewModelParams instance, created from the same holder the constructor
        // received.
        defaultArgs = new AppViewModelComponent.Builder(holder);
    }
}
