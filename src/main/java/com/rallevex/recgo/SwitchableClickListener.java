/*
 * Click listener holding a branch number fixed at construction. onClick switches on it. The
 * default branch only reads PipRecordFragment's file-name date format, which initializes that
 * class if needed.
 */
package com.rallevex.recgo;

import android.view.View;

import java.text.SimpleDateFormat;

public final class SwitchableClickListener implements View.OnClickListener{

    public final int branch;

    public SwitchableClickListener(int branch) {
        this.branch = branch;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                break;
            default:
                SimpleDateFormat format = PipRecordFragment.FILE_NAME_FORMAT;
                break;
        }
    }

    private final void handleView(View view) {
    }
}
