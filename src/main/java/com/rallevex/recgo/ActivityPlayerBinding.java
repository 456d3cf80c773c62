package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

public final class ActivityPlayerBinding extends PlayerScreenBinding {
    /**
     * Maps each layout view id to its binding index; the views listed here have no variables
     * bound.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    public ActivityPlayerBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, ConstraintLayout constraintLayout, FrameLayout frameLayout, RelativeLayout relativeLayout, LinearLayoutCompat linearLayoutCompat, PlayerView playerView) {
        super(dataBindingComponent, view, materialButton, materialButton2, materialButton3, materialButton4, constraintLayout, frameLayout, relativeLayout, linearLayoutCompat, playerView);
    }

    static {
        // Filled once at class load, before any binding instance exists.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.fl_tool_bar, 1);
        viewIdMap.put(R.id.btn_close, 2);
        viewIdMap.put(R.id.fl_video, 3);
        viewIdMap.put(R.id.videoView, 4);
        viewIdMap.put(R.id.btn_play, 5);
        viewIdMap.put(R.id.llActions, 6);
        viewIdMap.put(R.id.btn_share, 7);
        viewIdMap.put(R.id.btn_finish, 8);
    }

    @Override
    public final void Ä() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean È() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void É() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        Î();
    }

    @Override
    public final boolean Ì(int i, int i2, Object obj) {
        return false;
    }
}
