/*
 * Names three click sources; the enum only tags a click and has no behaviour of its own.
 */
package com.rallevex.recgo;

/**
 * What a native ad's click was on: the ad itself, its image or its video (AdClickTracker turns
 * them into the "-Ad", "-Image" and "-Video" click labels).
 */
public enum AdClickEvent {
    AdClick,
    ImageAdClick,
    VideoAdClick
}
