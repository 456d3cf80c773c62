/*
 * Builds the settings screen: onCreate inflates the data-bound layout, attaches click and toggle
 * listener objects to its rows, and subscribes observer wrappers to RecordController's LiveData
 * values and to billing purchases, each observed with this activity as lifecycle owner so they
 * stop when it is destroyed. It also fills labels that depend on the Android version, the chosen
 * audio source and the current locale. It shows the QQ group and share rows only when their ad
 * parameters allow. Settings is a plain holder created first, written while setting up, then
 * handed to the binding.
 */
package com.rallevex.recgo.setting

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.rallevex.recgo.AdPlacementHelper
import com.rallevex.recgo.Analytics2
import com.rallevex.recgo.App
import com.rallevex.recgo.AppContainer
import com.rallevex.recgo.SettingsActivityBase
import com.rallevex.recgo.BillingHelper
import com.rallevex.recgo.ClickAction
import com.rallevex.recgo.ObserverWrapper
import com.rallevex.recgo.R
import com.rallevex.recgo.RecordController
import com.rallevex.recgo.RecordSettingsBindingBase
import com.rallevex.recgo.Settings
import com.rallevex.recgo.SettingsActionHandler
import com.rallevex.recgo.SettingsToggleListener
import com.rallevex.recgo.SettingsClickListener
import com.rallevex.recgo.SettingsLinkListener
import com.rallevex.recgo.ViewUtils
import com.rallevex.recgo.record.service.FloatMenuService
import javax.inject.Inject

class SettingsActivity  : SettingsActivityBase() {

    /**
     * Created fresh in each onCreate; the QQ group value is written into it before it is given to
     * the binding near the end of onCreate.
     */
    lateinit var settings: Settings
    lateinit var binding: RecordSettingsBindingBase

