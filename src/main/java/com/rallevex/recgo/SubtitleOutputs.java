/*
 * Declares a static emitCues entry point that takes a TextOutput and a list of cues.
 */
package com.rallevex.recgo;

import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public abstract class SubtitleOutputs {
    public static void emitCues(TextOutput textOutput, List cues) {
    }
}
