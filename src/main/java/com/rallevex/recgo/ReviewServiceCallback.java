package com.rallevex.recgo;

/**
 * The store's in-app review service once InAppReviewConnector is bound to it.
 */
public interface ReviewServiceCallback {
}
