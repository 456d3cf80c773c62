/*
 * Builder collects the activity component and the fragment, and build passes both to the
 * constructor. The constructor takes the application-wide component from the activity component's
 * holder. If fragment is never called before build, the component holds a null fragment.
 */
package com.rallevex.recgo;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The generated component of a fragment, built on its activity's component; singletonComponent is
 * the application's.
 */
public final class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent, FragmentEntryPoint {
    public final ActivityComponent activityComponent;
    public final MultiInterfaceHolder singletonComponent;
    public final Fragment fragment;

    public FragmentComponent(ActivityComponent activityComponent, Fragment fragment) {
        this.activityComponent = activityComponent;
        // Copied from the activity component, so every fragment of one activity shares the same
        // application component.
        this.singletonComponent = activityComponent.holder;
        this.fragment = fragment;
    }

    /** What FragmentComponentManager asks an activity's component for. */
    public static final class Builder implements FragmentComponentBuilder {
        public final ActivityComponent activityComponent;
        public Fragment fragment;

        public Builder(ActivityComponent activityComponent) {
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public dagger.hilt.android.components.FragmentComponent build() {
            // Each call builds a new component, so the component is not reused between builds.
            return new FragmentComponent(activityComponent, fragment);
        }
    }
}
