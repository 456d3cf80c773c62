/*
 * Base class for app activities that sets up how the system bars are drawn when the activity is
 * created, and offers helpers for bar appearance and window insets. onCreate turns on edge-to-edge
 * drawing unless isEdgeToEdgeEnabled says otherwise. On API 29 and later it then enforces
 * navigation bar contrast only for MainActivity. Subclasses call applySystemBarAppearance to
 * switch the bar icon colours and applyWindowInsets to attach an insets callback to a view. Every
 * touch is reported to DetectTouchUtils before normal dispatch.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import kotlin.jvm.functions.Function3;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.onboarding.OnboardingActivity;

public abstract class BaseActivity3
    extends AppCompatActivity {
    /**
     * Subclasses may override this. By default it returns false only for OnboardingActivity, so
     * that screen keeps the default system bar layout.
     */
    public boolean isEdgeToEdgeEnabled() {
        return !(this instanceof OnboardingActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.isEdgeToEdgeEnabled()) {
            // The status bar is transparent in both light and dark mode. The navigation bar gets
            // the library's default light or dark scrim, which auto picks from the system night
            // mode.
            SystemBarStyle statusBarStyle = SystemBarStyle.Companion.auto(Color.TRANSPARENT, Color.TRANSPARENT);
            SystemBarStyle navigationBarStyle = SystemBarStyle.Companion.auto(EdgeToEdge.getDefaultLightScrim(), EdgeToEdge.getDefaultDarkScrim());
            EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);
        }

        // setNavigationBarContrastEnforced exists only from API 29 (Q), hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window win = this.getWindow();
            boolean isMain = this instanceof MainActivity;
            win.setNavigationBarContrastEnforced(isMain);
        }
    }

    public final void applySystemBarAppearance(Activity activity, boolean lightSystemBars, boolean enforceNavigationContrast) {
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(lightSystemBars);
        insetsController.setAppearanceLightNavigationBars(lightSystemBars);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.getWindow().setNavigationBarContrastEnforced(enforceNavigationContrast);
        }

        // When contrast is not enforced on API 33 or lower, this activity's navigation bar colour
        // is also set to transparent.
        if (!enforceNavigationContrast && Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            this.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The callback is wrapped in an InsetsListener built with the value 22. ViewCompat registers
     * it as the view's single insets listener, replacing any earlier one.
     */
    public final void applyWindowInsets(View view, Function3 listener) {
        InsetsListener insetsListener = new InsetsListener(22, listener);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
    }

    /**
     * Same as applyWindowInsets, with a ClickAction built with 3 as the callback.
     */
    public final void applyStatusTopPadding(View view) {
        this.applyWindowInsets(view, new ClickAction(3));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event goes to DetectTouchUtils under the label "com.airbnb.lottie" first; the result
        // is whatever the superclass dispatch returns.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
        return super.dispatchTouchEvent(ev);
    }
}
