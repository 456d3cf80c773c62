/*
 * Handles a checked-radio change for one of three dialogs, chosen by type: 0 for
 * AudioSourceDialog, 1 for CountDownDialog, any other value for DirectionDialog. Each branch casts
 * the shared target to its dialog class, logs the choice, writes it to the record context and then
 * dismisses the dialog.
 */
package com.rallevex.recgo;

import androidx.fragment.app.DialogFragment;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.RadioGroup;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final DialogFragment target;
    /**
     * Picks the branch in onCheckedChanged and must match the runtime class of target, or the cast
     * throws ClassCastException.
     */
    public final int type;

    public RadioCheckListener(DialogFragment dialog, int i) {
        this.type = i;
        this.target = dialog;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int i) {
        switch (this.type) {
            case 0:
                AudioSourceDialog audiosourcedialog = (AudioSourceDialog) this.target;
                // Each button id maps to one AudioSourceType with its own logged label; an id
                // matching none of them changes nothing, but the dialog is still dismissed.
                if (i == R.id.rb_mic) {
                    audiosourcedialog.logEvent("麦克风");
                    audiosourcedialog.getRecordContext().setAudioSource(AudioSourceType.MIC);
                } else if (i == R.id.rb_app) {
                    audiosourcedialog.logEvent("内部声音");
                    audiosourcedialog.getRecordContext().setAudioSource(AudioSourceType.APP);
                } else if (i == R.id.rb_mix) {
                    audiosourcedialog.logEvent("麦克风+内部声音");
                    audiosourcedialog.getRecordContext().setAudioSource(AudioSourceType.MIX);
                } else if (i == R.id.rb_none) {
                    audiosourcedialog.logEvent("静音");
                    audiosourcedialog.getRecordContext().setAudioSource(AudioSourceType.NONE);
                }
                audiosourcedialog.dismiss();
                return;
            case 1:
                CountDownDialog countdowndialog = (CountDownDialog) this.target;
                // RADIO_IDS and COUNTDOWN_SECONDS are parallel arrays: the checked id's index in
                // the first picks the seconds from the second.
                Integer num = CountDownDialog.COUNTDOWN_SECONDS[ArraysKt.indexOf(CountDownDialog.RADIO_IDS, i)];
                int intValue = num.intValue();
                Context requireContext = countdowndialog.requireContext();
                // The seconds are logged with an s suffix, so a value of 5 is logged as 5s.
                Analytics2.INSTANCE.logEventWithLocale(requireContext, "record_countdown", intValue + "s");
                RecordController recordContext = countdowndialog.recordContext;
                if (recordContext != null) {
                    RecorderState statusHolder = recordContext.statusHolder;
                    // The new countdown goes to the in-memory holder at once; the stored copy is
                    // written asynchronously by CountdownPreferenceSaver.
                    statusHolder.countdown.setValue(num);
                    // The preference write runs on the IO dispatcher.
                    kotlinx.coroutines.BuildersKt.launch(statusHolder.scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CountdownPreferenceSaver(statusHolder, intValue, null));
                    countdowndialog.dismiss();
                    return;
                }
                // If recordContext was never set, the event is already logged but nothing is
                // stored and the dialog stays open.
                Intrinsics.throwUninitializedPropertyAccessException("recordContext");
                throw null;
            default:
                DirectionDialog directiondialog = (DirectionDialog) this.target;
                // rb_auto, rb_landscape and rb_portrait map to setDirection 0, 1 and 2; any other
                // id only dismisses.
                if (i == R.id.rb_auto) {
                    Context requireContext2 = directiondialog.requireContext();
                    Analytics2.INSTANCE.logEventWithLocale(requireContext2, "record_orientation", "自动适应");
                    directiondialog.getRecordContext().setDirection(0);
                } else if (i == R.id.rb_landscape) {
                    Context requireContext3 = directiondialog.requireContext();
                    Analytics2.INSTANCE.logEventWithLocale(requireContext3, "record_orientation", "横屏");
                    directiondialog.getRecordContext().setDirection(1);
                } else if (i == R.id.rb_portrait) {
                    Context requireContext4 = directiondialog.requireContext();
                    Analytics2.INSTANCE.logEventWithLocale(requireContext4, "record_orientation", "竖屏");
                    directiondialog.getRecordContext().setDirection(2);
                }
                directiondialog.dismiss();
                return;
        }
    }
}
