/*
 * Static helpers for an Android app, held in the companion of an abstract class. They reshape ad
 * configuration JSON by choosing localized values and lifting channel-specific overrides, bridge
 * Play Services tasks and flow errors into coroutines, clean up a video recovery directory by file
 * size, and open an app store listing with per-brand retries. Smaller helpers cover SQLite column
 * names, log tags and byte packing. The JSON helpers change the JSONObject passed to them in
 * place, and both read nested objects through optJsonObjectSafe. openStoreListing starts
 * activities through startActivitySafely and calls itself to try further store packages.
 */
package com.rallevex.recgo

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import com.google.android.gms.tasks.Task
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.io.File
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject

/**
 * The class has no instance members, so subclasses use it only to call these companion helpers by
 * their plain names.
 */
abstract class RecgoStore {

    companion object {
        /**
         * Size threshold in bytes (100 × 1024). A 1.mp4 or recovered.mp4 must be strictly larger
         * than this to count as usable.
         */
        private const val MIN_VIDEO_FILE_SIZE = 102400L

        /**
         * JvmField exposes this to Java as a plain mutable static field with no getter or setter.
         */
        @JvmField
        var cachedHelper: ComponentContainer? = null

        /**
         * Reads one annotated ad parameter from the JSON (DateUtils2.readAnnotatedField); here so
         * that ParameterDecoder, which extends RecgoStore, reaches it by its plain name.
         */
        @JvmStatic
        fun readAnnotatedField(
            context: Context,
            type: Class<*>,
            key: com.rallevex.ad.parameter.annotation.JsonKey,
            typeAnnotation: Annotation?,
            qualifier: Annotation?,
            json: JSONObject,
            isArray: Boolean,
        ): Any? = DateUtils2.readAnnotatedField(context, type, key, typeAnnotation, qualifier, json, isArray)

        /**
         * Runs the action with the collector as receiver. If the action throws, the incoming
         * throwable is attached to the new error as suppressed, so neither failure is lost.
         */
        @JvmStatic
        suspend fun runSuspendCatching(
            collector: FlowCollector<Any?>,
            action: suspend FlowCollector<Any?>.(Throwable?) -> Any?,
            throwable: Throwable?,
        ) {
            try {
                action(collector, throwable)
            } catch (error: Throwable) {
                // The identity check is needed because addSuppressed throws
                // IllegalArgumentException when an exception is added to itself.
                if (throwable != null && throwable !== error) {
                    error.addSuppressed(throwable)
                }
                throw error
            }
        }

        /**
         * 如果 [index] 小于 0，则抛出找不到 [errorMessage] 的异常
         */
        @JvmStatic
        fun checkFound(index: Int, errorMessage: String) {
            // A negative index, such as -1 from an indexOf search, is treated as the item not
            // being found.
            if (index < 0) throw RuntimeException(
                "Unable to locate '$errorMessage' in program"
            )
        }

        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            // When the task has already finished, the result or error is returned at once and no
            // listener is registered. The exception is checked before cancellation.
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // The direct executor runs the listener on whichever thread completes the task. A
            // cancelled task cancels the continuation, so the caller sees a CancellationException.
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(com.google.common.util.concurrent.MoreExecutors.directExecutor()) { completed ->
                    val error = completed.exception
                    if (error == null) {
                        if (completed.isCanceled) {
                            continuation.cancel()
                        } else {
                            continuation.resume(completed.result)
                        }
                    } else {
                        continuation.resumeWithException(error)
                    }
                }
            }
        }

        /**
         * 将包含 others/OTHERS 的多语言对象替换为当前地区或语言对应的文本
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun resolveLocalizedFields(context: Context, jsonObject: JSONObject) {
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // Values that are neither an object nor a string holding an object make
                // optJsonObjectSafe throw, so those keys are skipped.
                val jsonObjectSafe = runCatching { optJsonObjectSafe(key, jsonObject) }.getOrNull() ?: continue
                val countryMap = jsonObjectSafe.keys()
                var needConvert = false
                var isOthers = false
                while (countryMap.hasNext()) {
                    val name = countryMap.next()
                    // The first "others" or "OTHERS" key found decides the mode. Objects with
                    // neither key are left unchanged.
                    if (name == "others" || name == "OTHERS") {
                        needConvert = true
                        isOthers = name == "OTHERS"
                        break
                    }
                }
                if (needConvert) {
                    val value: String?
                    if (isOthers) {
                        // Uppercase mode picks by country. For example, country "HK" with
                        // {"zh-Hant":"a","OTHERS":"b"} gives "a", while "US" gives "b". A mapped
                        // language key that is missing also falls back to OTHERS.
                        value = when (Analytics.country(context)) {
                            "KR" -> optStringSafe("ko", jsonObjectSafe)
                            "TW", "HK", "MO" -> optStringSafe("zh-Hant", jsonObjectSafe)
                            "JP" -> optStringSafe("ja", jsonObjectSafe)
                            else -> null
                        } ?: jsonObjectSafe.optString(/* name = */ "OTHERS")
                    } else {
                        // Lowercase mode looks up the exact locale tag. For example, tag "fr" with
                        // only {"en":…,"others":"x"} gives "x".
                        value = optStringSafe(DensityUtils.getLocaleTag(context), jsonObjectSafe)
                            ?: jsonObjectSafe.optString("others")
                    }
                    // The nested object is replaced by the chosen string. This only overwrites a
                    // key that already exists, so the set of keys being iterated stays the same.
                    jsonObject.put(key, value)
                }
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun applyXiaomiChannel(key: String, jsonObject: JSONObject) {
            // Example: {"cfg":{"channel":["xiaomi"],"a":1}} gains a top-level "a":1. Matching
            // top-level fields are overwritten, and "cfg" itself stays.
            if (jsonObject.has(key)) {
                val jsonObjectSafe = optJsonObjectSafe(key, jsonObject)
                if (jsonObjectSafe.has("channel")) {
                    // getJSONArray throws JSONException when "channel" is not an array, and that
                    // error reaches the caller.
                    val array = jsonObjectSafe.getJSONArray("channel")
                    val channels = Array(array.length()) { array.getString(it) }
                    if (channels.contains("xiaomi")) {
                        for (key2 in jsonObjectSafe.keys()) {
                            if (key2 != "channel") {
                                jsonObject.put(key2, jsonObjectSafe[key2])
                            }
                        }
                    }
                }
            }
        }

        /**
         * 返回 1 表示保留原始录制片段，2 表示保留 recovered.mp4，其余情况尝试删除整个目录并返回 0
         */
        @JvmStatic
        fun cleanupRecoveryFiles(dir: File): Int {
            val file = File(dir, "mediaFormat.config")
            // 1.mp4 is kept only when both config files are present beside it.
            val useSample: Boolean = file.exists() && File(dir, "video.config").exists()
            if (useSample) {
                val file3 = File(dir, "1.mp4")
                // The raw segment takes precedence, so any recovered.mp4 is deleted and 1 is
                // returned.
                if (file3.exists() && file3.length() > MIN_VIDEO_FILE_SIZE) {
                    val orig = File(dir, "recovered.mp4")
                    if (orig.exists()) {
                        orig.delete()
                    }
                    return 1
                }
            }
            val file4 = File(dir, "recovered.mp4")
            // A usable recovered.mp4 makes the raw segment and all three config files redundant,
            // so they are deleted and 2 is returned.
            if (file4.exists() && file4.length() > MIN_VIDEO_FILE_SIZE) {
                val leftovers = arrayOf(
                    File(dir, "mediaFormat.config"),
                    File(dir, "video.config"),
                    File(dir, "audio.config"),
                    File(dir, "1.mp4")
                )
                for (leftover in leftovers) {
                    if (leftover.exists()) {
                        leftover.delete()
                    }
                }
                return 2
            }
            // When neither file qualifies, the whole directory is emptied and removed. The result
            // is 0 whether or not that succeeds.
            return if (!dir.exists() || !dir.isDirectory) {
                0
            } else {
                val listFiles = dir.listFiles()
                if (listFiles != null) {
                    for (file5 in listFiles) {
                        val secureDelete = file5.isDirectory
                        if (secureDelete) {
                            // The result of deleteRecursively is ignored, so a partly deleted
                            // subdirectory does not stop the loop.
                            file5.deleteRecursively()
                        } else {
                            val delete = file5.delete()
                            if (!delete) {
                                // The first plain file that cannot be deleted ends the cleanup,
                                // leaving the remaining files and the directory in place.
                                return 0
                            }
                        }
                    }
                }
                // The result is ignored. This delete fails if anything is still inside the
                // directory.
                dir.delete()
                0
            }
        }

        @JvmStatic
        fun openStoreListing(context: Context, brand: String, skipRetry: Boolean, storeIdx: Int) {
            // Store packages are tried in this order by index. Only "oppo" has two entries.
            val order = when (brand) {
                "samsung" -> arrayOf("com.sec.android.app.samsungapps")
                "xiaomi" -> arrayOf("com.xiaomi.market")
                "huawei" -> arrayOf("com.huawei.appmarket")
                "360" -> arrayOf("com.qihoo.appstore")
                "baidu" -> arrayOf("com.baidu.appsearch")
                "oppo" -> arrayOf("com.oppo.market", "com.heytap.market")
                "vivo" -> arrayOf("com.bbk.appstore")
                "ali" -> arrayOf("com.wandoujia.phoenix2")
                "yingyongbao" -> arrayOf("com.tencent.android.qqdownloader")
                else -> arrayOf("com.android.vending")
            }
            val url = when (brand) {
                "huawei" -> "appmarket://details?id=${context.packageName}"
                "xiaomi" -> "mimarket://details?id=${context.packageName}"
                else -> "market://details?id=${context.packageName}"
            }

            val openOk = runCatching {
                val preferredIntent = Intent(Intent.`ACTION_VIEW`, Uri.parse(url))
                preferredIntent.`addFlags`(Intent.`FLAG_ACTIVITY_NEW_TASK`)
                // If storeIdx is past the end of order, the exception is caught by runCatching and
                // handled like a failed launch.
                preferredIntent.`setPackage`(order[storeIdx])
                startActivitySafely(context, preferredIntent)
            }.isSuccess

            // The fallback is the generic market URI with no package set. It is started only if
            // the resolved activity is exported.
            if (!openOk) {
                val fallbackIntent = Intent(Intent.`ACTION_VIEW`, Uri.parse("market://details?id=${context.packageName}"))
                fallbackIntent.`addFlags`(Intent.`FLAG_ACTIVITY_NEW_TASK`)
                runCatching {
                    // resolveActivityInfo returns null when nothing handles the intent. Reading
                    // exported then throws, which leads to the retry below. A resolved activity
                    // that is not exported fails silently, with no retry.
                    val info: ActivityInfo = fallbackIntent.resolveActivityInfo(context.packageManager, fallbackIntent.flags)
                    if (info.exported) {
                        startActivitySafely(context, fallbackIntent)
                    }
                }.onFailure {
                    // Retries look up the brand again from the device brand code instead of
                    // reusing the brand argument. Without skipRetry, the index advances, and after
                    // the last entry a second pass starts at 0 with skipRetry set. For two oppo
                    // stores that both fail, the indexes tried are 0, 1, 0, 1, then it stops.
                    if (!skipRetry) {
                        if (storeIdx < order.size - 1) {
                            openStoreListing(context, TextJoiner.getBrandName(DateUtils2.getBrandCode()), false, storeIdx + 1)
                        } else {
                            openStoreListing(context, TextJoiner.getBrandName(DateUtils2.getBrandCode()), true, 0)
                        }
                    } else if (storeIdx < order.size - 1) {
                        openStoreListing(context, TextJoiner.getBrandName(DateUtils2.getBrandCode()), true, storeIdx + 1)
                    }
                }
            }
        }

        @JvmStatic
        fun logDebugFormat(arg: Any?, name: String, message: String) {
            // Level 3 is Log.DEBUG, checked against the tag built by makeLogTag.
            val isLoggable = Log.isLoggable(makeLogTag(name), 3)
            if (isLoggable) {
                String.format(message, arg)
            }
        }

        @JvmStatic
        fun clampToInt(range: Long): Int {
            // Saturating conversion. For example, 3_000_000_000L gives 2147483647 and
            // -3_000_000_000L gives -2147483648.
            return when {
                range > Int.MAX_VALUE -> Int.MAX_VALUE
                range < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> range.toInt()
            }
        }

        @JvmStatic
        fun bytesToInt(a: Byte, b: Byte, c: Byte, d: Byte): Int {
            // Big-endian packing. Bytes 0x01, 0x02, 0x03, 0x04 give 0x01020304. Masking b, c and d
            // stops a negative byte from spreading sign bits, so 0xFF as d adds 255, not -1. a
            // needs no mask because shl 24 pushes its sign-extended bits out.
            return (a.toInt() shl 24) or (b.toInt() and 0xFF shl 16) or (c.toInt() and 0xFF shl 8) or (d.toInt() and 0xFF)
        }

        @JvmStatic
        fun getColumnNames(sqLiteDatabase: SQLiteDatabase, tableName: String): HashSet<String> {
            val hashSet = HashSet<String>()
            // LIMIT 0 returns no rows, but the cursor still reports the table's column names.
            val query = sqLiteDatabase.rawQuery("SELECT * FROM $tableName LIMIT 0", null)
            try {
                Collections.addAll(hashSet, *query.columnNames)
            } finally {
                // The cursor is closed even when copying the names throws.
                query.close()
            }
            return hashSet
        }

        @JvmStatic
        fun optStringSafe(key: String, jsonObject: JSONObject): String? {
            // A missing key, or any other getString failure, gives null instead of an exception.
            return runCatching { jsonObject.getString(key) }.getOrNull()
        }

        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie")
            // startActivity throws ActivityNotFoundException when no activity matches.
            // openStoreListing relies on that to trigger its fallback.
            context.startActivity(intent)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun optJsonObjectSafe(key: String, jsonObject: JSONObject): JSONObject {
            // A stored object is returned directly. Otherwise the value is read as a string and
            // parsed, so {"t":"{\"others\":\"x\"}"} gives the parsed object. A missing key or a
            // string that is not an object throws JSONException.
            return runCatching { jsonObject.getJSONObject(key) }.getOrNull()
                ?: JSONObject(jsonObject.getString(key))
        }

        @JvmStatic
        fun makeLogTag(name: String): String {
            val prefixedTag = "TRuntime." + name
            // Before API 26, Log.isLoggable throws for tags longer than 23 characters. The
            // 9-character prefix leaves room for the first 14 characters of name.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                prefixedTag.take(23)
            } else {
                prefixedTag
            }
        }

        @JvmStatic
        fun hasInputType(editText: EditText): Boolean {
            // An inputType of 0 is InputType.TYPE_NULL, so this is false only for fields with no
            // input type set.
            return editText.inputType != 0
        }

    }
}
