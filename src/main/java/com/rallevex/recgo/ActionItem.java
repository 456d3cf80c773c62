/*
 * Ten event kinds that carry no data of their own, so any detail such as which image or video was
 * chosen must be passed beside the constant.
 */
package com.rallevex.recgo;

/**
 * What happened in a dialog or panel, as its listener is told: the dialog was shown, clicked,
 * closed or dismissed, one of its buttons (DONE1 to DONE3) was pressed, a permission was granted,
 * or an image or video was chosen.
 */
public enum ActionItem {
    SHOWING,
    CLICK,
    CLOSE,
    DISMISS,
    DONE1,
    DONE2,
    DONE3,
    GRANTED,
    IMAGE,
    VIDEO
}
