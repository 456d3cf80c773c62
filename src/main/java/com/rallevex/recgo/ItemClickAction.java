/*
 * Handles a click on a list row or menu entry by switching on mode to one of several adapters or a
 * MediaActivity held in target. The adapter branches keep a single selection: selectedPosition
 * holds the chosen row, or -1 for none. On a change, the old item is cleared and its row redrawn,
 * the new item is marked and redrawn, and the item goes to the adapter's callback. The
 * MediaActivity constructor fixes mode 4. The adapter constructor takes the mode from the caller,
 * who must pass an adapter of the type that mode casts target to.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.rallevex.player.ui.panel.filter.Filter;
import com.rallevex.player.ui.panel.text.font.Font;
import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.edit.ui.media.MediaActivity;

public final class ItemClickAction implements View.OnClickListener {
    /**
     * Decides which branch of onClick runs and what target is cast to: 0 SysAlbumAdapter, 1
     * AspectRatioAdapter, 2 FilterAdapter, 3 FontAdapter, 4 MediaActivity, 5 ResolutionAdapter,
     * any other value TransitionAdapter.
     */
    public final int mode;
    /**
     * Row or menu index captured when the listener was built; it is final, so it is not updated if
     * the list changes afterwards.
     */
    public final int position;
    public final Object target;

    public ItemClickAction(int position, MediaActivity activity) {
        this.mode = 4;
        this.position = position;
        this.target = activity;
    }

    @Override
    public final void onClick(View view){
        // Only the resolution branch uses this, and it stays false unless both billing and
        // position checks pass.
        boolean enabled = false;
        final int mode = this.mode;
        final int position = this.position;
        Object target = this.target;

            switch (mode) {
                case 0:
                    SysAlbumAdapter albumAdapter = (SysAlbumAdapter) target;
                    // Album clicks keep no selection state: the wrapped item at the position goes
                    // straight to the adapter's click listener.
                    ItemWrapper itemWrapper = (ItemWrapper) albumAdapter.getCurrentList().get(position);
                    albumAdapter.clickListener.invoke(itemWrapper.item);
                    break;
                case 1:
                    AspectRatioAdapter ratioAdapter = (AspectRatioAdapter) target;
                    int previous = ratioAdapter.selectedPosition;
                    // Clicking the ratio that is already selected does nothing, so the listener
                    // fires only on a real change.
                    if (previous != position) {
                        // With -1 nothing was selected yet, so there is no old row to clear or
                        // redraw.
                        if (previous != -1) {
                            Object item0 = ratioAdapter.getCurrentList().get(previous);
                            ((AspectRatioItem) item0).selected = false;
                            ratioAdapter.notifyItemChanged(ratioAdapter.selectedPosition);
                        }
                        ratioAdapter.selectedPosition = position;
                        Object itm = ratioAdapter.getCurrentList().get(position);
                        ((AspectRatioItem) itm).selected = true;
                        ratioAdapter.notifyItemChanged(ratioAdapter.selectedPosition);
                        // The item is read again through selectedPosition, which now equals
                        // position.
                        Object selectedRatio = ratioAdapter.getCurrentList().get(ratioAdapter.selectedPosition);
                        Intrinsics.checkNotNullExpressionValue(selectedRatio, "getItem(...)");
                        ratioAdapter.listener.invoke(selectedRatio);
                    }
                    break;
                case 2:
                    FilterAdapter adapter = (FilterAdapter) target;
                    int selectedPosition = adapter.selectedPosition;
                    if (selectedPosition != position) {
                        int position2 = adapter.selectedPosition;
                        if (position2 != -1) {
                            Object item = adapter.getCurrentList().get(position2);
                            ((Filter) item).setSelected(false);
                            adapter.notifyItemChanged(adapter.selectedPosition);
                        }
                        adapter.selectedPosition = position;
                        Object item2 = adapter.getCurrentList().get(position);
                        ((Filter) item2).setSelected(true);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                        Object selectedFilter = adapter.getCurrentList().get(adapter.selectedPosition);
                        Intrinsics.checkNotNullExpressionValue(selectedFilter, "getItem(...)");
                        adapter.clickHandler.invoke(selectedFilter);
                    }
                    break;
                case 3:
                    FontAdapter fontAdapter = (FontAdapter) target;
                    int selected = fontAdapter.selectedPosition;
                    if (selected != position) {
                        int selected2 = fontAdapter.selectedPosition;
                        if (selected2 != -1) {
                            ((Font) fontAdapter.getCurrentList().get(selected2)).setSelected(false);
                            fontAdapter.notifyItemChanged(fontAdapter.selectedPosition);
                        }
                        fontAdapter.selectedPosition = position;
                        ((Font) fontAdapter.getCurrentList().get(position)).setSelected(true);
                        Object font = fontAdapter.getCurrentList().get(position);
                        Intrinsics.checkNotNullExpressionValue(font, "getItem(...)");
                        // Unlike the other adapters, the font listener also receives the position,
                        // and the new row is redrawn after the listener runs rather than before.
                        fontAdapter.listener.invoke(font, position);
                        fontAdapter.notifyItemChanged(position);
                    }
                    break;
                case 4:
                    MediaActivity activity = (MediaActivity) target;
                    int defaultTab = MediaActivity.DEFAULT_TAB;
                    // Entry 5 only exports the clips and hands the result to ActionCallback4;
                    // every other entry builds an editor intent and shows a dialog before
                    // exporting.
                    if (position == 5) {
                        activity.getViewModel().exportClips(new ActionCallback4(1, activity));
                    }else {
                        // Both flags start true and are the same objects passed to
                        // AdStatusCallback and StartMediaActivityAction, so a change made through
                        // one is seen by the other.
                        HeartState heartState = new HeartState();
                        heartState.value = true;
                        HeartState heartState2 = new HeartState();
                        heartState2.value = true;
                        // Entry 7 opens VideoCompressActivity, entry 8 AudioEditActivity and any
                        // other entry VideoEditActivity; for example, position 3 opens
                        // VideoEditActivity.
                        Intent intent = new Intent(activity,
                                position != 7 ? position != 8 ? VideoEditActivity.class : AudioEditActivity.class
                                : VideoCompressActivity.class);
                        AdStatusCallback adStatusCallback = new AdStatusCallback(heartState, heartState2, activity, intent, 2);
                        // The dialog gets its dismiss callback and is shown before exportClips is
                        // called.
                        ImportExportDialog importExportDialog = new ImportExportDialog();
                        importExportDialog.dismissCallback = adStatusCallback;
                        importExportDialog.show(activity.getSupportFragmentManager(), (String) null);
                        activity.getViewModel().exportClips(new StartMediaActivityAction(intent, position, heartState2, heartState, activity));
                    }
                        break;
                    case 5:
                        ResolutionAdapter resolutionAdapter = (ResolutionAdapter) target;
                        int selectedPosition2 = resolutionAdapter.selectedPosition;
                        if (selectedPosition2 != position) {
                            if (selectedPosition2 != -1) {
                                // Resolution rows are ItemWrapper objects around a
                                // ResolutionOption, so the selected flag sits one level down.
                                Object item = resolutionAdapter.getCurrentList().get(selectedPosition2);
                                ((ResolutionOption) ((ItemWrapper) item).item).selected = false;
                                resolutionAdapter.notifyItemChanged(resolutionAdapter.selectedPosition);
                            }
                            resolutionAdapter.selectedPosition = position;
                            ItemWrapper wrapper = (ItemWrapper) resolutionAdapter.getCurrentList().get(position);
                            ((ResolutionOption) wrapper.item).selected = true;
                            resolutionAdapter.notifyItemChanged(position);
                            ViewHolderFactory viewHolderFactory = resolutionAdapter.clickListener;
                            BillingHelper billingHelper = BillingHelper.INSTANCE;
                            // enabled becomes true only for positions 0 to 2 while billing is
                            // available: position 1 with billing gives true, and position 3 gives
                            // false in every case.
                            if (BillingHelper.isBillingAvailable() && position <= 2 && position > -1) {
                                enabled = true;
                            }
                            // This callback receives only the Boolean, not the selected item.
                            viewHolderFactory.invoke(Boolean.valueOf(enabled));
                        }
                        break;
                default:
                    // The transition branch has no same-position check, so clicking the selected
                    // transition again redraws it and calls the listener again.
                    TransitionAdapter transitionAdapter = (TransitionAdapter) target;
                    int position2 = transitionAdapter.selectedPosition;
                    if (position2 != -1) {
                        // Items here are read through getItem instead of getCurrentList.
                        Object item = transitionAdapter.getItem(position2);
                        ((Transition2) item).selected = false;
                        transitionAdapter.notifyItemChanged(transitionAdapter.selectedPosition);
                    }
                    transitionAdapter.selectedPosition = position;
                    Object item0 = transitionAdapter.getItem(position);
                    ((Transition2) item0).selected = true;
                    transitionAdapter.notifyItemChanged(position);
                    Object transition = transitionAdapter.getItem(position);
                    Intrinsics.checkNotNullExpressionValue(transition, "getItem(...)");
                    transitionAdapter.listener.invoke(transition);
                    break;
            }
    }

    public ItemClickAction(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.target = adapter;
        this.position = position;
    }
    }
