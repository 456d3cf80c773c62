/*
 * A plain mutable holder of untyped fields grouped by use. It holds an EGL display, config and
 * context; a message queue, messenger and pipeline for a bound service; four render-graph objects;
 * and two dialog callbacks. Only the queue is created here and final. Every other field starts
 * null and is set by the code that uses it, which knows its real type.
 */
package com.rallevex.recgo;

/**
 * Holder of one EGL display, config and context, which ClickContext's window surface (kind 11)
 * makes current. The name stands for several small holders in the tree; their users add the
 * members they read.
 */
public class MessengerHolder {
    /**
     * Typed as Object, so readers must cast to the EGL types they expect.
     */
    public Object eglDisplay;
    public Object eglConfig;
    public Object eglContext;

    /**
     * A bound service's messenger (ServiceConnectionDispatcher kind 3): messages queued while it is
     * not bound, the messenger once bound, and the coroutine context (pipeline) that sends them.
     */
    public final java.util.concurrent.LinkedBlockingQueue<android.os.Message> queue = new java.util.concurrent.LinkedBlockingQueue<>();
    public android.os.Messenger messenger;
    public Object pipeline;

    /**
     * The render graph's filter passes (ComponentContainer kind 6): the shader programs
     * (glResources), the render target pool (resourceHolder), a lazy quad (bufferFactory) and the
     * filters made so far by type (bufferMap, by type; GlRenderThread.filterOf makes them).
     */
    public Object glResources;
    public Object resourceHolder;
    public Object bufferFactory;
    public Object bufferMap;

    /** PrivacyDialogFragment's buttons (DialogClickListener2): disagree (primaryCallback, an ActionFunction) and agree (secondaryCallback, a MultiActionFunction). */
    public Object primaryCallback;
    public Object secondaryCallback;

    public MessengerHolder() {}
}
