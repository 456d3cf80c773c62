/*
 * Lists export formats, each holding its file extension with a leading dot, which toString
 * returns, so GZIP gives ".gz".
 */
package com.rallevex.recgo;

public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");
    
    public final String extension;

    private ExportFormat(String str) {
        this.extension = str;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
