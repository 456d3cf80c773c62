/*
 * Click listener for a BaseFilterPanel. Type 0 dismisses the panel. Any other type applies the
 * panel's changes and then notifies them, leaving the panel open.
 */
package com.rallevex.recgo;

import android.view.View;

public final class ClickHandler5 implements View.OnClickListener {
    public final int type;
    public final BaseFilterPanel owner;

    public ClickHandler5(BaseFilterPanel baseFilterPanel, int type) {
        this.type = type;
        this.owner = baseFilterPanel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                BaseFilterPanel baseFilterPanel = this.owner;
                // Changes are applied before notifying, so listeners see the updated state.
                baseFilterPanel.applyChanges();
                baseFilterPanel.notifyChanged();
                return;
            }
            // Type 0 falls out of the switch to the dismiss call below.
            case 0: 
        }
        this.owner.dismiss();
    }
}
