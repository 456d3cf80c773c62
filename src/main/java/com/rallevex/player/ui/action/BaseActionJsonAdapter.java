/*
 * Reads and writes BaseAction as a JSON object with no fields. With an empty options list every
 * name maps to -1, so fromJson skips all content of the object and returns a new BaseAction, and
 * toJson writes an empty object.
 */
package com.rallevex.player.ui.action;

import java.io.IOException;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public final class BaseActionJsonAdapter extends JsonAdapter<BaseAction> {
   public final Options options;

   public BaseActionJsonAdapter(Moshi moshi) {
      this.options = Options.of();
   }

   @Override
   public final String toString() {
      return "GeneratedJsonAdapter(BaseAction)";
   }

   @Override
   public final BaseAction fromJson(JsonReader reader) throws IOException {
      reader.beginObject();

      while(reader.hasNext()) {
         if (reader.selectName(this.options) == -1) {
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      return new BaseAction();
   }

   @Override
   public final void toJson(JsonWriter writer, BaseAction value) throws IOException {
      // A null action throws instead of being written as JSON null.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.endObject();
      }
   }
}
