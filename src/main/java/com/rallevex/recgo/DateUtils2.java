/*
 * Static helpers collected in one abstract class. They cover OpenGL ES shader and texture setup
 * with error checks, coroutine job and continuation plumbing, reflection-driven binding of
 * annotated JSON into parameter objects, an MP4 file-type sniffer, and small Android helpers for
 * bundles, toasts, activities and Glide modules. The JSON path starts at parseJsonObject, which
 * creates an instance and, for each annotated field, finds a JsonKey, a qualifier and a type
 * annotation and passes them to readAnnotatedField. That method picks the key or locale entry and
 * recurses through parseJsonObject or parseJsonList for nested objects and lists. The only static
 * state is the constants assigned once in the static initializer.
 */
package com.rallevex.recgo;

import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.integration.webp.WebpGlideModule;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.rallevex.ad.parameter.annotation.CNQualifier;
import com.rallevex.ad.parameter.annotation.CountryQualifier;
import com.rallevex.ad.parameter.annotation.JsonKey;
import com.rallevex.ad.parameter.annotation.LanguageQualifier;
import com.rallevex.ad.parameter.annotation.ListType;
import com.rallevex.ad.parameter.annotation.ObjectType;
import com.rallevex.recgo.vip.VipActivity;

import java.time.LocalDate;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holds only static members, so callers use it through its static methods.
 */
public abstract class DateUtils2 {
    public static final int ZERO;
    public static final Symbol UNDEFINED_STATE;
    public static final Symbol REUSABLE_CLAIMED_STATE;
    // Compatible MP4 brands accepted by sniffMp4Brand.
    public static final int[] BRAND_CODES;

