/*
 * Abstract data-binding base for a layout holding a MaterialButton and an AppCompatTextView. It
 * keeps both views in final fields and passes 0 as the third argument to the BaseDataBinding
 * constructor.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextBinding extends BaseDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final MaterialButton button;
    public final AppCompatTextView text;

    public ButtonTextBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, AppCompatTextView appCompatTextView) {
        super(dataBindingComponent, view, 0);
        this.button = materialButton;
        this.text = appCompatTextView;
    }
}
