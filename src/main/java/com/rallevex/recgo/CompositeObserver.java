/*
 * Fans out changes from a trim path's start, end and offset values to any number of listeners. The
 * constructor builds one animation per value, registers each with the SessionCallback and
 * subscribes itself to all three, so a change to any of them calls dispatch(), which calls
 * dispatch() on every listener added through addListener.
 */
package com.rallevex.recgo;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合更新监听器
 * <p>
 * 监听三个动画值源，并把更新转发给所有已注册的监听器。
 * </p>
 */
public final class CompositeObserver implements ChangeListener, AnimationUpdateListener2 {

    public final boolean isMultiMode;
    public final int mode;
    public final AnimatableValue firstSource;
    public final AnimatableValue secondSource;
    public final AnimatableValue thirdSource;

    public final ArrayList listeners = new ArrayList<>();

    public CompositeObserver(SessionCallback installer, TrimPathContent trimPath) {
        this.isMultiMode = trimPath.multiple;
        this.mode = trimPath.index;
        this.firstSource = trimPath.start.createAnimation();
        this.secondSource = trimPath.end.createAnimation();
        this.thirdSource = trimPath.offset.createAnimation();

        // All three sources share this one observer, and dispatch() takes no arguments, so
        // listeners cannot tell which value changed.
        installer.register(this.firstSource);
        installer.register(this.secondSource);
        installer.register(this.thirdSource);

        this.firstSource.addUpdateListener(this);
        this.secondSource.addUpdateListener(this);
        this.thirdSource.addUpdateListener(this);
    }

    /**
     * 注册动画更新监听器
     *
     * @param listener 要注册的监听器
     */
    public final void addListener(AnimationUpdateListener2 listener) {
        this.listeners.add(listener);
    }

    /**
     * 列表变化回调，不需要处理
     */
    @Override
    public final void onListsChanged(List oldContent, List newContent) {
    }

    /**
     * 动画值更新时分发通知
     *
     * <p>通知所有已注册的监听器</p>
     */
    @Override
    public final void dispatch() {
        // The size is read on every pass, so a listener added during dispatch is also called in
        // the same round.
        for (int i = 0; i < listeners.size(); i++) {
            ((AnimationUpdateListener2) listeners.get(i)).dispatch();
        }
    }
}
