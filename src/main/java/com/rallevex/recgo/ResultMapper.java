package com.rallevex.recgo;

public interface ResultMapper extends Mapper {
    /**
     * Returns an int computed from the given decode options.
     */
    int map(DecodeOptions options);
}
