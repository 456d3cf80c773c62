/*
 * invoke posts one fixed fragment result and returns Unit, doing the same thing whatever kind
 * holds.
 */
package com.rallevex.recgo;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

/**
 * The project list's step after its manage-mode delete (ProjectMenuAction 9, kind 2): the studio
 * page hears "removeCount" with count -1, as the record list tells it after its own delete.
 */
public final class FragmentCallback implements Provider3 {
    public final ProjectListFragment fragment;
    public final int kind;

    public FragmentCallback(ProjectListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // setFragmentResult delivers the bundle to the listener registered for the removeCount key
        // on the same FragmentManager, which reads count as -1.
        FragmentKt.setFragmentResult(fragment, "removeCount", BundleKt.bundleOf(new kotlin.Pair("count", -1)));
        return kotlin.Unit.INSTANCE;
    }
}
