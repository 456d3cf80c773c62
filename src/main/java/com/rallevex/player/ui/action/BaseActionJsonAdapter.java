package com.rallevex.player.ui.action;

import com.rallevex.recgo.CameraUtils;
import com.rallevex.recgo.JsonOptions;
import com.rallevex.recgo.JsonReader2;
import com.rallevex.recgo.JsonWriter2;
import com.rallevex.recgo.JsonAdapter;
import com.rallevex.recgo.Moshi;

/**
 * With no known properties, every name read is skipped and an empty object is written.
 */
public final class BaseActionJsonAdapter extends JsonAdapter<BaseAction> {
   public final JsonOptions options;

   public BaseActionJsonAdapter(Moshi moshi) {
      this.options = JsonOptions.of();
   }

   @Override
   public final String toString() {
      return CameraUtils.buildString(32, "GeneratedJsonAdapter(BaseAction)");
   }

   @Override
   public final BaseAction fromJson(JsonReader2 reader) {
      reader.beginObject();

      while(reader.hasNext()) {
         // With no options every name gives -1, so all properties are skipped.
         if (reader.selectName(this.options) == -1) {
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      // The read action has no previewActivity; it must be set before undo or redo.
      return new BaseAction();
   }

   @Override
   public final void toJson(JsonWriter2 writer, BaseAction value) {
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.endObject();
      }
   }
}
