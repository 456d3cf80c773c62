/*
 * Sends analytics events to Umeng and keeps two bounded in-memory histories under this object's
 * lock: timestamped text lines from appendLog and the latest 25 EventRecords from
 * logEventWithLocale. logEventWithLocale is the fullest path. It writes a log line, sends the
 * event under "All" and again under a locale key, records it, and copies a shortened form to
 * Analytics.crashReporter when one is set. The ad-report methods send an "AdStatistics" event and
 * pass the same map to Analytics.logEvent.
 */
package com.rallevex.recgo

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.umcrash.UMCrash
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.LinkedList
import java.util.Locale

object Analytics2 {
    /**
     * The label resolveActivityTag returns for the listed third-party ad activities; it is
     * whatever was last assigned here.
     */
    @JvmField
    var activityTag: String = ""
    private val logDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private const val MAX_EVENT_VALUE_LEN = 500  // 写入崩溃日志的事件参数最大长度
    private const val MAX_LOG_LINES = 1000       // 内存里最多保留的日志行数
    private val eventLog: LinkedList<EventRecord> = LinkedList()

    /** The recent events, newest first, that an error report carries. */
    val records: List<EventRecord> get() = eventLog

    /**
     * Buckets a count into a fixed label: 0 alone, then 1-3, 4-6 and 7-10, then spans of five up
     * to 40. For example, 12 gives "11-15" and 41 gives ">40".
     */
    fun rangeLabel(value: Int): String {
        return when {
            value == 0 -> "0"
            value in 1..3 -> "1-3"
            value in 4..6 -> "4-6"
            value in 7..10 -> "7-10"
            value in 11..15 -> "11-15"
            value in 16..20 -> "16-20"
            value in 21..25 -> "21-25"
            value in 26..30 -> "26-30"
            value in 31..35 -> "31-35"
            value in 36..40 -> "36-40"
            else -> ">40"
        }
    }

    private val logLines = ArrayDeque<String>()

    // Events are logged from the main thread and from coroutines at once: one writer at a time keeps the buffer whole.
    @Synchronized
    fun appendLog(message: String) {
        val ts = logDateFormat.format(Date())
        // At MAX_LOG_LINES the oldest line is dropped before the new one is added, so the deque
        // never exceeds 1000 lines.
        if (logLines.size >= MAX_LOG_LINES) logLines.removeFirst()
        logLines.addLast("[$ts] $message")
    }


    fun retryLabel(n: Int): String {
        return when (n) {
            0 -> "0"
            1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            5 -> "5"
            6 -> "6"
            7 -> "7"
            8 -> "8"
            9 -> "9"
            10 -> "10"
            else -> "10次以上"
        }
    }

    /**
     * A key without underscores keeps at most five characters, so "interstitial" gives "inter". A
     * key with underscores becomes the first letter of each segment, so "banner_click_top" gives
     * "bct".
     */
    fun abbreviateKey(key: String): String {
        if (!key.contains("_")) {
            return if (key.length >= 6) key.substring(0, 5) else key
        }
        return key.split("_").map { chars -> chars[0] }.joinToString("") { "$it" }
    }

    fun logCrash(it: Throwable, msg: String) {
        UMCrash.generateCustomLog(it, msg);
    }

    /**
     * Classes under com.rallevex must have a public no-argument tagName() returning String, which
     * is called by reflection. Any exception there, such as a missing method or a non-String
     * result, is caught by runCatching and yields null.
     */
    fun resolveActivityTag(activity: Activity): String? {
        val className = activity.javaClass.name
        return runCatching {
            return when {
                className.contains(".gms.ads.AdActivity") -> activityTag
                className.contains(".adview.AppLovinFullscreenActivity") -> activityTag
                className.contains(
                    "com.mbridge.msdk.reward.player.MBRewardVideoActivity"
                ) -> activityTag

                className.contains(
                    "com.facebook.ads.AudienceNetworkActivity"
                ) -> activityTag

                className.contains("com.rallevex") -> {
                    activity.javaClass.getMethod("tagName").invoke(activity) as String
                }

                else -> null
            }
        }.getOrNull()
    }

