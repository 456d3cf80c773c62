/*
 * Guards one MediaMuxer: all four methods synchronize on this wrapper, so adding tracks, starting,
 * writing samples and releasing never overlap. start and writeSample print their failures and
 * report them through errorListener instead of throwing. release only prints its failures.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

public final class MediaMuxerWrapper {
   public MediaMuxer muxer;
   public ErrorCallback2 errorListener;
   public boolean stopped;
   public boolean started;
   /**
    * Volatile, so it can be read without taking the lock. It counts calls to addTrack.
    */
   public volatile int trackCount;

   public final synchronized int addTrack(MediaFormat format) {
      ++this.trackCount;
      return this.muxer.addTrack(format);
   }

   public final synchronized void release() {
      Object result;
      try {
         this.muxer.release();
         result = Unit.INSTANCE;
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      Throwable failure = ResultKt2.exceptionOrNull(result);
      if (failure != null) {
         failure.printStackTrace();
      }
   }

   public final synchronized void start() {
      // A call after a successful start does nothing. A failed start leaves started false, so a
      // later call tries again.
      if (!this.started) {
         Object result;
         try {
            this.muxer.start();
            this.started = true;
            result = Unit.INSTANCE;
         } catch (Throwable e) {
            result = ResultKt.createFailure(e);
         }

         Throwable failure = ResultKt2.exceptionOrNull(result);
         if (failure != null) {
            failure.printStackTrace();
            this.started = false;
            ErrorCallback2 listener = this.errorListener;
            // errorListener must be assigned before a failure occurs. If it is still null, a
            // Kotlin UninitializedPropertyAccessException is thrown instead of the report.
            if (listener == null) {
               Intrinsics.throwUninitializedPropertyAccessException("errorListener");
               throw null;
            }

            listener.invoke();
         }
      }
   }

   public final synchronized void writeSample(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
      Intrinsics.checkNotNullParameter(bufferInfo, "bufferInfo");
      // Once stopped is set, samples are dropped without reaching the muxer.
      if (this.stopped) {
         return;
      }

      Object result;
      try {
         this.muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
         result = Unit.INSTANCE;
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      Throwable failure = ResultKt2.exceptionOrNull(result);
      if (failure != null) {
         failure.printStackTrace();
         System.out.println("writeSampleData returned an error ");
         // Each failed write calls the listener again, so repeated errors produce repeated
         // callbacks.
         ErrorCallback2 listener = this.errorListener;
         if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorListener");
            throw null;
         }

         listener.invoke();
      }
   }
}
