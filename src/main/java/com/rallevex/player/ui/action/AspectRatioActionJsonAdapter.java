package com.rallevex.player.ui.action;

import kotlin.collections.EmptySet;

import com.rallevex.player.model.BackgroundCanvasParams;
import com.rallevex.recgo.CameraUtils;
import com.rallevex.recgo.JsonAdapter;
import com.rallevex.recgo.JsonMapping;
import com.rallevex.recgo.JsonOptions;
import com.rallevex.recgo.JsonReader2;
import com.rallevex.recgo.JsonWriter2;
import com.rallevex.recgo.Moshi;

/**
 * Reads and writes AspectRatioAction as an object with oldAspectRatio and newAspectRatio.
 */
public final class AspectRatioActionJsonAdapter extends JsonAdapter<AspectRatioAction> {
   public final JsonOptions options;
   /**
    * One adapter serves both properties since they share the BackgroundCanvasParams type.
    */
   public final JsonAdapter backgroundCanvasParamsAdapter;

   public AspectRatioActionJsonAdapter(Moshi moshi) {
      // Index 0 is oldAspectRatio and index 1 newAspectRatio in fromJson.
      this.options = JsonOptions.of("oldAspectRatio", "newAspectRatio");
      this.backgroundCanvasParamsAdapter = moshi.adapter((Class)BackgroundCanvasParams.class, EmptySet.INSTANCE, "oldAspectRatio");
   }

   @Override
   public final String toString() {
      return CameraUtils.buildString(39, "GeneratedJsonAdapter(AspectRatioAction)");
   }

   @Override
   public final AspectRatioAction fromJson(JsonReader2 reader) {
      reader.beginObject();
      BackgroundCanvasParams oldAspectRatio = null;
      BackgroundCanvasParams newAspectRatio = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unknown properties are skipped.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            oldAspectRatio = (BackgroundCanvasParams)this.backgroundCanvasParamsAdapter.fromJson(reader);
            if (oldAspectRatio == null) {
               throw JsonMapping.unexpectedNull("oldAspectRatio", "oldAspectRatio", reader);
            }
            break;
         case 1:
            newAspectRatio = (BackgroundCanvasParams)this.backgroundCanvasParamsAdapter.fromJson(reader);
            if (newAspectRatio == null) {
               throw JsonMapping.unexpectedNull("newAspectRatio", "newAspectRatio", reader);
            }
         }
      }

      reader.endObject();
      // Both properties are required and neither may be null.
      if (oldAspectRatio == null) {
         throw JsonMapping.missingProperty("oldAspectRatio", "oldAspectRatio", reader);
      } else if (newAspectRatio == null) {
         throw JsonMapping.missingProperty("newAspectRatio", "newAspectRatio", reader);
      } else {
         return new AspectRatioAction(oldAspectRatio, newAspectRatio);
      }
   }

   @Override
   public final void toJson(JsonWriter2 writer, AspectRatioAction value) {
      // A null action is rejected; wrap the adapter to write null.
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
