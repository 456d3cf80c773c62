package com.rallevex.recgo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that shows the layout [layoutId] and tells [onActionClickListener] which button was
 * pressed: ActionItem.DONE1 for btn_done, ActionItem.CLOSE for btn_close; either closes it.
 */
public class RewardAdDialog extends DialogFragment {
    public int layoutId;
    public View contentView;
    public ValueCallback3 onActionClickListener;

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
        View close = view.findViewById(R.id.btn_close);
        if (close != null) {
            close.setOnClickListener(v -> onAction(ActionItem.CLOSE));
        }
    }

    public final void onAction(ActionItem action) {
        dismiss();
        ValueCallback3 listener = this.onActionClickListener;
        if (listener != null) {
            listener.invoke(action);
        }
    }
}
