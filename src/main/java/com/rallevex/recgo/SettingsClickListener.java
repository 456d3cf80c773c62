package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.rallevex.recgo.setting.WebActivity;
import com.rallevex.recgo.vip.VipActivity;

/**
 * One listener class for several home-screen buttons, selected by type; any value above 3 hides
 * the holiday banner.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final RecordFragment fragment;
    public final int type;

    public SettingsClickListener(RecordFragment recordFragment, int type) {
        this.type = type;
        this.fragment = recordFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.reportHomeEvent("声音");
                new ChoiceDialog(0).showDialog(this.fragment.getParentFragmentManager(), null);
                return;
            case 1:
                // These reads of VipActivity fields have no visible effect; only the event is
                // reported.
                String popupSource = VipActivity.retainPopupSource;
                RecordFragment recordFragment = this.fragment;
                Context context = recordFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                DateUtils2.reportEvent(context, "首页顶部按钮");
                return;
            case 2:
                this.fragment.reportHomeEvent("常见问题");
                int flags = WebActivity.DEFAULT_FLAGS;
                RecordFragment recordFragment2 = this.fragment;
                Context contextRequireContext = recordFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                AppContainer.openUrl(contextRequireContext, "https://help.example/Android/help/FAQ");
                return;
            case 3:
                String popupSource2 = VipActivity.retainPopupSource;
                RecordFragment recordFragment3 = this.fragment;
                Context contextRequireContext2 = recordFragment3.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
                DateUtils2.reportEvent(contextRequireContext2, "首页圣诞折扣浮窗");
                return;
            default:
                // Clear the flag before pushing false to the binding, so observers never see the
                // banner state and the flag disagree.
                this.fragment.christmasEnabled = false;
                this.fragment.getBinding().setValue(Boolean.FALSE);
                return;
        }
    }
}
