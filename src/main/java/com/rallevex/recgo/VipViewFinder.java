/*
 * A lazy view lookup for VipActivity. Each instance is bound to one index and, when invoked,
 * returns the matching view found with findViewById on the activity. Indices 0 to 6 select fixed
 * views and any other index falls back to the upgrade tip text view. The lookup returns null until
 * the activity's content view has been set.
 */
package com.rallevex.recgo;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.recgo.vip.VipActivity;

public final class VipViewFinder implements Provider3 {
    public final int index;
    public final VipActivity activity;

    public VipViewFinder(VipActivity vipActivity, int i) {
        this.index = i;
        this.activity = vipActivity;
    }

    @Override
    public final Object invoke() {
        // The index is fixed at construction, so one instance always resolves the same view id.
        switch (this.index) {
            case 0:
                String str = VipActivity.retainPopupSource;
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_vip_subscribe_tip);
            case 1:
                String str2 = VipActivity.retainPopupSource;
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_vip_terms_content1);
            case 2:
                String str3 = VipActivity.retainPopupSource;
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_vip_terms_content2);
            case 3:
                String str4 = VipActivity.retainPopupSource;
                // The back and restore buttons are returned uncast, as plain View lookups.
                return this.activity.findViewById(R.id.btn_back);
            case 4:
                String str5 = VipActivity.retainPopupSource;
                return this.activity.findViewById(R.id.btn_restore);
            case 5:
                String str6 = VipActivity.retainPopupSource;
                return (RecyclerView) this.activity.findViewById(R.id.rv_vip);
            case 6:
                String str7 = VipActivity.retainPopupSource;
                return (AppCompatButton) this.activity.findViewById(R.id.btn_subscribe);
            // Any index above 6 or below 0 lands here.
            default:
                String str8 = VipActivity.retainPopupSource;
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_vip_upgrade_tip);
        }
    }
}
