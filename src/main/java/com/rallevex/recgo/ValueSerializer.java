/*
 * Adds no members to the Firebase ValueEncoder interface it extends.
 */
package com.rallevex.recgo;

public interface ValueSerializer extends com.google.firebase.encoders.ValueEncoder {
}
