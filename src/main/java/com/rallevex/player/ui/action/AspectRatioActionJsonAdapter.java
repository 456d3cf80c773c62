/*
 * Reads and writes AspectRatioAction as a JSON object holding oldAspectRatio and newAspectRatio.
 * Both fields have the same type, so one BackgroundCanvasParams adapter from Moshi handles them.
 * fromJson collects both values, skips other names, and builds the action only when both were
 * present and non-null.
 */
package com.rallevex.player.ui.action;

import java.io.IOException;
import kotlin.collections.EmptySet;

import com.rallevex.player.model.BackgroundCanvasParams;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class AspectRatioActionJsonAdapter extends JsonAdapter<AspectRatioAction> {
   public final Options options;
   public final JsonAdapter backgroundCanvasParamsAdapter;

   public AspectRatioActionJsonAdapter(Moshi moshi) {
      // For selectName, index 0 is oldAspectRatio and index 1 is newAspectRatio; any other name
      // gives -1.
      this.options = Options.of("oldAspectRatio", "newAspectRatio");
      this.backgroundCanvasParamsAdapter = moshi.adapter((Class)BackgroundCanvasParams.class, EmptySet.INSTANCE, "oldAspectRatio");
   }

   @Override
   public final String toString() {
      return "GeneratedJsonAdapter(AspectRatioAction)";
   }

   @Override
   public final AspectRatioAction fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      BackgroundCanvasParams oldAspectRatio = null;
      BackgroundCanvasParams newAspectRatio = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            oldAspectRatio = (BackgroundCanvasParams)this.backgroundCanvasParamsAdapter.fromJson(reader);
            // A null value for a present key throws with the field name, before the missing-key
            // checks after the loop.
            if (oldAspectRatio == null) {
               throw Util.unexpectedNull("oldAspectRatio", "oldAspectRatio", reader);
            }
            break;
         case 1:
            newAspectRatio = (BackgroundCanvasParams)this.backgroundCanvasParamsAdapter.fromJson(reader);
            if (newAspectRatio == null) {
               throw Util.unexpectedNull("newAspectRatio", "newAspectRatio", reader);
            }
         }
      }

      reader.endObject();
      // Missing fields are reported in order, so with both absent the error names oldAspectRatio.
      if (oldAspectRatio == null) {
         throw Util.missingProperty("oldAspectRatio", "oldAspectRatio", reader);
      } else if (newAspectRatio == null) {
         throw Util.missingProperty("newAspectRatio", "newAspectRatio", reader);
      } else {
         return new AspectRatioAction(oldAspectRatio, newAspectRatio);
      }
   }

   @Override
   public final void toJson(JsonWriter writer, AspectRatioAction value) throws IOException {
      // A null action throws; otherwise the old settings are written before the new, matching the
      // options order.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("oldAspectRatio");
         this.backgroundCanvasParamsAdapter.toJson(writer, value.oldAspectRatio);
         writer.name("newAspectRatio");
         this.backgroundCanvasParamsAdapter.toJson(writer, value.newAspectRatio);
         writer.endObject();
      }
   }
}
