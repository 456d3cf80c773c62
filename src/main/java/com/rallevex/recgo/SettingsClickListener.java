package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rallevex.recgo.comment.FeqActivity;
import com.rallevex.recgo.setting.SettingsActivity;
import com.rallevex.recgo.setting.WebActivity;
import com.rallevex.recgo.vip.VipActivity;

/**
 * One listener class for several home-screen buttons, selected by type; any value above 3 hides
 * the holiday banner. Built with a SettingsActivity it serves the settings rows instead (see
 * onSettingsClick).
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final RecordFragment fragment;
    public final int type;
    public final SettingsActivity activity;

    public SettingsClickListener(RecordFragment recordFragment, int type) {
        this.type = type;
        this.fragment = recordFragment;
        this.activity = null;
    }

    public SettingsClickListener(SettingsActivity settingsActivity, int type) {
        this.type = type;
        this.fragment = null;
        this.activity = settingsActivity;
    }

    /**
     * The settings rows: 0 feedback, 1 back, 2 record parameters, 3 screen direction, 4 countdown,
     * 5 timed recording, 6 about (no page of its own: only the event), 7 the microphone row (it
     * shows the audio source, so it opens the audio source dialog as 8 does), 8 audio source, 9 VIP
     * page, 10 language dialog.
     */
    private void onSettingsClick(View view) {
        SettingsActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.trackSettingEvent("意见反馈");
                activity.startActivity(new Intent(activity, FeqActivity.class));
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                // The sheet's layout and its upsell (FrameTicker 2: the plans page for the
                // resolution) as the record tab hands them on; without them it closes at once.
                RecordParameterDialog parameters = new RecordParameterDialog();
                parameters.layoutRes = R.layout.dialog_parameter;
                parameters.iconRes = R.drawable.ic_vip_record_parameter_tag;
                parameters.onChanged = new FrameTicker(2, activity);
                parameters.show(activity.getSupportFragmentManager(), null);
                return;
            case 3:
                new DirectionDialog().show(activity.getSupportFragmentManager(), null);
                return;
            case 4:
                new CountDownDialog().show(activity.getSupportFragmentManager(), null);
                return;
            case 5:
                new RecordTimerDialog().show(activity.getSupportFragmentManager(), null);
                return;
            case 6:
                activity.trackSettingEvent("关于");
                return;
            case 7:
            case 8:
                new AudioSourceDialog().show(activity.getSupportFragmentManager(), null);
                return;
            case 9:
                DateUtils2.startVipActivity(activity, "设置页");
                return;
            default:
                // The language row: SettingsActionHandler's default case shows the language dialog.
                new SettingsActionHandler(activity, 14).invoke(view);
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        if (this.activity != null) {
            onSettingsClick(view);
            return;
        }
        switch (this.type) {
            case 0:
                this.fragment.reportHomeEvent("声音");
                // The sound choice (choice kind 0) is the audio source dialog.
                new AudioSourceDialog().show(this.fragment.getParentFragmentManager(), null);
                return;
            case 1:
                // The VipActivity read is the inlined companion access of its start: the VIP
                // page opens with the button as its source.
                String popupSource = VipActivity.retainPopupSource;
                RecordFragment recordFragment = this.fragment;
                Context context = recordFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                DateUtils2.startVipActivity(context, "首页顶部按钮");
                return;
            case 2:
                this.fragment.reportHomeEvent("常见问题");
                int flags = WebActivity.DEFAULT_FLAGS;
                RecordFragment recordFragment2 = this.fragment;
                Context contextRequireContext = recordFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                InstantAppsCheck.openWebPage(contextRequireContext, "https://help.example/Android/help/FAQ");
                return;
            case 3:
                String popupSource2 = VipActivity.retainPopupSource;
                RecordFragment recordFragment3 = this.fragment;
                Context contextRequireContext2 = recordFragment3.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
                DateUtils2.startVipActivity(contextRequireContext2, "首页圣诞折扣浮窗");
                return;
            default:
                // Clear the flag before pushing false to the binding, so observers never see the
                // banner state and the flag disagree.
                this.fragment.setChristmasEnabled(false);
                this.fragment.getBinding().setShowChristmas(Boolean.FALSE);
                return;
        }
    }
}
