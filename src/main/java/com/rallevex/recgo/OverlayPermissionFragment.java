/*
 * Shows a bottom sheet that cannot be cancelled and explains the floating-window permission. It
 * offers "later" and "done" buttons and plays a looping hand animation next to a sample switch.
 * The caller must set callback before the view is created; without it the sheet dismisses itself
 * at once. Dismissing sets tipDismissed and clears the callback. The permission activity launcher
 * is registered in the constructor, because registerForActivityResult has to run before the
 * fragment is created.
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rallevex.recgo.setting.UserSwitch;

public final class OverlayPermissionFragment extends BottomSheetDialogFragment {
    
    public String sourceTag;
    /** Hears GRANTED or CLOSE when the user leaves the tip. */
    public ValueCallback3 callback;
    public boolean tipDismissed;
    /**
     * Results from the launched activity go to an OverlayPermissionResult bound to this fragment.
     */
    public final ActivityResultLauncher permissionLauncher;
    private ValueAnimator handAnimator;
    
    public OverlayPermissionFragment() {
        this.permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new OverlayPermissionResult(this)
        );
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable false, back presses and outside touches do not close the sheet; only a
        // dismiss call does.
        setCancelable(false);
        setStyle(STYLE_NORMAL, R.style.DialogSwitch);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_float_window_permission_open_tip, container, false);
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // callback is cleared here, so a view created afterwards dismisses itself at once.
        tipDismissed = true;
        callback = null;
        super.onDismiss(dialog);
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback == null) {
            dismiss();
            return;
        }
        
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            String string = getString(R.string.float_menu_tip, getString(R.string.app_name));
            tvTitle.setText(string);
        }
        
        View btnLater = view.findViewById(R.id.btn_later);
        if (btnLater != null) {
            // Both buttons use one listener class, told apart by index 0 for "later" and 1 for
            // "done", each with a 400 ms debounce interval passed to ViewUtils.
            ViewUtils.setDebouncedClickListener(btnLater, 400L, new OverlayPermissionClickListener(this, 0));
        }
        
        View btnDone = view.findViewById(R.id.btn_done);
        if (btnDone != null) {
            ViewUtils.setDebouncedClickListener(btnDone, 400L, new OverlayPermissionClickListener(this, 1));
        }
        
        UserSwitch switchTip = view.findViewById(R.id.switch_tip);
        View handView = view.findViewById(R.id.hand);
        if (handView != null) {
            // -1 for right-to-left layouts, 1 otherwise
            int multiplier;
            // Any failure while reading the locale falls back to left-to-right, with multiplier 1.
            try {
                // On API 24+ the first configured locale is used, otherwise the single locale
                // field.
                if (TextUtils.getLayoutDirectionFromLocale(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleHelper.getFirstLocale(view.getResources().getConfiguration().getLocales()) : view.getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL) {
                    multiplier = -1;
                } else {
                    multiplier = 1;
                }
            } catch (Throwable e) {
                kotlin.ResultKt.createFailure(e);
                multiplier = 1;
            }
            
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(3000L);
            // An endless 3 s loop, each round from the start.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            Context context = handView.getContext();
            // The start offset is 20 dp plus 0.5 px, negated. At density 2.0 this is -(40 + 0.5) =
            // -40.5 px. It is multiplied by the direction on the next call, so in a right-to-left
            // layout it becomes +40.5.
            float fxStart = -(context.getResources().getDisplayMetrics().density * 20 + 0.5f);
            float direction = multiplier;
            Context handContext = handView.getContext();
            // The end offset is 10 dp plus 0.5 px, times the direction: 20.5 px at density 2.0
            // left-to-right, and -20.5 px right-to-left.
            float fxEnd = (handContext.getResources().getDisplayMetrics().density * 10 + 0.5f) * direction;
            animator.addUpdateListener(new SwitchToggleAnimator(this, switchTip, handView, fxStart * direction, fxEnd));
            animator.start();
            // Kept so that onDestroyView can stop the infinite loop and release the listener that
            // holds the switch and hand views.
            handAnimator = animator;
        }
    }
    
    @Override
    public void onDestroyView() {
        if (handAnimator != null) {
            // Listeners are removed and the animation is cancelled, then the field is cleared so a
            // later view creation starts a new animator.
            handAnimator.removeAllUpdateListeners();
            handAnimator.cancel();
            handAnimator = null;
        }
        super.onDestroyView();
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(1));
        return dialog;
    }
}
