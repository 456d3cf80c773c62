/*
 * Reads and writes AddMultiAction as a JSON object with track, clips, trackIndex and clipIndex.
 * The clips list goes through an adapter built for List of Clip, so each element uses Moshi's Clip
 * adapter, and the two indexes share one int adapter. fromJson loops over the object's names,
 * keeps each known value, skips the rest, and constructs the action only after all four were read
 * with non-null values.
 */
package com.rallevex.player.ui.action;

import java.io.IOException;
import kotlin.collections.EmptySet;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.util.List;

public final class AddMultiActionJsonAdapter extends JsonAdapter<AddMultiAction> {
   public final Options options;
   public final JsonAdapter trackAdapter;
   public final JsonAdapter clipsAdapter;
   public final JsonAdapter trackIndexAdapter;

   public AddMultiActionJsonAdapter(Moshi moshi) {
      // selectName returns positions in this list: 0 track, 1 clips, 2 trackIndex, 3 clipIndex; -1
      // means the name is none of them.
      this.options = Options.of("track", "clips", "trackIndex", "clipIndex");
      EmptySet emptySet = EmptySet.INSTANCE;
      this.trackAdapter = moshi.adapter((Class)Track.class, emptySet, "track");
      // Types.newParameterizedType gives the full List of Clip type, so Moshi builds a list
      // adapter whose elements are Clips rather than an adapter for a raw List.
      this.clipsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Clip.class), emptySet, "clips");
      this.trackIndexAdapter = moshi.adapter((Class)Integer.TYPE, emptySet, "trackIndex");
   }

   @Override
   public final String toString() {
      return "GeneratedJsonAdapter(AddMultiAction)";
   }

   @Override
   public final AddMultiAction fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Track track = null;
      // Raw List because the adapter field is untyped; the cast below accepts whatever the list
      // adapter returns.
      List clips = null;
      Integer trackIndex = null;
      Integer clipIndex = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unknown names are consumed together with their values, so extra fields are ignored.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            track = (Track)this.trackAdapter.fromJson(reader);
            if (track == null) {
               throw Util.unexpectedNull("track", "track", reader);
            }
            break;
         case 1:
            clips = (List)this.clipsAdapter.fromJson(reader);
            // An explicit null is an error here, while an empty array passes and yields an action
            // with no clips.
            if (clips == null) {
               throw Util.unexpectedNull("clips", "clips", reader);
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
      // After the object closes, a field still null was never present, and the first such field in
      // declaration order is reported.
      if (track == null) {
         throw Util.missingProperty("track", "track", reader);
      } else if (clips == null) {
         throw Util.missingProperty("clips", "clips", reader);
      } else if (trackIndex == null) {
         throw Util.missingProperty("trackIndex", "trackIndex", reader);
      } else {
         int trackIndexValue = (Integer)trackIndex;
         if (clipIndex == null) {
            throw Util.missingProperty("clipIndex", "clipIndex", reader);
         } else {
            return new AddMultiAction(track, clips, trackIndexValue, (Integer)clipIndex);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, AddMultiAction value) throws IOException {
      // A null action throws instead of being written as JSON null; otherwise fields are written
      // in the options order.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("track");
         this.trackAdapter.toJson(writer, value.track);
         writer.name("clips");
         this.clipsAdapter.toJson(writer, value.clips);
         writer.name("trackIndex");
         this.trackIndexAdapter.toJson(writer, value.trackIndex);
         writer.name("clipIndex");
         this.trackIndexAdapter.toJson(writer, value.clipIndex);
         writer.endObject();
      }
   }
}
