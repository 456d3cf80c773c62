/*
 * Runs when the owning activity's context becomes available and, on the first call only, fetches
 * the activity's generated component as an ActivityComponent. The activity's isSaved flag makes
 * later calls skip this.
 */
package com.rallevex.recgo;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;

public final class ScreenshotShareContextListener implements OnContextAvailableListener {
    /**
     * Chooses the switch branch; 0 and every other value run the same steps.
     */
    public final int index;
    public final ScreenshotShareActivity activity;

    /**
     * The activity is kept so that the callback can read and set its isSaved flag.
     */
    public ScreenshotShareContextListener(ScreenshotShareActivity screenshotShareActivity, int i) {
        this.index = i;
        this.activity = screenshotShareActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        switch (this.index) {
            case 0:
                ScreenshotShareActivity screenshotShareActivity = this.activity;
                // Inject the activity only once.
                if (!screenshotShareActivity.isSaved) {
                    // The flag is set before the component is fetched, so a repeated callback skips
                    // the injection.
                    screenshotShareActivity.isSaved = true;
                    ((ActivityComponent) screenshotShareActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            default:
                ScreenshotShareActivity screenshotShareActivity2 = this.activity;
                // Because the flag lives on the activity, once any listener has run, later
                // listeners for the same activity skip the fetch.
                if (!screenshotShareActivity2.isSaved) {
                    screenshotShareActivity2.isSaved = true;
                    ((ActivityComponent) screenshotShareActivity2.generatedComponent()).getClass();
                    return;
                }
                return;
        }
    }
}
