package com.rallevex.recgo;

import kotlin.Unit;

import com.rallevex.recgo.record.service.FloatMenuService;

/**
 * Callbacks of the record tab (RecordFragment); kind picks the branch:
 * 1 the review prompt's result after a recording stops (shown, CommentDialogType);
 * 2, 3 and 5 toggle the paintbrush, screenshot ball and camera float windows once the overlay
 * permission check passed (RecordFragment.checkOverlayPermission);
 * 4 a premium option of the recording parameter dialog: opens the VIP page, as the settings page
 * does (FrameTicker 2);
 * 29 the stop-record interstitial finished (AdStatus).
 */
public final class RecordFragmentCallback implements Provider3, ValueCallback3, kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RecordFragment fragment;
    public final int kind;

    public RecordFragmentCallback(RecordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        RecordFragment fragment = this.fragment;
        FloatMenuService service = fragment.getFloatMenuService();
        switch (this.kind) {
            case 2:
                if (service != null) {
                    service.togglePaintbrush();
                }
                break;
            case 3:
                if (service != null) {
                    service.toggleScreenshotBall();
                }
                break;
            case 4:
                DateUtils2.startVipActivity(fragment.requireContext(), "\u5f55\u5c4f\u6e05\u6670\u5ea6");
                break;
            default:
                if (service != null) {
                    service.toggleCameraWindow();
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /** Kind 29: the interstitial is over (shown or not); the record tab stays as it is. */
    @Override
    public final Object invoke(Object status) {
        return Unit.INSTANCE;
    }

    /** Kind 1: whether the review prompt showed; nothing else follows on the record tab. */
    @Override
    public final Object invoke(Object shown, Object type) {
        return Unit.INSTANCE;
    }
}
