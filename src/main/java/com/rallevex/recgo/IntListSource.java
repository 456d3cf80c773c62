package com.rallevex.recgo;

/** A list of ints that hands its values to an IntListSink. */
public interface IntListSource {
}
