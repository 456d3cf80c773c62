/*
 * Slider change listener with two behaviours chosen by actionId. Id 0 updates the audio player's
 * time label and seeks on user drags. Any other id treats the slider as a bitrate index in a
 * RecordParameterDialog: it logs an analytics label, stores the index and saves it on the IO
 * dispatcher.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.slider.Slider;
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;

import java.util.Arrays;

public final class SliderChangeListener3
implements Slider.OnChangeListener {
    public final int actionId;
    public final Object target;

    public SliderChangeListener3(
int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onValueChange(Slider slider, float newValue, boolean fromUser) {
        switch (this.actionId) {
            case 0: {
                AudioPlayerActivity activity = (AudioPlayerActivity)this.target;
                LazyValue durationView = activity.durationView;
                MediaPlayer player = activity.mediaPlayer;
                if (player != null) {
                    try {
                        // The slider value is used as a fraction of the duration in milliseconds.
                        // For example, duration 185000 and value 0.5 give 92500, shown as 01:32
                        // (92500/60000 = 1 and 92 % 60 = 32).
                        int position = (int) (player.getDuration() * newValue);
                        String result = String.format("%02d:%02d",
                                Arrays.copyOf(new Object[]{Integer.valueOf(position / 60000),
                                Integer.valueOf(position / 1000 % 60)}, 2));
                        ((TextView) durationView.getValue()).setText(result + "/" + activity.durationText);
                        ((TextView) durationView.getValue()).setTextColor(Color.parseColor("#999999"));
                    } catch (Throwable th) {
                        // A formatting or view error is caught here, and seeking below still runs.
                        ResultKt.createFailure(th);
                    }
                    // Programmatic slider updates never seek. User drags seek only when the new
                    // value differs from the playback fraction by at least 0.02. For example, with
                    // duration 100000 and current position 50000, a value of 0.51 is within 0.01
                    // and skipped.
                    if (!(Math.abs((float) player.getCurrentPosition() / player.getDuration() - newValue) < 0.02) && fromUser) {
                        // API 26 and above seek through seekToClosest with a long position; older
                        // versions use seekTo with an int.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            MediaPlayer current = activity.mediaPlayer;
                            if (current != null) {
                                SystemServiceUtils.seekToClosest(current, (long) (newValue * player.getDuration()));
                            }
                        } else {
                            MediaPlayer current = activity.mediaPlayer;
                            if (current != null) {
                                current.seekTo((int) (newValue * player.getDuration()));
                            }
                        }
                    }
                }
                return;
            }
            default: {
                RecordParameterDialog dialog = (RecordParameterDialog)this.target;
                // The float value is truncated, so 2.0 becomes index 2.
                int bitrateIndex = (int) newValue;
                Context context = dialog.requireContext();
                String param;
                // The labels are for analytics only. Indexes 0 to 7 map to 1M through 12M, with 6
                // giving 8M and 7 giving 12M, and any other index logs 0.
                switch (bitrateIndex) {
                    case 0:
                        param = "1M";
                        break;
                    case 1:
                        param = "2M";
                        break;
                    case 2:
                        param = "3M";
                        break;
                    case 3:
                        param = "4M";
                        break;
                    case 4:
                        param = "5M";
                        break;
                    case 5:
                        param = "6M";
                        break;
                    case 6:
                        param = "8M";
                        break;
                    case 7:
                        param = "12M";
                        break;
                    default:
                        param = "0";
                        break;
                }
                Analytics2.INSTANCE.logEventWithLocale(context, "record_param", param);
                // The LiveData receives the index, not the label. SaveBitrateTask then runs in the
                // settings' webView scope on the IO dispatcher.
                RecordParamsHolder settings = dialog.getRecordContext().params;
                ((MutableLiveData) settings.bitrate).setValue(bitrateIndex);
                CoroutineLauncher.launch((kotlinx.coroutines.CoroutineScope) settings.webView, kotlinx.coroutines.Dispatchers.getIO(), null, new SaveBitrateTask(settings, bitrateIndex, null), 2);
                return;
            }
        }
    }
}
