package com.rallevex.recgo;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;

/**
 * Runs once a context is available; both index branches perform the same injection.
 */
public final class ScreenshotShareContextListener implements OnContextAvailableListener {
    public final int index;
    public final ScreenshotShareActivity activity;

    public ScreenshotShareContextListener(ScreenshotShareActivity screenshotShareActivity, int i) {
        this.index = i;
        this.activity = screenshotShareActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void À(ComponentActivity componentActivity) {
        // Index 0 takes the first branch and every other value falls to default; the outcome is
        // the same.
        switch (this.index) {
            case 0:
                ScreenshotShareActivity screenshotShareActivity = this.activity;
                // Inject the activity only once.
                if (!screenshotShareActivity.isSaved) {
                    // The flag is set before fetching the dependency, so a repeated callback skips
                    // the lookup.
                    screenshotShareActivity.isSaved = true;
                    ScreenshotShareDependency dependency = (ScreenshotShareDependency) ((ActivityComponentImpl) (ScreenshotShareActivity_GeneratedInjector) screenshotShareActivity.getComponent()).singletonComponent.dependencyProvider.get();
                    return;
                }
                return;
            default:
                ScreenshotShareActivity screenshotShareActivity2 = this.activity;
                if (!screenshotShareActivity2.isSaved) {
                    screenshotShareActivity2.isSaved = true;
                    ScreenshotShareDependency dependency2 = (ScreenshotShareDependency) ((ActivityComponentImpl) (ScreenshotShareActivity_GeneratedInjector) screenshotShareActivity2.getComponent()).singletonComponent.dependencyProvider.get();
                    return;
                }
                return;
        }
    }
}
