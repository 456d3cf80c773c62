/*
 * Holds process-wide mutable state for the app: flags that screens and services read and write,
 * LiveData channels for ads, the VIP page, time and edit events, and counters backed by the
 * private "recgo" SharedPreferences. Most persisted values load lazily into a field on first use,
 * with 0, null or an empty string meaning not yet loaded, and are written back with asynchronous
 * apply(). The VIP-prompt checks read their thresholds from adParameters on the App reached
 * through context.applicationContext, so the context must belong to an App. The app-use-days, edit
 * and record-count checks each take a reset flag that marks their prompt as already shown instead
 * of evaluating it.
 */
package com.rallevex.recgo

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.rallevex.recgo.vip.VipActivity

class AppContextHolder (
    private val context: Context
) {

    val preferences = context.getSharedPreferences("recgo", Context.MODE_PRIVATE)!!

    //是否显示VIP页
    var canShowVip :Boolean = true
    //是否显示广告，侧边栏广告和插屏外的其他广告
    var canShowAd = true
    //VIP页面的显示状态
    val vipPageLiveData = MutableLiveData<Boolean>()

    init {
        MutableLiveData<Any>()
    }

    val timeLiveData = MutableLiveData<Long>(0)
    /**
     * Read once when the holder is built, so a later write to "has_show_privacy" is not seen here
     * unless this field is also set.
     */
    var hasShowPrivacy  = preferences.getBoolean("has_show_privacy", false)

    // 广告
    val adLoaderHolder = AdLoaderHolder(context, 5)
    //是否支持google service
    var isInitialized = false
    /** How many saved records still have their file (AdLoadCoroutine counts them for the studio page). */
    @JvmField var initialized = 0
    //广告是否加载
    var isAppReady: Boolean = false
    var isAdReady = false
    val adLiveData = MutableLiveData<AdHolder>()
    val loadLiveData = MutableLiveData<AdHolder>()
    val nativeAdLiveData = MutableLiveData<NativeAdHolder>()
    // The native ads for the list rows: project list layout A/B, record list layout A/B.
    val projectAdSource = AdSourcePool()
    val stickerAdSource = AdSourcePool()
    val textAdSource = AdSourcePool()
    val homeAdSource = AdSourcePool()
    val stateLiveData = MutableLiveData<Int>()

    //是否从挽留弹窗进入vip页
    var vipSource = -1
    var vipType = -1
    //VIP挽留弹窗的挽留状态
    var vipState = -1
    //折叠录屏按钮的暂停状态
    var paused: Boolean = false
    //折叠录屏按钮的停止状态
    var ZERO: Boolean =false


    // 前后台切换时上报广告相关的用户行为
    @JvmField var analyticsEnabled = true

    // 评论弹窗、隐私弹窗、广告是否正在显示
    @JvmField var reviewShowing = false
    @JvmField var privacyDialogShowing = false
    @JvmField var adShowing = false
    // 悬浮窗上点击了停止录屏
    @JvmField var stopClicked = false
    @JvmField var stoppedFromFloating = false
    // 截屏服务 / 录屏服务正在运行 (ScreenShotService / ScreenRecordService)
    @JvmField var screenshotActive = false
    @JvmField var recordingActive = false

    //缓存第一次启动app的状态，以免写入sp后该值变为false
    var firstStartAppCache: Boolean? = null

    //当天点击进入vip页的次数
    var enterVipPageCountPerDay = 0
    // 本次App启动过程中，进入vip页的当前天
    var lastEnterVipPageDay: Long = 0

    // vip页显示的总次数
    var totalVipPageShowCount = 0

    var cachedEditVideoFinishTime = 0L

    // 启动页：首次启动（本进程启动时读取，主页显示后不再是首次）、热启动（主页已显示过）
    @JvmField var isFirstLaunch = preferences.getBoolean("isFirstStartApp", true)
    @JvmField var isHotLaunch = false
    // 启动页不再进入主页，直接关闭
    @JvmField var shouldFinish = false
    // 本次启动已弹出评论弹窗
    @JvmField var commentPrompted = false
    // 有待显示的开屏广告
    @JvmField var openAppAdPending = false
    // 下一次开屏广告使用配置的超时
    @JvmField var forceAdTimeout = false
    // What the user last did in the video editor (VideoEditActivity posts it; the studio resets it to None)
    @JvmField val editEvent = MutableLiveData(EditEvent.None)

    // 首页(RecordFragment)的广告位: setSlot 记下进入vip页的来源, reset 清除它, setSlotEnabled 开关其他广告
    fun setSlot(source: Int, canShow: Boolean) { vipSource = source; canShowVip = canShow }
    fun reset(type: String?) { vipSource = -1 }
    fun setSlotEnabled(enabled: Boolean) { canShowAd = enabled }


    /**
     * Loads the day's count and its day from preferences while the fields are still 0, zeroes the
     * count when the day has changed, stores the current day, and then counts. Example on a new
     * day with isRefresh false: the count is logged as "0" and goes to 1, "1" is logged only if
     * purchases are possible, and the count ends at 2 and is saved; the total show count also
     * rises by one. With isRefresh true and a count above 0, only the day is stored.
     */
    fun updateVipPageCounter(isRefresh: Boolean) {
        // 第一次进入vip页的时候，要从sp中获取
        if (enterVipPageCountPerDay == 0) {
            enterVipPageCountPerDay = preferences.getInt("counterRangeByEnterToVipPagePerDay", 0)
        }
        // 第一次进入vip页的时候，要从sp中获取到当前天
        if (lastEnterVipPageDay == 0L) {
            lastEnterVipPageDay = preferences.getLong("lastDayEnterToVipPage", 0)
        }
        // The day comparison relies on the day number that DateUtils2.toEpochDay returns for the
        // current time.
        val currentDay = DateUtils2.toEpochDay(System.currentTimeMillis())
        if (currentDay != lastEnterVipPageDay) {
            enterVipPageCountPerDay = 0
        }
        // The day is written before the refresh check, so even a call that counts nothing marks
        // today as seen.
        preferences.edit().apply {
            putLong("lastDayEnterToVipPage", currentDay)
            apply()
        }
        lastEnterVipPageDay = currentDay

        //isRefresh为true且当天已统计过时不再统计
        if (!isRefresh || enterVipPageCountPerDay <= 0) {
            // This branch is only reached with a count of 0, so the when below always yields "0".
            if (!isRefresh && enterVipPageCountPerDay == 0) {
                val localUrlString = when (enterVipPageCountPerDay) {
                    0 -> "0"
                    1 -> "1"
                    2 -> "2"
                    3 -> "3"
                    4 -> "4"
                    5 -> "5"
                    6 -> "6"
                    else -> "7次及以上"
                }
                Analytics2.logEventWithLocale(context, "VipEnterToVipPageNumPerDay", localUrlString)
                enterVipPageCountPerDay++
            }

            // Counts 0 to 6 become their own digit, and 7 and above fall into one catch-all label.
            val localUrlString2 = when (enterVipPageCountPerDay) {
                0 -> "0"
                1 -> "1"
                2 -> "2"
                3 -> "3"
                4 -> "4"
                5 -> "5"
                6 -> "6"
                else -> "7次及以上"
            }
            // The counter advances whether or not this event is sent.
            if (BillingHelper.canPurchase()) {
                Analytics2.logEventWithLocale(context, "VipEnterToVipPageNumPerDay", localUrlString2)
            }
            enterVipPageCountPerDay++

            preferences.edit().apply {
                putInt("counterRangeByEnterToVipPagePerDay", enterVipPageCountPerDay)
                apply()
            }
            // The total is re-read from preferences rather than taken from the field, so it
            // carries across process restarts.
            if (!isRefresh) {
                totalVipPageShowCount =
                    preferences.getInt("totalVipPageShowCount", 0) + 1
                preferences.edit().apply {
                    putInt("totalVipPageShowCount", totalVipPageShowCount)
                    apply()
                }
            }
        }
    }

    //广告是否在第一次启动app的时候不显示
    fun isAdSuppressed(adType: String): Boolean {
        // A VIP user sees no ads: the first-start rule is skipped and this always returns true.
        if (BillingHelper.isVip()) {
            return true
        }
        // When adParameters allows this ad type on first start, the method returns false before
        // the first-start check. An unrecognised adType goes straight to that check.
        val adParameters = (context.applicationContext as App).adParameters
        when (adType) {
            "BannerAd" -> {
                if (adParameters.onFirstStartAppShowBannerAd) {
                    return false
                }
            }
            "OpenAppAd" -> {
                if (adParameters.onFirstStartAppShowOpenAppAd) {
                    return false
                }
            }
            "InterstitialAd" -> {
                if (adParameters.onFirstStartAppShowInterstitialAd) {
                    return false
                }
            }
            "ToggleAppAd" -> {
                if (adParameters.onFirstStartAppShowToggleAppAd) {
                    return false
                }
            }
            "NativeAd" -> {
                if (adParameters.onFirstStartAppShowNativeAd) {
                    return false
                }
            }
        }


        // Example for "NativeAd" with its flag off on a fresh install: the cache becomes true and
        // the key is written false. This call and every later call in the process return true, and
        // the next process reads false and returns false.
        if (firstStartAppCache == null) {
            firstStartAppCache =
                preferences.getBoolean("isFirstStartApp", true)
        }
        if (firstStartAppCache == true) {
            preferences.edit().apply {
                putBoolean("isFirstStartApp", false)
                apply()
            }
        }
        return firstStartAppCache ?: false
    }

    //点击关闭广告的次数记录
    fun shouldShowVipPageByCloseAd(context: Context, incrementCount: Boolean): Boolean {
        val adInterval = (this.context.applicationContext as App)
            .adParameters.vipShowVipPageCloseAdInterval
        // An interval of 0 turns the check off and leaves the counter untouched.
        if (adInterval != 0) {
            val count = (preferences.getInt("checkShowVipPageByCloseAdCount", 0) + 1)
            preferences.edit().apply {
                putInt("checkShowVipPageByCloseAdCount", if (count >= adInterval) 0 else count)
                apply()
            }
            if (count >= adInterval) {
                if (incrementCount) {
                    //第一次请求VIP页的来源
                    val vipPopupSource = VipActivity.retainPopupSource
                    DateUtils2.showToast(context, "关闭广告")

                }
                return true
            }
        }
        return false
    }

    /**
     * 是否达到了第xx天
     */
    fun shouldShowVipForAppUseDays(reset: Boolean): Boolean {
        // Returns true once the whole days since the first recorded start reach vipAppUseDays,
        // unless a reset has marked the prompt as shown; nothing here clears that mark. Example: a
        // first start on day 100, today day 107 and vipAppUseDays 7 give 7 >= 7, so the result is
        // true. If no start time is stored yet, getFirstStartAppTime records now, which makes the
        // difference 0.
        val contentType =
            (context.applicationContext as App).adParameters.vipAppUseDaysContentType
        if (contentType != 0) {
            //同时最多出现一次
            if (reset) {
                preferences.edit().apply {
                    putBoolean("SP_alreadyShowVipForAppUseDays", true)
                    apply()
                }
                return false
            }

            val appUseDays =
                (context.applicationContext as App).adParameters.vipAppUseDays
            if (!preferences.getBoolean("SP_alreadyShowVipForAppUseDays", false)) {
                //APP安装使用了第xx天
                if ((DateUtils2.toEpochDay(System.currentTimeMillis()) - DateUtils2.toEpochDay(
                        getFirstStartAppTime()
                    )) >= appUseDays
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否达到了裁剪视频xx
     */
    fun shouldShowVipForEditVideo(reset: Boolean): Boolean {
        // The stored counter starts at 1 and grows by one each call until vipIntervalEditVideo
        // falls within 1..counter. From then on every call returns true without changing it, until
        // a reset stores -1 and disables the check. Example with an interval of 3: the counter
        // goes from 1 to 2 (false), then from 2 to 3 (false), then the next call returns true. A
        // negative interval never matches, so the counter only grows.
        val adInterval = (context.applicationContext as App)
            .adParameters.vipIntervalEditVideo
        if (adInterval != 0) {


            //同时最多出现一次
            val alreadyShowInDay =
                preferences.getInt("SP_alreadyShowVipForEditVideo", 1)
            if (reset) {
                preferences.edit().apply {
                    putInt("SP_alreadyShowVipForEditVideo", -1)
                    apply()
                }
                return false

            }
            if (alreadyShowInDay == -1) {
                return false
            }

            //裁剪视频xx
            val vipIntervalEditVideo =
                (context.applicationContext as App).adParameters.vipIntervalEditVideo
            if (!(vipIntervalEditVideo in 1..alreadyShowInDay)) {
                preferences.edit().apply {
                    putInt("SP_alreadyShowVipForEditVideo", alreadyShowInDay + 1)
                    apply()
                }
            } else {
                return true
            }
        }
        return false
    }

    /**
     * 是否达到了录制xx
     */
    fun shouldShowVipForRecordFileNum(newFileNum: Int, reset: Boolean): Boolean {
        // Returns true while newFileNum is at least vipIntervalRecordFileNum, for example 5 files
        // against a threshold of 5, until a reset marks the prompt as shown. A contentType of 0
        // disables the check.
        val contentType =
            (context.applicationContext as App).adParameters.vipIntervalRecordFileNumContentType
        if (contentType != 0) {
            //同时最多出现一次
            if (reset) {
                preferences.edit().apply {
                    putBoolean("SP_alreadyShowVipForRecordFileNum", true)
                    apply()
                }
                return false
            }

            if (!preferences.getBoolean("SP_alreadyShowVipForRecordFileNum", false)) {
                val dialogInterval =
                    (context.applicationContext as App).adParameters.vipIntervalRecordFileNum
                if (newFileNum >= dialogInterval) {
                    //录制文件数为xx
                    return true
                }
            }
        }
        return false
    }


    //根据两个标记上传停止录制后的操作
    fun onStopRecordingFloating(type: String?) {
        // Reads and clears the flags on the holder returned by the App's getAppContext(), not on
        // this instance directly, so each event is logged once per time its flag is set. ZERO is
        // only consumed when a type is given, and with a null type it stays set.
        if ((context.applicationContext as App).getAppContext().paused) {
            (context.applicationContext as App).getAppContext().paused = false
            Analytics2.logEventWithLocale(
                context,
                "theOperationAfterStopRecordingInFloating",
                "后续操作"
            )
        }
        if (type != null) {
            if ((context.applicationContext as App).getAppContext().ZERO) {
                (context.applicationContext as App).getAppContext().ZERO = false
                Analytics2.logEventWithLocale(
                    context,
                    "theOperationAfterStopRecordingInFloating",
                    type
                )
            }
        }
    }



    //原生广告是否已加载
    val isNativeAdLoaded: Boolean
        get() {
            // False until a NativeAdHolder has been posted to nativeAdLiveData.
            val holder = nativeAdLiveData.value
            return if (holder != null) {
                holder.adLoaded
            } else false
        }

    /**
     * The first call that finds nothing stored records the current time, which becomes the value
     * from then on. 0 marks "not yet stored" in both the field and preferences.
     */
    fun getFirstEditVideoFinishTime(): Long {
        if (cachedEditVideoFinishTime == 0L) {
            cachedEditVideoFinishTime = preferences.getLong("firstEditVideoFinishTime", 0)
            if (cachedEditVideoFinishTime == 0L) {
                cachedEditVideoFinishTime = System.currentTimeMillis()
                preferences.edit().apply() {
                    putLong("firstEditVideoFinishTime", cachedEditVideoFinishTime)
                    apply()
                }
            }
        }
        return cachedEditVideoFinishTime
    }

    private var cachedStartAppTime = 0L

    //第一次启动app时间
    fun getFirstStartAppTime(): Long {
        // Uses the same lazy pattern: the first call on a fresh install stores the current time,
        // which then serves as day zero for shouldShowVipForAppUseDays.
        if (cachedStartAppTime == 0L) {
            cachedStartAppTime = preferences.getLong("first_time_starting_app_time", 0)
            if (cachedStartAppTime == 0L) {
                cachedStartAppTime = System.currentTimeMillis()
                preferences.edit().apply() {
                    putLong("first_time_starting_app_time", cachedStartAppTime)
                    apply()
                }
            }
        }
        return cachedStartAppTime
    }

    @JvmField var cachedLanguageLocale = ""
    fun getLanguageLocale():String {
        // An empty cache makes each call re-read preferences. Assigning the field directly changes
        // the result without writing to preferences.
        if (cachedLanguageLocale.isEmpty()) {
            cachedLanguageLocale = preferences.getString("sp_languageLocale", "") ?:""
        }
        return cachedLanguageLocale
    }

    /** The stored UI language tag; empty means the system locale. */
    val language: String get() = getLanguageLocale()
}
