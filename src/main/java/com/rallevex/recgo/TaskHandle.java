package com.rallevex.recgo;

/**
 * Marker type combining task and scope roles; it adds no members. Its two roles are Lottie's
 * KeyPathElement and Content, as in Lottie's KeyPathElementContent.
 */
public interface TaskHandle extends com.airbnb.lottie.model.KeyPathElement, com.airbnb.lottie.animation.content.Content {
}
