/*
 * Turns a model into a LoadRequest that pairs a ModelKey with a ModelFetcher. The kind field,
 * fixed at construction, picks the behaviour, and DEFAULT uses kind 0.
 */
package com.rallevex.recgo;

import java.io.File;

public final class FileModelLoaderFactory implements DataLoader {

    public static final FileModelLoaderFactory DEFAULT = new FileModelLoaderFactory(0);

    // 0: any model, 1: File models
    public final int kind;

    public FileModelLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final LoadRequest buildLoadData(Object model, int width, int height,
                                           DecodeOptions options) {
        // Kind 0 accepts any object and uses fetcher mode 1. Kind 1 casts to File first, so a
        // non-File model throws ClassCastException. Any other kind returns null.
        switch (kind) {
            case 0:
                return new LoadRequest(new ModelKey(model), new ModelFetcher(1, model));
            case 1: {
                File file = (File) model;
                return new LoadRequest(new ModelKey(file), new ModelFetcher(0, file));
            }
            default:
                return null;
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (kind) {
            case 0:
                return true;
            // For kind 1 a non-File model throws ClassCastException here rather than returning
            // false; a null model passes the cast and gives true.
            case 1: {
                File file = (File) model;
                return true;
            }
            default:
                return false;
        }
    }
}
