/*
 * Builds a horizontal row of five equally wide image views in the constructor and keeps the rating
 * in starNum. setStarNum is the single path for changing it: it redraws every star from the count
 * and calls the listener only when the change came from a tap.
 */
package com.rallevex.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallevex.recgo.ValueCallback3;

/**
 * A row of five stars for the rating dialogs. Tapping a star rates that many stars and tells the
 * listener the new count (an Integer from 1 to 5); no star is lit before the first tap.
 */
public final class RatingBar extends LinearLayout {
    public static final int STAR_COUNT = 5;
    public int starNum;
    public ValueCallback3 onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            // Copied on each pass so every click handler keeps its own rating: the third star (i =
            // 2) rates 3.
            final int rating = i + 1;
            star.setOnClickListener(v -> setStarNum(rating, true));
            // Width 0 with weight 1 splits the row's width equally among the five stars.
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Draws every star off without calling the listener, so no star is lit before the first
        // tap.
        setStarNum(0, false);
    }

    public final int getStarNum() {
        return this.starNum;
    }

    public final void setOnRatingChangeListener(ValueCallback3 listener) {
        this.onRatingChangeListener = listener;
    }

    public final void setStarNum(int starNum, boolean fromUser) {
        this.starNum = starNum;
        // Star i is lit when i < starNum: a rating of 3 lights stars 0, 1 and 2. A value of 0 or
        // less lights none, and 5 or more lights all.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < starNum
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        // Only user taps reach the listener, and it receives the value exactly as set.
        if (fromUser && this.onRatingChangeListener != null) {
            this.onRatingChangeListener.invoke(starNum);
        }
    }
}
