/*
 * Muxes encoded samples into a series of MP4 segment files and keeps a text index of every sample
 * beside them. writeSample is called for each encoded buffer: it writes the sample through the
 * current muxer and appends a size and time-delta entry to the index writer. At a qualifying key
 * frame it closes the file via finishFile, reports its path through callbacks, asks callbacks for
 * the next directory and reopens a muxer there with every track in formats. Its return value tells
 * the caller whether recording may continue. An unset callbacks or muxer raises
 * UninitializedPropertyAccessException.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.internal.Util;

import org.json.JSONObject;

public final class VideoSegmentWriter {
   /**
    * first holds the supplier of the next segment directory and second the listener given each
    * finished file's path; both are needed from the first split on.
    */
   public ClickContext callbacks;
   public String directory;
   public MediaFormatWriter indexWriter;
   /**
    * Timestamp of the key frame that opened the current segment; interval checks measure from it.
    */
   public long lastKeyFrameUs;
   public ClickContext muxer;
   /**
    * Absolute path of the last file renamed to recovered.mp4; empty until the first finishFile.
    */
   public String recoveredPath;
   /**
    * Maps track index to MediaFormat; replayed onto each new muxer and index writer so every
    * segment has the same tracks.
    */
   public final HashMap formats;
   public final ClipDao sampleBuffer;
   public final ReportCallback dataStore;
   /**
    * Free bytes on external storage, refreshed on each writeSample.
    */
   public long freeSpaceBytes;
   /**
    * Compared against the index writer's running byte total; zero disables that split rule.
    */
   public final long maxDurationUs;
   /**
    * Key frame spacing in microseconds beyond which a split is due; zero disables it.
    */
   public final long minIntervalUs;
   /**
    * Presentation time from which writeSample reports that recording should stop; zero means no
    * end.
    */
   public final long endTimeUs;

   /**
    * Creates the directory if it is missing and opens a muxer on 1.mp4 inside it.
    */
   public VideoSegmentWriter(String directory, int mode, long maxDurationUs, long minIntervalUs, long endTimeUs) {
      this.directory = directory;
      this.maxDurationUs = maxDurationUs;
      this.minIntervalUs = minIntervalUs;
      this.endTimeUs = endTimeUs;
      this.formats = new HashMap();
      this.indexWriter = new MediaFormatWriter(this.directory);
      this.recoveredPath = "";
      this.sampleBuffer = new ClipDao(26);
      this.dataStore = AppHelpers.wrapContext(EmptyCoroutineContext.INSTANCE);
      int storageFlags = StorageHelper.flags;
      // Free space is read here and read again in writeSample before each stop check.
      this.freeSpaceBytes = Environment.getExternalStorageDirectory().getFreeSpace();
      if (!(new File(this.directory)).exists()) {
         (new File(this.directory)).mkdirs();
      }

      Object companion = ClickContext.Companion;
      String path = (new File(this.directory, "1.mp4")).getAbsolutePath();
      Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
      this.muxer = new ClickContext(path);
   }

   /**
    * Returns the state kept in the muxer holder's first slot: MUXER_STATE_STARTED after a split,
    * MUXER_STATE_UNINITIALIZED after finishFile.
    */
   public final MuxerState getMuxerState() {
      ClickContext current = this.muxer;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("muxer");
         throw null;
      }

      return (MuxerState)current.first;
   }

   public final boolean writeSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
      try {
         Intrinsics.checkNotNullParameter(buffer, "buffer");
         Intrinsics.checkNotNullParameter(info, "info");
         long ptsUs = info.presentationTimeUs;
         // Bit 1 is MediaCodec's key frame flag; only key frames can start a new segment.
         boolean keyFrame = (info.flags & 1) != 0;
         ClipDao samples = this.sampleBuffer;
         if (keyFrame) {
            // A key frame starts a new segment once the size limit or the key frame interval is exceeded.
            boolean split;
            decideSplit: {
               // Example: with the byte limit off and minIntervalUs 2000000, a key frame at
               // 2500000 us after one at 0 splits, and one at 1900000 does not; reaching the byte
               // limit splits regardless of interval.
               long limit = this.maxDurationUs;
               if (limit == 0L || this.indexWriter.totalBytes < limit) {
                  long interval = this.minIntervalUs;
                  if (interval == 0L || ptsUs - this.lastKeyFrameUs <= interval) {
                     split = false;
                     break decideSplit;
                  }
               }

               split = true;
            }

            if (split) {
               // The split key frame is saved and written into the closing file, then written
               // again below into the new one, so both files hold it.
               this.lastKeyFrameUs = ptsUs;
               Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE);
               samples.saveSample(track, info);
               ClickContext current = this.muxer;
               if (current == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("muxer");
                  throw null;
               }

               current.writeSampleData(track, buffer, info);
               // The current file is closed, with end-of-stream samples for each track, before the
               // listener receives its recovered path.
               this.finishFile(false);
               ClickContext callbackHolder = this.callbacks;
               if (callbackHolder == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("callback");
                  throw null;
               }

               LambdaDispatcher onSegment = (LambdaDispatcher)callbackHolder.second;
               if (onSegment == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("videoSegment");
                  throw null;
               }

               onSegment.invoke(this.recoveredPath);
               callbackHolder = this.callbacks;
               if (callbackHolder == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("callback");
                  throw null;
               }

               PathSupplier onSegmentStart = (PathSupplier)callbackHolder.first;
               if (onSegmentStart == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("videoSegmentStart");
                  throw null;
               }

               // The supplier decides the next segment's directory; the file name inside is always
               // 1.mp4.
               this.directory = (String)onSegmentStart.invoke();
               if (!(new File(this.directory)).exists()) {
                  (new File(this.directory)).mkdirs();
               }

               Object companion = ClickContext.Companion;
               String path = (new File(this.directory, "1.mp4")).getAbsolutePath();
               Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
               this.muxer = new ClickContext(path);
               this.indexWriter = new MediaFormatWriter(this.directory);
               HashMap formatMap = this.formats;
               Set keys = formatMap.keySet();
               Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");

               // Tracks are added to the new muxer and recorded in the new index before start,
               // since MediaMuxer accepts addTrack only before start.
               for (Number key : (List<Number>)CollectionsKt.toList(keys)) {
                  int trackIndex = key.intValue();
                  ClickContext newMuxer = this.muxer;
                  if (newMuxer == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("muxer");
                     throw null;
                  }

                  Object format = formatMap.get(trackIndex);
                  Intrinsics.checkNotNull(format);
                  newMuxer.addTrack((MediaFormat)format);
                  MediaFormatWriter writer = this.indexWriter;
                  Object trackFormat = formatMap.get(trackIndex);
                  Intrinsics.checkNotNull(trackFormat);
                  writer.recordFormat((MediaFormat)trackFormat, trackIndex);
               }

               ClickContext started = this.muxer;
               if (started == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("muxer");
                  throw null;
               }

               ((MediaMuxer)started.second).start();
               started.first = MuxerState.MUXER_STATE_STARTED;
               // Remembers the newest saved sample entry at the moment the new segment starts.
               samples.lastEntry = CollectionsKt.lastOrNull((ArrayList)samples.entries);
               info.presentationTimeUs = ptsUs;
            }
         }

         samples.saveSample(track, info);
         ClickContext current = this.muxer;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("muxer");
            throw null;
         }

         current.writeSampleData(track, buffer, info);
         MediaFormatWriter writer = this.indexWriter;
         int size = info.size;
         long samplePtsUs = info.presentationTimeUs;
         int flags = info.flags;
         // Tracks in videoTrackIds go to the video index and all others to the meta index, each
         // measured from its own previous timestamp.
         boolean isVideo = writer.videoTrackIds.contains(track);
         long previousPtsUs = isVideo ? writer.lastVideoPtsUs : writer.lastMetaPtsUs;
         StringBuilder builder;
         if (isVideo) {
            builder = writer.videoCvs;
         } else {
            builder = writer.metaCvs;
         }

         // Each entry is size,ptsDelta[,flags]; so a 1200-byte key frame 33333 us after the last
         // one gives "1200,33333,1;", and zero flags are omitted.
         writer.lastPtsByTrack.put(track, samplePtsUs);
         builder.append(size);
         builder.append(',');
         builder.append(samplePtsUs - previousPtsUs);
         if (flags > 0) {
            builder.append("," + flags);
         }

         builder.append(';');
         if (isVideo) {
            writer.lastVideoPtsUs = samplePtsUs;
            ++writer.videoSampleCount;
            long nowMs = System.currentTimeMillis();
            // Video entries flush when the pending text would exceed 1024 characters or 2000 ms
            // have passed; the text goes to the writer from getAudioWriter, and a newline is added
            // only once the written line passes 1024 characters.
            if (builder.length() + writer.pendingLineLength > 1024L || nowMs - writer.lastFlushMs > 2000L) {
               writer.lastFlushMs = nowMs;
               // The track format JSON is written ahead of the first flushed entries, then cleared
               // so later flushes skip it.
               JSONObject videoFormat = writer.videoFormatJson;
               if (videoFormat != null) {
                  writer.getVideoWriter().write(videoFormat.toString());
                  writer.getVideoWriter().write(10);
                  writer.getVideoWriter().flush();
                  writer.videoFormatJson = null;
               }

               writer.getAudioWriter().write(writer.videoCvs.toString());
               writer.pendingLineLength += (long)writer.videoCvs.length();
               if (writer.pendingLineLength > 1024L) {
                  writer.getAudioWriter().write(10);
                  writer.pendingLineLength = 0L;
               }

               writer.getAudioWriter().flush();
               StringBuilder written = writer.videoCvs;
               BaseTransformer.clear(written);
               writer.videoCvs = written;
            }
         } else {
            writer.lastMetaPtsUs = samplePtsUs;
            ++writer.metaSampleCount;
            // Meta entries flush only on size, and each flush ends its own line.
            if (builder.length() > 1024) {
               JSONObject metaFormat = writer.metaFormatJson;
               if (metaFormat != null) {
                  writer.getVideoWriter().write(metaFormat.toString());
                  writer.getVideoWriter().write(10);
                  writer.getVideoWriter().flush();
                  writer.metaFormatJson = null;
               }

               writer.getMetaWriter().write(writer.metaCvs.toString());
               writer.getMetaWriter().write(10);
               writer.getMetaWriter().flush();
               StringBuilder written = writer.metaCvs;
               BaseTransformer.clear(written);
               writer.metaCvs = written;
            }
         }

         // totalBytes feeds the byte limit of the split rule.
         writer.totalBytes += (long)size;
         // Keep recording while the estimated index size fits into free storage minus a 100 MB reserve
         // and the end time has not been reached.
         this.freeSpaceBytes = Environment.getExternalStorageDirectory().getFreeSpace();
         // Example: 1000 samples estimate (1000*16+702)*10 = 167020 bytes, so recording continues
         // while free space exceeds 105024620 bytes and ptsUs is before endTimeUs.
         return ((writer.videoSampleCount + writer.metaSampleCount) * 16 + 702) * 10 < this.freeSpaceBytes - 104857600L && (this.endTimeUs == 0L || ptsUs < this.endTimeUs);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Closes the current segment. With cancelled set, it cancels the job found in dataStore's
    * context under TYPE_10 and skips end-of-stream samples; otherwise it writes one for each
    * track. Either way the muxer is released, its state is reset, the pending index text is
    * flushed and the three index writers are closed.
    */
   public final void finishFile(boolean cancelled) {
      try {
         File recovered = new File(this.directory, "recovered.mp4");
         // The rename and recoveredPath come first, so the path is set even if a later step
         // throws.
         new File(this.directory, "1.mp4").renameTo(recovered);
         this.recoveredPath = recovered.getAbsolutePath();
         if (cancelled) {
            CancellableJob job = (CancellableJob)this.dataStore.context.get(CommentPrefs.TYPE_10);
            if (job != null) {
               job.cancel(null);
            }
         } else {
            Iterable keys = this.formats.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
            // Write an end-of-stream sample for every track.
            for (Integer key : (Iterable<Integer>)keys) {
               ClickContext current = this.muxer;
               if (current == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("muxer");
                  throw null;
               }

               Intrinsics.checkNotNull(key);
               int trackIndex = key;
               ByteBuffer empty = ByteBuffer.allocateDirect(0);
               Intrinsics.checkNotNullExpressionValue(empty, "allocateDirect(...)");
               MediaCodec.BufferInfo endInfo = new MediaCodec.BufferInfo();
               endInfo.offset = 0;
               endInfo.size = 0;
               // Flag 4 is MediaCodec's end-of-stream flag; the empty sample reuses the track's
               // last timestamp, or 0 if the track wrote nothing.
               endInfo.flags = 4;
               Long lastPts = (Long)this.indexWriter.lastPtsByTrack.get(key);
               endInfo.presentationTimeUs = lastPts != null ? lastPts.longValue() : 0L;
               current.writeSampleData(trackIndex, empty, endInfo);
            }
         }

         ClickContext current = this.muxer;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("muxer");
            throw null;
         }

         ((MediaMuxer)current.second).release();
         current.first = MuxerState.MUXER_STATE_UNINITIALIZED;
         MediaFormatWriter writer = this.indexWriter;
         // Remaining video entries are appended without a trailing newline; the meta format JSON
         // is written only if meta entries are pending.
         writer.getAudioWriter().write(writer.videoCvs.toString());
         writer.getAudioWriter().flush();
         StringBuilder videoData = writer.videoCvs;
         BaseTransformer.clear(videoData);
         writer.videoCvs = videoData;
         JSONObject metaFormat = writer.metaFormatJson;
         if (metaFormat != null && writer.metaCvs.length() > 0) {
            writer.getVideoWriter().write(metaFormat.toString());
            writer.getVideoWriter().write(10);
            writer.getVideoWriter().flush();
            writer.metaFormatJson = null;
         }

         writer.getMetaWriter().write(writer.metaCvs.toString());
         writer.getMetaWriter().flush();
         StringBuilder metaData = writer.metaCvs;
         BaseTransformer.clear(metaData);
         writer.metaCvs = metaData;
         BaseTransformer.clear(writer.videoCvs);
         BaseTransformer.clear(writer.metaCvs);
         writer.getVideoWriter().flush();
         Util.closeQuietly(writer.getVideoWriter());
         writer.getAudioWriter().flush();
         Util.closeQuietly(writer.getAudioWriter());
         writer.getMetaWriter().flush();
         Util.closeQuietly(writer.getMetaWriter());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from the writers without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
