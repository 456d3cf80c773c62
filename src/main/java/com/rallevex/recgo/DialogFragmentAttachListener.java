/*
 * When a fragment attaches, removes its tag from the navigator's LinkedHashSet. Only if the tag
 * was present does it hand another navigator value to the fragment's lifecycle.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.navigation.fragment.DialogFragmentNavigator;

import java.util.LinkedHashSet;

public final class DialogFragmentAttachListener implements FragmentOnAttachListener {
    public final DialogFragmentNavigator navigator;

    public DialogFragmentAttachListener(DialogFragmentNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Only the manager argument is null-checked, and it is not otherwise used.
        Intrinsics.checkNotNullParameter(fragmentManager, "<anonymous parameter 0>");
        DialogFragmentNavigator dialogFragmentNavigator = navigator;
        LinkedHashSet pendingTags = dialogFragmentNavigator.Ä;
        String tag = fragment.getTag();
        // remove both tests for the tag and consumes it, so a later attach with the same tag finds
        // nothing to remove and skips the lifecycle call.
        boolean equalTo = AppContainer.asMutableCollection(pendingTags).remove(tag);
        if (equalTo) {
            fragment.getLifecycle().À(dialogFragmentNavigator.Å);
        }
    }
}
