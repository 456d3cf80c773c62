/*
 * Supplies values to a floating-menu controller, with the work chosen by kind. Kind 0 builds
 * layout params for a 40 dp overlay window, kind 1 returns the touch slop, and kind 2 creates a
 * FloatMenuListener. Any other kind hides the menu view. Every branch reads the one
 * FloatMenuController2 the instance was built with: its service context, its hide callback and
 * layout params, or its view.
 */
package com.rallevex.recgo;

import android.view.Gravity;
import android.graphics.PixelFormat;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public final class OverlayCallable implements Provider3 {
   public final int kind;
   public final FloatMenuController2 state;

   public OverlayCallable(FloatMenuController2 state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            Context context = this.state.service;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // From Android O onward, overlay windows must use TYPE_APPLICATION_OVERLAY; earlier
            // releases use TYPE_PHONE.
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.CENTER;
            // Not-focusable leaves key focus with other windows, and not-touch-modal lets touches
            // outside this window reach the windows behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            float density = context.getResources().getDisplayMetrics().density;
            float size = 40;
            // Converts 40 dp to pixels with rounding; at density 2.75 this gives (int)(110 + 0.5)
            // = 110.
            params.width = (int) (density * size + 0.5F);
            params.height = (int) (context.getResources().getDisplayMetrics().density * size + 0.5F);
            return params;
         }
         case 1:
            // Boxed to Integer because invoke returns Object.
            return ViewConfiguration.get(this.state.service).getScaledTouchSlop();
         case 2:
            return new FloatMenuListener(this.state);
         default: {
            FloatMenuController2 controller = this.state;
            SwitchFunction2 hideCallback = controller.hideAnimator;
            // The optional hide callback receives the window's current x and y before the view is
            // hidden.
            if (hideCallback != null) {
               hideCallback.invoke(controller.getLayoutParams().x, controller.getLayoutParams().y);
            }

            View view = controller.view;
            view.setVisibility(View.GONE);
            controller.expanded = false;
            return Unit.INSTANCE;
         }
      }
   }
}
