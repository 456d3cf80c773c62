/*
 * Coroutine body that applies the pendingAction int from the VideoEditActivity's launch intent to
 * its EditToolView. Action 0 sets video mode from the onEdit callback. Action 1 returns to the
 * MAIN menu and runs the main callback. Actions 2, 3, 4 and 6 switch to PIP_ADD, AUDIO_ADD,
 * SUBTITLE_ADD and STICKER_ADD. A missing extra, 5 or any other value changes nothing, and each
 * run completes synchronously.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.rallevex.player.ui.edittool.EditToolView;
import com.rallevex.recgo.edit.ui.VideoEditActivity;

public final class PendingActionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoEditActivity activity;

    public PendingActionHandler(VideoEditActivity videoEditActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = videoEditActivity;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new PendingActionHandler(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PendingActionHandler handler = (PendingActionHandler) this.create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        VideoEditActivity activity = this.activity;
        // -1 is the default when the intent has no pendingAction extra, and it falls through to
        // the no-op branch.
        int n = activity.getIntent().getIntExtra("pendingAction", -1);
        boolean defaultVideoMode = true;
        // The checks are nested: 3, for example, passes the tests against 0, 1 and 2 and is caught
        // by the != 3 test, so the AUDIO_ADD branch runs.
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            // 5 and every value other than 0 to 4 and 6 end here without touching
                            // the view.
                            if (n != 6) {
                                return Unit.INSTANCE;
                            }
                            EditToolView editToolView = activity.getBinding().editToolView;
                            editToolView.getClass();
                            // Each add-mode branch sets the mode and empties modeStack so no
                            // earlier mode remains; refreshMenu() then redraws for the new mode.
                            editToolView.editMode = EditMode.STICKER_ADD;
                            editToolView.modeStack.clear();
                            editToolView.refreshMenu();
                            return Unit.INSTANCE;
                        }
                        EditToolView editToolView = activity.getBinding().editToolView;
                        editToolView.getClass();
                        editToolView.editMode = EditMode.SUBTITLE_ADD;
                        editToolView.modeStack.clear();
                        editToolView.refreshMenu();
                        return Unit.INSTANCE;
                    }
                    EditToolView editToolView = activity.getBinding().editToolView;
                    editToolView.getClass();
                    editToolView.editMode = EditMode.AUDIO_ADD;
                    editToolView.modeStack.clear();
                    editToolView.refreshMenu();
                    return Unit.INSTANCE;
                }
                EditToolView editToolView = activity.getBinding().editToolView;
                editToolView.getClass();
                editToolView.editMode = EditMode.PIP_ADD;
                editToolView.modeStack.clear();
                editToolView.refreshMenu();
                return Unit.INSTANCE;
            }
            EditToolView editToolView = activity.getBinding().editToolView;
            // In main mode the stack is cleared and the menu refreshed before mainRunnable runs,
            // so the callback sees the reset view.
            editToolView.modeStack.clear();
            editToolView.editMode = EditMode.MAIN;
            editToolView.refreshMenu();
            // Both stateListener and its mainRunnable may be null, and either one being null skips
            // the callback.
            EditActionCallbacks callbacks = editToolView.stateListener;
            if (callbacks != null) {
                ActionRunnable onMainMode = callbacks.mainRunnable;
                if (onMainMode != null) {
                    onMainMode.invoke();
                }
            }
            return Unit.INSTANCE;
        }
        EditToolView editToolView = activity.getBinding().editToolView;
        EditActionCallbacks callbacks = editToolView.stateListener;
        ActionRunnable videoModeProvider;
        Boolean videoMode;
        // onEdit's result is cast to Boolean. With no listener, no callback or a null result,
        // video mode defaults to true.
        if (callbacks != null && (videoModeProvider = callbacks.onEdit) != null) {
            videoMode = (Boolean) videoModeProvider.invoke();
        } else {
            videoMode = null;
        }
        editToolView.setVideoMode(videoMode != null ? videoMode.booleanValue() : defaultVideoMode);
        return Unit.INSTANCE;
    }
}
