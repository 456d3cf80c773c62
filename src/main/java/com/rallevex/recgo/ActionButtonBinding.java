/*
 * Abstract data binding for a button layout with an icon and a label. The three views are fixed at
 * construction. The selected flag and the ActivityController model stay mutable, and each concrete
 * subclass supplies setModel to decide how the model reaches the views.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends BaseDataBinding {
    public static final int DEFAULT_STATE;
    public Boolean selected;
    public ActivityController model;
    public final MaterialButton button;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;

    static {
        DEFAULT_STATE = 0;
    }

    public abstract void setModel(ActivityController model);

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root, MaterialButton button, AppCompatImageView icon, AppCompatTextView label) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.icon = icon;
        this.label = label;
    }
}
