/*
 * The two possible reporters of an impression; NATIVE has ordinal 0 and JAVASCRIPT 1.
 */
package com.rallevex.recgo;

/** Who reports an ad impression; only JavaScript may define its kind (ClickContext.forImpressionType). */
public enum ImpressionOwner {
    NATIVE,
    JAVASCRIPT
}
