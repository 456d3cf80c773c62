/*
 * The four fields are untyped and read in two ways. The TrackerContract methods treat segments as
 * a list of Lottie Keyframes, currentSegment as the active keyframe, and listener with
 * lastFraction as the memo of the last check. updateSpeed and updateSelection treat segments as
 * pairs of speed value and TextView, currentSegment as a RecordPlaybackBinding and listener as a
 * VideoPlayerCallback. An instance must stay with one reading, or the casts throw.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.value.Keyframe;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class OverlayState implements TrackerContract {
    public Object segments;
    public Object currentSegment;
    public Object listener;
    public float lastFraction;

    /**
     * Returns the last keyframe when f is at or past its start. Otherwise it scans from the
     * second-to-last down to index 1 for a keyframe other than currentSegment whose [start, end)
     * range holds f, and falls back to index 0. Example with starts 0, 0.3 and 0.6: f of 0.45 is
     * below 0.6, then index 1 holds 0.45 and is returned. With one or two keyframes, size starts
     * below 1, so index 0 is returned at once. An empty list throws.
     */
    public final Keyframe findSegment(float f) {
        List list = (List) this.segments;
        Keyframe keyframe = (Keyframe) list.get(list.size() - 1);
        if (f >= keyframe.getStartProgress()) {
            return keyframe;
        }
        int size = list.size() - 2;
        if (1 > size) {
            return (Keyframe) list.get(0);
        }
        while (true) {
            Keyframe keyframe2 = (Keyframe) list.get(size);
            // currentSegment is skipped because updateSegment calls this only after f has left
            // that keyframe.
            if (((Keyframe) this.currentSegment) != keyframe2 && f >= keyframe2.getStartProgress() && f < keyframe2.getEndProgress()) {
                return keyframe2;
            }
            if (size == 1) {
                return (Keyframe) list.get(0);
            }
            size--;
        }
    }

    @Override // com.rallevex.recgo.TrackerContract
    public final Keyframe getCurrentSegment() {
        return (Keyframe) this.currentSegment;
    }

    @Override // com.rallevex.recgo.TrackerContract
    public final float getEnd() {
        List list = (List) this.segments;
        return ((Keyframe) list.get(list.size() - 1)).getEndProgress();
    }

    @Override // com.rallevex.recgo.TrackerContract
    public final float getStart() {
        return ((Keyframe) ((List) this.segments).get(0)).getStartProgress();
    }

    /**
     * Reports false; getStart, getEnd and findSegment all index into segments and need at least
     * one keyframe.
     */
    @Override // com.rallevex.recgo.TrackerContract
    public final boolean isEmpty() {
        return false;
    }

    /**
     * Returns true only when currentSegment and f both match what the previous false-returning
     * call recorded; otherwise it records them and returns false. Two calls with the same segment
     * and f therefore give false and then true.
     */
    @Override
    public final boolean isSameSegment(float f) {
        Keyframe keyframe = (Keyframe) this.listener;
        Keyframe keyframe2 = (Keyframe) this.currentSegment;
        if (keyframe == keyframe2 && this.lastFraction == f) {
            return true;
        }
        this.listener = keyframe2;
        this.lastFraction = f;
        return false;
    }

    /**
     * Integer division truncates the seek position: 62 percent gives offset 37 and seek bar 7. At
     * 100 the text reads "1.00X", the left bar sits at 75 and the right bar at 0. Above 100 the
     * left bar stays at 75 and the right bar takes the excess. keepSeekBar leaves the seek bar
     * where it is.
     */
    public final void updateSpeed(int percent, boolean keepSeekBar) {
        RecordPlaybackBinding recordPlaybackBinding = (RecordPlaybackBinding) this.currentSegment;
        // For 50 percent: offset 25, seek bar 5, progress bar 25, loading bar 0, text "0.50X".
        // For 150 percent: seek bar 25, progress bar 75, loading bar 50, text "1.50X".
        int offset = percent - 25;
        int seekProgress = offset / 5;
        if (!keepSeekBar) {
            recordPlaybackBinding.seekSpeed.setProgress(seekProgress);
        }
        if (percent < 100) {
            recordPlaybackBinding.progressLeft.setProgress(offset);
            recordPlaybackBinding.progressRight.setProgress(0);
        } else if (percent > 100) {
            recordPlaybackBinding.progressLeft.setProgress(75);
            recordPlaybackBinding.progressRight.setProgress(percent - 100);
        } else {
            recordPlaybackBinding.progressLeft.setProgress(75);
            recordPlaybackBinding.progressRight.setProgress(0);
        }
        // Locale.US fixes the decimal point, so the text is "1.50X" even where the default locale
        // writes a comma.
        float f = percent / 100.0f;
        String s = String.format(Locale.US, "%.2fX", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
        TextView textView = recordPlaybackBinding.tvSpeed;
        textView.setText(s);
        // Labels are matched with exact float equality, so their values must be computed the same
        // way as percent / 100f.
        updateSelection(f);
        ((VideoPlayerCallback) this.listener).invoke(Float.valueOf(f));
    }

    /**
     * Ranges are half-open, so f equal to a keyframe's end counts as leaving it. Returns true
     * whenever the segment changes, and also when f stays inside a keyframe that is not static; it
     * returns false only inside a static one.
     */
    @Override // com.rallevex.recgo.TrackerContract
    public final boolean updateSegment(float f) {
        Keyframe keyframe = (Keyframe) this.currentSegment;
        if (f < keyframe.getStartProgress() || f >= keyframe.getEndProgress()) {
            this.currentSegment = findSegment(f);
            return true;
        }
        return !((Keyframe) this.currentSegment).isStatic();
    }

    /**
     * Sets selected on every view, not only the match, so one call also clears the previously
     * selected speed label.
     */
    public final void updateSelection(float f) {
        Iterator it = ((List) this.segments).iterator();
        while (it.hasNext()) {
            Pair2 pair2 = (Pair2) it.next();
            float value = ((Number) pair2.first).floatValue();
            Object view = pair2.second;
            Intrinsics.checkNotNullExpressionValue(view, "component2(...)");
            ((TextView) view).setSelected(value == f);
        }
    }
}
