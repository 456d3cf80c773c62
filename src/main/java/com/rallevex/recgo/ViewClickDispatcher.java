/*
 * Click callback for a RecordMoreDialog's menu. The action code chosen at construction picks which
 * handler field of the dialog's listener to run. Every action then dismisses the dialog and
 * returns Unit.INSTANCE, and action 0 only dismisses.
 */
package com.rallevex.recgo;

import android.view.View;

public final class ViewClickDispatcher implements ValueCallback3 {
    public final int action;
    public final RecordMoreDialog owner;

    public ViewClickDispatcher(RecordMoreDialog recordMoreDialog, int action) {
        this.action = action;
        this.owner = recordMoreDialog;
    }

    @Override
    public final Object invoke(Object argument) {

        int i = this.action;
        RecordMoreDialog this$0 = this.owner;
        // The argument must be a View or null, since any other type fails this cast, even though
        // the view itself is never read.
        View it = (View)argument;

        // Java matches case labels by value, so case 0 below still catches 0 even though default
        // is written before it.
        switch (i) {
            case 1:

                // A null listener or a null handler skips the call, but the dialog is still
                // dismissed, always after any handler has run; each field is cast to its handler
                // type, so a field holding another type throws ClassCastException.
                RecordingSession recordingSession_action1 = this$0.listener;
                if (recordingSession_action1 != null) {
                    MenuActionHandler openSettings = (MenuActionHandler)recordingSession_action1.callback;
                    if (openSettings != null) {
                        openSettings.invoke();
                    }
                }
                this$0.dismiss();
                return Unit.INSTANCE;

            case 2:

                RecordingSession recordingSession_action2 = this$0.listener;
                if (recordingSession_action2 != null) {
                    RecordActionHandler function1_mute = (RecordActionHandler)recordingSession_action2.state;
                    if (function1_mute != null) {
                        // Action 2 is the only one that passes an argument: the dialog's savePath,
                        // given to the handler in the listener's state field.
                        function1_mute.invoke(this$0.savePath);
                    }
                }
                this$0.dismiss();
                return Unit.INSTANCE;

            case 3:

                // Actions 3 to 6 read owner, options, target and source in turn, just as action 1
                // reads callback.
                RecordingSession recordingSession_shake = this$0.listener;
                if (recordingSession_shake != null) {
                    MenuActionHandler openSettings = (MenuActionHandler)recordingSession_shake.owner;
                    if (openSettings != null) {
                        openSettings.invoke();
                    }
                }
                this$0.dismiss();
                return Unit.INSTANCE;

            case 4:

                RecordingSession recordingSession_showTouch = this$0.listener;
                if (recordingSession_showTouch != null) {
                    MenuActionHandler openSettings = (MenuActionHandler)recordingSession_showTouch.options;
                    if (openSettings != null) {
                        openSettings.invoke();
                    }
                }
                this$0.dismiss();
                return Unit.INSTANCE;

            case 5:

                RecordingSession recordingSession_disableVoice = this$0.listener;
                if (recordingSession_disableVoice != null) {
                    MenuActionHandler openSettings = (MenuActionHandler)recordingSession_disableVoice.target;
                    if (openSettings != null) {
                        openSettings.invoke();
                    }
                }
                this$0.dismiss();
                return Unit.INSTANCE;

            case 6:

                RecordingSession recordingSession_keepScreenOn = this$0.listener;
                if (recordingSession_keepScreenOn != null) {
                    MenuActionHandler openSettings = (MenuActionHandler)recordingSession_keepScreenOn.source;
                    if (openSettings != null) {
                        openSettings.invoke();
                    }
                }
                this$0.dismiss();
                return Unit.INSTANCE;

            default:

                RecordingSession recordingSession_hide = this$0.listener;
                if (recordingSession_hide != null) {
                    // Codes above 6 and negative codes all end up here, reading the handler field.
                    MenuActionHandler openSettings = (MenuActionHandler)recordingSession_hide.handler;
                    if (openSettings != null) {
                        openSettings.invoke();
                    }
                }
                this$0.dismiss();
                return Unit.INSTANCE;

            case 0:
                this$0.dismiss();
                return Unit.INSTANCE;
        }
    }
}
