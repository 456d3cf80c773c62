/*
 * Work of a RunnableFutureTask that downloads and parses a manifest with the downloader's parser.
 * Running the task does the blocking load on the running thread, and the parsed object is the
 * task's result.
 */
package com.rallevex.recgo;

import com.google.android.exoplayer2.offline.SegmentDownloader;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.util.RunnableFutureTask;

public final class ManifestLoadTask extends RunnableFutureTask {
    public final SegmentDownloader downloader;
    public final DataSource dataSource;
    public final DataSpec dataSpec;

    public ManifestLoadTask(SegmentDownloader downloader, DataSource dataSource, DataSpec dataSpec) {
        this.downloader = downloader;
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
    }

    @Override
    public final Object doWork() {
        try {
            ParsingLoadable.Parser parser = this.downloader.manifestParser;
            // Opens the DataSpec on the DataSource, parses the stream with the parser and returns
            // the parsed object; 4 is the data type passed to load.
            return ParsingLoadable.load(this.dataSource, parser, this.dataSpec, 4);
        } catch (Throwable undeclared) {
            // Lets IOException and other checked exceptions pass out unchanged without being
            // declared.
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
