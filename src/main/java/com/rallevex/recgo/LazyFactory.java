package com.rallevex.recgo;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.button.MaterialButton;

/**
 * The lazy parts of the float operation menu (FloatMenuController), chosen by kind: its buttons in
 * layout_float_operation (0 stop, 1 resume, 2 pause, 3 screenshot, 4 hide, 5 home, 8 record: the idle menu's
 * button that folds the menu, which then starts the recording), 6 the height the menu folds to before it hides,
 * 7 its window parameters.
 */
public final class LazyFactory implements Provider3 {
    public final FloatMenuController menu;
    public final int kind;

    public LazyFactory(FloatMenuController menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return button(R.id.btn_stop);
            case 1:
                return button(R.id.btn_resume);
            case 2:
                return button(R.id.btn_pause);
            case 3:
                return button(R.id.btn_screenshot);
            case 4:
                return button(R.id.btn_hide);
            case 5:
                return button(R.id.btn_home);
            case 6:
                // The menu folds away completely before the window is hidden.
                return 0.0f;
            case 7: {
                Context context = menu.menuService;
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
                params.format = 1;
                // Centred like the other float windows; not focusable, and touches outside pass through.
                params.gravity = 17;
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.width = (int) (context.getResources().getDisplayMetrics().density * 64 + 0.5f);
                params.height = menu.collapsedHeight;
                return params;
            }
            default:
                return button(R.id.btn_record);
        }
    }

    private MaterialButton button(int id) {
        View view = menu.menuView;
        return (MaterialButton) view.findViewById(id);
    }
}
