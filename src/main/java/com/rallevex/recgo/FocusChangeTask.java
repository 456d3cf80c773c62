/*
 * A posted Runnable in which kind picks one of three jobs on target, with value as its input.
 * target is cast to the type that kind expects, so a mismatched pair throws ClassCastException.
 * Kinds 3 and 4 place a slider's thumb from the slider's current width, so they are only right
 * once layout has measured it. Kind 6 acts only if the guide is still on the index it had when the
 * task was posted. Any other kind does nothing.
 */
package com.rallevex.recgo;

import com.rallevex.player.ui.widget.CustomSlider;

/**
 * Posted work picked by kind: 3 and 4 move the thumb of a slider (utils and player copies) to
 * value once the view has a width, 6 moves a PlayerGuideView on from guide value when it is still
 * showing that guide after its auto-hide delay.
 */
public final class FocusChangeTask implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public FocusChangeTask(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                com.rallevex.utils.view.CustomSlider slider = (com.rallevex.utils.view.CustomSlider) target;
                // The usable track is the width minus both paddings.
                float track = slider.getWidth() - slider.getPaddingStart() - slider.getPaddingEnd();
                // The inverse of getValue: with 0..100 on a 300px track, 50 puts the thumb at 150.
                slider.thumbOffset = (value - slider.getMinValue()) * track / (slider.getMaxValue() - slider.getMinValue());
                slider.labelText = String.valueOf(value);
                slider.invalidate();
                break;
            }
            case 4: {
                CustomSlider slider = (CustomSlider) target;
                float track = slider.getWidth() - slider.getPaddingStart() - slider.getPaddingEnd();
                // thumbX includes the start padding, as in the drag handling.
                slider.thumbX = slider.getPaddingStart() + (value - slider.getMinValue()) * track / (slider.getMaxValue() - slider.getMinValue());
                // The label always shows the raw integer value.
                slider.labelText = String.valueOf(value);
                slider.invalidate();
                break;
            }
            case 6: {
                PlayerGuideView guideView = (PlayerGuideView) target;
                // If the user has already moved past that guide, the index differs and the stale
                // post does nothing.
                if (guideView.guideIndex == value) {
                    guideView.showNextGuide();
                }
                break;
            }
            default:
                break;
        }
    }
}
