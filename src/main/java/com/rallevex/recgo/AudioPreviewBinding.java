/*
 * Binds the audio preview layout: the static id table and mapBindings locate fourteen views, and
 * the private constructor hands them to PlayerControlsBinding. A dirty-flag word drives the one
 * data-bound effect. invalidateAll marks the flags dirty and requests a rebind; executeBindings
 * then takes and clears the flags under the lock and shows or hides enabledView from
 * mShouldShowButton.
 */
package com.rallevex.recgo;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.edit.ui.audio.AudioTimeLineView;

public final class AudioPreviewBinding extends PlayerControlsBinding  {

	/**
	 * Maps each view id to its slot in the bindings array; slots 0 and 1, the root
	 * ConstraintLayout and enabledView, are not listed here, and the constructor clears their tags
	 * after mapping.
	 */
	public static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.fl_tool_bar, 2);
		viewsWithIds.put(R.id.btn_cancel, 3);
		viewsWithIds.put(R.id.btn_export, 4);
		viewsWithIds.put(R.id.preview, 5);
		viewsWithIds.put(R.id.btn_stop, 6);
		viewsWithIds.put(R.id.btn_play, 7);
		viewsWithIds.put(R.id.v_bottom, 8);
		viewsWithIds.put(R.id.timelineView, 9);
		viewsWithIds.put(R.id.tv_currentPosition, 10);
		viewsWithIds.put(R.id.tv_duration, 11);
		viewsWithIds.put(R.id.tv_select_tip, 12);
		viewsWithIds.put(R.id.tv_select_time, 13);
	}

	/**
	 * Starts at -1 so every bit counts as dirty until the first executeBindings runs.
	 */
	public long mDirtyFlags = -1L;

	public AudioPreviewBinding(DataBindingComponent bindingComponent, View root) {
		// Fourteen is the array size, covering slots 0 through 13 used by the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewsWithIds));
	}
	private AudioPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
					, (MaterialButton) bindings[3]
					, (MaterialButton) bindings[4]
					, (MaterialButton) bindings[7]
					, (View) bindings[6]
					, (FrameLayout) bindings[2]
					, (PlayerView) bindings[5]
					, (AudioTimeLineView) bindings[9]
					, (AppCompatTextView) bindings[10]
					, (AppCompatTextView) bindings[11]
					, (AppCompatTextView) bindings[13]
					, (AppCompatTextView) bindings[12]
					, (View) bindings[8]
					, (View) bindings[1]
					);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.enabledView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Reading and zeroing the flags in one locked step means a rebind requested meanwhile
			// sets fresh bits instead of being lost.
			mDirtyFlags = 0;
		}
		java.lang.Boolean enabled = this.mShouldShowButton;
		// invalidateAll sets bit 0x2, so after a full invalidation this check passes; with flags 0
		// the view's visibility is left as it is.
		if ((dirtyFlags & 0x3L) != 0) {
			com.rallevex.recgo.ViewUtils.setVisible(this.enabledView, enabled);
		}
	}
}