    /**
     * Supplied by injection; onCreate reads its params, contextHolder and statusHolder, so reading
     * it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var context: RecordController


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settings = Settings(0)
        // DataBindingUtil inflates settings_activity, sets it as the content view and returns its
        // binding, so every binding access below depends on this call.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.settings_activity
        )
        applyWindowInsets(binding.flToolBar, ClickAction(7))

        binding.btnBack.setOnClickListener(
            SettingsClickListener(
                this,
                1
            )
        )
        (context.params.summaryTransform as androidx.lifecycle.LiveData<*>).observe(
            this, ObserverWrapper(
                SettingsActionHandler(
                    this,
                    1
                ),
                8
            )
        )

        binding.layoutMic.setOnClickListener(
            SettingsClickListener(
                this,
                7
            )
        )
        context.contextHolder.text.observe(
            this, ObserverWrapper(
                SettingsActionHandler(
                    this,
                    2
                ),
                8
            )
        )
        // Before Android 10 (Q) the mic row uses setting_mic; from Q on it uses setting_mic_29.
        binding.tvMicTitle.setText(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) R.string.setting_mic else R.string.setting_mic_29)
        // From Q on the hint follows audioSource: 3 gives audio_source_mix, 1 audio_source_app, 2
        // audio_source_none and any other value audio_source_mic. The !! requires audioSource to
        // hold a value already, else NullPointerException; this is a one-time read.
        binding.tvMicHint.setText(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) R.string.setting_mic_hint else when (context.statusHolder.audioSource.value!!) {
                3 -> R.string.audio_source_mix
                1 -> R.string.audio_source_app
                2 -> R.string.audio_source_none
                else -> R.string.audio_source_mic
            }
        )
        binding.layoutAudioSource.setOnClickListener(
            SettingsClickListener(
                this,
                8
            )
        )

        context.statusHolder.audioSource.observe(
            this, ObserverWrapper(
                SettingsActionHandler(
                    this,
                    3
                ),
                8
            )
        )
        binding.switchMic.setOnCheckChanged(
            SettingsToggleListener(
                this,
                1
            )
        )
        context.statusHolder.showFloatWindow.observe(
            this, ObserverWrapper(
                SettingsActionHandler(
                    this,
                    4
                ),
                8
            )
        )
        context.statusHolder.finishPreviewEnabled.observe(
            this, ObserverWrapper(
                SettingsActionHandler(
                    this,
                    5
                ),
                8
            )
        )
        binding.switchSystemAudio.setOnCheckChanged(
            SettingsToggleListener(
                this,
                0
            )
        )
        context.statusHolder.recordingWhenScreenOffEnabled.observe(
            this, ObserverWrapper(
                SettingsActionHandler(
                    this,
                    8
                ),
                8
            )
        )
        binding.switchCamera.setOnCheckChanged(
            SettingsToggleListener(
                this,
                2
            )
        )
        binding.switchSegment.setOnCheckChanged(
            SettingsToggleListener(
                this,
                3
            )
        )
        context.statusHolder.hideWhenRecording.observe(
            this, ObserverWrapper(
                SettingsActionHandler(
                    this,
                    11
                ),
                8
            )
        )

        binding.layoutVip.setOnClickListener(
            SettingsClickListener(
                this,
                9
            )
        )

        context.statusHolder.countdown.observe(
            this, ObserverWrapper(
                SettingsActionHandler(
                    this,
                    12
                ),
                8
            )
        )

        // Only the emptiness of the stored language is checked: empty shows the auto label,
        // otherwise the name comes from the locale in the current resource configuration, written
        // in that locale's own language.
        binding.tvLanguage.text = if (AppContainer.from(this).appContext.getLanguageLocale().isEmpty()) {
            getString(R.string.auto)
        } else {
            // Configuration.locales exists from Android 7 (N); older versions read the single
            // locale field.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0]
            } else {
                resources.configuration.locale
            }
            val name = locale.getDisplayName(locale)
            // Spaces are stripped before matching, so a display name such as 中文 (中国) becomes
            // 中文(中国) and shows 简体中文, a name containing 中文(台 shows 繁體中文, and any other name is
            // shown as is.
            when {
                name == "中文" || name.replace(" ", "").contains("中文(中国") ->
                    "简体中文"
                name.replace(" ", "").contains("中文(台") -> "繁體中文"
                else -> name
            }
        }


        ViewUtils.setClickListener(binding.vipBanner, SettingsActionHandler(this, 13))

        binding.layoutLanguage.setOnClickListener(
            SettingsClickListener(
                this,
                10
            )
        )

        binding.layoutFeedback.setOnClickListener(
            SettingsClickListener(
                this,
                0
            )
        )
        // Both sections start visible; the branches below hide only the item and divider inside
        // each.
        binding.qqSection.visibility = View.VISIBLE
        binding.shareSection.visibility = View.VISIBLE

        // QQ群区域
        val locale = java.util.Locale.getDefault()
        // The QQ row depends on the device's default locale country being cn in any letter case,
        // not on the app language used for the label above.
        val isChineseUser = locale.country.equals("cn", ignoreCase = true)
        val qqGroup = AppContainer.from(this).adParameters.qqGroup
        val qqGroupKey  = AppContainer.from(this).adParameters.qqGroupKey
        // All three conditions are needed; an empty group or key hides the row and its divider,
        // and the group is stored in settings before binding.settings is assigned.
        if (isChineseUser && qqGroup.isNotEmpty() && qqGroupKey.isNotEmpty()) {
            settings.qqGroup = qqGroup
            binding.qqGroupItem.visibility = View.VISIBLE
            binding.qqGroupDivider.visibility = View.VISIBLE
            binding.qqGroupItem.setOnClickListener(SettingsLinkListener(this, qqGroupKey, 0))
        } else {
            binding.qqGroupItem.visibility = View.GONE
            binding.qqGroupDivider.visibility = View.GONE
        }

        // 分享区域
        val shareUrl = (applicationContext as App).adParameters.shareUrlXiaomi
        if (AppContainer.from(this).adParameters.shareUrlEnable && shareUrl.isNotEmpty()) {
            binding.shareItem.visibility = View.VISIBLE
            binding.shareDivider.visibility = View.VISIBLE
            binding.shareItem.setOnClickListener(SettingsLinkListener(this, shareUrl, 1))
        } else {
            binding.shareItem.visibility = View.GONE
            binding.shareDivider.visibility = View.GONE
        }

        binding.layoutRecord.setOnClickListener(SettingsClickListener(this, 2))
        binding.layoutScreen.setOnClickListener(SettingsClickListener(this, 3))
        binding.layoutOther.setOnClickListener(SettingsClickListener(this, 4))
        binding.layoutMore.setOnClickListener(SettingsClickListener(this, 5))
        binding.layoutAbout.setOnClickListener(SettingsClickListener(this, 6))

        // Assigned after every write to settings in this method, so the binding receives the QQ
        // group value along with the object.
        binding.settings = settings

        // Purchase updates from BillingHelper reach a SettingsActionHandler built with 0 for as
        // long as this activity is alive.
        BillingHelper.purchasesLiveData.observe(
            this,
            ObserverWrapper(SettingsActionHandler(this, 0), 8)
        )

        // The banner is loaded unless banner ads are held back (the app's first start). An interval
        // of exactly 1 selects the inline placement.
        if (!AppContainer.from(this).appContext.isAdSuppressed("BannerAd")) {
            AdPlacementHelper.load(
                activity = this,
                useInline = AppContainer.from(this).adParameters.settingBannerInterval == 1,
                onSuccess = SettingsActionHandler(this, 6),
                onFailure = SettingsActionHandler(this, 7)
            )
        }
    }

    /**
     * Returns FloatMenuService's class to the base activity, which declares this override.
     */
    override fun getServiceClass() = FloatMenuService::class.java

    /**
     * Sends the given id to Analytics2 under the setting_page event name.
     */
    fun trackSettingEvent(id: String) {
        Analytics2.logEventWithLocale(this, "setting_page", id)
    }

    /**
     * Each touch event is passed to DetectTouchUtils first, then dispatched normally; the result
     * is the normal dispatch result.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me)
        return super.dispatchTouchEvent(me)
    }

    companion object {
        @JvmField
        var INITIAL_STATE = 0
    }
}
