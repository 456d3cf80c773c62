/*
 * Decides when to ask the user to rate the app. It picks between custom rating dialogs and the
 * review flow requested through InAppReviewManager, based on usage counts, usage days and time
 * gaps. These values are kept in the "appComment" shared preferences and in companion-level
 * fields. recordAppUse builds the usage-day counters that requestCommentScore reads, and both go
 * through getPreferences, which also stores the Application hash used to detect a new Application
 * instance. Each instance, selected by its typeId, can act as a Firebase component factory that
 * hands out coroutine dispatchers, a provider of flag values, or a Glide transcoder. The class
 * also reports storage sizes, formats byte counts and shares files through a chooser.
 */
package com.rallevex.recgo

import android.app.Activity
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.rallevex.recgo.ui.activity.main.MainActivity
import java.io.File
import java.text.DecimalFormat
import java.util.UUID
import java.util.concurrent.Executor
import javax.inject.Provider
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.math.log10
import kotlin.math.pow

/**
 * One class serves three roles, and typeId decides which branch each role takes. The companion's
 * TYPE_n fields are the shared instances, so the meaning of a given id depends on which interface
 * method is called on it.
 */
class CommentPrefs(val typeId: Int) : Provider<Any>, ResourceTranscoder<Any, Any>,
    ComponentFactory<Any> {

    /**
     * Returns null for every pair of arguments; neither argument is read.
     */
    fun lookup(first: String, second: String): String? {
        return null
    }

    /**
     * For typeId 18 to 28, reads the matching entry of LongFlags after touching
     * FlagDefaults.defaults and the LongFlagsSource supplier. For every other id, reads the
     * boolean enabled flag. The cast after read() throws ClassCastException if the stored value is
     * not of the expected type.
     */
    override fun get(): Any {
        return when (typeId) {
            18 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                LongFlags.flag18.read() as Long
            }

            19 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                LongFlags.flag19.read() as Long
            }

            20 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                LongFlags.flag20.read() as Long
            }

            21 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                LongFlags.flag21.read() as Long
            }

            22 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                LongFlags.flag22.read() as Long
            }

            23 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                LongFlags.flag23.read() as Long
            }

            24 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                LongFlags.flag24.read() as Long
            }

            25 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                LongFlags.flag25.read() as Long
            }

            // Unlike the other long branches, ids 26 and 28 narrow the value to Int. A caller that
            // expects a Long from these ids receives an Int instead.
            26 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                (LongFlags.flag26.read() as Long).toInt()
            }

            27 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                LongFlags.flag27.read() as Long
            }

            28 -> {
                FlagDefaults.defaults
                LongFlagsSource.supplier.get()
                (LongFlags.flag28.read() as Long).toInt()
            }

            else -> {
                // Any id outside 18..28 lands here, including the TYPE_2 to TYPE_17 and TYPE_29
                // instances. Those ids therefore all yield the same Boolean.
                FlagDefaults.defaults
                BooleanFlagsSource.supplier.get()
                BooleanFlags.enabled.read() as Boolean
            }
        }
    }

    /**
     * Returns the given resource unchanged. Options are ignored, so the transcoded type is the
     * decoded type.
     */
    override fun transcode(value: Resource<Any>, options: Options): Resource<Any> {
        return value
    }

    /**
     * Looks up the executor registered under one of the Firebase concurrency qualifiers and wraps
     * it as a coroutine dispatcher: 5 gives Background, 6 Lightweight, 7 Blocking. Tasks sent to
     * the dispatcher run on that executor's threads.
     */
    override fun create(container: ComponentContainer): Any {
        return when (typeId) {
            5 -> {
                val executor = container.get(Qualified.qualified(Background::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }

            6 -> {
                val executor = container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }

            7 -> {
                val executor = container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }

            else -> {
                // Every id other than 5, 6 and 7 gets the UiThread executor, including ids such as
                // 8 or 18 that are meant for the other roles.
                val executor = container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
        }
    }

    /**
     * Produces total, free and used bytes with their formatted texts and a used fraction. Sizes
     * come from the first external files directory that reports both values above zero, else from
     * the legacy external storage directory.
     */
    suspend fun getStorageInfo(context: Context): StorageInfo {
        // Use the first external files dir that reports sizes, else the external storage directory
        val sizes = run {
            // Any exception inside the loop is swallowed, for example an IOException from
            // StorageStatsManager or a null entry in the directory array, and control falls
            // through to the fallback below. return@run can leave from inside the lambda only
            // because run and runCatching are both inline.
            runCatching {
                val externalFilesDirs = context.getExternalFilesDirs(null)
                val storageManager = context.getSystemService("storage") as StorageManager
                for (file in externalFilesDirs) {
                    val sdkInt = Build.VERSION.SDK_INT
                    val totalSpace: Long
                    val freeSpace: Long
                    if (sdkInt >= 24) {
                        // getStorageVolume needs API 24, so older devices always use the File
                        // figures for each directory.
                        val storageVolume: StorageVolume? = storageManager.getStorageVolume(file)
                        if (storageVolume != null && storageVolume.isPrimary) {
                            // On API 26 and above, the primary volume is measured through
                            // StorageStatsManager for UUID_DEFAULT. This measures the whole device
                            // storage rather than what the File reports for this single path.
                            if (sdkInt >= 26) {
                                val statsManager =
                                    context.getSystemService("storagestats") as StorageStatsManager
                                val uuid: UUID = StorageManager.UUID_DEFAULT
                                totalSpace = statsManager.getTotalBytes(uuid)
                                freeSpace = statsManager.getFreeBytes(uuid)
                            } else {
                                totalSpace = file.totalSpace
                                freeSpace = file.freeSpace
                            }
                        } else {
                            totalSpace = file.totalSpace
                            freeSpace = file.freeSpace
                        }
                    } else {
                        totalSpace = file.totalSpace
                        freeSpace = file.freeSpace
                    }
                    // A directory is skipped when either figure is zero, so a completely full
                    // volume with 0 free bytes is passed over in favour of the next one.
                    if (totalSpace > 0L && freeSpace > 0L) {
                        return@run Pair(totalSpace, freeSpace)
                    }
                }
            }
            // The fallback can yield 0 and 0 when no directory is available. Those zeros format as
            // "0 B" and give a used fraction of 0.
            val externalStorageDirectory: File? = Environment.getExternalStorageDirectory()
            val totalSpace = externalStorageDirectory?.totalSpace ?: 0L
            val freeSpace = externalStorageDirectory?.freeSpace ?: 0L
            Pair(totalSpace, freeSpace)
        }
        val totalSize = (sizes.first as Number).toLong()
        val freeSize = (sizes.second as Number).toLong()
        val usedSize = totalSize - freeSize
        val totalText = formatDecimalSize(totalSize)
        val freeText = formatDecimalSize(freeSize)
        val usedText = formatDecimalSize(usedSize)
        // Both values are divided down to whole millions before dividing, which is why the total
        // must exceed 1,000,000; otherwise the divisor could be zero. The result is a fraction
        // from 0 to 1, not a percentage. Example: total 64,000,000,000 and free 16,000,000,000
        // give 48000 / 64000 = 0.75.
        val usedPercent = if (totalSize > 1000000L) {
            val unit = 1000000L
            ((usedSize / unit).toDouble() / (totalSize / unit)).toFloat()
        } else {
            0.0F
        }
        return StorageInfo(totalSize, freeSize, usedSize, totalText, freeText, usedText, usedPercent)
    }

    /**
     * Formats with powers of 1000 and at most two decimals, for example 1,500,000 gives log10 6.18
     * / 3 = 2 groups, so 1.5 and unit "M", producing "1.5M". Zero or negative sizes give "0 B".
     */
    fun formatDecimalSize(size: Long): String {
        if (size <= 0) return "0 B"
        val decimalFormat =
            DecimalFormat("#,##0." + "#".repeat(2))
        val units = arrayOf("B", "k", "M", "G", "T")
        // The group count indexes the five-entry units array, so the largest unit reached is "T".
        val digitGroups = (log10(size.toDouble()) / log10(1000.0)).toInt()
        return decimalFormat.format(size / 1000.0.pow(digitGroups.toDouble())) + units[digitGroups]
    }

    /**
     * Everything below is shared, process-wide state and helpers; its fields are plain mutable
     * statics with no synchronisation.
     */
    companion object {
        /** The storage sizes, for callers without an instance (the figures need none). */
        suspend fun getStorageInfo(context: Context): StorageInfo = CommentPrefs(0).getStorageInfo(context)

        /**
         * Maps a stored number to a CommentDialogType by ordinal. Any index outside the enum, such
         * as 99 or -1, becomes NONE. Reordering the enum constants therefore changes which typeNum
         * selects which dialog.
         */
        @JvmStatic
        fun fromIndex(index: Int): CommentDialogType {
            return runCatching {
                CommentDialogType.values()[index]
            }.getOrNull() ?: CommentDialogType.NONE
        }

        /**
         * Decides whether to prompt and reports the outcome through callback as (shown, type).
         * Custom review types use a per-event usage counter plus an hour gap. Every other type
         * uses the review flow, gated by the result stored in "requestSystemResult". Every early
         * exit calls callback with false and NONE.
         */
        @JvmStatic
        fun requestCommentScore(
            activity: FragmentActivity,
            eventName: String,
            popupSource: String,
            lastUseTimeOfSystemDialog: Long,
            useDaysOfSystemDialog: Int,
            useDaysOfSystemDialogOldVersion: Int,
            useCountOfSystemDialog: Int,
            useHoursInterval: Double,
            typeNum: Int,
            showCommentListener: ValueCallback3?,
            callback: (Any?, Any?) -> Any?,
        ) {
            // A required count of zero disables prompting entirely.
            if (useCountOfSystemDialog == 0) {
                logStatistics(activity, "不显示")
                callback.invoke(false, CommentDialogType.NONE)
                return
            }
            // Blocks a second prompt within 60 seconds of the last review request. Once
            // forcePrompt is true, which the review-flow path sets, this guard is bypassed for the
            // rest of the process.
            if ((!forcePrompt && System.currentTimeMillis() - lastCommentPromptTime < 60000)) {
                logStatistics(activity, "短时间已请求显示")
                callback.invoke(false, CommentDialogType.NONE)
                return
            }
            // typeNum is mapped through fromIndex, so an unknown number becomes NONE and takes the
            // review-flow branch below.
            val type = fromIndex(typeNum)
            if (type == CommentDialogType.CustomReviewDialog1 || type == CommentDialogType.CustomReviewDialog2) {
                val pref = getPreferences(activity)
                // Custom dialogs are never offered again once
                // "alreadyShowSystemCommentScoreDialog" is set in preferences.
                if (pref.getBoolean("alreadyShowSystemCommentScoreDialog", false)) {
                    callback.invoke(false, CommentDialogType.NONE)
                    return
                }
                val count = pref.getInt("showSystemCommentScoreDialogInterval$eventName", 0)
                // Counting is per eventName. With useCountOfSystemDialog 3, the first two calls
                // store 1 and 2 and return false, and the third reads 2 and proceeds. The counter
                // is not reset here after a dialog is shown.
                if (count + 1 >= useCountOfSystemDialog) {
                    val lastShowCustomReviewDialogTime =
                        pref.getLong("lastShowCustomReviewDialogTime", 0L)
                    // useHoursInterval is in hours; for example 24.0 requires 86,400,000 ms since
                    // "lastShowCustomReviewDialogTime". A missing key reads as 0, which always
                    // passes.
                    if (System.currentTimeMillis() - lastShowCustomReviewDialogTime < (3600000 * useHoursInterval).toLong()) {
                        logStatistics(activity, "短时间已显示自定义评分")
                        callback.invoke(false, CommentDialogType.NONE)
                        return
                    }
                    // Listeners are told SHOWING before the dialog is attached, and the
                    // DismissCallback passed below reports the close.
                    showCommentListener?.invoke(ActionItem.SHOWING)
                    when (fromIndex(typeNum)) {
                        CommentDialogType.CustomReviewDialog1 -> {
                            val info = CustomReviewInfoNew(pref, activity, 0)
                            val dialog = CustomReviewDialog().also {
                                it.popupSource = popupSource
                                it.listener = info
                                it.onDismissCallback = DismissCallback(showCommentListener, 2)
                            }
                            dialog.show(activity.supportFragmentManager, null)
                            callback.invoke(true, CommentDialogType.CustomReviewDialog1)
                        }

                        CommentDialogType.CustomReviewDialog2 -> {
                            val tipText = activity.getString(R.string.comment12_tip1)
                            val info = CustomReviewInfoNew(pref, activity, 1)
                            val dialog = CustomReviewDialog2().also {
                                it.eventPrefix = ""
                                it.popupSource = popupSource
                                it.tipText = tipText
                                it.reviewInfo = info
                                it.onActionClickListener = ActionDispatcher(it, popupSource, info)
                                it.layoutId = R.layout.dialog_custom_review2
                                it.onDismissCallback = DismissCallback(showCommentListener, 0)
                            }
                            dialog.show(activity.supportFragmentManager, null)
                            callback.invoke(true, CommentDialogType.CustomReviewDialog2)
                        }

                        else -> {

                        }
                    }
                } else {
                    // The callback fires before the incremented count is written, so a caller
                    // reading the preference inside the callback still sees the old value.
                    callback.invoke(false, CommentDialogType.NONE)
                    pref.edit { putInt("showSystemCommentScoreDialogInterval$eventName", count + 1) }
                }
            } else {
                // "requestSystemResult" selects the gate. 0 covers both the shown-before and the
                // never-requested cases, 1 uses accumulated usage days, and 2 uses days since the
                // last request. Any other value skips all gates and goes straight to the request.
                val pref = getPreferences(activity)
                val systemOrCustom1Result = pref.getInt("requestSystemResult", 0)
                val currentDay = DateUtils2.toEpochDay(System.currentTimeMillis())
                // With no stored request time, the caller's lastUseTimeOfSystemDialog stands in as
                // the reference point for the day gaps.
                val lastOfTimeSystemRequest =
                    pref.getLong("requestSystemOrCustom1LastTime", lastUseTimeOfSystemDialog)
                val lastOfDaySystemRequest = DateUtils2.toEpochDay(lastOfTimeSystemRequest)
                when (systemOrCustom1Result) {
                    0 -> {
                        if (pref.getBoolean("alreadyShowSystemCommentScoreDialog", false)) {
                            // The wait is chosen once, at random from 15 to 30 days inclusive, and
                            // persisted. A stored value outside that range is replaced with a new
                            // random one.
                            var redisplayDaysOfterShowCustom1 = pref.getInt("redisplayDaysOfterShowCustom1", 0)
                            if (redisplayDaysOfterShowCustom1 in 15..30) {

                            } else {
                                redisplayDaysOfterShowCustom1 = kotlin.random.Random.nextInt(15, 31)
                                pref.edit {
                                    putInt("redisplayDaysOfterShowCustom1", redisplayDaysOfterShowCustom1)
                                }
                            }
                            // Days are counted inclusively. A last request on day 100 with a
                            // 20-day wait passes on day 119, since 119 - 100 + 1 = 20.
                            if (currentDay - lastOfDaySystemRequest + 1 >= redisplayDaysOfterShowCustom1) {

                            } else {
                                logStatistics(
                                    activity,
                                    "天数未到-显示过Custom1[或1.2.18前请求Google成功]"
                                )
                                callback.invoke(false, CommentDialogType.NONE)
                                return
                            }
                        } else {
                            val count =
                                pref.getInt("showSystemCommentScoreDialogInterval$eventName", 0)
                            // This is the same per-event usage counter as the custom path; below
                            // the threshold it is incremented and the call returns false.
                            if (count + 1 >= useCountOfSystemDialog) {

                            } else {
                                logStatistics(
                                    activity,
                                    "使用计数未到-[$popupSource]"
                                )
                                pref.edit {
                                    putInt(
                                        "showSystemCommentScoreDialogInterval$eventName",
                                        count + 1
                                    )
                                }
                                callback.invoke(false, CommentDialogType.NONE)
                                return
                            }
                        }
                    }

                    // Compares the in-memory usage-day counter kept by recordAppUse, so it
                    // reflects only what that method has loaded or counted in this process.
                    1 -> {
                        //使用天数已到预定要求
                        if (useDaysSystemOrCustom1 >= useDaysOfSystemDialog) {

                        } else {
                            logStatistics(
                                activity,
                                "天数未到(回顾)-弹过"
                            )
                            callback.invoke(false, CommentDialogType.NONE)
                            return
                        }
                    }

                    2 -> {
                        // Uses the same inclusive day count as the 0 branch. A non-positive
                        // required day count always blocks this branch.
                        if (currentDay - lastOfDaySystemRequest + 1 >= useDaysOfSystemDialogOldVersion && useDaysOfSystemDialogOldVersion > 0) {

                        } else {
                            logStatistics(
                                activity,
                                "天数未到-未弹过(请求Google成功)"
                            )
                            callback.invoke(false, CommentDialogType.NONE)
                            return
                        }
                    }
                }
                // Passing a gate marks the prompt time and sets forcePrompt. This disables the
                // 60-second guard in requestCommentScore from then on.
                forcePrompt = true
                lastCommentPromptTime = System.currentTimeMillis()
                // isOld is true only for stored result 1 and is handed to ReviewRequestListener.
                val isOld = systemOrCustom1Result == 1
                val functions = ActionDispatcher(3, callback, activity, showCommentListener)
                val requestPref = getPreferences(activity)
                // The dispatcher is invoked with true before the review flow is requested, and
                // with false if starting the request throws. How it forwards those values to
                // callback and the listener is decided inside ActionDispatcher.
                functions(true)
                logStatistics(activity, "Google-请求-[$popupSource]")
                // Only exceptions thrown while creating the manager or starting the request are
                // caught here. A failed task is reported through ReviewRequestListener instead.
                runCatching {
                    val appContext = activity.applicationContext ?: activity
                    val reviewManager =
                        InAppReviewManager(appContext)
                    val requestFlow = reviewManager.requestReviewFlow()
                    requestFlow.addOnCompleteListener(
                        ReviewRequestListener(
                            activity, functions, reviewManager, requestPref, isOld
                        )
                    )
                }.onFailure {
                    logStatistics(activity, "Google-请求失败1")
                    it.printStackTrace()
                    functions(false)
                }
            }
        }

        /**
         * Besides opening "appComment", this records the Application's hash into appHashCode.
         * recordAppUse compares against that hash before calling this method, so the order of
         * those two steps matters.
         */
        @JvmStatic
        fun getPreferences(activity: Activity): SharedPreferences =
            activity.application.apply { appHashCode = hashCode() }
                .getSharedPreferences("appComment", Context.MODE_PRIVATE)

        /**
         * Zero until the first getPreferences call in the process.
         */
        @JvmField
        var appHashCode: Int = 0

        @JvmField
        var forcePrompt = false

        /**
         * Epoch milliseconds of the last prompt decision; 0 means none yet, which always passes
         * the 60-second checks.
         */
        @JvmField
        var lastCommentPromptTime = 0.toLong()

        /**
         * Zero means not yet loaded from preferences; recordAppUse loads it lazily with a stored
         * default of 1.
         */
        @JvmField
        var useDaysSystemOrCustom1 = 0

        @JvmField
        var useDaysCustom2 = 0

        /**
         * Epoch day of the last counted use, with 0 meaning not yet loaded.
         */
        @JvmField
        var lastUseDay = 0.toLong()

        /**
         * Counts distinct calendar days on which the app is used, not days elapsed. A last use on
         * day 200 followed by use on day 203 adds one, not three.
         */
        @JvmStatic
        fun recordAppUse(activity: MainActivity) {
            // A different Application hash means the cached counters may belong to another
            // Application instance, so they are cleared and reloaded from preferences below.
            if (activity.application.hashCode() != appHashCode) {
                lastUseDay = 0
                useDaysSystemOrCustom1 = 0
                useDaysCustom2 = 0
            }
            val pref = getPreferences(activity)
            // Usage days grow by one on each new calendar day the app is used
            val currentTime = System.currentTimeMillis()
            val currentDay = DateUtils2.toEpochDay(currentTime)
            if (useDaysSystemOrCustom1 == 0) {
                useDaysSystemOrCustom1 = pref.getInt("SP_UseDaysForSystemOrCustom1", 1)
            }
            if (useDaysCustom2 == 0) {
                useDaysCustom2 = pref.getInt("SP_UseDaysForCustom2", 1)
            }
            // On first load with no stored time, the current time is stored and used, so the first
            // call does not count a new day.
            if (lastUseDay == 0.toLong()) {
                if (!pref.contains("SP_LastTimeOfUseApp")) pref.edit { putLong("SP_LastTimeOfUseApp", currentTime) }
                lastUseDay =
                    DateUtils2.toEpochDay(pref.getLong("SP_LastTimeOfUseApp", currentTime))
            }
            // Both counters advance together, and the new day and time are written back. The three
            // separate edit blocks each apply on their own.
            if (currentDay != lastUseDay) {
                useDaysSystemOrCustom1++
                useDaysCustom2++
                lastUseDay = DateUtils2.toEpochDay(currentTime)
                pref.edit { putInt("SP_UseDaysForSystemOrCustom1", useDaysSystemOrCustom1) }
                pref.edit { putInt("SP_UseDaysForCustom2", useDaysCustom2) }
                pref.edit { putLong("SP_LastTimeOfUseApp", currentTime) }
            }
        }

        /**
         * The form Java callers use: every argument but mayShowDialog, then the mask of the
         * arguments left at their defaults (32 showMessage, 64 mayShowDialog, 128 the listener).
         */
        @JvmStatic
        fun showCommentDialogIfEligible(
            activity: FragmentActivity,
            eventName: String,
            lastUseTimeOfSystemDialog: Long,
            useDaysOfSystemDialog: Int,
            typeNum: Int,
            showMessage: String?,
            showMessageListener: ValueCallback3?,
            callback: (Any?, Any?) -> Any?,
            mask: Int,
        ) {
            showCommentDialogIfEligible(
                activity, eventName, lastUseTimeOfSystemDialog, useDaysOfSystemDialog, typeNum,
                if (mask and 32 != 0) "" else showMessage ?: "", 0,
                if (mask and 128 != 0) null else showMessageListener, callback
            )
        }

        /**
         * Offers a custom comment dialog once enough days have passed since
         * lastUseTimeOfSystemDialog and the custom dialog has not been marked as shown. Unlike
         * requestCommentScore, the 60-second guard here ignores forcePrompt.
         */
        @JvmStatic
        fun showCommentDialogIfEligible(
            activity: FragmentActivity,
            eventName: String,
            lastUseTimeOfSystemDialog: Long,
            useDaysOfSystemDialog: Int,
            typeNum: Int,
            showMessage: String = "",
            mayShowDialog: Int = 0,
            showMessageListener: ValueCallback3? = null,
            callback: (Any?, Any?) -> Any?,
        ) {
            if (useDaysOfSystemDialog == 0) {
                callback.invoke(false, CommentDialogType.NONE)
                return
            }
            // The Java-facing overload always passes mayShowDialog as 0, so calls through it show
            // the dialog whenever eligible.
            if (System.currentTimeMillis() - lastCommentPromptTime < 60000) {
                callback.invoke(false, CommentDialogType.NONE)
                return
            }
            // The day gap is compared against the required days minus one. With 3 required days
            // and a last use on day 10, day 12 qualifies because 12 - 10 >= 2.
            if (DateUtils2.toEpochDay(System.currentTimeMillis()) - DateUtils2.toEpochDay(
                    lastUseTimeOfSystemDialog
                ) >= useDaysOfSystemDialog - 1
            ) {
                val prefs = getPreferences(activity)
                if (!prefs.getBoolean("alreadyShowCustomCommentDialog", false)) {
                    // typeNum 2 selects CustomDialog3, 3 selects CustomDialog4, and any other
                    // value selects CustomDialog2; CustomDialog1 is never chosen here.
                    val type = when (typeNum) {
                        2 -> {
                            CommentDialogType.CustomDialog3
                        }

                        3 -> {
                            CommentDialogType.CustomDialog4
                        }

                        else -> {
                            CommentDialogType.CustomDialog2
                        }
                    }
                    // A non-zero mayShowDialog only reports eligibility: no dialog is shown and
                    // the prompt time is not stamped, yet the callback still reports true with the
                    // type.
                    if (mayShowDialog == 0) {
                        lastCommentPromptTime = System.currentTimeMillis()
                        showCommentDialog(
                            activity, type, showMessage, eventName, showMessageListener
                        )
                    }
                    callback(true, type)
                    return
                }
            }
            callback(false, CommentDialogType.NONE)
            return
        }

        /**
         * Every branch tells the listener SHOWING, makes the dialog non-cancelable and defers
         * show() until the activity is resumed. A type outside the four custom dialogs does
         * nothing and sends no notification.
         */
        @JvmStatic
        fun showCommentDialog(
            activity: FragmentActivity,
            type: CommentDialogType,
            showMessage: String,
            eventName: String,
            showMessageListener: ValueCallback3?,
        ) {
            if (type == CommentDialogType.CustomDialog1) {
                showMessageListener?.invoke(ActionItem.SHOWING)
                val title = activity.getString(
                    R.string.comment1_title, activity.getString(
                        R.string.app_name
                    )
                )
                val callback = CommentPopupCallback(activity, showMessageListener, 0)
                val dialog = DialogBuilder.create(
                    R.layout.dialog_custom_comment1, title = title,
                    callback = callback
                )
                dialog.setCancelable(false)
                // launchWhenResumed suspends until the RESUMED state. This keeps the fragment
                // transaction from running while the activity is stopped.
                activity.lifecycleScope.launchWhenResumed {
                    dialog.show(activity.supportFragmentManager, null)
                }
            } else if (type == CommentDialogType.CustomDialog2) {
                showMessageListener?.invoke(ActionItem.SHOWING)
                var tipText: String = showMessage
                // A blank message falls back to the localized tip that embeds the app name.
                if (tipText.isBlank()) {
                    tipText = activity.getString(R.string.comment2_tip, activity.getString(R.string.app_name))
                }
                val callback = CommentPopupCallback(activity, showMessageListener, 1)
                val dialog = DialogBuilder.create(
                    R.layout.dialog_custom_comment22, tipText = tipText,
                    callback = callback
                )
                dialog.setCancelable(false)
                activity.lifecycleScope.launchWhenResumed {
                    dialog.show(activity.supportFragmentManager, null)
                }
            } else if (type == CommentDialogType.CustomDialog3) {
                showMessageListener?.invoke(ActionItem.SHOWING)
                // Unlike requestCommentScore's CustomReviewDialog2 path, this uses
                // CustomReviewInfoOld, and an empty showMessage is passed through as the tip
                // unchanged.
                val customReviewInfo = CustomReviewInfoOld(5, activity)
                val dialog = CustomReviewDialog2().also {
                    it.eventPrefix = ""
                    it.popupSource = eventName
                    it.tipText = showMessage
                    it.reviewInfo = customReviewInfo
                    it.onActionClickListener = ActionDispatcher(it, eventName, customReviewInfo)
                    it.layoutId = R.layout.dialog_custom_review2
                    it.onDismissCallback = DismissCallback(showMessageListener, 1)
                }
                dialog.setCancelable(false)
                activity.lifecycleScope.launchWhenResumed {
                    dialog.show(activity.supportFragmentManager, null)
                }
            } else if (type == CommentDialogType.CustomDialog4) {
                showMessageListener?.invoke(ActionItem.SHOWING)
                val userName = activity.getString(R.string.app_name)
                val callback = CommentPopupCallback(activity, showMessageListener, 2)
                val dialog = ReviewDialog().also {
                    it.userName = userName
                    it.onActionClickListener = callback
                }
                dialog.setCancelable(false)
                activity.lifecycleScope.launchWhenResumed {
                    dialog.show(activity.supportFragmentManager, null)
                }
            }
        }

        /**
         * All prompt decisions are reported as values of the single
         * "CommentScoreTriggerStatistics" event.
         */
        @JvmStatic
        fun logStatistics(activity: FragmentActivity, statistics: String) {
            Analytics2.logEventWithLocale(activity, "CommentScoreTriggerStatistics", statistics)
        }

        @JvmStatic
        fun shareImage(context: Context, filePath: String) {
            val title = context.getString(R.string.more_share)
            shareFile(context, filePath, "image/*", title)
        }

        @JvmStatic
        fun shareAudio(context: Context, filePath: String) {
            val title = context.getString(R.string.more_share)
            shareFile(context, filePath, "audio/*", title)
        }

        @JvmStatic
        fun shareVideo(context: Context, filePath: String, title: String) {
            shareFile(context, filePath, "video/*", title)
        }

        /**
         * Builds an ACTION_SEND intent for one stream of the given MIME type and launches it
         * through a chooser with the given title.
         */
        @JvmStatic
        fun shareFile(context: Context, filePath: String, type: String, title: String) {
            // Strings starting with "content" are parsed as content URIs directly. Any other value
            // is treated as a file path.
            val uri: Uri = if (filePath.startsWith("content")) {
                filePath.toUri()
            } else {
                // FileProvider throws IllegalArgumentException for a file outside the paths
                // configured for this authority.
                FileProvider.getUriForFile(
                    context,
                    "com.rallevex.recgo.fileprovider",
                    File(filePath)
                )
            }
            val shareIntent = Intent(Intent.ACTION_SEND)
            // NEW_TASK lets this work when context is not an Activity.
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.type = type

            startActivitySafely(context, Intent.createChooser(shareIntent, title))
        }

        /**
         * Uses powers of 1024 and no decimals, rounding half-even. For example 3,145,728 gives 3
         * groups of 1024 squared, so "3MB". Zero or negative sizes give "0 B".
         */
        @JvmStatic
        fun formatBinarySize(size: Long): String {
            if (size <= 0) return "0 B"
            val decimalFormat = DecimalFormat("#,##0" + "#".repeat(0))
            val units = arrayOf("B", "kB", "MB", "GB", "TB")
            val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
            return decimalFormat.format(size / 1024.0.pow(digitGroups.toDouble())) + units[digitGroups]
        }

        /**
         * Shared instances keyed by typeId; see get and create for which ids each role recognises.
         */
        @JvmField
        val TYPE_2 = CommentPrefs(2)

        @JvmField
        val TYPE_3 = CommentPrefs(3)

        @JvmField
        val TYPE_5 = CommentPrefs(5)

        @JvmField
        val TYPE_6 = CommentPrefs(6)

        @JvmField
        val TYPE_7 = CommentPrefs(7)

        @JvmField
        val TYPE_8 = CommentPrefs(8)

        @JvmField
        val TYPE_9 = CommentPrefs(9)

        @JvmField
        val TYPE_10 = CommentPrefs(10)

        @JvmField
        val TYPE_11 = CommentPrefs(11)

        @JvmField
        val TYPE_12 = CommentPrefs(12)

        @JvmField
        val TYPE_13 = CommentPrefs(13)

        @JvmField
        val TYPE_14 = CommentPrefs(14)

        @JvmField
        val TYPE_15 = CommentPrefs(15)

        @JvmField
        val TYPE_16 = CommentPrefs(16)

        @JvmField
        val TYPE_17 = CommentPrefs(17)

        @JvmField
        val TYPE_18 = CommentPrefs(18)

        @JvmField
        val TYPE_19 = CommentPrefs(19)

        @JvmField
        val TYPE_20 = CommentPrefs(20)

        @JvmField
        val TYPE_21 = CommentPrefs(21)

        @JvmField
        val TYPE_22 = CommentPrefs(22)

        @JvmField
        val TYPE_23 = CommentPrefs(23)

        @JvmField
        val TYPE_24 = CommentPrefs(24)

        @JvmField
        val TYPE_25 = CommentPrefs(25)

        @JvmField
        val TYPE_26 = CommentPrefs(26)

        @JvmField
        val TYPE_27 = CommentPrefs(27)

        @JvmField
        val TYPE_28 = CommentPrefs(28)

        @JvmField
        val TYPE_29 = CommentPrefs(29)

        /**
         * Logs the start call through the SafeDK logger and passes the intent to
         * BrandSafetyUtils.detectAdClick before starting it. A null intent is ignored after
         * logging.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?){
Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if(intent == null) return;
                BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
               context.startActivity(intent);}
    }

}
