/*
 * Holds the editor activity and timeline as plain Object references, which users must cast to the
 * types they expect.
 */
package com.rallevex.recgo;

/**
 * What the timeline's tool strip (copy, split, delete; TimelineToolClickListener) works on: the
 * editor activity and its timeline.
 */
public final class ToolActionHandler implements ClickTargetHolder {
    public final Object activity;
    public final Object timeline;

    public ToolActionHandler(Object activity, Object timeline) {
        this.activity = activity;
        this.timeline = timeline;
    }
}
