/*
 * Click listener whose type picks the target: type 0 passes its value to a BindingContract, and
 * every other type drives a MediaPickerBinding's content binding.
 */
package com.rallevex.recgo;

import android.view.View;

public final class ClickHandler4 implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int value;

    public ClickHandler4(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((BindingContract) this.target).handleClick(this.value);
                return;
            default:
                MediaPickerBinding captureBinding = (MediaPickerBinding) this.target;
                int i2 = this.value;
                // Value 1 calls perform(-1) and value 2 calls perform(27); other values, or a null
                // content binding, do nothing.
                if (i2 != 1) {
                    if (i2 == 2 && captureBinding.contentBinding != null) {
                        captureBinding.contentBinding.perform(27);
                    }
                } else if (captureBinding.contentBinding != null) {
                    captureBinding.contentBinding.perform(-1);
                }
                return;
        }
    }
}
