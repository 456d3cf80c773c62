/*
 * Lists the user's records and connects the list adapter, state and ad collectors, fragment
 * results and activity results through small callback classes. Each of these classes takes this
 * fragment plus an integer that selects its action. Analytics events carry the record type mapped
 * to a label. Native ads are requested in one of two layout variants, picked from the ad
 * parameters. Record repair first checks that the file still exists. Views are reached only
 * through binding, so any method that uses it must run while the view exists.
 */
package com.rallevex.recgo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import java.io.File
import javax.inject.Inject

class MyRecordFragment : HiltFragmentBase2() {

    @Inject lateinit var appState: RecordController
    @Inject lateinit var recordStore: ResolutionOption

    /**
     * Record waiting for deletion; deletePendingRecord does nothing while it is null.
     */
    @JvmField var pendingRecord: MenuItem2? = null
    @JvmField var fileCount = 0
    /**
     * View model scoped to this fragment's own store and created on first access through
     * viewModel.
     */
    private val viewModelLazy = createViewModelLazy(CompressViewModel::class, { viewModelStore }, { defaultViewModelCreationExtras }, { defaultViewModelProviderFactory })
    /**
     * Binding of the current view, read from requireView(), so it must not be read before onCreateView
     * returns a view.
     */
    val binding get() = MyRecordBinding.bind(requireView())
    val viewModel get() = viewModelLazy.value
    var firstLoad = true
    @JvmField
    var createdTimeMillis = System.currentTimeMillis()

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * which the activity result API requires.
     */
    @JvmField
    val exportLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    override fun onResume() {
        super.onResume()
        // The three result keys get their listeners again on every resume; setting a listener for
        // a key replaces the earlier one.
        setFragmentResultListener("editState", FragmentResultHandler(this, 0))

        setFragmentResultListener("deleteData", FragmentResultHandler(this, 1))

        setFragmentResultListener("select_all", FragmentResultHandler(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = MyRecordAdapter(AdapterCallback(this, 6))
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(EdgeSpacingDecoration(view))

        // Both collectors run in the view lifecycle's scope, so they are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated(ObserveStateCoroutine(this))

        viewLifecycleOwner.lifecycleScope.launchWhenCreated(ObserveAdCoroutine(this))

        AppContainer.from(this).appContext.timeLiveData.observe(viewLifecycleOwner, LiveDataObserver(AdapterCallback(this, 12), 10))

        loadNativeAd()
    }

    fun reportRecordExport(type: Int, action: String) {
        // Types 1, 2 and 3 map to screenshot, audio and compressed-video labels; any other type is
        // logged as screen recording. Example: type 2 with action "x" logs "音频-x".
        Analytics2.logEventWithLocale(requireContext(), "studio_page", when (type) {
            1 -> "截屏"
            2 -> "音频"
            3 -> "压缩视频"
            else -> "录屏"
        } + "-" + action)
        // Each report also calls onStopRecordingFloating with null.
        AppContainer.from(this).appContext.onStopRecordingFloating(null)
    }

    fun reportFileAction(action: String) {
        Analytics2.logEventWithLocale(requireContext(), "studio_page", "文件-" + action)
        AppContainer.from(this).appContext.onStopRecordingFloating(null)
    }

    override val layoutId: Int get() = R.layout.fragment_my_record

    /**
     * Set to true when variant A is requested and false for B; null until a variant is picked.
     */
    var nativeAdFlag: Boolean? = null

    fun loadNativeAd() {
        // Variant A is checked before B, so B is tried only when A is disabled. Each variant
        // returns early if its ad source already holds a loaded ad, and suppression of "NativeAd"
        // stops both.
        if (AppContainer.from(this).appContext.isAdSuppressed("NativeAd")) return
        if (AppContainer.from(this).adParameters.nativeAdInMyRecordA) {
            nativeAdFlag = true
            if ((AppContainer.from(this).appContext.textAdSource.value as NativeAdHolder?)?.adLoaded == true) {
                return
            }
            val adLoader = AppContainer.from(this).appContext.adLoaderHolder
            val callback = AdCallback(this, 1)
            val context = adLoader.app
            val app = context as App
            // The flags are read again through the loader's app field, which is cast to App and
            // throws if it is anything else.
            if (app.adParameters.nativeAdInMyRecordA) {
                if ((app.appContext.textAdSource.value as NativeAdHolder?)?.adLoaded == true) {
                    return
                }
                NativeAdManager.load(
                    "nativeAdInMyRecordA",
                    NativeAdOption(61),
                    context,
                    if (NativeAdManager.isAppLovin()) R.layout.item_record_applovin_native_ad_a_content
                    else R.layout.item_record_native_ad_a_content,
                    AdClickTracker(adLoader, 3),
                    AdShowListener(adLoader, 5, callback)
                )
                return
            }
        } else if (AppContainer.from(this).adParameters.nativeAdInMyRecordB) {
            nativeAdFlag = false
            if ((AppContainer.from(this).appContext.homeAdSource.value as NativeAdHolder?)?.adLoaded == true) {
                return
            }
            val adLoader = AppContainer.from(this).appContext.adLoaderHolder
            val callback = AdCallback(this, 2)
            val context = adLoader.app
            val app = context as App
            if (app.adParameters.nativeAdInMyRecordB && !app.appContext.isAdSuppressed("NativeAd")) {
                NativeAdManager.load(
                    "nativeAdInMyRecordB",
                    NativeAdOption(61),
                    context,
                    if (NativeAdManager.isAppLovin()) R.layout.item_record_applovin_native_ad_b_content
                    else R.layout.item_record_native_ad_b_content,
                    AdClickTracker(adLoader, 1),
                    AdShowListener(adLoader, 3, callback)
                )
            }
        }

    }

    fun showRewardAdDialog(type: Int) {
        // Any dialog already shown under this tag is dismissed before a new one is created.
        val dialog = childFragmentManager.findFragmentByTag("showRewardAdDialogTip") as? RewardAdDialog
        dialog?.dismiss()
        // Both action callbacks share one ValueHolder, created fresh for each dialog.
        with(ValueHolder()) {
            with(
                DialogBuilder.create(
                    type,
                    R.string.hd_export,
                    null, null,
                    0, 0, false,
                    DialogActionCallback(this@MyRecordFragment, this, 0),
                    DialogActionCallback(this@MyRecordFragment, this, 1)
                )) {
                // Back presses and outside taps do not close the dialog; its dismissal is reported
                // to AdCallback action 0.
                this.isCancelable = false
                this.dismissListener = AdCallback(this@MyRecordFragment, 0)
                this.show(this@MyRecordFragment.childFragmentManager, "showRewardAdDialogTip")
            }
        }
    }

    fun deletePendingRecord() {
        pendingRecord ?: return
        viewModel.deleteItem(pendingRecord!!, FragmentResultHandler(this, 3))
    }

    var repairFlag = true

    val repairLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    fun showRepairDialog(item: MenuItem2) {
        reportRecordExport(item.mediaType, "录屏视频修复")
        val activity = requireActivity()
        val videoDir = item.filePath
        val repairCallback = AdCallback(this@MyRecordFragment, 4)
        val updateFlag = RecordSettingsUpdater(item, this@MyRecordFragment)

        // An empty path or a missing file shows no dialog. Instead it triggers one list refresh
        // per item, tracked by refreshed.
        if (videoDir.isEmpty() || !File(videoDir).exists()) {
            if (!item.refreshed) {
                item.refreshed = true
                refreshList()
            }
            return
        }

        // AdStatusCallback takes the path, activity, repair callback and settings updater, and is
        // passed as the dialog's second action callback.
        DialogBuilder.create(
            R.layout.dialog_record_repair_tip,
            R.string.record_repair_tip,
            null, null,
            0, 0, false, null,
            AdStatusCallback(videoDir, repairCallback, activity, updateFlag, 3)
        ).show(activity.supportFragmentManager, null)
    }

    /**
     * Shows the file-deleted toast and refreshes the adapter; the view must exist at this point.
     */
    fun refreshList() {
        ToastHelper.show(R.string.toast_file_deleted)
        (binding.recyclerView.adapter as MyRecordAdapter).refresh()
    }
}
