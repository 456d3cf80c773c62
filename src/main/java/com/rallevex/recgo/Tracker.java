/*
 * Bundles one audio export's inputs: context, source path, clip bounds that stay mutable, an
 * action and an encoding config. The constructor creates an EncodingConfig, hands it to onConfig
 * to fill in, and only then stores it, so config is already set up when the Tracker exists.
 */
package com.rallevex.recgo;

import android.content.Context;

/**
 * State of one audio export: the source, the clip bounds in microseconds (the export clamps them
 * to the audio tracks), the cancel check and the callbacks that onConfig wired into config.
 */
public final class Tracker {
    public final Context context;
    public final String path;
    public long start;
    public long end;
    public final Object action;
    public final Object config;

    public Tracker(Context context, String path, long start, long end, FragmentStateAction action, ProgressSetter onConfig) {
        this.context = context;
        this.path = path;
        this.start = start;
        this.end = end;
        this.action = action;
        EncodingConfig config = new EncodingConfig();
        onConfig.invoke(config);
        this.config = config;
    }
}
