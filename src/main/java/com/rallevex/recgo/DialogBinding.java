/*
 * Abstract data binding for a dialog layout that keeps seven plain views, three text views and a
 * container as final fields, plus one SubscribeViewModel item. Subclasses implement bindItem to
 * receive the item.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {

    public final View firstView;
    public final View secondView;
    public final ConstraintLayout container;
    public final View thirdView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    /**
     * The only non-final field; nothing here assigns it, so it stays null until a subclass sets
     * it.
     */
    public SubscribeViewModel item;
    public final AppCompatTextView actionView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;

    public DialogBinding(View root, View firstView, View secondView, View thirdView, View fourthView, View fifthView, View sixthView, View seventhView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView actionView, ConstraintLayout container, DataBindingComponent component) {
        // The 1 is the number of observable fields ViewDataBinding may track for this binding; the
        // component comes last in this constructor but first in the parent's.
        super(component, root, 1);
        this.firstView = firstView;
        this.secondView = secondView;
        this.container = container;
        this.thirdView = thirdView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    public abstract void bindItem(SubscribeViewModel item);
}
