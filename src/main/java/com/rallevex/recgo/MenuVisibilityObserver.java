/*
 * Lifecycle observer that adds or removes one MenuProvider on a MenuHostHelper as its owner's
 * lifecycle moves. On the event Companion.Á returns for minState, the provider joins the helper's
 * list; on the event Companion.À returns, it leaves. Either way, the helper's runnable then runs.
 * ON_DESTROY instead hands the provider to the helper's Â.
 */
package com.rallevex.recgo;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuVisibilityObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHost;
    public final Lifecycle.State minState;
    public final MenuProvider menuProvider;

    public MenuVisibilityObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider menuProvider) {
        this.menuHost = menuHostHelper;
        this.minState = state;
        this.menuProvider = menuProvider;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MenuHostHelper menuHostHelper = this.menuHost;
        Runnable runnable = menuHostHelper.À;
        CopyOnWriteArrayList copyOnWriteArrayList = menuHostHelper.Á;
        Lifecycle.State state = this.minState;
        Lifecycle.Event.Companion.getClass();
        // Events are compared by identity with enum constants, and the branches are exclusive, so
        // each event triggers at most one action. ON_DESTROY is tested before the removal event.
        if (event == Lifecycle.Event.Companion.Á(state)) {
            copyOnWriteArrayList.add(this.menuProvider);
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.Â(this.menuProvider);
        } else if (event == Lifecycle.Event.Companion.À(state)) {
            copyOnWriteArrayList.remove(this.menuProvider);
            runnable.run();
        }
    }
}
