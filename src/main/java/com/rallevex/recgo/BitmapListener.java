package com.rallevex.recgo;

/** Told about a bitmap that a BitmapSink draws. */
public interface BitmapListener {
}
