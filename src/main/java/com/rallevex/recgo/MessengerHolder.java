package com.rallevex.recgo;

/**
 * Holder of one EGL display, config and context, which ClickContext's window surface (kind 11)
 * makes current. The name stands for several small holders in the tree; their users add the
 * members they read.
 */
public class MessengerHolder {
    public Object eglDisplay;
    public Object eglConfig;
    public Object eglContext;

    public MessengerHolder() {}
}
