/*
 * Routes three PreviewActivity editor callbacks through one Function3, chosen by the type fixed at
 * construction. Type 0 handles a sticker action with a path and a name, 1 applies a background
 * canvas change, and any other value handles a clip transform. The Object arguments are cast to
 * what each branch expects, so wrong argument kinds fail with ClassCastException. The sticker and
 * background branches return Unit and the transform branch returns a Boolean. Branches that record
 * changes go through the activity's actionManager, which must be initialised before they run.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import com.rallevex.player.model.BackgroundCanvasParams;
import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.player.ui.action.AspectRatioAction;
import com.rallevex.player.ui.action.TransformAction;

import java.util.Iterator;
import java.util.List;

public final class PreviewActionHandler implements Function3<Object, Object, Object, Object> {
    public final int type;
    public final PreviewActivity activity;

    public PreviewActionHandler(PreviewActivity previewActivity, int type) {
        this.type = type;
        this.activity = previewActivity;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        boolean result = true;
        PreviewActivity previewActivity = this.activity;
        switch (this.type) {
            case 0:
                StickerAction action = (StickerAction) first;
                String path = (String) second;
                String name = (String) third;
                int state = PreviewActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(action, "action");
                // Ordinal 0 adds a sticker from the path and name, 1 commits the pending sticker,
                // 2 discards it, and any other ordinal throws AppRuntimeException.
                int ordinal = action.ordinal();
                if (ordinal == 0) {
                    previewActivity.addStickerFromPath(path, name, false);
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new AppRuntimeException();
                    }
                    previewActivity.discardPendingSticker();
                } else {
                    Track track = previewActivity.pendingStickerTrack;
                    // Committing does nothing when there is no pending track or it holds no clips.
                    // The tag is logged only when pendingTag is set.
                    if (track != null && !track.getClips().isEmpty()) {
                        String tag = previewActivity.pendingTag;
                        if (tag != null) {
                            Analytics2.INSTANCE.logEventWithLocale(previewActivity, "sticker_type", tag);
                        }
                        Track track2 = previewActivity.pendingStickerTrack;
                        Intrinsics.checkNotNull(track2);
                        // The first clip is taken out of the pending track and handed to
                        // insertClip with that same track and its index in the timeline, so the
                        // insertion passes through the action manager. indexOf gives -1 if the
                        // track is not in the timeline.
                        Clip clip = (Clip) track2.getClips().remove(0);
                        clip.setPreview(false);
                        ActionManager manager = previewActivity.actionManager;
                        if (manager == null) {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("actionManager");
                            throw null;
                        }
                        Track track3 = previewActivity.pendingStickerTrack;
                        Intrinsics.checkNotNull(track3);
                        List<Track> tracks = previewActivity.getPlayer().getTimeline().getTracks();
                        Track track4 = previewActivity.pendingStickerTrack;
                        Intrinsics.checkNotNull(track4);
                        manager.insertClip(previewActivity, track3, clip, tracks.indexOf(track4));
                        // Clearing the field ends the pending state, so a second commit finds no
                        // track and does nothing.
                        previewActivity.pendingStickerTrack = null;
                    }
                }
                return unit;
            case 1:
                BackgroundCanvasParams oldParams = (BackgroundCanvasParams) first;
                BackgroundCanvasParams newParams = (BackgroundCanvasParams) second;
                // Unboxing the third argument means a null there throws NullPointerException.
                boolean booleanValue = ((Boolean) third).booleanValue();
                int state2 = PreviewActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(oldParams, "oldBackground");
                Intrinsics.checkNotNullParameter(newParams, "newBackground");
                // The flag chooses between two paths. When set, an AspectRatioAction is handed to
                // actionManager and then redone; otherwise the timeline is updated directly and no
                // action is kept. The player is refreshed in both cases.
                if (booleanValue) {
                    ActionManager manager2 = previewActivity.actionManager;
                    if (manager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("actionManager");
                        throw null;
                    }
                    AspectRatioAction aspectRatioAction = new AspectRatioAction(oldParams, newParams);
                    manager2.execute(previewActivity, aspectRatioAction);
                    aspectRatioAction.redo();
                } else {
                    previewActivity.getPlayer().getTimeline().updateRawBackgroundCanvas(newParams);
                }
                previewActivity.getPlayer().refresh();
                return unit;
            default:
                Clip clip2 = (Clip) first;
                ClipTransform oldTransform = (ClipTransform) second;
                ClipTransform newTransform = (ClipTransform) third;
                int state3 = PreviewActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(clip2, "clip");
                Intrinsics.checkNotNullParameter(oldTransform, "oldTransform");
                Intrinsics.checkNotNullParameter(newTransform, "newTransform");
                // Transforms are refused with false while the current track is the pending sticker
                // track. areEqual also treats two nulls as equal, so having neither track refuses
                // too.
                if (!Intrinsics.areEqual(previewActivity.currentTrack, previewActivity.pendingStickerTrack)) {
                    if (clip2.getType() == ClipType.TEXT) {
                        List<Fragment> fragments = previewActivity.getSupportFragmentManager().getFragments();
                        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                        Iterator<Fragment> iterator = fragments.iterator();
                        Fragment found;
                        // Text transforms are not recorded while a text panel is open
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!(found instanceof ITextPanel));
                        // Any single ITextPanel among the fragments is enough to make this branch
                        // return false.
                        if (found != null) {
                            result = false;
                            return Boolean.valueOf(result);
                        }
                    }
                    // Equal transforms record no action, but the result stays true.
                    if (!oldTransform.equals(newTransform)) {
                        ActionManager manager3 = previewActivity.actionManager;
                        if (manager3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("actionManager");
                            throw null;
                        }
                        TransformAction transformAction = new TransformAction(clip2, oldTransform, newTransform);
                        manager3.execute(previewActivity, transformAction);
                        transformAction.redo();
                    }
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
        }
    }
}
