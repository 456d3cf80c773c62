/*
 * Holds the remotely supplied switches and numbers for ads, rating prompts, the subscription
 * pages, sharing and feedback, together with the defaults that apply when a key is missing.
 * Besides plain fields it offers three derived checks. platform can copy adPlatform into the
 * shared companion value, needShowInterstitialAd tells whether either swap probability can ever
 * choose an interstitial, and isFirstMonthDiscountCurrencyCode matches a currency code against a
 * comma-separated list. The hasRewardAd methods return their flag and ignore the context they
 * take.
 */
package com.rallevex.recgo

import android.content.Context
import com.rallevex.ad.parameter.BaseAdsParameter
import com.rallevex.ad.parameter.annotation.JsonKey

/**
 * The remote ad and feature parameters. ParameterDecoder fills a new instance from the parameter file by the
 * JsonKey of each field; a field whose key is absent keeps the default below.
 */
class AdParameters : BaseAdsParameter() {
    /**
     * A value of 0 means no ads once platform(true) has copied it into the companion.
     */
    @JsonKey(key = "platform") var adPlatform: Int = 0
    /**
     * The interval fields default to 0, and AdPlacementHelper's checks treat an interval of 0 as a
     * placement that is turned off.
     */
    @JsonKey(key = "openAppAdInterval") var openAppAdInterval: Int = 0
    @JsonKey(key = "toggleAppAdInterval") var toggleAppAdInterval: Int = 0
    /**
     * These two fields are percentages, and needShowInterstitialAd treats any value above 0 as a
     * possible swap.
     */
    @JsonKey(key = "probabilityOpenAppAdChangeInterstitialAd") var probabilityOpenAppAdChangeInterstitialAd: Int = 0
    @JsonKey(key = "probabilityToggleAppAdChangeInterstitialAd") var probabilityToggleAppAdChangeInterstitialAd: Int = 0
    /**
     * The two timeouts have nonzero defaults, unlike most numbers here, so parameters without
     * these keys still set a limit.
     */
    @JsonKey(key = "openAppAdTimeout") var openAppAdTimeout: Int = 5
    @JsonKey(key = "rewardAdTimeout") var rewardAdTimeout: Int = 10
    /**
     * One of only two flags whose default is true; musicEnable is the other.
     */
    @JsonKey(key = "playAnimationOnHotLaunch") var playAnimationOnHotLaunch: Boolean = true
    @JsonKey(key = "onFirstStartAppShowOpenAppAd") var onFirstStartAppShowOpenAppAd: Boolean = false
    @JsonKey(key = "onFirstStartAppShowToggleAppAd") var onFirstStartAppShowToggleAppAd: Boolean = false
    @JsonKey(key = "onFirstStartAppShowInterstitialAd") var onFirstStartAppShowInterstitialAd: Boolean = false
    @JsonKey(key = "onFirstStartAppShowNativeAd") var onFirstStartAppShowNativeAd: Boolean = false
    @JsonKey(key = "onFirstStartAppShowBannerAd") var onFirstStartAppShowBannerAd: Boolean = false
    @JsonKey(key = "nativeAdInMyRecordA") var nativeAdInMyRecordA: Boolean = false
    @JsonKey(key = "nativeAdInMyRecordB") var nativeAdInMyRecordB: Boolean = false
    @JsonKey(key = "nativeAdInMyProjectA") var nativeAdInMyProjectA: Boolean = false
    @JsonKey(key = "recordBannerInterval") var recordBannerInterval: Int = 0
    @JsonKey(key = "recordBottomBannerInterval") var recordBottomBannerInterval: Int = 0
    @JsonKey(key = "settingBannerInterval") var settingBannerInterval: Int = 0
    @JsonKey(key = "stopRecordInterstitialInterval") var stopRecordInterstitialInterval: Int = 0
    @JsonKey(key = "exportEditVideoInterstitialInterval") var exportEditVideoInterstitialInterval: Int = 0
    @JsonKey(key = "exportProjectInterstitialInterval") var exportProjectInterstitialInterval: Int = 0
    @JsonKey(key = "previewVideoInterstitialInterval") var previewVideoInterstitialInterval: Int = 0
    @JsonKey(key = "editPageReturnedInterstitialInterval") var editPageReturnedInterstitialInterval: Int = 0
    /**
     * These six flags are read through the matching has methods below, which return them
     * unchanged.
     */
    @JsonKey(key = "rewardAdConvertAudioOnClick") var rewardAdConvertAudioOnClick: Boolean = false
    @JsonKey(key = "rewardAdConvertAudioAfterVipClose") var rewardAdConvertAudioAfterVipClose: Boolean = false
    @JsonKey(key = "rewardAdVideoCompressionOnClick") var rewardAdVideoCompressionOnClick: Boolean = false
    @JsonKey(key = "rewardAdVideoCompressionAfterVipClose") var rewardAdVideoCompressionAfterVipClose: Boolean = false
    @JsonKey(key = "rewardAd4kExportOnClick") var rewardAd4kExportOnClick: Boolean = false
    @JsonKey(key = "rewardAd4kExportAfterVipClose") var rewardAd4kExportAfterVipClose: Boolean = false
    /** The free storage (MB) a recording needs to start; 0 checks nothing. */
    @JsonKey(key = "minRecordSpace") var minRecordSpace: Int = 0
    @JsonKey(key = "commentDaysIntervalOpenApp") var commentDaysIntervalOpenApp: Int = 0
    @JsonKey(key = "commentDaysIntervalEditVideoFinishReturned") var commentDaysIntervalEditVideoFinishReturned: Int = 0
    @JsonKey(key = "commentIntervalEditVideoReturned") var commentIntervalEditVideoReturned: Int = 0
    @JsonKey(key = "commentIntervalPreviewVideoReturned") var commentIntervalPreviewVideoReturned: Int = 0
    @JsonKey(key = "commentIntervalStopRecord") var commentIntervalStopRecord: Int = 0
    @JsonKey(key = "commentIntervalRecordFileNum") var commentIntervalRecordFileNum: Int = 0
    @JsonKey(key = "commentReviewTimeInterval") var commentReviewTimeInterval: Int = 0
    @JsonKey(key = "commentReviewType") var commentReviewType: Int = 0
    @JsonKey(key = "commentCustomType") var commentCustomType: Int = 0
    @JsonKey(key = "reviewAgainOfActiveDays") var reviewAgainOfActiveDays: Int = 0
    @JsonKey(key = "reviewNotPoppedUpDaysInterval") var reviewNotPoppedUpDaysInterval: Int = 0
    @JsonKey(key = "vipChristmasUi") var vipChristmasUi: Boolean = false
    @JsonKey(key = "commentDialog4Message") var commentDialog4Message: Int = 0
    @JsonKey(key = "landingVipPageUi") var landingVipPageUi: Int = 0
    /**
     * The only page setting with a nonzero default, 1.
     */
    @JsonKey(key = "vipDefaultVipPageUi") var vipDefaultVipPageUi: Int = 1
    @JsonKey(key = "vipVipPageUsedVipText") var vipVipPageUsedVipText: Int = 0
    @JsonKey(key = "vipVipBannerTip") var vipVipBannerTip: Int = 0
    @JsonKey(key = "vipRecordParameterType") var vipRecordParameterType: Int = 0
    @JsonKey(key = "vipAppUseDays") var vipAppUseDays: Int = 0
    @JsonKey(key = "vipAppUseDaysContentType") var vipAppUseDaysContentType: Int = 0
    @JsonKey(key = "vipIntervalEditVideo") var vipIntervalEditVideo: Int = 0
    @JsonKey(key = "vipIntervalRecordFileNum") var vipIntervalRecordFileNum: Int = 0
    @JsonKey(key = "vipIntervalRecordFileNumContentType") var vipIntervalRecordFileNumContentType: Int = 0
    @JsonKey(key = "vipShowVipPageCloseAdInterval") var vipShowVipPageCloseAdInterval: Int = 0
    @JsonKey(key = "vipRetentionPopupWindowInterval") var vipRetentionPopupWindowInterval: Int = 0
    @JsonKey(key = "vipRetention2PopupWindowInterval") var vipRetention2PopupWindowInterval: Int = 0
    /**
     * A comma-separated list whose entries are trimmed before matching, so the list "USD, EUR"
     * matches the code "EUR".
     */
    @JsonKey(key = "firstMonthDiscountCurrencyCodes") var firstMonthDiscountCurrencyCodes: String = ""
    @JsonKey(key = "enableLandingPage") var enableLandingPage: Boolean = false
    @JsonKey(key = "testNewUser") var testNewUser: Boolean = false
    @JsonKey(key = "musicEnable") var musicEnable: Boolean = true
    @JsonKey(key = "audioRecordErrorFixEnable") var audioRecordErrorFixEnable: Boolean = false
    @JsonKey(key = "shareHomeEnable") var shareHomeEnable: Boolean = false
    @JsonKey(key = "shareUrlEnable") var shareUrlEnable: Boolean = false
    @JsonKey(key = "shareUrlXiaomi") var shareUrlXiaomi: String = ""
    @JsonKey(key = "qqGroup") var qqGroup: String = ""
    @JsonKey(key = "qqGroupKey") var qqGroupKey: String = ""
    @JsonKey(key = "oppo11fakeFloatWindowExceptionDevices") var oppo11fakeFloatWindowExceptionDevices: String = ""
    @JsonKey(key = "feedbackUrl") var feedbackUrl: String = ""
    @JsonKey(key = "feedbackUrlId") var feedbackUrlId: String = ""
    @JsonKey(key = "feedbackUrlKey") var feedbackUrlKey: String = ""
    @JsonKey(key = "feedbackErrorToggle") var feedbackErrorToggle: Boolean = false
    @JsonKey(key = "errorTrackingUrl") var errorTrackingUrl: String = ""
    @JsonKey(key = "errorTrackingId") var errorTrackingId: String = ""
    @JsonKey(key = "errorTrackingKey") var errorTrackingKey: String = ""
    @JsonKey(key = "errorTrackingToggle") var errorTrackingToggle: Boolean = false

