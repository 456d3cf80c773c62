package com.rallevex.recgo;

import android.view.View;
import android.widget.EditText;

/**
 * Click listener on a panel's root view; kind 1 is the text panel's clear button, which empties
 * the panel's input (the text watcher then passes the empty text on).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final View root;
    public final int kind;

    public ViewClickListener(View root, int kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        EditText input = root.findViewById(R.id.et_input);
        if (input != null) {
            input.setText("");
        }
    }
}
