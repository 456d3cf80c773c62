package com.rallevex.recgo;

/**
 * Plain holder of callback slots; every field is public and mutable and starts null until
 * assigned.
 */
public final class GestureCallbacks {

    public SwitchFunction2 header;

    public PreviewCallback primary;

    public ActionRunnable secondary;

    public PreviewActionHandler extra;

    public PreviewCallback tertiary;

    public PreviewCallback quaternary;
}