    /** The ad platform these parameters choose; with [apply] it also becomes the one in force. */
    fun platform(apply: Boolean): Int {
        // Writing the companion value makes this instance's platform the one in force for the
        // whole app. For example, platform(true) with adPlatform 2 sets the companion to 2 and
        // returns 2, while platform(false) changes nothing shared.
        if (apply) platform = adPlatform
        return adPlatform
    }

    /**
     * The context is unused; each of these has methods returns its flag exactly as loaded.
     */
    fun hasRewardAdConvertAudioOnClick(context: Context): Boolean = rewardAdConvertAudioOnClick

    fun hasRewardAdConvertAudioAfterVipClose(context: Context): Boolean = rewardAdConvertAudioAfterVipClose

    fun hasRewardAdVideoCompressionOnClick(context: Context): Boolean = rewardAdVideoCompressionOnClick

    fun hasRewardAdVideoCompressionAfterVipClose(context: Context): Boolean = rewardAdVideoCompressionAfterVipClose

    fun hasRewardAd4kExportOnClick(context: Context): Boolean = rewardAd4kExportOnClick

    fun hasRewardAd4kExportAfterVipClose(context: Context): Boolean = rewardAd4kExportAfterVipClose

    /**
     * Whether an interstitial may be wanted later: an app-open or toggle ad may be swapped for one
     * (a probability above 0), so the splash preloads it.
     */
    fun needShowInterstitialAd(): Boolean =
        probabilityOpenAppAdChangeInterstitialAd > 0 || probabilityToggleAppAdChangeInterstitialAd > 0

    /** Whether the first-month discount applies to prices in this currency. */
    fun isFirstMonthDiscountCurrencyCode(currencyCode: String?): Boolean =
        currencyCode != null && firstMonthDiscountCurrencyCodes.split(',').any { it.trim() == currencyCode }

    /**
     * Because the companion holds the platform rather than an instance, the platform stays in
     * force when another parameter set is loaded. It starts at 0 until platform(true) runs.
     */
    companion object {
        /** The ad platform in force (0: ads off). */
        @JvmStatic
        var platform: Int = 0
    }
}
