/*
 * Drives the record tab. onViewCreated wires the buttons and switches to the float menu service,
 * numbered panel actions and page openings. It also subscribes the layout to activity-scoped view
 * models and to recordContext's LiveData, so the screen redraws from those streams. recordContext
 * must be assigned before the view is created, and settings is created there before any observer
 * copies it. On resume, purchase state is refreshed at most once every five seconds, and it
 * decides the Christmas promotion flags. Banners load last unless banner ads are suppressed, and
 * the VIP entry picks a trial dialog or VipActivity from remote parameters and the SKU.
 */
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

    /**
     * Timestamp of the last purchase refresh. It starts at 0, so the first fetchSubscriptionData
     * call always passes the throttle.
     */
    var lastRefreshTime = 0L

    /**
     * Binds to requireView(), so the first access must come after the view exists. The !! throws
     * if the root view carries no data binding.
     */
    val binding: RecordBinding by lazy { DataBindingUtil.bind<RecordBinding>(requireView())!! }

    /**
     * Shared with the host activity, so recording state outlives this fragment's view.
     */
    val recordViewModel: RecordViewModel by activityViewModels()

    private val vipViewModel: ProjectViewModel by activityViewModels()

    var startTime: Long = 0

    /** The storage ring of the record tab (RecordFragmentAction 0), made on first use. */
    val storageProgressDrawable = lazy { RecordFragmentAction(this, 0).invoke() as ProgressDrawable }

    private val deferredAction = lazy { afterRecord {} }

    override val layoutId get() = R.layout.fragment_record

    /**
     * true 使用圣诞节UI样式 false 使用原UI样式
     */
    var christmasEnabled = true

    /**
     * Flushes queued binding changes at once instead of waiting for the next frame.
     */
    override fun onFragmentShown() {
        binding.executePendingBindings()
    }

    /**
     * Detaches the four recorder streams from the view's lifecycle owner as the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recordViewModel.recordingInfo.removeObservers(viewLifecycleOwner)
        recordViewModel.recordState.removeObservers(viewLifecycleOwner)
        recordViewModel.fileSize.removeObservers(viewLifecycleOwner)
        recordViewModel.errorLive.removeObservers(viewLifecycleOwner)
    }

    /**
     * Purchase state can change while the tab is paused, so the Christmas flags are recomputed on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        fetchSubscriptionData()
        // Visible needs only the remote flag and a purchasable store. showChristmas adds that no
        // trial was used and that christmasEnabled is true.
        binding.christmasVisible = AppContainer.from(requireContext()).adParameters.vipChristmasUi &&
                BillingHelper.canPurchase()
        binding.showChristmas = shouldShowChristmas()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusBarMargin(R.id.toolbar, view)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.christmasPromo = BillingHelper.canPurchase()
        binding.christmasVisible = AppContainer.from(requireContext()).adParameters.vipChristmasUi &&
                BillingHelper.canPurchase()
        binding.showChristmas = shouldShowChristmas()
        // Must come before the camera and mic observers below, which copy settings; touching a
        // lateinit before assignment throws.
        settings = Settings()

        // A null tint keeps the star's own colours, while the arrow is tinted gray.
        if (AppContainer.from(requireContext()).adParameters.vipChristmasUi) {
            binding.segmentButton.setIconResource(R.drawable.ic_christmas_star)
            binding.segmentButton.iconTint = null
        } else {
            binding.segmentButton.setIconResource(R.drawable.ic_down_arrow)
            binding.segmentButton.setIconTintResource(R.color.default_gray)
        }

        // Every button that starts a capture goes through the float menu service (absent until
        // MainActivity has bound it); the record button toggles start, stop and resume.
        ViewUtils.setClickListener(binding.recordButton, RecordPanelAction(this, 4))
        // Unlike the start button, this path has no click throttle.
        ViewUtils.setClickListener(binding.videoButton) { getFloatMenuService()?.startRecording(requireContext(), false) }
        ViewUtils.setClickListener(binding.screenshotButton, RecordPanelAction(this, 1))
        ViewUtils.setClickListener(binding.cameraButton, RecordPanelAction(this, 0))
        ViewUtils.setClickListener(binding.paintbrushButton, RecordPanelAction(this, 18))
        ViewUtils.setClickListener(binding.timerButton, RecordPanelAction(this, 22))
        ViewUtils.setClickListener(binding.btnStorage, RecordPanelAction(this, 2))
        ViewUtils.setClickListener(binding.paramButton, RecordPanelAction(this, 5))
        ViewUtils.setClickListener(binding.directionButton, RecordPanelAction(this, 6))
        recordContext.statusHolder.showPaintbrush.observe(viewLifecycleOwner) { RecordPanelAction(this, 19).invoke(it) }
        recordContext.statusHolder.showScreenshotBall.observe(viewLifecycleOwner) { RecordPanelAction(this, 21).invoke(it) }
        recordContext.statusHolder.audioSource.observe(viewLifecycleOwner) { RecordPanelAction(this, 3).invoke(it) }
        recordContext.scheduledDuration.observe(viewLifecycleOwner) { RecordPanelAction(this, 16).invoke(it) }
        // Runs in the view's scope, so the storage lookup is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch { RecordPanelAction(this@RecordFragment, 7).invoke(CommentPrefs.getStorageInfo(requireContext())) }
        // The float window switch: on asks for the overlay permission and shows the float menu
        // again (RecordFragmentAction 1), off hides it; only a user's touch acts.
        recordContext.statusHolder.showFloatWindow.observe(viewLifecycleOwner) { binding.floatWindowSwitch.setChecked(it == true) }
        binding.floatWindowSwitch.setOnCheckChanged { touched, checked ->
            if (touched == true) {
                RecordPanelAction(this, 17).invoke(checked)
                if (checked == true) checkOverlayPermission("show_float_window", "悬浮窗", RecordFragmentAction(this, 1))
                else getFloatMenuService()?.hideFloatWindow(true)
            }
        }

        binding.settingsButton.setOnClickListener {
            RecordMenuClickHandler(this, 1).invoke(binding.settingsButton)
        }
        // This is one of two observers on cameraEnabled; the other, further down, keeps settings
        // in step.
        recordContext.statusHolder.cameraEnabled.observe(viewLifecycleOwner) {
            binding.cameraSwitch.setChecked(it)
            RecordPanelAction(this, 20).invoke(it)
        }
        // A touch shows or hides the camera bubble as the camera button does; the setting follows.
        binding.cameraSwitch.setOnCheckChanged { touched, checked ->
            if (touched == true && checked != recordContext.statusHolder.cameraEnabled.value) RecordPanelAction(this, 0).invoke(binding.cameraButton)
        }

        binding.startButton.throttleFirstClick(600L) {
            // The service's start (ignored unless idle) opens the recording's permission page
            // (PermissionActivity, type 0: storage and microphone) while they are missing.
            getFloatMenuService()?.startRecording(requireContext(), false)
        }
        binding.segmentButton.throttleFirstClick(500L) {
            RecordMenuClickHandler(this, 0).invoke(binding.segmentButton)
        }
        binding.toolsButton.throttleFirstClick(500L) {
            openPage(ToolsHomeFragment.newInstance())
        }
        binding.christmasButton.throttleFirstClick(500L) {
            SettingsClickListener(this, 3).onClick(binding.christmasButton)
        }
        binding.segmentSettingButton.throttleFirstClick(500L) {
            openPage(MyRecordFragment())
        }
        // Sets the icon in code rather than leaving it to the layout.
        binding.moreButton.setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_setting))
        binding.moreButton.throttleFirstClick(500L) {
            RecordMenuClickHandler(this, 1).invoke(binding.moreButton)
        }

        binding.vipButton.setOnClickListener(SettingsClickListener(this, 1))
        // Always passes shareUrlXiaomi, while the share-URL button below appears only under the
        // remote flags.
        binding.shareButton.setOnClickListener(ClickListenerDispatcher(this, 3, AppContainer.from(requireContext()).adParameters.shareUrlXiaomi))
        binding.historyButton.setOnClickListener { openPage(MyRecordFragment()) }

        binding.helpButton.setOnClickListener(SettingsClickListener(this, 2))

        // Casting applicationContext to App throws if the application class differs. The button
        // shows only when both share flags are on and the URL is non-empty; otherwise it is
        // removed from layout with GONE.
        val shareUrl = (requireContext().applicationContext as App).adParameters.shareUrlXiaomi
        if (AppContainer.from(requireContext()).adParameters.shareUrlEnable &&
            AppContainer.from(requireContext()).adParameters.shareHomeEnable &&
            shareUrl.isNotEmpty()) {
            binding.shareUrlButton.setOnClickListener(ClickListenerDispatcher(this, 3, shareUrl))
        } else {
            binding.shareUrlButton.visibility = View.GONE
        }

        recordViewModel.recordingInfo.observe(viewLifecycleOwner) {
            // The value is whole seconds split into hours, minutes and seconds: 3725 gives 1, 62 %
            // 60 = 2 and 5, shown as 01:02:05. Hours do not wrap, so 100 hours prints 100.
            binding.durationText.text = String.format(java.util.Locale.US, "%02d:%02d:%02d", it / 3600, it / 60 % 60, it % 60)
        }

        // The state goes both to the layout and to panel action 13, which reacts to it.
        recordViewModel.recordState.observe(viewLifecycleOwner) { state ->
            binding.recordState = state
            RecordPanelAction(this, 13).invoke(state)
        }

        recordViewModel.fileSize.observe(viewLifecycleOwner) {
            binding.progress = it
        }

        recordViewModel.errorLive.observe(viewLifecycleOwner) {
            ToastHelper.show(it)
        }
        // Lets the view model ask for navigation without holding a fragment.
        recordViewModel.pageLive.observe(viewLifecycleOwner) {
            openPage(page = it)
        }

        // A change in any of the four segment settings redraws the segment button.
        // updateSegmentButton reads all four with !!, so each must already hold a value whenever
        // any of them emits.
        recordContext.segmentSettings.enabled.observe(viewLifecycleOwner) {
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

        recordContext.stateHolder.recordingLive.observe(viewLifecycleOwner) {
            // The action buttons hide while a recording is live and return when it stops.
            binding.actionButtons = !it
        }

        recordContext.elapsedTime.observe(viewLifecycleOwner) {
            binding.elapsed = it
        }
        // Settings is immutable, so each change builds a copy and reassigns the binding variable
        // for the layout to pick up the new object.
        recordContext.statusHolder.cameraEnabled.observe(viewLifecycleOwner) { enabled ->
            settings = settings.copy(cameraEnabled = enabled)
            binding.settings = settings
        }
        recordContext.statusHolder.micEnabled.observe(viewLifecycleOwner) { enabled ->
            settings = settings.copy(micEnabled = enabled)
            binding.settings = settings
        }
        // Gives the layout a value before either observer has delivered.
        binding.settings = settings
        // With the camera on but the overlay or camera permission missing, system audio is
        // switched off.
        if (recordContext.statusHolder.cameraEnabled.value == true) {
            if (!android.provider.Settings.canDrawOverlays(requireContext()) ||
                !AppUtils.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
                recordContext.setSystemAudioEnabled(false)
            }
        }

        // Placed last so that the early return skips only the two banner loads.
        if (AppContainer.from(requireContext()).appContext.isAdSuppressed("BannerAd")) {
            return
        }
        // Each placement passes a flag that is true only when its interval parameter is exactly 1.
        AdPlacementHelper.load(requireActivity(), AppContainer.from(requireContext()).adParameters.recordBannerInterval == 1,
            { binding.topBannerLayout.visibility = View.VISIBLE },
            { binding.topBannerLayout.visibility = View.GONE })
        AdPlacementHelper.load(requireActivity(), AppContainer.from(requireContext()).adParameters.recordBottomBannerInterval == 1,
            { adView ->
                binding.bannerLayout.removeAllViews()
                binding.bannerLayout.addView(adView as View)
                binding.bannerLayout.visibility = View.VISIBLE
            },
            {
                binding.bannerLayout.removeAllViews()
                binding.bannerLayout.visibility = View.GONE
            })
    }

    /**
     * Logs under the home_page category, then calls reset(null) on the app context.
     */
    fun reportHomeEvent(eventName: String) {
        Analytics2.logEventWithLocale(requireContext(), "home_page", eventName)
        AppContainer.from(requireContext()).appContext.reset(null)
    }

    /**
     * Created in onViewCreated and replaced by copies on each camera or mic change.
     */
    lateinit var settings: Settings

    /** The camera and mic switches as the layout shows them. */
    data class Settings(val cameraEnabled: Boolean = false, val micEnabled: Boolean = false)

    /**
     * All four must hold: the remote Christmas UI flag, a store that can sell, no used trial, and
     * christmasEnabled.
     */
    fun shouldShowChristmas() = AppContainer.from(requireContext()).adParameters.vipChristmasUi &&
            BillingHelper.canPurchase() && !BillingHelper.isTrialUsed() && christmasEnabled

    /**
     * Null when the host is not MainActivity or the service is not bound yet, so callers using ?.
     * silently drop the tap.
     */
    fun getFloatMenuService(): FloatMenuService? {
        return (activity as? MainActivity)?.floatMenuService as? FloatMenuService
    }

    /**
     * With the overlay permission already granted, action runs at once; otherwise a dialog asks
     * first.
     */
    fun checkOverlayPermission(title: String, message: String, action: Provider3) {
        if (android.provider.Settings.canDrawOverlays(requireContext())) {
            action()
            return
        }

        // The system overlay request is made only if the user accepts the dialog, and then action
        // runs through it instead of directly (ActionDispatcher 8: refused, the float window
        // switch goes back off).
        val callback = ActionDispatcher(8, this, action, title)
        val dialog = OverlayPermissionFragment().apply {
            this.sourceTag = message
            this.callback = callback
        }
        dialog.show(childFragmentManager, null)
    }

    // Refreshes purchases at most once every 5 seconds
    fun fetchSubscriptionData() {
        // For example, a refresh at 0 ms blocks calls until 5000 ms: a resume at 3000 ms is
        // skipped and one at 6000 ms refreshes.
        if (System.currentTimeMillis() - lastRefreshTime < 5000L) {
            return
        }
        // The timestamp is set before the launch, so a second call during a slow refresh is also
        // skipped.
        lastRefreshTime = System.currentTimeMillis()
        val context = requireContext()
        val onRefreshed: (Boolean) -> Unit = { binding.showChristmas = shouldShowChristmas() }
        // The refresh runs on the IO dispatcher, and its completion recomputes showChristmas from
        // the new purchase state.
        lifecycleScope.launch(Dispatchers.IO) {
            BillingHelper.refreshPurchases(); onRefreshed(true)
        }
    }

    /**
     * Read throughout onViewCreated, so it must be set before the view is created.
     */
    lateinit var recordContext: RecordController

    /**
     * Returns without effect if the store has no details for the product.
     */
    fun showVipDialog() {
        val productId = AppContainer.from(requireContext()).productId
        val skuDetails = BillingHelper.getSkuDetails(productId) ?: return
        val vipChristmasUi = AppContainer.from(requireContext()).adParameters.vipChristmasUi
        AppContainer.from(requireContext()).appContext.setSlot(0, true)
        // The trial dialog needs all of the following: content type 2, a currency outside the
        // first-month discount set, billing initialized and a trial of more than zero days.
        // Anything else opens VipActivity.
        if (AppContainer.from(requireContext()).adParameters.vipIntervalRecordFileNumContentType == 2 &&
            !AppContainer.from(requireContext()).adParameters.isFirstMonthDiscountCurrencyCode(skuDetails.priceCurrencyCode) &&
            BillingHelper.isInitialized && Analytics3.parseFreeTrialDays(skuDetails.freeTrialPeriod) > 0) {
            Analytics2.logEventWithLocale(requireContext(), "VipSubscriptionEntrance", "活跃使用弹窗")
            AppContainer.from(requireContext()).appContext.setSlotEnabled(false)
            val layout = if (vipChristmasUi) R.layout.dialog_vip_free_tip_christmas else R.layout.dialog_vip_free_tip
            val item = Analytics3.buildSkuInfo(skuDetails, 1, requireContext())
            val dialog = VipTrialDialogFragment().apply {
                this.layoutId = layout
                this.skuItem = item
                // The Christmas layout is shown without the free-trial title.
                this.showFreeTrialTitle = !vipChristmasUi
                this.onActionClickListener = VipPurchaseCallback(this@RecordFragment, skuDetails, 1)
            }
            dialog.show(childFragmentManager, null)
        } else {
            VipActivity.start(requireContext(), "活跃使用")
        }
    }

    /**
     * Segment type 0 reads byTime and any other type reads bySize. If segmenting is off or the
     * chosen value is 0 or less, the arrow and the plain label return. Otherwise the icon is
     * dropped and the value fills the label: type 0 with byTime 10 uses the by-time string with
     * 10.
     */
    fun updateSegmentButton() {
        val segmentEnabled = recordContext.segmentSettings.enabled.value!!
        with(binding.segmentSettingButton) {
            val segmentType = recordContext.segmentSettings.segmentType.value!!
            val segmentByValue = if (segmentType == 0) {
                recordContext.segmentSettings.byTime.value!!
            } else {
                recordContext.segmentSettings.bySize.value!!
            }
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
