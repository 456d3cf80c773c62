/*
 * Exposes a current keyframe animation, an untyped item list and a loading flag.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface PagedContentState {
    BaseKeyframeAnimation getCurrent();

    List getItems();

    boolean isLoading();
}
