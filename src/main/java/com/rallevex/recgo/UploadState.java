/*
 * Recovers a recording and saves it to the album. skipToMdat moves a RandomAccessFile to the start
 * of an MP4 media-data box. muxSamples reads samples from the file's current position, using the
 * sizes, durations and flags listed in video.config and audio.config, writes them through a
 * ClickContext and releases its muxer. copyToAlbum probes recovered.mp4, copies it to the
 * provider's stream and clears the directory. Both long steps stop on the cancelled flag or the
 * cancelChecker and report through the callbacks built in the constructor.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

import okhttp3.internal.Util;

public final class UploadState {

    /**
     * Built in the constructor and filled in by the caller's callback; it holds onProgress,
     * onStep, onAction and onError.
     */
    public final RepairDialogBuilder callbacks;

    /**
     * Working directory holding video.config, audio.config and recovered.mp4; copyToAlbum deletes
     * its contents after a successful copy.
     */
    public final File directory;

    public final Context context;

    public final Provider3 outputStreamProvider;

    /**
     * Returns a Boolean; true stops muxing and makes copyToAlbum treat the copy as cancelled, the
     * same as the cancelled flag.
     */
    public final FragmentAction cancelChecker;

    /**
     * -1 means no track: muxSamples still reads and times such samples but writes none of them.
     */
    public int audioTrackIndex;

    public boolean cancelled;

    public int videoTrackIndex;

    public UploadState(Context context, File file, Provider3 editorFragment, FragmentAction playFragment, ValueCallback3 audioFragment) {
        this.context = context;
        this.directory = file;
        this.outputStreamProvider = editorFragment;
        this.cancelChecker = playFragment;
        this.videoTrackIndex = -1;
        this.audioTrackIndex = -1;
        RepairDialogBuilder repairDialogBuilder = new RepairDialogBuilder();
        // The builder is passed to the callback before it is stored, so the callback must
        // configure it in place and cannot reach it through callbacks yet.
        audioFragment.invoke(repairDialogBuilder);
        this.callbacks = repairDialogBuilder;
    }

    // Skips boxes until the "mdat" box and leaves the file pointer at its payload.
    public static void skipToMdat(RandomAccessFile randomAccessFile) throws IOException {
        char[] charArray = "mdat".toCharArray();
        // First box size, a 32-bit big-endian count that includes the 8 bytes of size and type.
        int readInt = randomAccessFile.readInt();
        // Packs the four letters big-endian, with 'm' in the top byte, so the value equals the
        // type field read as an int.
        int boxType = (charArray[0] << 24) | 0 | (charArray[1] << 16) | (charArray[2] << 8) | charArray[3];
        // Each pass reads a type; for a box that is not mdat it skips the size minus the 8 bytes
        // already read, then reads the next size, so a 32-byte box skips 24 bytes. A size below 8
        // skips nothing, and reaching the end of the file throws EOFException.
        while (boxType != randomAccessFile.readInt()) {
            randomAccessFile.skipBytes(readInt - 8);
            readInt = randomAccessFile.readInt();
        }
        long filePointer = randomAccessFile.getFilePointer();
        // A size of 1 means a 64-bit size follows the type, so those 8 bytes are skipped.
        // Otherwise the code peeks at two ints: if both equal 1061109567 the pointer stays past
        // them, else it seeks back to just after the type. If the first int differs, the second is
        // never read.
        if (readInt == 1) {
            randomAccessFile.skipBytes(8);
        } else if (randomAccessFile.readInt() != 1061109567 || randomAccessFile.readInt() != 1061109567) {
            randomAccessFile.seek(filePointer);
        }
        randomAccessFile.getFilePointer();
    }

    // Returns the next sample entry (size, duration, flags); a config line holds entries separated by ";".
    public static kotlin.Triple nextSample(BufferedReader bufferedReader, LinkedList linkedList, boolean isVideo) throws IOException {
        // No config file means no reader, so that stream yields no entries at all.
        if (bufferedReader != null) {
            // Entries left from an earlier line are served first; a new line is read only when the
            // queue is empty.
            kotlin.Triple clickContents = (kotlin.Triple) linkedList.poll();
            if (clickContents != null) {
                return clickContents;
            }
            String line = bufferedReader.readLine();
            if (line != null) {
                // Example: the line "100,33,1;200,33;7" queues (100, 33, 1) and (200, 33, 0),
                // while the lone "7" has too few fields and is skipped.
                for (String str : (List<String>) kotlin.text.StringsKt.split(line, new String[]{";"}, false, 0)) {
                    List parts = kotlin.text.StringsKt.split(str, new String[]{","}, false, 0);
                    if (parts.size() > 1) {
                        try {
                            int parseInt = parts.size() > 2 ? Integer.parseInt((String) parts.get(2)) : 0;
                            // For video (isVideo true), entries with flags 2 or higher are dropped.
                            // Audio keeps every entry.
                            if (parseInt < 2 || !isVideo) {
                                linkedList.offer(new kotlin.Triple(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)), parseInt));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // If the line queued nothing, this returns null just as at end of file, and the
                // caller treats the stream as finished.
                return (kotlin.Triple) linkedList.poll();
            }
        }
        return null;
    }

    /**
     * Copies samples from the current file position until a sample cannot be matched or read, or
     * until cancelled. It returns the summed video and audio durations as a Pair2, video first.
     */
    public final Pair2 muxSamples(RandomAccessFile randomAccessFile, ClickContext clickContext) {
        try {
            // Both readers use UTF-8 and an 8 KiB buffer; a missing config file leaves its reader
            // null.
            BufferedReader videoConfig = new File(this.directory, "video.config").exists() ? new BufferedReader(new InputStreamReader(new FileInputStream(new File(this.directory, "video.config")), kotlin.text.Charsets.UTF_8), 8192) : null;
            BufferedReader audioConfig = new File(this.directory, "audio.config").exists() ? new BufferedReader(new InputStreamReader(new FileInputStream(new File(this.directory, "audio.config")), kotlin.text.Charsets.UTF_8), 8192) : null;
            LinkedList videoQueue = new LinkedList();
            LinkedList audioQueue = new LinkedList();
            // Video is read with isVideo true, so entries flagged 2 or higher never match a sample.
            kotlin.Triple videoEntry = UploadState.nextSample(videoConfig, videoQueue, true);
            kotlin.Triple audioEntry = UploadState.nextSample(audioConfig, audioQueue, false);
            long length = randomAccessFile.length();
            long lastReportTime = System.currentTimeMillis();
            float lastProgress = 0.0f;
            long audioTimeUs = 0;
            long videoTimeUs = 0;
            while (!this.cancelled && !(Boolean) this.cancelChecker.invoke()) {
                float progress;
                // 104857600 is 100 MiB. This stage covers progress 0 to 0.85. For larger files
                // progress stays at lastProgress, so the 40 ms throttle never triggers.
                if (length < 104857600L) {
                    // Example: a pointer at 50 MiB of an 80 MiB file gives 0.85 × 50 / 80, about
                    // 0.53.
                    progress = (randomAccessFile.getFilePointer() * 0.85f) / length;
                    // Slows down on small files so the progress does not jump
                    if (progress - lastProgress > 0.02d) {
                        Thread.sleep(40L);
                    }
                } else {
                    progress = lastProgress;
                }
                long now = System.currentTimeMillis();
                // Reports at most once per 40 ms, computed from the file pointer rather than from
                // progress, so files of 100 MiB or more still report. The length check skips an
                // empty file instead of dividing by zero.
                if (now - lastReportTime > 40) {
                    if (length > 0L) {
                        this.callbacks.onProgress.invoke((randomAccessFile.getFilePointer() * 0.85f) / length);
                    }
                    lastReportTime = now;
                }
                Object result;
                try {
                    // Peeks at the next 4 bytes and seeks back, so the sample read below still
                    // includes this prefix.
                    int readInt = randomAccessFile.readInt();
                    long filePointer2 = randomAccessFile.getFilePointer();
                    randomAccessFile.seek(filePointer2 - 4);
                    // A video sample starts with its length without the 4-byte prefix
                    boolean isVideo = readInt == (videoEntry != null ? ((Number) videoEntry.getFirst()).intValue() : 0) - 4;
                    // Anything that does not match the pending video size is taken as audio, and
                    // with no video entry the compare is against -4. Example: a video entry of
                    // size 1004 matches a prefix of 1000.
                    kotlin.Triple entry = isVideo ? videoEntry : audioEntry;
                    boolean sampleWritten = false;
                    // With no pending entry for the chosen stream, sampleWritten stays false and
                    // the loop ends.
                    if (entry != null) {
                        // The sample size comes from the config entry. A short read leaves
                        // sampleWritten false, which ends the loop.
                        byte[] bArr = new byte[((Number) entry.getFirst()).intValue()];
                        if (randomAccessFile.read(bArr) == ((Number) entry.getFirst()).intValue()) {
                            long presentationTimeUs;
                            if (isVideo) {
                                // Replaces the length prefix with a start code
                                bArr[0] = 0;
                                bArr[1] = 0;
                                bArr[2] = 0;
                                bArr[3] = 1;
                                // Times are running sums, so the first sample gets its own
                                // duration rather than zero: durations 33 and 33 give times 33 and
                                // 66.
                                videoTimeUs += ((Number) entry.getSecond()).longValue();
                                presentationTimeUs = videoTimeUs;
                            } else {
                                audioTimeUs += ((Number) entry.getSecond()).longValue();
                                presentationTimeUs = audioTimeUs;
                            }
                            int trackIndex = isVideo ? this.videoTrackIndex : this.audioTrackIndex;
                            if (trackIndex > -1) {
                                ByteBuffer wrap = ByteBuffer.wrap(bArr);
                                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                                bufferInfo.offset = 0;
                                bufferInfo.size = ((Number) entry.getFirst()).intValue();
                                bufferInfo.presentationTimeUs = presentationTimeUs;
                                bufferInfo.flags = ((Number) entry.getThird()).intValue();
                                clickContext.writeSample(trackIndex, wrap, bufferInfo);
                            }
                            // Only the stream just consumed moves on to its next entry; the other
                            // keeps waiting for its match.
                            if (isVideo) {
                                videoEntry = UploadState.nextSample(videoConfig, videoQueue, true);
                            } else {
                                audioEntry = UploadState.nextSample(audioConfig, audioQueue, false);
                            }
                            sampleWritten = true;
                        }
                    }
                    result = sampleWritten;
                } catch (Throwable th) {
                    // Any throwable, such as EOFException when fewer than 4 bytes remain, becomes
                    // a failure that is printed below and treated like false, so it ends the loop
                    // rather than the method.
                    result = kotlin.ResultKt.createFailure(th);
                }
                Throwable error = ResultKt2.exceptionOrNull(result);
                if (error != null) {
                    error.printStackTrace();
                }
                if (result instanceof kotlin.Result.Failure) {
                    result = null;
                }
                Boolean written = (Boolean) result;
                if (written == null || !written) {
                    break;
                }
                // Updated only after a written sample, so the 0.02 jump test compares against the
                // last successful round.
                lastProgress = progress;
            }
            // Runs however the loop ended, cancel included: the muxer in clickContext.second is
            // released and clickContext.first is set to MUXER_STATE_UNINITIALIZED.
            MediaMuxer mediaMuxer = (MediaMuxer) clickContext.second;
            mediaMuxer.release();
            clickContext.first = MuxerState.MUXER_STATE_UNINITIALIZED;
            if (videoConfig != null) {
                Util.closeQuietly(videoConfig);
            }
            if (audioConfig != null) {
                Util.closeQuietly(audioConfig);
            }
            // The video total comes first and the audio total second; each is the last
            // presentation time in microseconds, or zero for a stream with no samples read.
            return new Pair2(Long.valueOf(videoTimeUs), Long.valueOf(audioTimeUs));
        } catch (Throwable th2) {
            // Rethrows checked exceptions, such as IOException from length or InterruptedException
            // from sleep, without wrapping them.
            throw rethrow(th2);
        }
    }

    /**
     * Probes recovered.mp4 for duration and size, then copies it to the stream from
     * outputStreamProvider. It reports success, cancel or failure (error code 2) through
     * callbacks. status and length are passed to ProgressReporter.
     */
    public final void copyToAlbum(int status, long videoDurationUs, long audioDurationUs) {
        Context context = this.context;
        RepairDialogBuilder repairDialogBuilder = this.callbacks;
        File file = this.directory;
        File recoveredFile = new File(file, "recovered.mp4");
        // Read before the copy; a missing file gives 0.
        long length = recoveredFile.length();
        long currentTimeMillis = System.currentTimeMillis();
        MediaExtractor mediaExtractor = new MediaExtractor();
        long durationUs = 0;
        int width = 0;
        int height = 0;
        Object probeResult;
        try {
            mediaExtractor.setDataSource(recoveredFile.getAbsolutePath());
            int trackCount = mediaExtractor.getTrackCount();
            // Later tracks overwrite earlier values: the duration comes from the last track that
            // has one, and width and height from the last track whose getInteger succeeds.
            // Example: a 1920×1080 video track followed by an audio track keeps 1920×1080, because
            // the audio lookups fail.
            for (int track = 0; track < trackCount; track++) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(track);
                if (trackFormat.containsKey("durationUs")) {
                    durationUs = trackFormat.getLong("durationUs");
                }
                Object widthResult;
                try {
                    widthResult = trackFormat.getInteger("width");
                } catch (Throwable widthError) {
                    widthResult = kotlin.ResultKt.createFailure(widthError);
                }
                if (widthResult instanceof kotlin.Result.Failure) {
                    widthResult = null;
                }
                Integer num = (Integer) widthResult;
                if (num != null) {
                    width = num;
                }
                Object heightResult;
                try {
                    heightResult = trackFormat.getInteger("height");
                } catch (Throwable heightError) {
                    heightResult = kotlin.ResultKt.createFailure(heightError);
                }
                if (heightResult instanceof kotlin.Result.Failure) {
                    heightResult = null;
                }
                Integer num2 = (Integer) heightResult;
                if (num2 != null) {
                    height = num2;
                }
            }
            // Released here on success; the failure branch below releases it instead.
            mediaExtractor.release();
            probeResult = Unit.INSTANCE;
        } catch (Throwable th) {
            probeResult = kotlin.ResultKt.createFailure(th);
        }
        Throwable probeError = ResultKt2.exceptionOrNull(probeResult);
        if (probeError != null) {
            probeError.printStackTrace();
            mediaExtractor.release();
        }
        // When no track reported a duration, the larger muxed total stands in: video 5,000,000 and
        // audio 4,980,000 give 5,000,000.
        if (durationUs == 0) {
            durationUs = Math.max(videoDurationUs, audioDurationUs);
        }
        Uri uri = null;
        Object copyResult;
        try {
            // The provider (RecordController.createVideoOutput) hands a kotlin.Pair of the album row and its stream.
            kotlin.Pair invoke = (kotlin.Pair) this.outputStreamProvider.invoke();
            uri = (Uri) invoke.getFirst();
            OutputStream outputStream = (OutputStream) invoke.getSecond();
            try {
                FileInputStream fileInputStream = new FileInputStream(recoveredFile);
                ThrottleTimestamp throttleTimestamp = new ThrottleTimestamp();
                throttleTimestamp.timestamp = System.currentTimeMillis();
                ProgressState progressState = new ProgressState();
                ResultKt4.copyTo(fileInputStream, outputStream, new ProgressReporter(status, length, progressState, this, throttleTimestamp));
                // A failure while closing the input is swallowed, so it never turns a finished
                // copy into an error.
                try {
                    fileInputStream.close();
                } catch (Throwable closeError) {
                    kotlin.ResultKt.createFailure(closeError);
                }
                // Checked once copyTo returns; on cancel, the album row just written is deleted
                // and onAction runs instead of onStep.
                if (!this.cancelled && !(Boolean) this.cancelChecker.invoke()) {
                    // Subfolders are deleted recursively. The first plain file that will not
                    // delete leaves the block, so the directory itself stays, yet onStep still
                    // runs.
                    clearDirectory:
                    if (file.exists() && file.isDirectory()) {
                        File[] listFiles = file.listFiles();
                        if (listFiles != null) {
                            for (File file3 : listFiles) {
                                if (file3.isDirectory()) {
                                    kotlin.io.FilesKt.deleteRecursively(file3);
                                } else if (!file3.delete()) {
                                    break clearDirectory;
                                }
                            }
                        }
                        file.delete();
                    }
                    repairDialogBuilder.onStep.onEvent(String.valueOf(uri), width, height, length, currentTimeMillis, durationUs);
                } else {
                    if (uri != null) {
                        try {
                            context.getContentResolver().delete(uri, null, null);
                        } catch (Throwable deleteError) {
                            kotlin.ResultKt.createFailure(deleteError);
                        }
                    }
                    repairDialogBuilder.onAction.invoke();
                }
            } catch (Throwable th6) {
                // closeFinally closes the stream and attaches any close failure to th6 as
                // suppressed, before th6 goes on to the outer handler.
                kotlin.io.CloseableKt.closeFinally(outputStream, th6);
                throw th6;
            }
            outputStream.close();
            copyResult = Unit.INSTANCE;
        } catch (Throwable th7) {
            copyResult = kotlin.ResultKt.createFailure(th7);
        }
        // Any failure from the provider, the copy, the cleanup or the onStep and onAction
        // callbacks lands here as error code 2. A Uri already obtained is then deleted; a provider
        // failure leaves uri null, so there is nothing to delete.
        Throwable copyError = ResultKt2.exceptionOrNull(copyResult);
        if (copyError != null) {
            ErrorCodeException errorCodeException = new ErrorCodeException("RecordRecovering: Crash when copying video to album.", copyError);
            errorCodeException.code = 2;
            repairDialogBuilder.onError.invoke(errorCodeException);
            if (uri != null) {
                try {
                    context.getContentResolver().delete(uri, null, null);
                } catch (Throwable deleteError) {
                    kotlin.ResultKt.createFailure(deleteError);
                }
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the caller needs no throws
        // clause, and the unchecked cast lets the original throwable pass through unchanged.
        throw (T) thrown;
    }
}
