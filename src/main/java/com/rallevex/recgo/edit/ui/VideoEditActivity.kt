/*
 * Hosts the video editor: it reads the timeline from the "timeline" intent extra with Moshi,
 * rebuilds the undo and redo stacks from crash files when "recover" is set, and answers the base
 * editor's hooks for panels, album picks, picture-in-picture recording and saving. Export starts
 * when the resolution choice fills exportTarget and startExport runs. startExport shows a compress
 * progress dialog and, unless interstitials are suppressed, requests an interstitial ad. When they
 * are suppressed, pendingExportPath is used at once if already set; otherwise exportPending
 * records that the finish is still owed. onCreate may show a VIP trial dialog or open the VIP
 * page, and onDestroy logs the time spent on the screen in minute buckets.
 */
package com.rallevex.recgo.edit.ui

import android.content.pm.PackageManager
import com.rallevex.recgo.PendingActionHandler
import android.graphics.Rect
import com.rallevex.recgo.ActionDispatcher
import com.rallevex.recgo.FilterCallback
import com.rallevex.recgo.ITextPanel
import com.rallevex.recgo.PanelControl
import com.rallevex.recgo.PipRecordFragment
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import com.rallevex.player.model.Clip
import com.rallevex.player.model.Timeline
import com.rallevex.player.model.Track
import com.rallevex.player.model.TrackType
import com.rallevex.player.ui.action.BaseAction
import com.rallevex.recgo.VideoEditResultCallback
import com.rallevex.recgo.AdPlacementHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rallevex.recgo.Analytics2
import com.rallevex.recgo.Analytics3
import com.rallevex.recgo.App
import com.rallevex.recgo.AppContainer
import com.rallevex.recgo.BackPressedAction
import com.rallevex.recgo.BaseEditActivity
import com.rallevex.recgo.BillingHelper
import com.rallevex.recgo.ButtonClickListener
import com.rallevex.recgo.ClickListenerDispatcher
import com.rallevex.recgo.PermissionSettingsClickListener
import com.rallevex.recgo.CompressProgressDialog
import com.rallevex.recgo.Defaults
import com.rallevex.recgo.DelayedRunnable
import com.rallevex.recgo.DialogBuilder
import com.rallevex.recgo.DialogClickHandler
import com.rallevex.recgo.DismissHandler
import com.rallevex.recgo.EditActionCallback
import com.rallevex.recgo.EditEvent
import com.rallevex.recgo.EditState
import com.rallevex.recgo.MediaLoader
import com.rallevex.recgo.LocaleHelper
import com.rallevex.recgo.MediaPlayer2
import com.squareup.moshi.Moshi
import com.rallevex.recgo.MoshiViewModel
import com.rallevex.recgo.PermissionConstants
import com.rallevex.recgo.ErrorReporter
import androidx.appcompat.app.AlertDialog
import com.rallevex.recgo.PermissionRequests
import com.rallevex.recgo.PreviewCallback
import com.rallevex.recgo.ComponentContainer
import com.rallevex.recgo.R
import com.rallevex.recgo.RecgoStore
import com.rallevex.recgo.ResolutionDialogFragment
import com.rallevex.recgo.ResolutionOption
import com.rallevex.recgo.SwitchFunction2
import com.rallevex.recgo.RewardAdDialog
import com.rallevex.recgo.RewardPopupHandler
import com.rallevex.recgo.ValueHolder
import com.rallevex.recgo.VideoEditAction
import com.rallevex.recgo.VipDialogAction
import com.rallevex.recgo.data.ProjectPreview
import com.rallevex.recgo.ui.activity.CustomAlbumActivity
import com.rallevex.recgo.vip.VipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale
import java.util.Stack

/**
 * [VideoEditActivity] is the video editing screen.
 *
 * It extends [BaseEditActivity] and adds loading of the timeline from the intent,
 * undo/redo recovery, export with an interstitial ad, permission dialogs and the VIP prompt.
 */
