package com.rallevex.recgo;

/**
 * Plain holder of callback slots; every field is public and mutable and starts null until
 * assigned. EditView reads them; PreviewCallback type 0 fills them.
 */
public final class GestureCallbacks {

    public SwitchFunction2 onSwitch;

    public PreviewCallback onClipFilter;

    public ActionRunnable onChanged;

    public PreviewActionHandler onTransform;

    public PreviewCallback onClipTap;

    public PreviewCallback callback;
}
