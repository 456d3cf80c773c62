/*
 * Moves whole files and streams into ByteBuffers and writes buffers back to files. mapFile maps a
 * file read-only and loads its pages. readToBuffer drains a stream into a direct buffer, using a
 * 16 KiB scratch array shared through bufferCache. writeBuffer writes a buffer to a file and
 * forces it to storage. Both readToBuffer and writeBuffer go through rewind, so the bytes are
 * always taken from index 0.
 */
package com.rallevex.recgo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FileBufferUtils {
   /**
    * Holds at most one spare scratch array. A caller takes it by swapping in null and returns it
    * when done, so two concurrent callers never get the same array.
    */
   public static final AtomicReference bufferCache = new AtomicReference();

   public static MappedByteBuffer mapFile(File file) throws IOException {
      RandomAccessFile randomAccessFile = null;
      FileChannel channel = null;

      try {
         long length = file.length();
         // A mapped buffer is indexed by int, so files over Integer.MAX_VALUE bytes are rejected.
         // A missing or empty file reports length 0 and is refused as well.
         if (length > 2147483647L) {
            throw new IOException("File too large to map into memory");
         } else if (length == 0L) {
            throw new IOException("File unsuitable for memory mapping");
         } else {
            randomAccessFile = new RandomAccessFile(file, "r");
            FileChannel opened = randomAccessFile.getChannel();
            channel = opened;
            // load() pulls the pages into memory, and the mapping stays usable after the finally
            // block closes the channel and the file.
            return opened.map(FileChannel.MapMode.READ_ONLY, 0L, length).load();
         }
      } finally {
         if (channel != null) {
            try {
               channel.close();
            } catch (IOException e) {
            }
         }

         if (randomAccessFile != null) {
            try {
               randomAccessFile.close();
            } catch (IOException e) {
            }
         }

      }
   }

   public static ByteBuffer readToBuffer(InputStream stream) throws IOException {
      ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
      // Borrow the shared scratch buffer, or allocate one if another caller holds it
      byte[] chunk = (byte[]) bufferCache.getAndSet(null);
      if (chunk == null) {
         chunk = new byte[16384];
      }

      while (true) {
         int read = stream.read(chunk);
         if (read < 0) {
            break;
         }
         output.write(chunk, 0, read);
      }

      bufferCache.set(chunk);
      byte[] bytes = output.toByteArray();
      // The copy goes into a direct buffer and is then rewound, because put leaves the position at
      // the end. For example, 20000 bytes read give a buffer with position 0 and limit 20000.
      return rewind(ByteBuffer.allocateDirect(bytes.length).put(bytes));
   }

   public static ByteBuffer rewind(ByteBuffer buffer) {
      // Only the position is reset and the limit is kept, so the readable bytes stay those from 0
      // up to the limit.
      return (ByteBuffer) ((Buffer) buffer).position(0);
   }

   public static void writeBuffer(ByteBuffer buffer, File file) throws IOException {
      rewind(buffer);
      FileChannel channel = null;
      RandomAccessFile randomAccessFile = null;

      try {
         // Mode rw creates the file if it is absent and does not truncate it, so bytes past the
         // written length remain.
         randomAccessFile = new RandomAccessFile(file, "rw");
         channel = randomAccessFile.getChannel();
         channel.write(buffer);
         // force(false) flushes the file content but not necessarily its metadata.
         channel.force(false);
         channel.close();
         randomAccessFile.close();
      } catch (Throwable e) {
         if (channel != null) {
            try {
               channel.close();
            } catch (IOException closeError) {
            }
         }

         if (randomAccessFile != null) {
            try {
               randomAccessFile.close();
            } catch (IOException closeError) {
            }
         }

         throw e;
      }

      // After success the handles are already closed, so these second closes do nothing and any
      // error from them is ignored.
      try {
         channel.close();
      } catch (IOException e) {
      }

      try {
         randomAccessFile.close();
      } catch (IOException e) {
      }

   }
}
