/*
 * Routes GestureDetector callbacks to one target object, choosing the handler by an integer code
 * and casting target to that code's class; codes a callback doesn't handle get the base class
 * behavior. For the two timeline views, onDown checks whether the touch lands on a clip's left or
 * right trim handle and records that edge, and onScroll then trims that edge or scrolls the
 * content, while onFling starts momentum scrolling and onSingleTapConfirmed hit-tests or clears
 * the selection. Sliders map the touch x linearly onto their min..max range, update their label
 * and notify their progress callback on both down and scroll. State passes between callbacks only
 * through the target's public fields, so an edge trim needs onDown to run before onScroll.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Timeline;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.timeline.TimeLineView;
import com.rallevex.recgo.edit.ui.audio.AudioTimeLineView;
import com.rallevex.utils.view.ColorTableView;
import com.rallevex.utils.view.CustomSlider;

// Shared gesture listener; "type" selects which kind of view "target" is.
public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener
{
    /**
     * Codes used: 0 audio timeline, 1 and 2 the two ColorTableView classes, 3 and 4 the two
     * CustomSlider classes, 5 LongClickHolder, 7 TimeLineView, 8 GestureState; each callback
     * handles only some of them.
     */
    public final int type;
    /**
     * Cast to the class its type code names, so a mismatched pair throws ClassCastException in the
     * first callback that casts it.
     */
    public final Object target;

    public ViewGestureListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            default: {
                return super.onDoubleTap(e);
            }
            case 8: {
                Intrinsics.checkNotNullParameter(e, "e");
                final GestureState state = (GestureState) target;
                final float rawX = e.getRawX();
                // Splits the screen into fifths using raw screen x. Example: screenWidth 1080
                // gives n = 216, so rawX up to 216 calls seekByStep(false), rawX from 864 calls
                // seekByStep(true), and anything between toggles play and pause.
                final int n = state.screenWidth / 5;
                Intrinsics.areEqual((Object)AppHelpers.debugFlag, true);
                if (rawX <= n) {
                    state.seekByStep(false);
                }
                else if (rawX >= state.screenWidth - n) {
                    state.seekByStep(true);
                }
                else {
                    state.togglePlayPause();
                }
                return true;
            }
        }
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            default: {
                return super.onDown(e);
            }
            case 7: {
                Intrinsics.checkNotNullParameter(e, "e");
                final TimeLineView timeLineView = (TimeLineView) target;
                // Halts any fling the scroller is running, leaving it at its current position.
                timeLineView.scroller.forceFinished(true);
                final SelectedClip selectedTrackClip = timeLineView.selectedTrackClip;
                // Without a selected clip no handle test is made and the view is only redrawn.
                if (selectedTrackClip != null) {
                    final Clip clip = selectedTrackClip.clip;
                    final float x = e.getX();
                    final float y = e.getY();
                    // tmpRect and tmpRect2 are the same shared rectangle, reused for the left
                    // handle and then for the right one.
                    final RectF tmpRect = timeLineView.tmpRect;
                    final ClipSnapper clipTrimmer = timeLineView.clipTrimmer;
                    final ClipStyle drawParams = timeLineView.drawParams;
                    final RectF tmpRect2 = timeLineView.tmpRect;
                    final float n = selectedTrackClip.top;
                    final float scrollY = timeLineView.scrollY;
                    tmpRect.top = n - scrollY;
                    tmpRect.bottom = selectedTrackClip.bottom - scrollY;
                    final long n2 = clip.getMediaStart();
                    final float scaleFactor = timeLineView.getScaleFactor();
                    final float w = (float)(timeLineView.getWidth() / 2);
                    final float scrollX = timeLineView.scrollX;
                    // Screen x of the clip's start: its time in pixels, plus half the view width,
                    // minus scrollX. Example: width 1080, timeToPixel 300 and scrollX 200 give
                    // 640, so with outerBarWidth 24 the left handle spans 616 to 640.
                    final float n3 = timeLineView.timeToPixel(n2, scaleFactor) + w - scrollX;
                    tmpRect2.left = n3 - drawParams.outerBarWidth;
                    tmpRect2.right = n3;
                    if (tmpRect2.contains(x, y)) {
                        timeLineView.timeChangingMode = SnapEdge.LEFT;
                        // A copy of the clip before trimming is kept in timeChangeStartClip and
                        // prepareSnapping gets the timeline and clip; onScroll then moves this
                        // edge while timeChangingMode is set.
                        timeLineView.timeChangeStartClip = clip.copyWithNewId();
                        final Timeline timeLine = timeLineView.getTimeLine();
                        Intrinsics.checkNotNull((Object)timeLine);
                        clipTrimmer.prepareSnapping(timeLineView, timeLine, clip);
                    }
                    else {
                        // The right handle starts where the clip ends: in the example, a duration
                        // of 400 pixels places it at 1040 to 1064.
                        tmpRect2.left = tmpRect2.right + timeLineView.timeToPixel(clip.getDurationUs(), timeLineView.getScaleFactor());
                        tmpRect2.right = tmpRect2.left + drawParams.outerBarWidth;
                        if (tmpRect2.contains(x, y)) {
                            timeLineView.timeChangingMode = SnapEdge.RIGHT;
                            timeLineView.timeChangeStartClip = clip.copyWithNewId();
                            final Timeline timeLine2 = timeLineView.getTimeLine();
                            Intrinsics.checkNotNull((Object)timeLine2);
                            clipTrimmer.prepareSnapping(timeLineView, timeLine2, clip);
                        }
                    }
                }
                // Redraws whether or not a handle was hit; when neither contains the touch,
                // timeChangingMode keeps whatever value it had.
                timeLineView.invalidate();
                return true;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(e, "e");
                final com.rallevex.player.ui.widget.CustomSlider customSlider = (com.rallevex.player.ui.widget.CustomSlider) target;
                customSlider.pressed = true;
                // Clamps the touch between the paddings and maps it linearly onto min..max.
                // Example: width 500, paddings 50, range 0..100 and x 250 give thumbX 250 and
                // label (100 × 200) / 400 = 50; the int cast truncates any fraction.
                customSlider.thumbX = Math.min((float)(customSlider.getWidth() - customSlider.getPaddingEnd()), Math.max(e.getX(), customSlider.getPaddingStart()));
                customSlider.labelText = String.valueOf(customSlider.getMinValue() + (int)((customSlider.getMaxValue() - customSlider.getMinValue()) * (customSlider.thumbX - customSlider.getPaddingStart()) / (customSlider.getWidth() - customSlider.getPaddingStart() - customSlider.getPaddingEnd())));
                customSlider.invalidate();
                final ValueCallback3 progressChangeCallback = customSlider.getProgressChangeCallback();
                if (progressChangeCallback != null) {
                    // The callback fires on press as well as on every scroll, so listeners see the
                    // jump to the touched spot.
                    progressChangeCallback.invoke(customSlider.getValue());
                }
                return true;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(e, "e");
                final com.rallevex.utils.view.CustomSlider customSlider2 = (com.rallevex.utils.view.CustomSlider) target;
                customSlider2.pressed = true;
                // Unlike the other slider, thumbOffset is compared with the track width: raw x is
                // held between paddingStart and width minus both paddings, and the label divides
                // it by that width with no padding subtracted.
                customSlider2.thumbOffset = Math.min(Math.max(e.getX(), customSlider2.getPaddingStart()), customSlider2.getWidth() - customSlider2.getPaddingStart() - customSlider2.getPaddingEnd());
                customSlider2.labelText = String.valueOf(customSlider2.getMinValue() + (int)((customSlider2.getMaxValue() - customSlider2.getMinValue()) * customSlider2.thumbOffset / (customSlider2.getWidth() - customSlider2.getPaddingStart() - customSlider2.getPaddingEnd())));
                customSlider2.invalidate();
                final ValueCallback3 progressChangeCallback2 = customSlider2.getProgressChangeCallback();
                if (progressChangeCallback2 != null) {
                    progressChangeCallback2.invoke(customSlider2.getValue());
                }
                return true;
            }
            // Color tables do nothing on down; their picks are handled in onSingleTapConfirmed.
            case 2:
            case 1: {
                Intrinsics.checkNotNullParameter(e, "e");
                return true;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(e, "e");
                final float x2 = e.getX();
                final float y2 = e.getY();
                final AudioTimeLineView audioTimeLineView = (AudioTimeLineView) target;
                final RectF clipRect = audioTimeLineView.clipRect;
                final RectF visibleRect = audioTimeLineView.visibleRect;
                // The hit box takes the visible area's top and bottom, so only horizontal position
                // decides a hit.
                clipRect.top = visibleRect.top;
                clipRect.bottom = visibleRect.bottom;
                final float timeToPx = audioTimeLineView.timeToPx(audioTimeLineView.getCurrentClip().getMediaStart());
                final int width = audioTimeLineView.getWidth();
                final float n4 = (float)(width / 2);
                final float playheadX = audioTimeLineView.playheadX;
                // Screen x of the current clip's start: its time in pixels plus half the view
                // width, minus playheadX.
                final float left = timeToPx + n4 - playheadX;
                final RectF clipRect2 = audioTimeLineView.clipRect;
                clipRect2.left = left - audioTimeLineView.style.outerBarWidth;
                clipRect2.right = left;
                final RectF rectF = new RectF(audioTimeLineView.clipRect);
                // Insetting by a negative amount grows the copy on both left and right, so a touch
                // just beside the narrow handle still counts, while clipRect keeps the exact
                // handle bounds.
                rectF.inset(AudioTimeLineView.dpToPx(-10, audioTimeLineView), 0.0f);
                if (rectF.contains(x2, y2)) {
                    audioTimeLineView.dragSession = DragSession.LEFT;
                }
                else {
                    final RectF clipRect3 = audioTimeLineView.clipRect;
                    // The right handle begins at the clip's end, found by adding the duration in
                    // pixels to the left handle's right edge.
                    clipRect3.left = clipRect3.right + audioTimeLineView.timeToPx(audioTimeLineView.getCurrentClip().getDurationUs());
                    final RectF clipRect4 = audioTimeLineView.clipRect;
                    clipRect4.right = clipRect4.left + audioTimeLineView.style.outerBarWidth;
                    final RectF rectF2 = new RectF(audioTimeLineView.clipRect);
                    rectF2.inset(AudioTimeLineView.dpToPx(-10, audioTimeLineView), 0.0f);
                    if (rectF2.contains(x2, y2)) {
                        audioTimeLineView.dragSession = DragSession.RIGHT;
                    }
                }
                // dragSession is written only on a hit; a miss leaves its earlier value, which
                // onScroll uses to decide whether to trim.
                audioTimeLineView.invalidate();
                return true;
            }
        }
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float n, final float n2) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            default: {
                return super.onFling(e1, e2, n, n2);
            }
            case 7: {
                Intrinsics.checkNotNullParameter(e1, "e1");
                Intrinsics.checkNotNullParameter(e2, "e2");
                final TimeLineView timeLineView = (TimeLineView) target;
                final Scroller scroller = timeLineView.scroller;
                final int n3 = (int)timeLineView.scrollX;
                final int n4 = (int)timeLineView.scrollY;
                final Timeline timeLine = timeLineView.getTimeLine();
                Intrinsics.checkNotNull((Object)timeLine);
                final long durationUs = timeLine.durationUs();
                final float scaleFactor = timeLineView.getScaleFactor();
                // Velocities are negated because the scroll offset moves opposite to the finger.
                // The x range runs from 0 to the whole timeline's length in pixels, y from 0 to
                // the maximum vertical scroll.
                scroller.fling(n3, n4, -(int)n, -(int)n2, 0, (int)timeLineView.timeToPixel(durationUs, scaleFactor), 0, (int)timeLineView.getMaxVerticalScroll());
                // While an edge is being trimmed the scroller is still set up, but the fling
                // runnable is not posted and the select-video flag is not set.
                if (timeLineView.timeChangingMode == null) {
                    timeLineView.setNeedUpdateSelectVideo(true);
                    timeLineView.post(timeLineView.getFlingRunnable());
                }
                return true;
            }
            // Long-click holders report every fling as not handled.
            case 5: {
                ((LongClickHolder) target).getClass();
                return false;
            }
        }
    }

    @Override
    public void onLongPress(final MotionEvent e) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            case 7: {
                Intrinsics.checkNotNullParameter(e, "e");
                final TimeLineView timeLineView = (TimeLineView) target;
                // Passes 0 and an action holding the touch position and view to visitClips, which
                // applies it to the clips.
                timeLineView.visitClips(0, (kotlin.jvm.functions.Function4) new ClipLongPressAction(e.getX(), e.getY(), timeLineView));
                break;
            }
            case 5: {
                final LongClickHolder longClickHolder = (LongClickHolder) target;
                // Forwards to the holder's listener with hostView as the clicked view; its boolean
                // result is ignored, and nothing happens when no listener is set.
                final View.OnLongClickListener longClickListener = longClickHolder.longClickListener;
                if (longClickListener != null) {
                    longClickListener.onLongClick(longClickHolder.hostView);
                    break;
                }
                break;
            }
            default: {
                super.onLongPress(e);
                break;
            }
        }
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float n, final float n2) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            default: {
                return super.onScroll(e1, e2, n, n2);
            }
            case 7: {
                Intrinsics.checkNotNullParameter(e1, "e1");
                Intrinsics.checkNotNullParameter(e2, "e2");
                final TimeLineView timeLineView = (TimeLineView) target;
                final boolean isDragging = timeLineView.isDragging;
                // n is distanceX, previous minus current x, so it is positive when the finger
                // moves left. While the view is dragging or flinging the scroll is ignored and
                // false is returned.
                if (!isDragging && !timeLineView.isFlinging) {
                    final SnapEdge timeChangingMode = timeLineView.timeChangingMode;
                    if (timeChangingMode != null && timeLineView.selectedTrackClip != null) {
                        // With an edge grabbed in onDown and a clip still selected, the horizontal
                        // distance trims that edge instead of scrolling.
                        TimeLineView.dragClipEdge(timeLineView, n);
                    }
                    else if (!isDragging || timeLineView.selectedTrackClip == null) {
                        // Marks that a seek is needed on release and re-enables all thumbnail
                        // loading after moving the content.
                        timeLineView.needSeekOnRelease = true;
                        timeLineView.scrollContentBy(n, n2);
                        timeLineView.thumbnailLoader.setAllEnabled(true);
                    }
                    timeLineView.invalidate();
                    return true;
                }
                return false;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(e2, "e2");
                final com.rallevex.utils.view.CustomSlider customSlider = (com.rallevex.utils.view.CustomSlider) target;
                // Subtracting distanceX makes a rightward move raise the offset; it is clamped to
                // 0..track width and the label is recomputed as on down.
                customSlider.thumbOffset = Math.min(Math.max(0.0f, customSlider.thumbOffset - n), customSlider.getWidth() - customSlider.getPaddingStart() - customSlider.getPaddingEnd());
                customSlider.labelText = String.valueOf(customSlider.getMinValue() + (int)((customSlider.getMaxValue() - customSlider.getMinValue()) * customSlider.thumbOffset / (customSlider.getWidth() - customSlider.getPaddingStart() - customSlider.getPaddingEnd())));
                customSlider.invalidate();
                final ValueCallback3 progressChangeCallback = customSlider.getProgressChangeCallback();
                if (progressChangeCallback != null) {
                    progressChangeCallback.invoke(customSlider.getValue());
                }
                return true;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(e1, "e1");
                Intrinsics.checkNotNullParameter(e2, "e2");
                final com.rallevex.player.ui.widget.CustomSlider customSlider2 = (com.rallevex.player.ui.widget.CustomSlider) target;
                // Same drag rule, but thumbX is an absolute x held between paddingStart and width
                // minus paddingEnd.
                customSlider2.thumbX = Math.min(Math.max(customSlider2.getPaddingStart(), customSlider2.thumbX - n), (float)(customSlider2.getWidth() - customSlider2.getPaddingEnd()));
                customSlider2.labelText = String.valueOf(customSlider2.getMinValue() + (int)((customSlider2.getMaxValue() - customSlider2.getMinValue()) * (customSlider2.thumbX - customSlider2.getPaddingStart()) / (customSlider2.getWidth() - customSlider2.getPaddingStart() - customSlider2.getPaddingEnd())));
                customSlider2.invalidate();
                final ValueCallback3 progressChangeCallback2 = customSlider2.getProgressChangeCallback();
                if (progressChangeCallback2 != null) {
                    progressChangeCallback2.invoke(customSlider2.getValue());
                }
                return true;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(e2, "e2");
                final AudioTimeLineView audioTimeLineView = (AudioTimeLineView) target;
                if (audioTimeLineView.dragSession != null) {
                    // Converts the pixel distance to time. Example: distance 10, visibleFrames 30
                    // and frameWidth 50 give 10 × 16666 × 30 / 50 = 99996.
                    final long n4 = (long)(n * 16666L * audioTimeLineView.visibleFrames / audioTimeLineView.frameWidth);
                    final Clip currentClip = audioTimeLineView.getCurrentClip();
                    final DragSession dragEdge = audioTimeLineView.dragSession;
                    final DragSession left = DragSession.LEFT;
                    if (left == dragEdge) {
                        // The lower bound is where source start would reach zero and the upper
                        // bound keeps at least 100000 between start and end. Example: mediaStart
                        // 1000000, sourceStart 200000 and a shift of 300000 give 700000, raised to
                        // 800000, so both move by -200000 and sourceStart becomes 0.
                        final long n5 = currentClip.getMediaStart() - currentClip.getSourceStartTimeUs();
                        final long n6 = currentClip.getMediaEnd() - 100000L;
                        final long n7 = Math.max(n5, Math.min(currentClip.getMediaStart() - n4, n6));
                        final long n8 = n7 - currentClip.getMediaStart();
                        currentClip.setMediaStart(n7);
                        // Source start moves by the same delta as mediaStart.
                        final long n9 = currentClip.getSourceStartTimeUs() + n8;
                        currentClip.setSourceStartTimeUs(n9);
                    }
                    else {
                        if (DragSession.RIGHT == dragEdge) {
                            final long n10 = currentClip.getMediaStart() + 100000L;
                            final long mediaStart = currentClip.getMediaStart();
                            // The end stays at least 100000 after mediaStart and at most
                            // maxDuration past mediaStart minus sourceStart, which keeps the
                            // source end from passing maxDuration.
                            final long n11 = Math.min(currentClip.getMaxDuration() + mediaStart - currentClip.getSourceStartTimeUs(), Math.max(currentClip.getMediaEnd() - n4, n10));
                            currentClip.getMediaEnd();
                            currentClip.setMediaEnd(n11);
                            final long n12 = currentClip.getSourceStartTimeUs() + (currentClip.getMediaEnd() - currentClip.getMediaStart());
                            // Source end is rebuilt from source start plus the new media length,
                            // so the source and media spans stay equal.
                            currentClip.setSourceEndTimeUs(n12);
                        }
                    }
                }
                // Runs even when no edge was grabbed: the marker, redraw and listener update
                // happen on every scroll, and the listener gets source start and duration.
                audioTimeLineView.markerTimeUs = audioTimeLineView.getCurrentClip().getSourceStartTimeUs();
                audioTimeLineView.invalidate();
                final TimelineListener listener = audioTimeLineView.getListener();
                if (listener != null) {
                    final long sourceStartTimeUs = audioTimeLineView.getCurrentClip().getSourceStartTimeUs();
                    audioTimeLineView.getCurrentClip().getSourceEndTimeUs();
                    final long durationUs = audioTimeLineView.getCurrentClip().getDurationUs();
                    listener.updateTimeline(sourceStartTimeUs, durationUs);
                }
                return true;
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            default: {
                return super.onSingleTapConfirmed(e);
            }
            case 7: {
                Intrinsics.checkNotNullParameter(e, "e");
                final float x = e.getX();
                final float y = e.getY();
                final HeartState handled = new HeartState();
                final TimeLineView timeLineView = (TimeLineView) target;
                // Transitions are hit-tested first; handled is shared with both visitors and, once
                // set, skips the later steps.
                timeLineView.visitTransitions((kotlin.jvm.functions.Function2) new TransitionCheckAction(x, y, timeLineView, handled));
                if (!handled.value) {
                    timeLineView.visitClips(0, (kotlin.jvm.functions.Function4) new TimelineClipHitTester(x, y, timeLineView, handled));
                    if (!handled.value) {
                        final SelectedClip selectedTrackClip = timeLineView.selectedTrackClip;
                        if (selectedTrackClip != null) {
                            // A tap that hits nothing clears the selection and any edge trim, then
                            // reports the previously selected track and clip to the listener,
                            // which must be an ActionManager or the cast throws.
                            timeLineView.selectedTrackClip = null;
                            timeLineView.timeChangingMode = null;
                            timeLineView.invalidate();
                            final ActionManagerListener listener = timeLineView.getListener();
                            if (listener != null) {
                                final ActionManager actionManager = (ActionManager)listener;
                                actionManager.notifySelection(selectedTrackClip.track, selectedTrackClip.clip);
                            }
                        }
                    }
                }
                return true;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(e, "e");
                // Each color table class handles the tap position itself through handleTouch.
                com.rallevex.player.ui.widget.ColorTableView.handleTouch((com.rallevex.player.ui.widget.ColorTableView)target, e);
                return true;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(e, "e");
                ColorTableView.handleTouch((ColorTableView)target, e);
                return true;
            }
        }
    }
}