class VideoEditActivity : BaseEditActivity(), PanelControl {
    /**
     * Taken when the activity object is constructed; onDestroy subtracts it to get the seconds
     * spent on the screen.
     */
    private val appearStartTime = System.currentTimeMillis()
    private val viewModel: MoshiViewModel by viewModels()
    /**
     * Built on first access from the result of VideoEditAction case 2, cast to MediaLoader. The
     * same instance backs editorViewModel, the filter counts made while loading the timeline, and
     * the export pipeline.
     */
    private val session: MediaLoader by lazy { VideoEditAction(this, 2).invoke() as MediaLoader }
    /**
     * Result case 0 serves the image picked in CustomAlbumActivity; openAlbum sets albumCallback
     * before it launches this.
     */
    private val albumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoEditResultCallback(this, 0))
    // Each launcher gets the result case it serves: the settings page opened from the permission
    // dialog (case 2), the VIP page (case 3), the export (case 1).
    @JvmField
    val importLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoEditResultCallback(this, 2))
    private var initTime = System.currentTimeMillis()
    val vipLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoEditResultCallback(this, 3))
    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoEditResultCallback(this, 1))

    /**
     * Must be assigned before parseTimeline or loadTimelineFromIntent runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var moshi: Moshi
    /**
     * Holds the last dialog built by showPermissionDialog.
     */
    var permissionDialog: AlertDialog? = null
    @JvmField
    var albumCallback: PreviewCallback? = null
    /**
     * The resolution picked for export; while it is null, startExport returns without exporting.
     */
    var exportTarget: ResolutionOption? = null
    /**
     * Cleared at the start of each export; when interstitials are suppressed, startExport passes
     * it on to onExportFinished if it is already set.
     */
    @JvmField
    var pendingExportPath: String? = null
    /**
     * Set to true only when interstitials are suppressed and no export path is available yet,
     * marking that finishing the export is still owed.
     */
    @JvmField
    var exportPending = false
    @JvmField
    var permissionRequest: String? = null
    @JvmField
    var flags = 0

    /**
     * The language saved in the app context overrides the system locale; an empty value keeps the
     * base context unchanged. It is applied before super so that the activity's resources resolve
     * in that locale.
     */
    override fun attachBaseContext(base: Context) {
        var context = base
        val language = (base.applicationContext as App).getAppContext().language
        if (language.isNotEmpty()) {
            context = LocaleHelper.applyLocale(base, language, false)
        }
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarAppearance(this, false, false)
        (application as App).getTracker().trackScreen("视频编辑")
        // A project passed in the intent replaces the cached helper's project; the !! throws if no
        // helper is cached.
        intent.getParcelableExtra<ProjectPreview>("project")?.let {
            RecgoStore.cachedHelper!!.project = it
        }
        // Published for the analytics layer while this screen is alive; onDestroy resets it to
        // null.
        Analytics3.defaultState = editSource
        applyWindowInsets(binding.flToolBar, DelayedRunnable(11, this))
        onBackPressedDispatcher.addCallback(BackPressedAction(3, this))
        // the "pendingAction" extra, applied once to the edit tool view
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launchWhenCreated(
            PendingActionHandler(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        // From API 24 the first entry of the locale list is used; older versions read the single
        // configuration locale.
        val thisLang: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else
            resources.configuration.locale
        // Builds a language tag. Non-Chinese locales give the lowercase language code. Chinese
        // with a script gives language plus script. Chinese from mo, hk or tw gives "zh-Hant", and
        // any other Chinese gives "zh-Hans". For example, zh_TW without a script gives "zh-Hant",
        // and zh_CN gives "zh-Hans".
        val languageStr: String = if (thisLang.language.lowercase() != "zh") {
            thisLang.language.lowercase()
        } else if (!TextUtils.isEmpty(thisLang.script)) {
            thisLang.language.lowercase() + "-" + thisLang.script
        } else if (arrayOf("mo", "hk", "tw").contains(thisLang.country.lowercase())) {
            "zh-Hant"
        } else
            "zh-Hans"

        // English titles get 11sp and Japanese titles 8sp; every other language keeps the size set
        // in the layout.
        if (languageStr.lowercase() == "en")
            binding.tvTitle.textSize = 11.0f
        else {
            val thisLang2: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                resources.configuration.locales[0]
            else
                resources.configuration.locale
            val language2 = if (thisLang2.language.lowercase() != "zh") {
                thisLang2.language.lowercase()
            } else if (!TextUtils.isEmpty(thisLang2.script)) {
                thisLang2.language.lowercase() + "-" + thisLang2.script
            } else if (arrayOf("mo", "hk", "tw").contains(thisLang2.country.lowercase())) {
                "zh-Hant"
            } else
                "zh-Hans"

            if (language2.lowercase() == "ja")
                binding.tvTitle.textSize = 8.0f
        }
        // The VIP prompt is considered only when shouldShowVipForEditVideo(false) returns true and
        // SKU details for the product are cached. The method is then called again with true before
        // anything is shown.
        if (AppContainer.from(this).getAppContext().shouldShowVipForEditVideo(false)) {
            val productId = AppContainer.from(this).productId
            val details = BillingHelper.getSkuDetails(productId)
            if (details != null) {
                AppContainer.from(this).getAppContext().shouldShowVipForEditVideo(true)
                val adParams = AppContainer.from(this).adParameters
                val priceCurrencyCode = details.priceCurrencyCode
                // The trial dialog needs a currency outside the first-month-discount set and an
                // initialized billing client.
                if (!adParams.isFirstMonthDiscountCurrencyCode(priceCurrencyCode) && BillingHelper.isInitialized) {
                    val trialPeriod = details.freeTrialPeriod
                    // The trial period looks like "P3D"; the number between the first and last character is its length
                    val trialDays = runCatching {
                        Integer.parseInt(trialPeriod.subSequence(1, trialPeriod.length - 1).toString())
                    }.getOrNull()
                    // A positive trial shows the trial dialog, whose cancel and confirm actions
                    // carry the SKU details, and returns before the VIP page opens.
                    if ((trialDays ?: 0) > 0) {
                        Analytics2.logEventWithLocale(this, "VipSubscriptionEntrance", "编辑功能弹窗")
                        AppContainer.from(this).getAppContext().shouldShowVipForEditVideo(true)
                        DialogBuilder.create(
                            R.layout.dialog_vip_hd_export_tip, 0, null, null, 0, 0, false,
                            cancelListener = VipDialogAction(this, details, 1),
                            confirmListener = VipDialogAction(this, details, 0),
                        ).show(supportFragmentManager, null)
                        return
                    }
                }
                // Reached when the currency is a discount one, billing is not initialized, or the
                // trial length is zero or unreadable.
                val localIntent = Intent(this, VipActivity::class.java)
                localIntent.putExtra("fromType", "编辑功能")
                startActivity(localIntent)
            }
        }
    }

    override fun onDestroy() {
        Analytics3.defaultState = null
        super.onDestroy()
        // Integer division truncates, so 59.9 s counts as 59 and 250 s falls in the 240-299
        // bucket. Each bucket's lower bound is inclusive.
        val usingSeconds = (System.currentTimeMillis() - appearStartTime) / 1000L
        val legend: String = when {
            usingSeconds >= 1800L -> "30min 以上"
            usingSeconds >= 600L -> "10min - 30min"
            usingSeconds >= 300L -> "5min - 10min"
            usingSeconds >= 240L -> "4min - 5min"
            usingSeconds >= 180L -> "3min - 4min"
            usingSeconds >= 120L -> "2min - 3min"
            usingSeconds >= 60L -> "1min - 2min"
            else -> "0min - 1min"
        }
        Analytics2.logEventWithLocale(this, "videoEditingUsageTimeBySingle", legend)
    }

    /**
     * Request 2001 is the only code handled here; all other codes go straight to the base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 2001) {
            // The dialog only shows when something was denied, camera was requested and the first
            // result is not granted.
            val hasCameraDenied = grantResults.firstOrNull { it == PackageManager.PERMISSION_DENIED }
            if (hasCameraDenied != null && permissions.contains("android.permission.CAMERA") && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog("android.permission.CAMERA")
                // Records in "record_para" that the camera dialog was shown. The return skips
                // super, so the base class never sees this denied result.
                getSharedPreferences("record_para", Context.MODE_PRIVATE).edit().putBoolean("camera_dialog", true).apply()
                return
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override val editState: EditState
        get() = editSource

    override fun onBackPressedAction() {
        showCancelDialog()
    }

    /**
     * Moshi throws on malformed JSON, and the !! throws when the JSON is the literal null.
     */
    override fun parseTimeline(json: String): Timeline =
        moshi.adapter(Timeline::class.java).fromJson(json)!!

    override fun showAdPrompt() {
        // The music panel's audio request: PreviewCallback 8 opens the panel when it finishes.
        PermissionRequests.requestPermissions(this, PreviewCallback(this, 8), PermissionConstants.AUDIO_PERMISSION)
    }

    /**
     * Defaults to true when the "camera_dialog" key has never been written to "setting".
     */
    override fun shouldShowCameraDialog() = getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("camera_dialog", true)

    override fun loadTips() {
        val tips = Defaults.defaultLevel
    }

    override val editorViewModel: MediaLoader
        get() = session

    /**
     * Recovery is attempted only when the "recover" extra is true. It then reads the "undo" and
     * "redo" crash files and deserializes each through the cached helper, whose !! throws if no
     * helper is cached. Without recovery, both stacks start empty. The pair holds the undo stack
     * first and the redo stack second.
     */
    override fun restoreHistoryFromRecovery(): Pair<Stack<BaseAction>, Stack<BaseAction>> {
        return if (intent.getBooleanExtra("recover", false)) {
            val container = RecgoStore.cachedHelper!!
            val undoJson = ComponentContainer.readCrashFile(this, "undo")
            val redoJson = ComponentContainer.readCrashFile(this, "redo")
            Pair<Stack<BaseAction>, Stack<BaseAction>>(
                container.deserializeActions(undoJson),
                container.deserializeActions(redoJson),
            )
        } else
            Pair<Stack<BaseAction>, Stack<BaseAction>>(Stack<BaseAction>(), Stack<BaseAction>())
    }

    override fun loadTimelineFromIntent(): Timeline {
        // The runCatching covers both a missing extra, through the !!, and a parse failure. The
        // error report includes the raw JSON, which may be null, and the exception is rethrown, so
        // the editor never opens without a timeline.
        val result = runCatching {
            val json = intent.getStringExtra("timeline")!!
            moshi.adapter(Timeline::class.java).fromJson(json)!!
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            val json = intent.getStringExtra("timeline")
            ErrorReporter.reportError(application as App, exception, "timeline 为null,json 为 $json")
            throw exception
        }
        val timeline = result.getOrNull()!!
        // Only VIDEO and PIP tracks count, and clips with filterID -1 are skipped. Each remaining
        // clip adds one to its filter's count, so two clips using filter 5 call increaseCount(5)
        // twice.
        timeline.tracks
            .filter { track: Track -> track.type === TrackType.VIDEO || track.type === TrackType.PIP }
            .flatMap { track: Track -> track.clips.asIterable() }
            .filter { clip: Clip -> clip.filterID != -1 }
            .forEach { clip: Clip -> session.increaseCount(clip.filterID) }
        return timeline
    }

    override fun saveProject() {
        // The timeline is read on the calling thread before the save moves to the IO dispatcher.
        // The save runs in the view model's scope, which outlives configuration changes, and is
        // then handed the VideoEditAction case 0 callback.
        val timeline = player.timeline
        val onSaved = VideoEditAction(this, 0)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.save(timeline, onSaved)
        }
    }

    /**
     * The picker allows a single still image, with no GIFs, no preselected items and no selection
     * counter.
     */
    override fun openAlbum(callback: PreviewCallback) {
        albumCallback = callback
        val albumIntent = Intent(this, CustomAlbumActivity::class.java).apply {
            putExtra("selectList", ArrayList<Any>())
            putExtra("mediaType", "IMAGE")
            putExtra("showSelectedNum", false)
            putExtra("maxSelectCount", 1)
            putExtra("isNeedGif", false)
        }
        albumLauncher.launch(albumIntent)
    }

    /**
     * The camera gets its own tip; any other permission gets the audio tip.
     */
    override fun showPermissionDialog(permission: String) {
        val tip = getString(
            if (permission == "android.permission.CAMERA")
                R.string.permission_camera_tip
            else
                R.string.audio_permission_tip,
        )
        val dialog = MaterialAlertDialogBuilder(this, 0)
            .setMessage(tip)
            .setNegativeButton(R.string.cancel, ButtonClickListener(2))
            .setPositiveButton(R.string.float_menu_go_to_open, ButtonClickListener(2))
            .create()
        dialog.show()
        // The buttons exist only once the dialog is shown, hence the safe calls for styling. The
        // listeners set afterwards assume both buttons are present.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.run {
            setTextColor(Color.parseColor("#2781FF"))
            isAllCaps = false
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
            setTextColor(Color.parseColor("#2781FF"))
            isAllCaps = false
        }
        // The positive button's listener replaces the listener set on the builder, so a tap
        // runs the permission-specific handler with this dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(PermissionSettingsClickListener(permission, this, dialog))
        // Replaces the builder's negative listener with dispatcher case 9, which receives this
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(ClickListenerDispatcher(this, 9, dialog))
        permissionDialog = dialog
    }

    /**
     * Clearing isFirstExportEditVideo makes later exports use the configured interstitial interval
     * instead of 0. The finish event is posted to the app-wide editEvent before the share screen
     * opens with request code 1002.
     */
    fun onExportFinished(path: String) {
        Analytics2.logEventWithLocale(this, "edit_page", "导出完成")
        AppContainer.from(this).getAppContext().preferences.edit {
            putBoolean("isFirstExportEditVideo", false)
        }
        AppContainer.from(this).getAppContext().editEvent.value = EditEvent.EditVideoFinishReturned
        val shareIntent = Intent(this, ExportShareActivity::class.java).apply {
            putExtra("file", path)
        }
        safeStartActivityForResult(this, shareIntent, 1002)
    }

    /** The export's resolution choice; SwitchFunction2 16 takes the picked option. */
    override fun showExportDialog() {
        val dialog = ResolutionDialogFragment()
        dialog.resolutionListener = SwitchFunction2(16, this)
        dialog.show(supportFragmentManager, "resolution")
    }

    /**
     * The text panel edits a copy of the clip (the same clip, a new TextSource), shown on the edit
     * view's text layer; when the panel closes ActionDispatcher 7 applies it as an undoable edit,
     * or adds it when it is a new text.
     */
    override fun openTextEditor(clip: Clip) {
        // The copy keeps the panel's edits off the original clip until the dismiss handler
        // decides; the !! throws for a clip without a text source.
        val source = clip.mediaSource.textSource!!.copy()
        val edited = clip.copy(mediaSource = clip.mediaSource.copy(textSource = source))
        // Clicks on the edit view stay off while the text panel is open, and the edited copy
        // becomes the selected clip so its layer shows the changes.
        binding.editView.setEnableClick(false)
        binding.editView.updateSelectedClip(edited)
        val panel = ITextPanel()
        panel.source = source
        val onDismiss = ActionDispatcher(7, this, edited, clip)
        // The panel's cancelled flag is forwarded unchanged to dispatcher case 7.
        panel.onDismiss = { cancelled -> onDismiss.invoke(cancelled) }
        showPanel(panel)
    }

    /** Picture-in-picture: the camera records over the timeline from the playhead to its end. */
    override fun startPip() {
        // Playback is paused so that the recording starts at the current playhead and runs to the
        // full timeline duration.
        pausePlayback()
        player.startTimestamp = binding.timeLineView.currentTime
        player.endTime = player.durationUs
        val rect = Rect()
        // The float crop rectangle is rounded outward to whole pixels; for example, left 10.2 and
        // right 20.7 become 10 and 21.
        binding.editView.cropRectF.roundOut(rect)
        // commitAllowingStateLoss lets the fragment be added after state is saved, at the cost of
        // losing it if the activity is then recreated.
        supportFragmentManager.beginTransaction()
            .replace(R.id.pipPanelContainer, PipRecordFragment(player, rect, FilterCallback(this, 0)))
            .commitAllowingStateLoss()
    }

    /** The text panel moves up by [offset] when the keyboard covers its tabs. */
    override fun showPanel(offset: Int) {
        binding.fragmentContainer.translationY = offset.toFloat()
    }

    override fun hidePanel() {
        // Undoes the offset applied by showPanel.
        binding.fragmentContainer.translationY = 0f
    }

    /** The edited text changed: its layer on the edit view is laid out and drawn again. */
    override fun applyTextItem() {
        binding.editView.selectClip?.mediaSource?.textSource?.increateVersion()
        binding.editView.stickerView.invalidate()
    }

    /**
     * Back presses arrive here through onBackPressedAction. Only confirm has an action,
     * EditActionCallback case 0, while cancel just closes the dialog.
     */
    fun showCancelDialog() {
        DialogBuilder.create(
            R.layout.dialog_video_edit_cancel, 0, null, null, 0, 0, false,
            cancelListener = null,
            confirmListener = EditActionCallback(this, 0),
        ).show(supportFragmentManager, null)
    }

    fun showRewardAdDialog(layoutId: Int) {
        // Any reward dialog already shown under this tag is dismissed first, so at most one stays
        // open. Both handlers share a single ValueHolder.
        val existingDialog = supportFragmentManager.findFragmentByTag("showRewardAdDialogTip") as? RewardAdDialog
        existingDialog?.dismiss()
        val shown = ValueHolder()
        val dialog = DialogBuilder.create(
            layoutId, R.string.hd_export, null, null, 0, 0, false,
            cancelListener = RewardPopupHandler(this, shown, 0),
            confirmListener = RewardPopupHandler(this, shown, 1),
        )
        // The dialog cannot be cancelled, so it closes only through its buttons. Closing it runs
        // VideoEditAction case 1.
        dialog.isCancelable = false
        dialog.dismissListener = VideoEditAction(this, 1)
        dialog.show(supportFragmentManager, "showRewardAdDialogTip")
    }

    fun startExport() {
        val target = exportTarget ?: return
        pendingExportPath = null
        Analytics2.logEventWithLocale(this, "edit_page", "导出-" + target.name)
        // The progress dialog renders with a new MediaPlayer2 built on the session and the
        // player's codec managers and thread pool. It uses the target's size and bit rate, and
        // EditActionCallback case 4 runs on completion.
        val progress = CompressProgressDialog(
            session,
            MediaPlayer2(
                session,
                render,
                player.codecManager,
                player.audioCodecManager,
                player.threadPool,
                false,
            ),
            player.timeline,
            target.size,
            target.bitRate,
            0,
            EditActionCallback(this, 4),
        )
        progress.setOnDismissListener(DismissHandler(0, this))
        progress.show()

        if (!AppContainer.from(this).getAppContext().isAdSuppressed("InterstitialAd")) {
            exportPending = false
            // The first export uses interval 0; later exports use the interstitial interval from
            // the ad parameters.
            val interval = if (!AppContainer.from(this).getAppContext().preferences.getBoolean("isFirstExportEditVideo", true))
                AppContainer.from(this).adParameters.exportEditVideoInterstitialInterval
            else 0
            val app = AppContainer.from(this)
            // The load-result lambda casts its untyped arguments and forwards them to the app
            // container. EditActionCallback case 5 is passed to the interstitial request.
            AdPlacementHelper.requestInterstitial(
                this, "编辑页保存", "export_interstitial",
                interval,
                { placement, error, isShow -> app.loadAdResult(placement as String, error as com.rallevex.ad.LoadAdErr?, isShow as Boolean) },
                EditActionCallback(this, 5),
            )
            return
        }
        // Reached only when interstitials are suppressed. With a path already set, the export
        // finishes at once; otherwise exportPending is raised.
        val path = pendingExportPath
        if (path == null) {
            exportPending = true
            return
        }
        onExportFinished(path)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch is reported to the touch detector before normal dispatch, and the result of
        // normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", event)
        return super.dispatchTouchEvent(event)
    }

    companion object {
        /** The editor's state (kind 22), read by its result callbacks and actions. */
        @JvmField
        val editSource = EditState(22)

        @JvmStatic
        fun safeStartActivityForResult(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie")
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie")
            context.startActivity(intent)
        }
    }
}
