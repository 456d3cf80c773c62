package com.rallevex.recgo;

import kotlin.jvm.functions.Function0;

/**
 * A deferred action for a position or request code; the kind picks what it does.
 */
public final class DismissAction implements Function0<Object> {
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
                // The studio tab's request code `index` (VideoStudioFragment.checkStoragePermission):
                // once the media permissions are held, the media screen opens with it as its pending action.
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
                AppUtils.Companion.requestPermissions(fragment, PermissionConstants.MEDIA_PERMISSIONS, (granted, denied) -> {
                    if (granted && fragment.isAdded()) {
                        android.content.Intent intent = new android.content.Intent(fragment.requireContext(), com.rallevex.recgo.edit.ui.media.MediaActivity.class);
                        intent.putExtra("pendingAction", this.index);
                        fragment.startActivity(intent);
                    }
                    return kotlin.Unit.INSTANCE;
                });
                return kotlin.Unit.INSTANCE;
            }
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
