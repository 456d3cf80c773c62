/*
 * Base layout for a round container. It inflates a fixed layout and uses a shape drawable with
 * half-size corners as its background, and reads one dimension attribute. Subclasses set up
 * children in initChildren after inflation. Each added or removed child posts updateRunnable on
 * the view's handler, and repeated changes collapse into a single pending run. Background color
 * calls change the shape drawable's fill.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public abstract class RadialViewGroup extends ConstraintLayout {
    public int dimension;
    public final MaterialShapeDrawable shapeDrawable;
    public final PostRunnable updateRunnable;

    public RadialViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.materialClockStyle);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        this.shapeDrawable = new MaterialShapeDrawable();
        // same corner size on all four corners
        FractionCornerSize cornerSize = new FractionCornerSize(0.5F);
        ShapeModelBuilder builder = this.shapeDrawable.drawableState.shapeAppearanceModel.toBuilder();
        builder.topLeftCornerSize = cornerSize;
        builder.topRightCornerSize = cornerSize;
        builder.bottomRightCornerSize = cornerSize;
        builder.bottomLeftCornerSize = cornerSize;
        this.shapeDrawable.setShapeAppearanceModel(builder.build());
        // -1 is opaque white as an ARGB int.
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(-1));
        this.setBackground(this.shapeDrawable);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.RADIAL_VIEW_GROUP, R.attr.materialClockStyle, 0);
        // Pixel size of the first styled attribute, or 0 when it is unset.
        this.dimension = a.getDimensionPixelSize(0, 0);
        this.updateRunnable = new PostRunnable(22, this);
        a.recycle();
    }

    public abstract void initChildren();

    public final void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children exist, so subclasses can find and arrange them.
        this.initChildren();
    }

    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // -1 is View.NO_ID; any child without an id is given a generated one, so it can be
        // referenced afterwards.
        if (child.getId() == -1) {
            child.setId(View.generateViewId());
        }

        // getHandler is null while the view is detached, so changes made then schedule nothing.
        Handler handler = this.getHandler();
        if (handler != null) {
            // Removing first keeps at most one post pending, so adding five children in a row runs
            // the runnable once.
            handler.removeCallbacks(this.updateRunnable);
            handler.post(this.updateRunnable);
        }

    }

    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        Handler handler = this.getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.updateRunnable);
            handler.post(this.updateRunnable);
        }

    }

    public final void setBackgroundColor(int color) {
        // Keeps the round shape drawable as the background and changes only its fill, rather than
        // replacing it with a plain color.
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch event is passed to a touch-detection utility before normal dispatch, and the
        // result comes only from the standard dispatch.
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
