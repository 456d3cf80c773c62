package com.rallevex.recgo;

import java.util.Collections;
import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * The view-model classes an activity's component builds itself (factories) and the builder of
 * their component (defaultArgs). The app has no such view models, so every view model comes from
 * the default factory.
 */
public final class ViewModelParams {
    public final Map<Class<?>, Boolean> factories = Collections.emptyMap();
    public final ViewModelComponentBuilder defaultArgs = null;
}
