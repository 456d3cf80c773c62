package com.rallevex.recgo

import kotlin.Unit
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.rallevex.recgo.record.service.FloatMenuService
import com.rallevex.recgo.ui.activity.main.MainActivity
import com.rallevex.recgo.vip.VipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordFragment : InjectableFragment2() {

    var lastRefreshTime = 0L

    /**
     * Binds to the already inflated root, so it is valid only after onCreateView has produced a
     * view; touching it earlier makes requireView throw.
     */
    val binding: RecordBinding by lazy { DataBindingUtil.bind<RecordBinding>(requireView())!! }

    val recordViewModel: RecordViewModel by activityViewModels()

    private val vipViewModel: ProjectViewModel by activityViewModels()

    var startTime: Long = 0

    /**
     * Lazy, so afterRecord is not invoked until the value is first read.
     */
    private val deferredAction = lazy { afterRecord {} }

    override fun getLayoutId() = R.layout.fragment_record

    /**
     * true 使用圣诞节UI样式 false 使用原UI样式
     */
    var christmasEnabled = true

    override fun onFragmentShown() {
        binding.executePendingBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only these four observers are removed here; the others registered in onViewCreated stay
        // until the view lifecycle owner is destroyed.
        recordViewModel.durationLive.removeObservers(viewLifecycleOwner)
        recordViewModel.stateLive.removeObservers(viewLifecycleOwner)
        recordViewModel.progressLive.removeObservers(viewLifecycleOwner)
        recordViewModel.errorLive.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but fetchSubscriptionData drops calls made within five seconds of
        // the last one.
        fetchSubscriptionData()
        // Recomputed on each resume as well as in onViewCreated, so the promo flags follow changes
        // made while the fragment was paused.
        binding.christmasVisible = App.from(this).adParameters.vipChristmasUi &&
                BillingHelper.isChristmasPromo()
        binding.showChristmas = shouldShowChristmas()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.id.toolbar, view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.christmasPromo = BillingHelper.isChristmasPromo()
        binding.christmasVisible = App.from(this).adParameters.vipChristmasUi &&
                BillingHelper.isChristmasPromo()
        binding.showChristmas = shouldShowChristmas()
        // Must be set before the camera and mic observers below run, since they copy from this
        // value.
        settings = Settings()

        if (App.from(this).adParameters.vipChristmasUi) {
            binding.segmentButton.setIconResource(R.drawable.ic_christmas_star)
            binding.segmentButton.iconTint = null
        } else {
            binding.segmentButton.setIconResource(R.drawable.ic_down_arrow)
            binding.segmentButton.setIconTintResource(R.color.default_gray)
        }

        // Every button that starts a capture goes through recordContext, which must already be
        // assigned by this point because it is lateinit.
        binding.recordButton.setClickListener { recordContext.startRecordAction(RECORD) }
        binding.videoButton.setClickListener { recordContext.startVideoService(RECORD) }
        binding.screenshotButton.setClickListener { recordContext.startRecordAction(SNAPSHOT) }
        binding.cameraButton.setClickListener { recordContext.startRecordAction(CAMERA_ONLY) }

        binding.settingsButton.setOnClickListener {
            openPage(SettingsFragment.newInstance())
        }
        recordContext.statusHolder.frontCameraLive.observe(viewLifecycleOwner) {
            binding.cameraSwitch.setChecked(it)
        }
        binding.cameraSwitch.setOnCheckChanged { _, checked ->
            recordContext.setUseFrontCamera(checked)
        }

        // Clicks on the start button within 600 ms of an accepted click are ignored; the other
        // page buttons use 500 ms.
        binding.startButton.throttleFirstClick(600L) {
            openPage(PermissionsFragment.newInstance())
        }
        binding.segmentButton.throttleFirstClick(500L) {
            openPage(SegmentSettingsFragment.newInstance())
        }
        binding.toolsButton.throttleFirstClick(500L) {
            openPage(ToolsHomeFragment.newInstance())
        }
        binding.christmasButton.throttleFirstClick(500L) {
            openPage(WebFragment.newChristmas())
        }
        binding.segmentSettingButton.throttleFirstClick(500L) {
            openPage(VideoListFragment.newInstance())
        }
        binding.moreButton.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_setting))
        binding.moreButton.throttleFirstClick(500L) {
            openPage(MoreFragment.newInstance())
        }

        binding.vipButton.setOnClickListener { showVipDialog() }
        binding.shareButton.setOnClickListener { openPage(ShareFragment.newInstance()) }
        binding.historyButton.setOnClickListener { openPage(MyFragment.newInstance()) }

        binding.helpButton.setOnClickListener { openPage(HelpFragment.newInstance()) }

        // The share link button is shown only when both share flags are on and the URL is
        // non-empty; otherwise it is hidden and gets no listener.
        val shareUrl = (requireContext().applicationContext as App).adParameters.shareUrlXiaomi
        if (App.from(this).adParameters.shareUrlEnable &&
            App.from(this).adParameters.shareHomeEnable &&
            shareUrl.isNotEmpty()) {
            binding.shareUrlButton.setOnClickListener {
                AppUtils.shareDefaultWebSite(requireContext(), shareUrl)
            }
        } else {
            binding.shareUrlButton.visibility = View.GONE
        }

        recordViewModel.durationLive.observe(viewLifecycleOwner) {
            binding.durationText.text = it
        }

        recordViewModel.stateLive.observe(viewLifecycleOwner) { state ->
            binding.recordState = state
        }

        recordViewModel.progressLive.observe(viewLifecycleOwner) {
            binding.progress = it
        }

        recordViewModel.errorLive.observe(viewLifecycleOwner) {
            it.showMessage()
        }
        recordViewModel.pageLive.observe(viewLifecycleOwner) {
            openPage(page = it)
        }

        recordContext.segmentSettings.segmentEnabled.observe(viewLifecycleOwner) {
            updateSegmentButton()
        }
        recordContext.segmentSettings.segmentType.observe(viewLifecycleOwner) {
            updateSegmentButton()
        }
        recordContext.segmentSettings.bySize.observe(viewLifecycleOwner) {
            updateSegmentButton()
        }
        recordContext.segmentSettings.byTime.observe(viewLifecycleOwner) {
            updateSegmentButton()
        }

        recordContext.statusHolder.recordingState.observe(viewLifecycleOwner) {
            binding.actionButtons = !it
        }

        recordContext.statusHolder.elapsedLive.observe(viewLifecycleOwner) {
            binding.elapsed = it
        }
        recordContext.statusHolder.cameraLive.observe(viewLifecycleOwner) { enabled ->
            settings = settings.copy(cameraEnabled = enabled)
            binding.settings = settings
        }
        recordContext.statusHolder.micLive.observe(viewLifecycleOwner) { enabled ->
            settings = settings.copy(micEnabled = enabled)
            binding.settings = settings
        }
        // Binds the initial value, because the observers above fire only once a LiveData holds a
        // value.
        binding.settings = settings
        // When the camera is on but overlay or camera permission is missing, system audio is
        // turned off.
        if (recordContext.statusHolder.cameraLive.value == true) {
            if (!android.provider.Settings.canDrawOverlays(requireContext()) ||
                !requireContext().checkPermission(Manifest.permission.CAMERA)) {
                recordContext.setSystemAudioEnabled(false)
            }
        }

        // Everything below is skipped if banners are disabled, so nothing placed after this return
        // runs in that case.
        if (App.from(this).adProvider.isDisabled("BannerAd")) {
            return
        }
        // The second argument is true only when the configured interval is exactly 1.
        BannerAdHelper.showBanner(this, App.from(this).adParameters.recordBannerInterval == 1,
            { binding.topBannerLayout.visibility = View.VISIBLE },
            { binding.topBannerLayout.visibility = View.GONE })
        BannerAdHelper.showBanner(this, App.from(this).adParameters.recordBottomBannerInterval == 1,
            { adView ->
                binding.bannerLayout.removeAllViews()
                binding.bannerLayout.addView(adView)
                binding.bannerLayout.visibility = View.VISIBLE
            },
            {
                binding.bannerLayout.removeAllViews()
                binding.bannerLayout.visibility = View.GONE
            })
    }

    fun reportHomeEvent(eventName: String) {
        Analytics.reportEvent(requireContext(), "home_page", eventName)
        // Resets the ad provider every time an event is reported.
        App.from(this).adProvider.reset(null)
    }

    lateinit var settings: Settings

    fun shouldShowChristmas() = App.from(this).adParameters.vipChristmasUi &&
            BillingHelper.isChristmasPromo() && !BillingHelper.isTrialUsed() && christmasEnabled

    fun getFloatMenuService(): FloatMenuService? {
        return (activity as? MainActivity)?.floatMenuService
    }

    fun checkOverlayPermission(title: String, message: String, action: () -> Unit) {
        if (android.provider.Settings.canDrawOverlays(requireContext())) {
            action()
            return
        }

        // The system overlay request is made only if the user accepts the dialog, and then action
        // runs through it instead of directly.
        val callback = { requireContext().requestOverlayPermission(title, action) }
        val dialog = OverlayPermissionFragment().apply {
            this.title = message
            this.callback = callback
        }
        dialog.show(childFragmentManager, null)
    }

    // Refreshes purchases at most once every 5 seconds
    fun fetchSubscriptionData() {
        if (System.currentTimeMillis() - lastRefreshTime < 5000L) {
            return
        }
        lastRefreshTime = System.currentTimeMillis()
        // Captured on the main thread, because requireContext may throw once the coroutine is
        // running if the fragment has detached.
        val context = requireContext()
        // Rebuilds the Christmas flag after purchases refresh, since the trial-used state may have
        // changed.
        val onRefreshed: (Boolean) -> Unit = { binding.showChristmas = shouldShowChristmas() }
        lifecycleScope.launch(Dispatchers.IO) {
            BillingHelper.refreshPurchases(context, onRefreshed)
        }
    }

    lateinit var recordContext: RecordController

    fun showVipDialog() {
        val productId = App.from(this).productId
        // Does nothing at all when no SKU details are found for the product.
        val skuDetails = BillingHelper.querySku(productId) ?: return
        val vipChristmasUi = App.from(this).adParameters.vipChristmasUi
        App.from(this).adProvider.setSlot(0, true)
        // The trial dialog needs content type 2, a currency without a first-month discount, an
        // available free trial and a positive trial length; in every other case the VIP screen
        // opens.
        if (App.from(this).adParameters.vipIntervalRecordFileNumContentType == 2 &&
            !App.from(this).adParameters.isFirstMonthDiscountCurrencyCode(skuDetails.priceCurrencyCode) &&
            BillingHelper.isFreeTrialAvailable && getTrialDays(skuDetails.freeTrialPeriod) > 0) {
            Analytics.reportEvent(requireContext(), "VipSubscriptionEntrance", "活跃使用弹窗")
            App.from(this).adProvider.setSlotEnabled(false)
            val layout = if (vipChristmasUi) R.layout.dialog_vip_free_tip_christmas else R.layout.dialog_vip_free_tip
            val item = createSkuItem(skuDetails, 1, requireContext())
            val dialog = VipTrialDialogFragment().apply {
                this.layoutRes = layout
                this.skuItem = item
                this.showFreeTrialTitle = !vipChristmasUi
                this.callback = { BillingHelper.purchase(requireActivity(), skuDetails) }
            }
            dialog.show(childFragmentManager, null)
        } else {
            VipActivity.start(requireContext(), "活跃使用")
        }
    }

    fun updateSegmentButton() {
        // All four segment LiveData values are forced non-null, so each must hold a value before
        // any of their observers fires.
        val segmentEnabled = recordContext.segmentSettings.segmentEnabled.value!!
        with(binding.segmentSettingButton) {
            val segmentType = recordContext.segmentSettings.segmentType.value!!
            // Type 0 means the segment is by time; any other type reads the size value.
            val segmentByValue = if (segmentType == 0) {
                recordContext.segmentSettings.byTime.value!!
            } else {
                recordContext.segmentSettings.bySize.value!!
            }
            // A disabled or non-positive limit shows the generic label and the arrow icon.
            if (!segmentEnabled || segmentByValue <= 0) {
                setIconResource(R.drawable.ic_down_arrow)
                text = getString(R.string.record_segment)
            } else {
                setIcon(null)
                text = getString(if (segmentType == 0) R.string.record_segment_by_time else R.string.record_segment_by_file_size, segmentByValue)
            }
        }
    }

}
