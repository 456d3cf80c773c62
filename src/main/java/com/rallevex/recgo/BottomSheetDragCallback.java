/*
 * Drag callback for ViewDragHelper that reads and updates fields of one BottomSheetBehavior. Ê
 * decides whether a touched child may be captured. Each position change is forwarded to the
 * behavior, and the vertical position is clamped between ß() and Ã() while the horizontal position
 * stays fixed. On release, onViewReleased picks a target value of 3, 4, 5 or 6 from the velocities
 * and the release top, then passes it to the behavior's ç.
 */
package com.rallevex.recgo;

import android.os.SystemClock;
import android.view.View;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

public final class BottomSheetDragCallback extends ViewDragHelper.Callback {
    public final BottomSheetBehavior sheet;

    public BottomSheetDragCallback(BottomSheetBehavior behavior) {
        this.sheet = behavior;
    }

    /**
     * Capture succeeds only when the behavior's ò reference holds this exact child. It is refused
     * when é equals 1 or û is set. When é is 3 and ù equals this pointer, it is also refused while
     * the view held in ó can still scroll up (canScrollVertically(-1)).
     */
    @Override
    public boolean Ê(int pointerId, View child) {
        BottomSheetBehavior behavior = this.sheet;
        if (behavior.é != 1 && !behavior.û) {
            if (behavior.é == 3 && behavior.ù == pointerId) {
                Reference weakReference = behavior.ó;
                View view = weakReference == null ? null : (View) weakReference.get();
                if (view != null && view.canScrollVertically(-1)) {
                    return false;
                }
            }
            SystemClock.uptimeMillis();
            Reference weakReference2 = behavior.ò;
            return weakReference2 != null && weakReference2.get() == child;
        }
        return false;
    }

    /**
     * Only ViewDragHelper.STATE_DRAGGING (1) is acted on, and only while æ is set; other states
     * are ignored.
     */
    @Override
    public void onViewDragStateChanged(int state) {
        if (state == 1) {
            BottomSheetBehavior behavior = this.sheet;
            if (behavior.æ) {
                behavior.å(1);
            }
        }
    }

    /**
     * Each movement of the dragged view passes its new top to the behavior's Û.
     */
    @Override
    public void È(View changedView, int left, int top) {
        this.sheet.Û(top);
    }

    @Override
    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
        int i;
        BottomSheetBehavior bottomSheetBehavior = this.sheet;
        // With an upward fling (negative yVelocity), the target is 3 when Á is set; otherwise it
        // is 6 if the top is greater than à, else 3.
        if (!(yVelocity < 0.0f)) {
            if (!bottomSheetBehavior.ä || !bottomSheetBehavior.æ(releasedChild, yVelocity)) {
                // A downward fling that is more vertical than horizontal picks 6 when Á is clear
                // and the top is nearer à than â, otherwise 4. For example, top 500, à 400 and â
                // 900 give 6.
                if (yVelocity != 0.0f && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                    int top = releasedChild.getTop();
                    if (!bottomSheetBehavior.Á && Math.abs(top - bottomSheetBehavior.à) < Math.abs(top - bottomSheetBehavior.â)) {
                        i = 6;
                    } else {
                        i = 4;
                    }
                } else {
                    // With no vertical velocity or a mostly horizontal release, the nearest
                    // resting top wins. For example, with Á clear, top 300, à 400 and â 900, 300
                    // is below 600, so the target is 3.
                    int top = releasedChild.getTop();
                    if (bottomSheetBehavior.Á) {
                        if (Math.abs(top - bottomSheetBehavior.ß) < Math.abs(top - bottomSheetBehavior.â)) {
                            i = 3;
                        } else {
                            i = 4;
                        }
                    } else {
                        int i2 = bottomSheetBehavior.à;
                        if (top < i2) {
                            if (top < Math.abs(top - bottomSheetBehavior.â)) {
                                i = 3;
                            } else {
                                i = 6;
                            }
                        } else if (Math.abs(top - i2) < Math.abs(top - bottomSheetBehavior.â)) {
                            i = 6;
                        } else {
                            i = 4;
                        }
                    }
                }
            } else if (Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > bottomSheetBehavior.Ã) {
                // This branch is reached when ä is set and æ(child, yVelocity) is true. A mostly
                // vertical fling faster than the behavior's Ã field gives 5.
                i = 5;
            } else if (releasedChild.getTop() > (bottomSheetBehavior.ß() + bottomSheetBehavior.ñ) / 2) {
                // A slower release also gives 5 once the top passes the midpoint of ß() and ñ. For
                // example, ß() 0 and ñ 1000 put the threshold at 500.
                i = 5;
            } else if (bottomSheetBehavior.Á || Math.abs(releasedChild.getTop() - bottomSheetBehavior.ß()) < Math.abs(releasedChild.getTop() - bottomSheetBehavior.à)) {
                // Otherwise the target is 3 when Á is set or the top is nearer ß() than à, else 6.
                i = 3;
            } else {
                i = 6;
            }
        } else if (bottomSheetBehavior.Á) {
            i = 3;
        } else {
            int top2 = releasedChild.getTop();
            SystemClock.uptimeMillis();
            bottomSheetBehavior.getClass();
            i = (top2 > bottomSheetBehavior.à) ? 6 : 3;
        }
        bottomSheetBehavior.getClass();
        bottomSheetBehavior.ç(releasedChild, i, true);
    }

    /**
     * Gives the largest top the child may be dragged to: ñ when ä is set, else â.
     */
    @Override
    public int Ã() {
        BottomSheetBehavior bottomSheetBehavior = this.sheet;
        return bottomSheetBehavior.ä ? bottomSheetBehavior.ñ : bottomSheetBehavior.â;
    }

    /**
     * Keeps the dragged top within ß() and Ã(). For example, with ß() 100 and Ã() 900, a requested
     * 950 becomes 900.
     */
    @Override
    public int Á(int top, View child) {
        int clamped = MathUtils.clamp(top, this.sheet.ß(), Ã());
        return clamped;
    }

    /**
     * Returning the current left means horizontal drags never move the child sideways.
     */
    @Override
    public int À(int left, View child) {
        return child.getLeft();
    }
}
