/*
 * A Moshi adapter that reads and writes ProjectPreview as a JSON object with six fields. fromJson
 * walks the object once, matching each name against precomputed Options by index and skipping
 * unknown keys. It rejects explicit nulls as they appear and missing fields after the loop, and
 * only then calls the constructor. toJson writes the fields in a fixed order through three shared
 * delegate adapters for int, String and long.
 */
package com.rallevex.recgo.data;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.rallevex.recgo.CameraUtils;

public final class ProjectPreviewJsonAdapter extends JsonAdapter {
    /**
     * The position of each name in options is the case number that selectName returns in fromJson,
     * so reordering the names means renumbering the cases.
     */
    public final Options options;
    public final JsonAdapter intAdapter;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter longAdapter;

    public ProjectPreviewJsonAdapter(Moshi moshi) {

        this.options = Options.of("id", "name", "coverPath", "videoUri", "durationUs", "modifyTimeMillis");
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Integer.TYPE and Long.TYPE request primitive adapters. The trailing string names the
        // field for Moshi's error messages.
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        // One long adapter serves both long fields, just as the single string adapter serves all
        // three string fields.
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "durationUs");
    }

    @Override
    public Object fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        // Boxed types let null mean "not seen yet", so a missing key can be told apart after the
        // loop.
        Integer id = null;
        String name = null;
        String coverPath = null;
        String videoUri = null;
        Long durationUs = null;
        Long modifyTimeMillis = null;
        // A duplicated key is read again, and its later value overwrites the earlier one.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the name is not in options; both the name and its value are discarded
                // so the reader moves to the next pair.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = (Integer) this.intAdapter.fromJson(reader);
                    // An explicit null such as {"id": null} throws unexpectedNull here, a
                    // different error from the missingProperty thrown when the key is absent.
                    if (id == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    name = (String) this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader);
                    }
                    break;
                case 2:
                    coverPath = (String) this.stringAdapter.fromJson(reader);
                    if (coverPath == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("coverPath", "coverPath", reader);
                    }
                    break;
                case 3:
                    videoUri = (String) this.stringAdapter.fromJson(reader);
                    if (videoUri == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("videoUri", "videoUri", reader);
                    }
                    break;
                case 4:
                    durationUs = (Long) this.longAdapter.fromJson(reader);
                    if (durationUs == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("durationUs", "durationUs", reader);
                    }
                    break;
                case 5:
                    modifyTimeMillis = (Long) this.longAdapter.fromJson(reader);
                    if (modifyTimeMillis == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("modifyTimeMillis", "modifyTimeMillis", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // Checks run in constructor-argument order and report only the first gap. For example, an
        // object lacking both name and videoUri reports name.
        if (id == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader);
        } else if (name == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader);
        } else if (coverPath == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("coverPath", "coverPath", reader);
        } else if (videoUri == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("videoUri", "videoUri", reader);
        } else if (durationUs == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("durationUs", "durationUs", reader);
        } else if (modifyTimeMillis == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("modifyTimeMillis", "modifyTimeMillis", reader);
        } else {
            // Each boxed value is unboxed into the constructor, which is safe because every one
            // was checked for null above.
            return new ProjectPreview(id, name, coverPath, videoUri, durationUs, modifyTimeMillis);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws java.io.IOException {
        ProjectPreview projectPreviewValue = (ProjectPreview) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused rather than written as JSON null; the message points callers to
        // a nullSafe wrapper.
        if (projectPreviewValue == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            // The int and long fields are boxed on the way into the delegate adapters.
            this.intAdapter.toJson(writer, projectPreviewValue.id);
            writer.name("name");
            this.stringAdapter.toJson(writer, projectPreviewValue.name);
            writer.name("coverPath");
            this.stringAdapter.toJson(writer, projectPreviewValue.coverPath);
            writer.name("videoUri");
            this.stringAdapter.toJson(writer, projectPreviewValue.videoUri);
            writer.name("durationUs");
            this.longAdapter.toJson(writer, projectPreviewValue.durationUs);
            writer.name("modifyTimeMillis");
            this.longAdapter.toJson(writer, projectPreviewValue.modifyTimeMillis);
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return CameraUtils.joinIntAndString(36, "GeneratedJsonAdapter(ProjectPreview)");
    }
}
