/*
 * Routes click callbacks from the player screen by a fixed kind. Kind 0 handles closing: it logs
 * an analytics event, reopens the main screen when the player was opened from the preview window,
 * and then finishes the activity. Every other kind hands the clicked view to the activity's
 * onClick. invoke always returns Unit.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.player.PlayerActivity;

public final class PlayerClickListener implements ValueCallback3 {

    public final PlayerActivity activity;
    public final int kind;

    /**
     * kind picks the branch in invoke; any value other than 0 to 5 falls into the default branch.
     */
    public PlayerClickListener(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
    }

    @Override
    public Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PlayerActivity playerActivity;
        switch (kind) {
            case 0: {
                playerActivity = this.activity;
                MaterialButton materialButton = (MaterialButton) obj;
                int defaultIndex = PlayerActivity.DEFAULT_INDEX;
                // The event is logged under "preview_page" with a fixed label before any
                // navigation.
                Analytics2.INSTANCE.logEventWithLocale(playerActivity, "preview_page", "关闭");
                String stringExtra = playerActivity.getIntent().getStringExtra("from");
                // Comparing only after the null check means a missing "from" extra skips the
                // relaunch.
                if (stringExtra != null && stringExtra.equals("view_preview_window")) {
                    Intent intent = new Intent(playerActivity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The intent carries action "setTabsCheck" and extras naming this activity as
                    // the sender, with index 0, toast -1 and fragment index 1.
                    intent.setAction("setTabsCheck");
                    intent.putExtra("toMainFromType", "PlayerActivity");
                    intent.putExtra("index", 0);
                    intent.putExtra("toast", -1);
                    intent.putExtra("fragmentIndex", 1);
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(playerActivity, intent);
                }
                // finish runs on both paths, so the player closes whether or not the main screen
                // was started.
                playerActivity.finish();
                break;
            }

            // Kinds 1 to 5 and the default all do the same thing: forward the view to the
            // activity's onClick.
            case 1: {
                playerActivity = this.activity;
                View view = (View) obj;
                int defaultIndex = PlayerActivity.DEFAULT_INDEX;
                playerActivity.onClick(view);
                break;
            }

            case 2: {
                playerActivity = this.activity;
                View view = (View) obj;
                int defaultIndex = PlayerActivity.DEFAULT_INDEX;
                playerActivity.onClick(view);
                break;
            }

            case 3: {
                playerActivity = this.activity;
                View view = (View) obj;
                int defaultIndex = PlayerActivity.DEFAULT_INDEX;
                playerActivity.onClick(view);
                break;
            }

            case 4: {
                playerActivity = this.activity;
                View view = (View) obj;
                int defaultIndex = PlayerActivity.DEFAULT_INDEX;
                playerActivity.onClick(view);
                break;
            }

            case 5: {
                playerActivity = this.activity;
                View view = (View) obj;
                int defaultIndex = PlayerActivity.DEFAULT_INDEX;
                playerActivity.onClick(view);
                break;
            }

            default: {
                playerActivity = this.activity;
                View view = (View) obj;
                int defaultIndex = PlayerActivity.DEFAULT_INDEX;
                playerActivity.onClick(view);
                break;
            }
        }
        return unit;
    }

    /**
     * Wraps Context.startActivity with a debug log and an ad-click check on the intent; a null
     * intent starts nothing.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (!(intent == null)) {
            BrandSafetyUtils.detectAdClick(intent,"com.airbnb.lottie");
            context.startActivity(intent);
        }
    }

}
