/*
 * Each action is fixed at construction by kind, index and target, and invoke runs it on every call
 * and always returns Unit. Kind 0 hands index to the pager's listener, kind 1 starts the media
 * permission request, and every other kind does nothing.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function0;

/**
 * A deferred action for a position or request code; the kind picks what it does.
 */
public final class DismissAction implements Function0<Object> {
    /**
     * A page position for kind 0 and a request code for kind 1; other kinds never read it.
     */
    public final int index;
    public final int kind;
    public final Object target;

    public DismissAction(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The button of onboarding page `index`: the pager's listener moves on from it.
                ((OnboardingPagerAdapter) this.target).listener.invoke(this.index);
                return kotlin.Unit.INSTANCE;
            case 1: {
                // The studio tab's (VideoStudioFragment.checkStoragePermission) or the tools page's request code `index`:
                // the media permissions are asked for, each answer reported through the PermissionHolder;
                // MediaActivityLauncher opens the media screen with `index` as its pending action once they are held.
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
                // The holder is filled before it goes to MediaActivityLauncher, so the launcher
                // and this request share one PermissionHolder built with the same
                // MEDIA_PERMISSIONS.
                ValueHolder state = new ValueHolder();
                state.value = new PermissionHolder(fragment.requireContext(), PermissionConstants.MEDIA_PERMISSIONS, "PermissionSystemPopupStatisticsForStudio");
                PermissionRequests.requestPermissions(fragment, new MediaActivityLauncher(state, fragment, this.index, 0), PermissionConstants.MEDIA_PERMISSIONS);
                return kotlin.Unit.INSTANCE;
            }
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