    /**
     * Reads UMENG_APPKEY first as a string with underscores removed. A value stored as a number is
     * not a String in the Bundle, so a second read takes it as an Int, with -1 meaning absent.
     */
    fun readUmengAppKey(app: android.app.Application): String? {
        var result: String? = null


        // 尝试读
        try {
            val info = app.packageManager.getApplicationInfo(
                app.packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = info.metaData
            result = bundle?.getString("UMENG_APPKEY")?.replace("_", "")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // 尝试读
        if (result == null) {
            try {
                val info = app.packageManager.getApplicationInfo(
                    app.packageName,
                    PackageManager.GET_META_DATA
                )
                val bundle = info.metaData
                val intValue = bundle?.getInt("UMENG_APPKEY", -1)
                result = intValue?.takeIf { it != -1 }?.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun reportAdStatistic(context: Context, parameterKey: String, parameterName: String) {
        if (parameterKey.isEmpty() || parameterName.isEmpty()) return
        MobclickAgent.onEventObject(context, "AdStatistics", mapOf(parameterKey to parameterName))
        Analytics.logEvent(mapOf(parameterKey to parameterName))
    }

    @JvmStatic
    fun reportAdEvent(context: Context, parameterKey: String, parameterName: String) =
        reportAdStatistic(context, parameterKey, parameterName)

    fun reportEventMap(context: Context, params: Map<String, Any?>) {
        // Keeps entries whose key is non-empty and whose value is not an empty string; null and
        // non-string values pass. For example, {"a" to "", "b" to 3} keeps only b, and an
        // all-filtered map sends nothing.
        val validParams = params.filter { (k, v) ->
            k.isNotEmpty() && (v !is String || v.toString().isNotEmpty())
        }.mapValues { it.value }

        if (validParams.isEmpty()) return
        MobclickAgent.onEventObject(context, "AdStatistics", validParams)
        Analytics.logEvent(validParams)
    }


    /** An event with one named value: [param] to [value]. */
    @JvmStatic
    fun logEvent(context: Context, tagName: String?, param: String, value: String) =
        MobclickAgent.onEventObject(context, tagName, mapOf(param to value))

    fun logEventWithLocale(context: Context, tagName: String?, param: String) {
        appendLog("事件：$tagName, 参数：$param")
        MobclickAgent.onEventObject(context, tagName, mapOf("All" to param))
        // configuration.locales exists only from API 24 (N); older devices use the single locale
        // field.
        val tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = context.resources.configuration.locales
            val all = LocaleHelper.getFirstLocale(locales)
            all
        } else {
            context.resources.configuration.locale
        }

        // An explicit Chinese script is kept, so zh_Hans_SG gives "zh-Hans". Without one, Macau,
        // Hong Kong and Taiwan give "zh-Hant" and other regions "zh-Hans". Other languages use
        // only the lowercase code, such as "en".
        val key = when {
            tag.language.lowercase() == "zh" -> {
                when {
                    !TextUtils.isEmpty(tag.script) -> "${tag.language.lowercase()}-${tag.script}"
                    tag.country.lowercase() in arrayOf("mo", "hk", "tw") -> "zh-Hant"
                    else -> "zh-Hans"
                }
            }

            else -> tag.language.lowercase()
        }

        MobclickAgent.onEventObject(context, tagName, mapOf(key to param))

        // 记录到内存
        val record = EventRecord(
            name = tagName,
            value = param,
            timestamp = System.currentTimeMillis() / 1000
        )

        // push adds at the head, so eventLog stays newest first and removing the last element
        // drops the oldest. This is the same lock appendLog takes.
        synchronized(this) {
            eventLog.push(record)

            // 只保留最近 25 条
            if (eventLog.size > 25) {
                eventLog.removeAt(eventLog.size - 1)
            }
        }

        // 写入崩溃日志
        try {
            // A 600-character param is logged as its first 500 characters plus "...(truncated)".
            // Reporter exceptions are swallowed so that logging cannot fail the caller.
            Analytics.crashReporter?.let { reporter ->
                val logValue =
                    if (param.length > MAX_EVENT_VALUE_LEN) param.substring(
                        0,
                        MAX_EVENT_VALUE_LEN
                    ) + "...(truncated)" else param
                reporter.log("[Event] $tagName: $logValue")
            }
        } catch (e: Exception) {
        }
    }
}
