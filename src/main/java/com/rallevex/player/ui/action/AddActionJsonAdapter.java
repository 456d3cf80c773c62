/*
 * Reads and writes AddAction as a JSON object with the four fields track, clip, trackIndex and
 * clipIndex. Field values are delegated to adapters obtained from Moshi in the constructor, and
 * unknown names are skipped. fromJson builds the action only after every field has been seen with
 * a non-null value.
 */
package com.rallevex.player.ui.action;

import java.io.IOException;
import kotlin.collections.EmptySet;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class AddActionJsonAdapter extends JsonAdapter<AddAction> {
   /**
    * Name order here fixes the indexes returned by selectName: 0 track, 1 clip, 2 trackIndex, 3
    * clipIndex, and -1 for any other name.
    */
   public final Options options;
   public final JsonAdapter trackAdapter;
   public final JsonAdapter clipAdapter;
   /**
    * Adapter for primitive int; it serves both trackIndex and clipIndex because they share that
    * type.
    */
   public final JsonAdapter trackIndexAdapter;

   public AddActionJsonAdapter(Moshi moshi) {
      this.options = Options.of("track", "clip", "trackIndex", "clipIndex");
      EmptySet emptySet = EmptySet.INSTANCE;
      this.trackAdapter = moshi.adapter((Class)Track.class, emptySet, "track");
      this.clipAdapter = moshi.adapter((Class)Clip.class, emptySet, "clip");
      this.trackIndexAdapter = moshi.adapter((Class)Integer.TYPE, emptySet, "trackIndex");
   }

   @Override
   public final String toString() {
      return "GeneratedJsonAdapter(AddAction)";
   }

   @Override
   public final AddAction fromJson(JsonReader reader) throws IOException {
      // Locals start null so that, after the loop, a field never read can be told apart from one
      // that was read.
      reader.beginObject();
      Track track = null;
      Clip clip = null;
      Integer trackIndex = null;
      Integer clipIndex = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unknown keys have their name and value consumed, so extra fields in the JSON do not
         // stop reading.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            track = (Track)this.trackAdapter.fromJson(reader);
            // A key present with a null value is rejected here with its field name, separately
            // from the missing-key case after the loop.
            if (track == null) {
               throw Util.unexpectedNull("track", "track", reader);
            }
            break;
         case 1:
            clip = (Clip)this.clipAdapter.fromJson(reader);
            if (clip == null) {
               throw Util.unexpectedNull("clip", "clip", reader);
            }
            break;
         case 2:
            trackIndex = (Integer)this.trackIndexAdapter.fromJson(reader);
            if (trackIndex == null) {
               throw Util.unexpectedNull("trackIndex", "trackIndex", reader);
            }
            break;
         case 3:
            clipIndex = (Integer)this.trackIndexAdapter.fromJson(reader);
            if (clipIndex == null) {
               throw Util.unexpectedNull("clipIndex", "clipIndex", reader);
            }
         }
      }

      reader.endObject();
      // Checks run in field order, so when several fields are missing the error names the first of
      // track, clip, trackIndex, clipIndex.
      if (track == null) {
         throw Util.missingProperty("track", "track", reader);
      } else if (clip == null) {
         throw Util.missingProperty("clip", "clip", reader);
      } else if (trackIndex == null) {
         throw Util.missingProperty("trackIndex", "trackIndex", reader);
      } else {
         int trackIndexValue = (Integer)trackIndex;
         if (clipIndex == null) {
            throw Util.missingProperty("clipIndex", "clipIndex", reader);
         } else {
            return new AddAction(track, clip, trackIndexValue, (Integer)clipIndex);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, AddAction value) throws IOException {
      // A null action throws rather than being written as JSON null; otherwise fields are written
      // in the same order as the options.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("track");
         this.trackAdapter.toJson(writer, value.track);
         writer.name("clip");
         this.clipAdapter.toJson(writer, value.clip);
         writer.name("trackIndex");
         this.trackIndexAdapter.toJson(writer, value.trackIndex);
         writer.name("clipIndex");
         this.trackIndexAdapter.toJson(writer, value.clipIndex);
         writer.endObject();
      }
   }
}
