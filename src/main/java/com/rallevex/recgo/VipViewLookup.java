/*
 * Supplies views of the VIP screen on demand. Each instance holds the activity and an index, and
 * every invoke() looks the matching view up again with findViewById. Indexes 0 to 8 choose
 * specific text views, buttons and the feature list, and any other index returns tv_convert_price.
 */
package com.rallevex.recgo;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.recgo.vip.VipActivity3;

public final class VipViewLookup implements Provider3 {
    public final int index;
    public final VipActivity3 activity;

    public VipViewLookup(VipActivity3 activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // findViewById returns null when the current layout lacks the id, and a view of
                // another class makes the cast throw ClassCastException.
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_yearly_hint);
            case 1:
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_vip_subscribe_tip);
            case 2:
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_vip_terms_content1);
            case 3:
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_vip_terms_content2);
            case 4:
                // btn_back and btn_restore are returned as plain views, without a cast.
                return this.activity.findViewById(R.id.btn_back);
            case 5:
                return (RecyclerView) this.activity.findViewById(R.id.rv_vip_features);
            case 6:
                return this.activity.findViewById(R.id.btn_restore);
            case 7:
                return (AppCompatButton) this.activity.findViewById(R.id.btn_subscribe);
            case 8:
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_yearly_price);
            default:
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_convert_price);
        }
    }
}
