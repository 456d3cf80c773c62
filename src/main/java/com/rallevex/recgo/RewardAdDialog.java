/*
 * A DialogFragment whose layout, texts and listeners are set as public fields before it is shown.
 * onCreateView inflates layoutId, and onViewCreated wires whichever buttons and text views that
 * layout contains. Every button leads to onAction, which asks the dialog to close first and then
 * tells both action listeners. Views the layout does not have are skipped.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that shows the layout [layoutId] and tells [onActionClickListener] which button was
 * pressed: ActionItem.DONE1 for btn_done, DONE2 for btn_done2, ActionItem.CLOSE for btn_close; each
 * closes it, except btn_done of a reward tip (stayOpenOnDone).
 * DialogBuilder's dialogs also get a title (tv_title), a tip (tv_tip), a button text (btn_done),
 * a listener told the content view once it exists, one told every action, and one told when the
 * dialog goes away. Listeners may be a ValueCallback3, a Function1 or a Function0.
 */
public class RewardAdDialog extends DialogFragment {
    /**
     * 0 means there is no custom layout: the DialogFragment default view is used and contentView
     * stays null.
     */
    public int layoutId;
    public View contentView;
    public ValueCallback3 onActionClickListener;
    public int titleRes;
    public String title;
    public String tipText;
    public int buttonRes;
    public Object viewCreatedListener;
    public Object actionListener;
    public Object dismissListener;
    /**
     * Set for the reward tips (DialogBuilder.createRewardDialog): btn_done starts loading a reward ad
     * under the dialog's loading bar, so the dialog stays open until the ad shows.
     */
    public boolean stayOpenOnDone;

    /** Calls [listener] the way its type takes it; a null listener is skipped. */
    public static void notify(Object listener, Object value) {
        // The checks run in this order, so an object that is both a ValueCallback3 and a Function1
        // is called only as a ValueCallback3. A Function0 gets no value, and any other type is
        // ignored.
        if (listener instanceof ValueCallback3) {
            ((ValueCallback3) listener).invoke(value);
        } else if (listener instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1) listener).invoke(value);
        } else if (listener instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0) listener).invoke();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        this.contentView = inflater.inflate(this.layoutId, container, false);
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View done = view.findViewById(R.id.btn_done);
        if (done != null) {
            done.setOnClickListener(v -> onAction(ActionItem.DONE1));
        }
        // The reward tips' second button (subscribe).
        View done2 = view.findViewById(R.id.btn_done2);
        if (done2 != null) {
            done2.setOnClickListener(v -> onAction(ActionItem.DONE2));
        }
        View close = view.findViewById(R.id.btn_close);
        if (close != null) {
            close.setOnClickListener(v -> onAction(ActionItem.CLOSE));
        }
        TextView titleView = view.findViewById(R.id.tv_title);
        // A title string takes priority over titleRes. With neither set, the layout's own text
        // stays.
        if (titleView != null && this.title != null) {
            titleView.setText(this.title);
        } else if (titleView != null && this.titleRes != 0) {
            titleView.setText(this.titleRes);
        }
        TextView tipView = view.findViewById(R.id.tv_tip);
        if (tipView != null && this.tipText != null) {
            tipView.setText(this.tipText);
        }
        // buttonRes is applied only when btn_done is a TextView, which includes Button. Other
        // views keep their own look.
        if (done instanceof TextView && this.buttonRes != 0) {
            ((TextView) done).setText(this.buttonRes);
        }
        // This runs after all the wiring above, so the listener can replace the texts or click
        // listeners set here.
        notify(this.viewCreatedListener, view);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dismiss listener receives null as its value.
        notify(this.dismissListener, null);
    }

    public final void onAction(ActionItem action) {
        // Dismissal is requested before any listener runs, so listeners see a dialog that is
        // already closing.
        if (!(stayOpenOnDone && action == ActionItem.DONE1)) {
            dismiss();
        }
        ValueCallback3 listener = this.onActionClickListener;
        if (listener != null) {
            // Both onActionClickListener and actionListener hear every action, so an object set as
            // both runs twice.
            listener.invoke(action);
        }
        notify(this.actionListener, action);
    }
}
