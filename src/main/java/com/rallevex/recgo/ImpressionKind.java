/*
 * Single-constant enum: a JavaScript-defined impression is the only kind.
 */
package com.rallevex.recgo;

/** Kind of ad impression that ClickContext.forImpressionType checks. */
public enum ImpressionKind {
    DEFINED_BY_JAVASCRIPT
}