    static {
        ZERO = 0;
        UNDEFINED_STATE = new Symbol("UNDEFINED");
        REUSABLE_CLAIMED_STATE = new Symbol("REUSABLE_CLAIMED");
        // Holds 29 packed four-byte codes compared against buffer.readInt() values; the inner loop
        // bound of 29 in sniffMp4Brand must stay equal to this array's length.
        BRAND_CODES = new int[]{1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
                1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122,
                862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417,
                1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
    }

    /**
     * Returns a new root job with no parent, so cancelling some other job never cancels it; it
     * stays active until its holder completes or cancels it.
     */
    public static JobImpl createDefaultSession() {
        // JobImpl's constructor runs initParentJob(null) itself.
        JobImpl session = new JobImpl(null);
        return session;
    }

    /**
     * This method can be used to check for OpenGL errors during your application initialization.
     * You should surround the code from which you wish to have the check performed
     * with calls to this method, like this :
     * <pre>
     * public int createProgram(String vertexSource, String fragmentSource) {
     * int program = glCreateProgram();
     * checkGlError("glCreateProgram");
     * ...
     * }
     * </pre>
     * All pending errors are collected and reported in a single RuntimeException.
     *
     * @param op Some identifier that you can use to determine the code section that triggered
     *           the error.
     */
    public static void checkGlError(String op) {
        Intrinsics.checkNotNullParameter(op, "op");
        int error = GLES20.glGetError();
        ArrayList errors = new ArrayList<>();
        // glGetError returns and clears one error flag per call, so this loop drains every pending
        // error until it returns 0. Each code is formatted in hex, e.g. 1280 becomes 0x500.
        for (; error != 0; error = GLES20.glGetError()) {
            kotlin.text.CharsKt.checkRadix(16);
            String hex = Integer.toString(error, 16);
            Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
            errors.add("0x".concat(hex));
        }
        if (!errors.isEmpty()) {
            // joinToString uses a ", " separator with limit -1, which means no truncation, so the
            // "..." marker is never applied and every collected code appears in the message.
            throw new RuntimeException(StringBuilders.builderOf("after ", op, " error\uff1a")
                    .append(kotlin.collections.CollectionsKt.joinToString(errors, ", ", "", "", -1, "...", null)).toString());
        }
    }

    /**
     * Creates, sources and compiles one shader of the given type and returns its handle for
     * attaching to a program. On compile failure it throws with the driver's info log as the
     * message.
     */
    public static int compileShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        // Calling the check right after glCreateShader surfaces any error pending from earlier GL
        // calls before the source is attached.
        checkGlError("compileShader");
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        // 35713 = GL_COMPILE_STATUS
        GLES20.glGetShaderiv(shader, 35713, status, 0);
        // A zero status means compilation failed; any other value counts as success.
        if (status[0] == 0) {
            throw new RuntimeException("compiled faild\uff1a" + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * Load a bitmap as a GL texture.
     *
     * @param bitmap Bitmap to be loaded into a texture.
     * @return The name of the new texture.
     */
    public static int loadBitmapTexture(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // glGenTextures writes the single new texture name into this one-element array at offset
        // 0.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        checkGlError("glGenTextures");
        // Binding makes the new texture the target of the following parameter and upload calls, so
        // this must come before them.
        GLES20.glBindTexture(3553, textures[0]);
        checkGlError("glBindTexture");
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        checkGlError("glTexParameter");
        GLES20.glPixelStorei(3317, 1);
        // Uploads the bitmap at mip level 0 with no border, taking the pixel format from the
        // bitmap.
        GLUtils.texImage2D(3553, 0, 6408, bitmap, 0);
        // Unbinding afterwards keeps later GL calls from changing this texture by accident; the
        // caller owns the returned texture name.
        GLES20.glBindTexture(3553, 0);
        return textures[0];
    }

    /**
     * Throws the job's CancellationException when the context carries a job that is no longer
     * active. A context without any Job passes without error.
     */
    public static final void ensureActive(CoroutineContext context) {
        Job job = (Job) context.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static final kotlin.enums.EnumEntries createEnumEntries(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return kotlin.enums.EnumEntriesKt.enumEntries(entries);
    }

    /**
     * Returns whether x == null ? y == null : x.equals(y)
     */
    public static boolean equalsSafe(Object x, Object y) {
        // The identity test first also covers the case where both are null.
        return x == y || x != null && x.equals(y);
    }

    /**
     * Maps Build.BRAND to a numeric code, lowercasing with Locale.ROOT so the match does not
     * depend on the device locale. Null, empty or unlisted brands give 1, e.g. "Samsung" gives 7
     * and "Sony" gives 1.
     */
    public static int getBrandCode() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            String lowerBrand = brand.toLowerCase(Locale.ROOT);
            switch (lowerBrand) {
                case "google":
                    return 9;
                case "huawei":
                    return 2;
                case "xiaomi":
                    return 3;
                case "oppo":
                    return 5;
                case "vivo":
                    return 4;
                case "meizu":
                    return 6;
                case "nokia":
                    return 8;
                case "samsung":
                    return 7;
                default:
                    break;
            }
        }
        return 1;
    }

    /**
     * Registers handler to run when job completes and returns a handle that unregisters it.
     * JobSupport instances get the node installed directly through the internal entry point; any
     * other Job gets a lambda that forwards the cause. onCancelling is false on both paths, so the
     * handler sees final completion rather than the start of cancellation. invokeImmediately
     * decides whether an already completed job calls the handler at once.
     */
    public static final DisposableHandle disposeOnCompletion(Job job, boolean invokeImmediately,
            JobNode handler) {
        if (job instanceof JobSupport) {
            return ((JobSupport) job).invokeOnCompletionInternal$kotlinx_coroutines_core(false, invokeImmediately, handler);
        }
        return job.invokeOnCompletion(false, invokeImmediately, cause -> {
            handler.invoke(cause);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Performs a difference of the two given sets.
     */
    public static Set subtractSets(Set set, Set other) {
        // An empty other returns a new set built by toSet rather than the input itself.
        if (other.isEmpty()) {
            return kotlin.collections.CollectionsKt.toSet(set);
        }
        // Keeps the iteration order of set through LinkedHashSet, e.g. {a, b, c} minus {b} gives
        // {a, c}.
        if (other instanceof Set) {
            LinkedHashSet result = new LinkedHashSet<>();
            for (Object element : set) {
                if (!((Set) other).contains(element)) {
                    result.add(element);
                }
            }
            return result;
        }
        LinkedHashSet result = new LinkedHashSet<>(set);
        result.removeAll(other);
        return result;
    }

    /**
     * Reads one field value. With no qualifier (qua2) the JsonKey is read directly. CNQualifier
     * switches some keys by country. LanguageQualifier and the remaining qualifiers select an
     * entry by DensityUtils.getLocaleTag.
     */
    public static Object readAnnotatedField(Context context, Class type2, JsonKey Key2, Annotation qua1,
            Annotation qua2, JSONObject json, boolean isArray) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        Class<Double> doubleType = double.class;
        Class<Long> longType = long.class;
        Class<Integer> intType = int.class;
        Class<Boolean> booleanType = boolean.class;
        // With no qualifier, ObjectType and ListType fields read nested JSON, and otherwise the
        // field type picks the getter. Booleans are stored as ints where only 1 means true, so 0
        // or 2 both read false.
        if (qua2 == null) {
            if (qua1 instanceof ObjectType) {
                JSONObject jsonObject = json.getJSONObject(Key2.key());
                Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
                return parseJsonObject(context, type2, jsonObject);
            }
            if (qua1 instanceof ListType) {
                // With isArray false the list is stored as a string holding JSON text and is
                // parsed again from that text; with isArray true the array is read in place.
                if (!isArray) {
                    ListType listType = (ListType) qua1;
                    String simpleName = listType.clazzSimpleName();
                    return parseJsonList(context, listType.dimensional(), new JSONArray(json.getString(Key2.key())),
                            simpleName);
                }
                ListType listType = (ListType) qua1;
                String simpleName = listType.clazzSimpleName();
                int dimensional = listType.dimensional();
                JSONArray jsonArray = json.getJSONArray(Key2.key());
                Intrinsics.checkNotNullExpressionValue(jsonArray, "getJSONArray(...)");
                return parseJsonList(context, dimensional, jsonArray, simpleName);
            }
            if (type2.equals(booleanType)) {
                return json.getInt(Key2.key()) == 1;
            }
            if (type2.equals(intType)) {
                return json.getInt(Key2.key());
            }
            if (type2.equals(longType)) {
                return json.getLong(Key2.key());
            }
            if (type2.equals(doubleType)) {
                return json.getDouble(Key2.key());
            }
            if (type2.equals(String.class)) {
                String string = json.getString(Key2.key());
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            }
            // Any other type is bound as a nested parameter object, parsed from an embedded JSON
            // string when isArray is false.
            if (!isArray) {
                return parseJsonObject(context, type2, new JSONObject(json.getString(Key2.key())));
            }
            JSONObject jsonObject = json.getJSONObject(Key2.key());
            Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
            return parseJsonObject(context, type2, jsonObject);
        }
        Object result;
        // The country comes from Analytics.country and is upper-cased, so a lowercase "cn" also
        // matches. For boolean, int and String fields a CN country reads the qualifier's own key
        // instead of the JsonKey.
        if (qua2 instanceof CNQualifier) {
            Intrinsics.checkNotNullParameter(context, "context");
            String country = Analytics.country(context).toUpperCase();
            Intrinsics.checkNotNullExpressionValue(country, "toUpperCase(...)");
            boolean isChina = country.equals("CN");
            if (!(qua1 instanceof ObjectType)) {
                if (qua1 instanceof ListType) {
                    ListType listType = (ListType) qua1;
                    String simpleName = listType.clazzSimpleName();
                    int dimensional = listType.dimensional();
                    JSONArray jsonArray = json.getJSONArray(Key2.key());
                    Intrinsics.checkNotNullExpressionValue(jsonArray, "getJSONArray(...)");
                    return parseJsonList(context, dimensional, jsonArray, simpleName);
                }
                if (type2.equals(booleanType)) {
                    return json.getInt(isChina ? ((CNQualifier) qua2).key() : Key2.key()) == 1;
                }
                if (type2.equals(intType)) {
                    return json.getInt(isChina ? ((CNQualifier) qua2).key() : Key2.key());
                }
                if (type2.equals(longType)) {
                    return json.getLong(Key2.key());
                }
                if (type2.equals(doubleType)) {
                    return json.getDouble(Key2.key());
                }
                if (!type2.equals(String.class)) {
                    // Here types outside the listed ones are rejected, unlike the unqualified
                    // branch, which binds them as nested objects.
                    throw new IllegalArgumentException("UnSupport type");
                }
                return json.getString(isChina ? ((CNQualifier) qua2).key() : Key2.key());
            }
            // Object values may be stored either as a nested object or as a string holding JSON. A
            // failed first read selects the parsed string form, e.g. the string "{\"a\":1}"
            // becomes an object. A missing key makes getString throw JSONException out of this
            // method.
            Object value;
            try {
                value = json.getJSONObject(Key2.key());
            } catch (Throwable e) {
                value = kotlin.ResultKt.createFailure(e);
            }
            JSONObject fallback = new JSONObject(json.getString(Key2.key()));
            if (value instanceof kotlin.Result.Failure) {
                value = fallback;
            }
            Intrinsics.checkNotNullExpressionValue(value, "getOrDefault(...)");
            result = parseJsonObject(context, type2, (JSONObject) value);
        } else if (qua2 instanceof LanguageQualifier) {
            // List fields read the array, or the array parsed from its string form, and ignore the
            // locale.
            if (qua1 instanceof ListType) {
                Object value;
                try {
                    value = json.getJSONArray(Key2.key());
                } catch (Throwable e) {
                    value = kotlin.ResultKt.createFailure(e);
                }
                JSONArray fallback = new JSONArray(json.getString(Key2.key()));
                JSONArray values = (JSONArray) (value instanceof kotlin.Result.Failure ? fallback : value);
                ListType listType = (ListType) qua1;
                String simpleName = listType.clazzSimpleName();
                int dimensional = listType.dimensional();
                Intrinsics.checkNotNull(values);
                result = parseJsonList(context, dimensional, values, simpleName);
            } else {
                Object value;
                try {
                    value = json.getJSONObject(Key2.key());
                } catch (Throwable e) {
                    value = kotlin.ResultKt.createFailure(e);
                }
                JSONObject fallback = new JSONObject(json.getString(Key2.key()));
                JSONObject languages = (JSONObject) (value instanceof kotlin.Result.Failure ? fallback : value);
                Object selected = languages;
                Object localized;
                // Takes the entry named by DensityUtils.getLocaleTag. When that entry is missing
                // the whole object is bound instead, e.g. with tag "en" the object
                // {"en":{...},"fr":{...}} yields its "en" object.
                try {
                    localized = languages.getJSONObject(DensityUtils.getLocaleTag(context));
                } catch (Throwable e) {
                    localized = kotlin.ResultKt.createFailure(e);
                }
                if (!(localized instanceof kotlin.Result.Failure)) {
                    selected = localized;
                }
                Intrinsics.checkNotNullExpressionValue(selected, "getOrDefault(...)");
                result = parseJsonObject(context, type2, (JSONObject) selected);
            }
        } else {
            // Remaining qualifiers also resolve the value as an object keyed by locale, read
            // directly or from its string form.
            Object value;
            try {
                value = json.getJSONObject(Key2.key());
            } catch (Throwable e) {
                value = kotlin.ResultKt.createFailure(e);
            }
            JSONObject fallback = new JSONObject(json.getString(Key2.key()));
            JSONObject languages = (JSONObject) (value instanceof kotlin.Result.Failure ? fallback : value);
            if (qua1 instanceof ListType) {
                ListType listType = (ListType) qua1;
                String simpleName = listType.clazzSimpleName();
                int dimensional = listType.dimensional();
                Object localized;
                try {
                    localized = languages.getJSONArray(DensityUtils.getLocaleTag(context));
                } catch (Throwable e) {
                    localized = kotlin.ResultKt.createFailure(e);
                }
                // The "others" entry is read before the locale check, so a missing "others" key
                // throws JSONException even when the locale entry exists. It is used when the
                // locale entry is absent.
                JSONArray others = languages.getJSONArray("others");
                if (localized instanceof kotlin.Result.Failure) {
                    localized = others;
                }
                Intrinsics.checkNotNullExpressionValue(localized, "getOrDefault(...)");
                result = parseJsonList(context, dimensional, (JSONArray) localized, simpleName);
            } else {
                Object localized;
                try {
                    localized = languages.getJSONObject(DensityUtils.getLocaleTag(context));
                } catch (Throwable e) {
                    localized = kotlin.ResultKt.createFailure(e);
                }
                // Same rule for object fields: "others" must exist, and it replaces a missing
                // locale entry.
                JSONObject others = languages.getJSONObject("others");
                if (localized instanceof kotlin.Result.Failure) {
                    localized = others;
                }
                Intrinsics.checkNotNullExpressionValue(localized, "getOrDefault(...)");
                result = parseJsonObject(context, type2, (JSONObject) localized);
            }
        }
        return result;
    }

    /**
     * Builds a list from a JSON array with dimen levels of nesting. A dimen above 1 recurses into
     * each inner array with dimen - 1, so dimen 2 over [[1,2],[3]] with "int" gives [[1,2],[3]]. A
     * dimen of 1 or less is treated as the innermost level.
     */
    public static ArrayList parseJsonList(Context context, int dimen, JSONArray json, String clazzSimpleName)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException {
        ArrayList list = new ArrayList<>();
        int i = 0;
        if (dimen <= 1) {
            ArrayList primitiveNames = PrimitiveTypes.NAMES;
            String lowerName = clazzSimpleName.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
            // A name in PrimitiveTypes.NAMES, matched case-insensitively, selects a typed getter;
            // "Int" and "int" both reach the int case.
            if (primitiveNames.contains(lowerName)) {
                String typeName = clazzSimpleName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(typeName, "toLowerCase(...)");
                switch (typeName) {
                    case "double":
                        {
                            ArrayList values = new ArrayList<>();
                            int length = json.length();
                            for (; i < length; i++) {
                                values.add(Double.valueOf(json.getDouble(i)));
                            }
                            return values;
                        }
                    case "string":
                        {
                            ArrayList values = new ArrayList<>();
                            int length = json.length();
                            for (; i < length; i++) {
                                String string = json.getString(i);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                values.add(string);
                            }
                            return values;
                        }
                    case "int":
                        {
                            ArrayList values = new ArrayList<>();
                            int length = json.length();
                            for (; i < length; i++) {
                                values.add(Integer.valueOf(json.getInt(i)));
                            }
                            return values;
                        }
                    case "long":
                        {
                            ArrayList values = new ArrayList<>();
                            int length = json.length();
                            for (; i < length; i++) {
                                values.add(Long.valueOf(json.getLong(i)));
                            }
                            return values;
                        }
                    case "boolean":
                        {
                            ArrayList values = new ArrayList<>();
                            int length = json.length();
                            for (; i < length; i++) {
                                values.add(Boolean.valueOf(json.getBoolean(i)));
                            }
                            return values;
                        }
                    case "float":
                        {
                            ArrayList values = new ArrayList<>();
                            int length = json.length();
                            for (; i < length; i++) {
                                // Floats are read as doubles and narrowed, so precision beyond
                                // float range is lost.
                                values.add(Float.valueOf((float) json.getDouble(i)));
                            }
                            return values;
                        }
                    case "short":
                        {
                            ArrayList values = new ArrayList<>();
                            int length = json.length();
                            for (; i < length; i++) {
                                // Shorts are narrowed from int, so values out of range wrap, e.g.
                                // 40000 becomes -25536.
                                values.add(Short.valueOf((short) json.getInt(i)));
                            }
                            return values;
                        }
                    default:
                        break;
                }
                // Reached when a name is listed in PrimitiveTypes.NAMES but has no case in this
                // switch.
                throw new IllegalArgumentException("UnSupport Type");
            }
            // Linear search for an exact, case-sensitive simple name match; the first matching
            // class wins, and no match leaves candidate null.
            Iterator iterator = ParameterClasses.CLASSES.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!((Class) candidate).getSimpleName().equals(clazzSimpleName));
            Class elementClass = (Class) candidate;
            if (elementClass == null) {
                // No registered class matches, so the element type is rejected with its name
                // appended to the message.
                throw new IllegalArgumentException("\u53c2\u6570\u7c7b\u578b\u4e0d\u5bf9 ".concat(clazzSimpleName));
            }
            int length = json.length();
            for (; i < length; i++) {
                // Each element must itself be a JSON object, otherwise getJSONObject throws
                // JSONException.
                JSONObject jsonObject = json.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
                list.add(parseJsonObject(context, elementClass, jsonObject));
            }
            return list;
        }
        // Outer levels expect every element to be an array; each is parsed one level shallower and
        // added as a nested list.
        int length = json.length();
        for (; i < length; i++) {
            JSONArray jsonArray = json.getJSONArray(i);
            Intrinsics.checkNotNullExpressionValue(jsonArray, "getJSONArray(...)");
            list.add(parseJsonList(context, dimen - 1, jsonArray, clazzSimpleName));
        }
        return list;
    }

    /**
     * Creates an instance through the no-argument constructor, whose absence or failure propagates
     * as a reflection exception, then fills its annotated declared fields. Only the fields
     * declared on type itself are visited, not inherited ones. Fields without a JsonKey, or whose
     * key is absent from json, keep the value the constructor left.
     */
    public static Object parseJsonObject(Context context, Class type, JSONObject json) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        Object instance = type.getDeclaredConstructor().newInstance();
        Field[] declaredFields = instance.getClass().getDeclaredFields();
        Intrinsics.checkNotNullExpressionValue(declaredFields, "getDeclaredFields(...)");
        for (Field field : declaredFields) {
            Annotation[] annotations = field.getAnnotations();
            Intrinsics.checkNotNullExpressionValue(annotations, "getAnnotations(...)");
            if (annotations.length != 0) {
                // setAccessible lets private fields be written by field.set below.
                field.setAccessible(true);
                Annotation[] keyCandidates = field.getAnnotations();
                Intrinsics.checkNotNullExpressionValue(keyCandidates, "getAnnotations(...)");
                int keyCount = keyCandidates.length;
                int keyIndex = 0;
                Annotation keyAnnotation;
                // Picks the first JsonKey on the field; later ones are ignored.
                while (true) {
                    if (keyIndex >= keyCount) {
                        keyAnnotation = null;
                        break;
                    }
                    keyAnnotation = keyCandidates[keyIndex];
                    if (keyAnnotation instanceof JsonKey) {
                        break;
                    }
                    keyIndex++;
                }
                Annotation[] qualifierCandidates = field.getAnnotations();
                Intrinsics.checkNotNullExpressionValue(qualifierCandidates, "getAnnotations(...)");
                int qualifierCount = qualifierCandidates.length;
                int qualifierIndex = 0;
                Annotation qualifier;
                // Picks the first CN, Language or Country qualifier; none leaves qualifier null,
                // which selects the unqualified path.
                while (true) {
                    if (qualifierIndex >= qualifierCount) {
                        qualifier = null;
                        break;
                    }
                    qualifier = qualifierCandidates[qualifierIndex];
                    if (qualifier instanceof CNQualifier || qualifier instanceof LanguageQualifier
                            || qualifier instanceof CountryQualifier) {
                        break;
                    }
                    qualifierIndex++;
                }
                Annotation[] typeCandidates = field.getAnnotations();
                Intrinsics.checkNotNullExpressionValue(typeCandidates, "getAnnotations(...)");
                int typeCount = typeCandidates.length;
                int typeIndex = 0;
                Annotation typeAnnotation;
                // Picks the first ObjectType or ListType annotation, which tells
                // readAnnotatedField to parse nested JSON.
                while (true) {
                    if (typeIndex >= typeCount) {
                        typeAnnotation = null;
                        break;
                    }
                    typeAnnotation = typeCandidates[typeIndex];
                    if (typeAnnotation instanceof ObjectType || typeAnnotation instanceof ListType) {
                        break;
                    }
                    typeIndex++;
                }
                if (keyAnnotation != null) {
                    JsonKey key = (JsonKey) keyAnnotation;
                    if (json.has(key.key())) {
                        List registeredClasses = ParameterClasses.CLASSES;
                        Class fieldType = field.getType();
                        Intrinsics.checkNotNullExpressionValue(fieldType, "getType(...)");
                        // isArray is passed as true, so nested values are read as real JSON
                        // objects or arrays rather than as embedded strings.
                        field.set(instance, readAnnotatedField(context, fieldType, key, typeAnnotation, qualifier, json, true));
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Resumes a continuation in the manner of a cancellable dispatched resume. A continuation that
     * is not a DispatchedContinuation resumes directly. Otherwise the result becomes a state, with
     * exceptions wrapped in CompletedExceptionally, and is either handed to the dispatcher, queued
     * on an active unconfined event loop, or run inline on this thread's event loop.
     */
    public static final void resumeWithDispatch(Continuation continuation, Object result) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            Throwable exception = ResultKt2.exceptionOrNull(result);
            Object state;
            if (exception == null) {
                state = result;
            } else {
                state = new CompletedExceptionally(exception, false);
            }
            Continuation delegate = dispatched.continuation;
            // When the dispatcher needs its own thread, the state and resumeMode 1 are stored on
            // the DispatchedContinuation before dispatching, because the dispatched run reads them
            // from there.
            if (isDispatchNeeded(dispatcher, delegate.getContext())) {
                dispatched._state = state;
                dispatched.resumeMode = 1;
                dispatchSafely(dispatcher, delegate.getContext(), dispatched);
                return;
            }
            EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            // An unconfined loop already running on this thread queues the task instead of nesting
            // another resume, which keeps stack depth bounded.
            if (eventLoop.isUnconfinedLoopActive()) {
                dispatched._state = state;
                dispatched.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatched);
            } else {
                // The use count goes up before running inline and is lowered on every exit path,
                // including the rethrow of a fatal error.
                eventLoop.incrementUseCount(true);
                try {
                    Job job = (Job) delegate.getContext().get(Job.Key);
                    // A cancelled job resumes with its cancellation exception instead of the
                    // result.
                    if (job != null && !job.isActive()) {
                        dispatched.resumeWith(kotlin.ResultKt.createFailure(job.getCancellationException()));
                    } else {
                        Object countOrElement = dispatched.countOrElement;
                        CoroutineContext context = delegate.getContext();
                        // Thread-context elements are installed for the duration of resumeWith and
                        // restored in finally. When an UndispatchedCoroutine is involved,
                        // clearThreadContext decides whether restoring happens now.
                        Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                        UndispatchedCoroutine undispatched;
                        if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                            undispatched = CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldValue);
                        } else {
                            undispatched = null;
                        }
                        try {
                            delegate.resumeWith(result);
                        } finally {
                            if (undispatched == null || undispatched.clearThreadContext()) {
                                ThreadContextKt.restoreThreadContext(context, oldValue);
                            }
                        }
                    }
                    // Drains unconfined tasks queued while resuming, before the use count drops.
                    while (eventLoop.processUnconfinedEvent()) {}
                } catch (Throwable e) {
                    try {
                        // A throwable from resuming goes to the continuation's fatal handler
                        // rather than to the caller.
                        dispatched.handleFatalException$kotlinx_coroutines_core(e, null);
                    } catch (Throwable fatal) {
                        eventLoop.decrementUseCount(true);
                        throw fatal;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
            return;
        }
        continuation.resumeWith(result);
    }

    /**
     * Any dispatcher failure is rethrown unchecked.
     */
    public static final void dispatchSafely(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable block) {
        try {
            try {
                dispatcher.dispatch(context, block);
                return;
            } catch (Throwable e) {
                // kotlinx-coroutines 1.8 has no DispatchException: the failure goes up as it is.
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Asks the dispatcher whether the context needs a thread switch; any failure is rethrown
     * unchecked through sneakyThrow.
     */
    public static final boolean isDispatchNeeded(CoroutineDispatcher dispatcher, CoroutineContext context) {
        try {
            try {
                return dispatcher.isDispatchNeeded(context);
            } catch (Throwable e) {
                // kotlinx-coroutines 1.8 has no DispatchException: the failure goes up as it is.
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Picks the result by size. No elements give the shared EmptySet, one gives an immutable
     * singleton, and more give a LinkedHashSet sized by mapCapacity that keeps first-occurrence
     * order. Duplicates collapse, e.g. (a, b, a) gives {a, b}.
     */
    public static Set setOf(Object... elements) {
        int length = elements.length;
        if (length != 0) {
            int i = 0;
            if (length != 1) {
                LinkedHashSet set = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(elements.length));
                int count = elements.length;
                for (; i < count; i++) {
                    set.add(elements[i]);
                }
                return set;
            }
            Set set = Collections.singleton(elements[0]);
            Intrinsics.checkNotNullExpressionValue(set, "singleton(...)");
            return set;
        }
        return EmptySet.INSTANCE;
    }

    /**
     * Opens VipActivity with the caller's origin in the "fromType" extra, going through
     * startActivityTracked.
     */
    public static void startVipActivity(Context context, String fromType) {
        Intent intent = new Intent(context, VipActivity.class);
        intent.putExtra("fromType", fromType);
        startActivityTracked(context, intent);
    }

    /**
     * Walks top-level atom headers using only peek reads, so the input's read position is left
     * where it was. It decides whether the stream is MP4 of the requested kind. It returns true
     * only when an ftyp atom listed an accepted brand and fragmentation, meaning a moof or mvex
     * atom was seen, matches sniffFragmentedMp4.
     */
    public static boolean sniffMp4Brand(ExtractorInput input, boolean sniffFragmentedMp4, boolean acceptHeic)
            throws IOException {
        long inputLength = input.getLength();
        // lengthCompare is 0 exactly when the length is unknown (-1); any other value means a
        // known length.
        int lengthCompare = inputLength < -1L ? -1 : inputLength == -1L ? 0 : 1;
        // The search budget is the known length when it is at most 4096, otherwise 4096, e.g. a
        // 1000-byte input searches 1000 bytes and an unknown length searches 4096.
        int bytesToSearch = (int) (lengthCompare != 0 && inputLength <= 4096L ? inputLength : 4096L);
        ParsableByteArray buffer = new ParsableByteArray(64);
        int bytesSearched = 0;
        int foundGoodFileType = 0;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < bytesToSearch) {
                buffer.reset(8);
                // End of input, which peekFully reports as false because allowEndOfInput is true,
                // ends the walk as non-fragmented.
                if (input.peekFully(buffer.getData(), 0, 8, true)) {
                    long atomSize = buffer.readUnsignedInt();
                    int atomType = buffer.readInt();
                    int headerSize;
                    if (atomSize == 1L) {
                        // 64-bit extended size
                        input.peekFully(buffer.getData(), 8, 8);
                        buffer.setLimit(16);
                        atomSize = buffer.readLong();
                        headerSize = 16;
                    } else {
                        if (atomSize == 0L) {
                            // atom extends to the end of the input
                            long endPosition = input.getLength();
                            if (endPosition != -1L) {
                                atomSize = endPosition - input.getPeekPosition() + 8;
                            }
                        }
                        headerSize = 8;
                    }
                    long headerSizeLong = headerSize;
                    // A size smaller than its own header is malformed, so the input is rejected.
                    if (atomSize < headerSizeLong) {
                        return false;
                    }
                    bytesSearched += headerSize;
                    // "moov"
                    if (atomType == 1836019574) {
                        // moov contents are walked as child atoms, so the budget grows by its size
                        // and is capped at a known input length.
                        bytesToSearch += (int) atomSize;
                        if (lengthCompare != 0 && bytesToSearch > inputLength) {
                            bytesToSearch = (int) inputLength;
                        }
                        continue;
                    }
                    // "moof" or "mvex"
                    if (atomType == 1836019558 || atomType == 1836475768) {
                        isFragmented = true;
                        break;
                    }
                    // Only atoms that fit inside the budget are consumed; a larger atom ends the
                    // walk as non-fragmented.
                    if (bytesSearched + atomSize - headerSizeLong < bytesToSearch) {
                        int atomDataSize = (int) (atomSize - headerSizeLong);
                        bytesSearched += atomDataSize;
                        // "ftyp"
                        if (atomType == 1718909296) {
                            // An ftyp body shorter than 8 bytes cannot hold both the major brand
                            // and the minor version.
                            if (atomDataSize < 8) {
                                return false;
                            }
                            buffer.reset(atomDataSize);
                            input.peekFully(buffer.getData(), 0, atomDataSize);
                            // Each 4-byte word is a brand except index 1, which is the minor
                            // version, e.g. a 16-byte body holds the major brand, the minor
                            // version and two compatible brands.
                            int brandsCount = atomDataSize / 4;
                            brands: for (int i = 0; i < brandsCount; i++) {
                                if (i != 1) {
                                    int brand = buffer.readInt();
                                    // "3gp*" prefix, or "heic" when accepted
                                    if (brand >>> 8 != 3368816 && (brand != 1751476579 || !acceptHeic)) {
                                        int j = 0;
                                        while (true) {
                                            // After all 29 codes fail to match, the scan moves on
                                            // to the next word.
                                            if (j >= 29) {
                                                continue brands;
                                            }
                                            if (BRAND_CODES[j] == brand) {
                                                break;
                                            }
                                            j++;
                                        }
                                    }
                                    // The first accepted brand ends the scan.
                                    foundGoodFileType = 1;
                                    break;
                                }
                                // skip the minor version
                                buffer.skipBytes(4);
                            }
                            // An ftyp atom with no accepted brand rejects the input immediately.
                            if (foundGoodFileType == 0) {
                                return false;
                            }
                        } else if (atomDataSize != 0) {
                            // Other atoms are skipped by advancing the peek position past their
                            // body.
                            input.advancePeekPosition(atomDataSize);
                        }
                        continue;
                    }
                }
            }
            isFragmented = false;
            break;
        }
        return foundGoodFileType != 0 && sniffFragmentedMp4 == isFragmented;
    }

    /**
     * Always throws; its void return type is why callers follow it with an unreachable throw null
     * to satisfy the compiler.
     */
    public static void throwGlideModuleError(Class glideModuleClazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + glideModuleClazz, e);
    }

    /** Shows a short toast with the text. */
    public static void showToast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Formats the instant as a yyyy-MM-dd date in the default time zone and returns LocalDate's
     * count of days since 1970-01-01, e.g. 86400000 ms gives 1 when the zone is UTC. Any parse
     * failure falls back to today's date.
     */
    public static long toEpochDay(long timeMillis) {
        String formatted = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        LocalDate date;
        try {
            date = formatted.length() == 11
                    ? LocalDate.parse(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(Long.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(formatted).getTime()
                    / 1000))) : LocalDate.parse(formatted);
        } catch (Exception e) {
            date = LocalDate.now();
        }
        return date.toEpochDay();
    }

    /**
     * Returns the stored value when it is assignable to clazz, and defaultValue when the key is
     * absent or maps to null. Otherwise it throws IllegalStateException naming both types. Pass
     * boxed classes such as Long.class, since bundle values come back boxed and a primitive class
     * never matches.
     */
    public static Object getBundleValue(Bundle bundle, String key, Class clazz, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (!clazz.isAssignableFrom(value.getClass())) {
            String expectedName = clazz.getCanonicalName();
            String actualName = value.getClass().getCanonicalName();
            String message = StringConcat.appendAll(StringPieces.startBuilder(
                    "Invalid conditional user property field type. '", key, "' expected [",
                    expectedName, "] but was ["), actualName, "]");
            throw new IllegalStateException(message);
        }
        return value;
    }

    /**
     * Implementation of {@link String#format(String, Object...)} that treats null
     * inputs more gracefully than vanilla Java.
     * <p>
     * <p><b>Warning:</b> Only the exact two-character placeholder sequence {@code %s} is
     * supported.
     *
     * @throws NullPointerException if {@code template} is null
     */
    public static String lenientFormat(String template, Object... args) {
        int argIndex = 0;
        int index = 0;
        int argCount;
        // The first pass converts every argument to text in place, overwriting the caller's array.
        // A toString that throws is logged and replaced by a marker naming the class, the identity
        // hash and the exception type.
        while (true) {
            argCount = args.length;
            if (index >= argCount) {
                break;
            }
            Object arg = args[index];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String objectToString = StringConcat.concat(arg.getClass().getName(), "@",
                            Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectToString), e);
                    text = StringPieces.concat("<", objectToString, " threw ", e.getClass().getName(), ">");
                }
            }
            args[index] = text;
            index++;
        }
        int templateLength = template.length();
        // The capacity estimate allows 16 characters per argument beyond the template length.
        StringBuilder builder = new StringBuilder(templateLength + argCount * 16);
        int templateStart = 0;
        int totalArgs;
        // The second pass fills %s placeholders with arguments in order, and unused placeholders
        // stay literal. For example ("%s + %s", 1) gives "1 + %s", and ("x", 1, 2) gives "x [1,
        // 2]".
        while (true) {
            totalArgs = args.length;
            if (argIndex >= totalArgs) {
                break;
            }
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            argIndex++;
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        // leftover arguments are appended in square brackets
        if (argIndex < totalArgs) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Stores obj under the fixed key "value". Double and Long keep their types; everything else,
     * Integer included, is stored as its toString, e.g. Integer 5 becomes "5". A null obj throws
     * NullPointerException.
     */
    public static void putBundleValue(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", (Double) obj);
            return;
        }
        if (obj instanceof Long) {
            bundle.putLong("value", (Long) obj);
            return;
        }
        bundle.putString("value", obj.toString());
    }

    /**
     * Loads the class by name and builds it through its no-argument constructor. A missing class
     * gives IllegalArgumentException, and reflection failures give a RuntimeException wrapping the
     * cause. An instance of any other type gives a RuntimeException that includes its description.
     */
    public static WebpGlideModule instantiateGlideModule(String className) {
        Object module;
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwGlideModuleError(clazz, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwGlideModuleError(clazz, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwGlideModuleError(clazz, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwGlideModuleError(clazz, e);
            throw null;
        }
        if (!(module instanceof WebpGlideModule)) {
            throw new RuntimeException(StringConcat.prefix(module, "Expected instanceof GlideModule, but found: "));
        }
        return (WebpGlideModule) module;
    }

    /**
     * Logs the call, then returns without action for a null intent. Otherwise the intent passes
     * through BrandSafetyUtils.detectAdClick before the activity is started.
     */
    public static void startActivityTracked(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable propagates unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
