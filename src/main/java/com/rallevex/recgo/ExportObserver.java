/*
 * A subtype of Firebase's ObjectEncoder that adds no members.
 */
package com.rallevex.recgo;

public interface ExportObserver extends com.google.firebase.encoders.ObjectEncoder {
}
