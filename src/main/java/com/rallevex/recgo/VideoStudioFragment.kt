/*
 * Hosts the studio home screen: a two-page tab pager, a set of action and tool buttons, and the
 * listeners that tie it to two view models and to fragment results. StudioViewModel, scoped to
 * this fragment, reports layout visibility changes and export progress; ProjectViewModel, shared
 * with the activity, sends editor-launch, export and message events. Launching the editor keeps
 * the screen on and starts a timeline export, and cancel, failure and success each clear that flag
 * again. Results posted on the activity's fragment manager switch the tab editing mode, while
 * results from child fragments clear projects or start one.
 */
package com.rallevex.recgo

import kotlin.Unit
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

class VideoStudioFragment : BaseViewBindingFragment() {

    /**
     * Per-fragment view model for session, data and export state; projectViewModel below is shared
     * by every fragment of the activity.
     */
    val editorViewModel: StudioViewModel by viewModels()
    private val projectViewModel: ProjectViewModel by activityViewModels()
    val binding: VideoStudioBinding by bindings()

    init {
        System.currentTimeMillis()
    }

    override fun getLayoutId() = R.layout.fragment_video
    /**
     * The included layout's tag is true once the view is destroyed and is set back to false at the
     * end of onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.includedLayout.root.tag = true
    }

    override fun onResume() {
        super.onResume()
        // Session state is refreshed on every resume as well as once at the end of onViewCreated.
        editorViewModel.sessionState.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTitle(R.id.tv_studio, view)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewpager.setOffscreenPageLimit(1)
        binding.viewpager.setAdapter(TabPagerAdapter2(this,2))
        TabLayoutMediator(binding.tabs, binding.viewpager,ForwardingCallback(1, arrayOf("", ""))).attach()
        binding.tabs.background = ColorDrawable(Color.TRANSPARENT)
        // A negated attribute in a state set matches when that state is off, so selected tabs are
        // black and all others #A1A1A1; the same list is rebuilt when editingState turns on.
        binding.tabs.tabTextColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)),
            intArrayOf(Color.BLACK, Color.parseColor("#A1A1A1"))
        )
        // Each button gets a 500 ms debounce delay and a handler that yields its matching
        // ActionClickEvent constant.
        binding.createButton.setDebouncedClick(delay = 500L, onClick = { ActionClickEvent.Create})
        binding.importButton.setDebouncedClick(delay = 500L, onClick = { ActionClickEvent.Import})
        binding.recordButton.setDebouncedClick(delay = 500L, onClick = { ActionClickEvent.Record})
        binding.draftButton.setDebouncedClick(delay = 500L, onClick = { ActionClickEvent.Draft})
        binding.editButton.setDebouncedClick(delay = 500L, onClick = { ActionClickEvent.Edit})
        binding.settingsButton.setDebouncedClick(delay = 500L, onClick = { ActionClickEvent.Settings})
        binding.shareButton.setDebouncedClick(delay = 500L, onClick = { ActionClickEvent.Share})
        binding.moreButton.setDebouncedClick(delay = 500L, onClick = { ActionClickEvent.More})
        binding.helpButton.setDebouncedClick(delay = 500L, onClick = { ActionClickEvent.Open_Help_Center})
        binding.tipView.setClickListener(onClick = {ActionClickEvent.Home_Tips})
        // The tool buttons and the VIP button run RecordFragmentHandler's kinds: a tool asks for the media permissions
        // and opens the media picker with its request code (0 clip ... 6 sticker, 7 compression, 8 to audio).
        for ((button, kind) in listOf(binding.btnSticker to 0, binding.btnVideoCompression to 1, binding.btnTransferAudio to 2,
                binding.btnVip to 7, binding.btnClip to 15, binding.btnAspect to 16, binding.btnPip to 17, binding.btnAudio to 18,
                binding.btnSubtitle to 19)) {
            ViewUtils.setDebouncedClickListener(button, 500L, RecordFragmentHandler(this, kind))
        }
        editorViewModel.dataState.observe(viewLifecycleOwner, ObserverWrapper(onChanged = ::onStateChanged))
        editorViewModel.exportState.observe(viewLifecycleOwner, ObserverWrapper(onChanged = ::onExportStateChanged))
        // Back from the editor (VideoEditActivity posts the edit event): kind 9 may ask for a review.
        AppContainer.from(this).appContext.editEvent.observe(viewLifecycleOwner, ObserverWrapper(RecordFragmentHandler(this, 9), 0))
        // Listened on the activity's fragment manager, so senders must post there. True restores
        // the tab colors and enables swiping; false removes the colors, scrolls smoothly back to
        // page 0 and disables swiping.
        requireActivity().supportFragmentManager.setFragmentResultListener("editingState", viewLifecycleOwner) { _, bundle ->
            binding.tabs.tabTextColors = if (bundle.getBoolean("editingState")) ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)), intArrayOf(Color.BLACK, Color.parseColor("#A1A1A1"))) else null
            if (!bundle.getBoolean("editingState")) binding.viewpager.setCurrentItem(0, true)
            binding.viewpager.isUserInputEnabled = bundle.getBoolean("editingState")
        }

        // Projects are cleared only when the fragment's arguments set checkEmptyDraft and at least
        // one item was removed; requireArguments throws if the fragment has no arguments.
        childFragmentManager.setFragmentResultListener("removeCount", viewLifecycleOwner) { _, bundle ->
            val removeCount = bundle.getInt("removeCount")
            if (requireArguments().getBoolean("checkEmptyDraft")) {
                if (removeCount > 0 ) {
                    projectViewModel.clear()
                }
            }
        }

        projectViewModel.eventLiveData.observe(viewLifecycleOwner, EventObserver(::onProjectViewModelEvent))

        // Only a true value acts: it returns to page 0, enables swiping again and removes the tab
        // colors; false is ignored.
        requireActivity().supportFragmentManager.setFragmentResultListener("setTabsCheck", viewLifecycleOwner) { _, bundle ->
            if (bundle.getBoolean("setTabsCheck")) {
                binding.viewpager.currentItem = 0
                binding.viewpager.isUserInputEnabled = true
                binding.tabs.tabTextColors = null
            }
        }
        binding.includedLayout.root.tag = false
        BillingHelper.proStatus.observe(viewLifecycleOwner, ObserverWrapper(onChanged = { isPro ->
        }))
        appContainer().getNavigator().navigationEvents.observe(viewLifecycleOwner, ObserverWrapper(onChanged = { destinations ->
        }))
        // Logs an analytics event, then gives toggleNCReminderState a callback that opens a
        // fullscreen dialog only while the fragment still has an activity; closing that dialog
        // triggers the activity's back press.
        binding.menuButton.setDebouncedClick(delay = 500L) {
            context?.let {
                Analytics2.logEventWithLocale(it, "menu", "studio_more")
                NotificationReceiver.toggleNCReminderState(
                    context = it,
                    connectServer = { destinationPath, titleResId, fragment ->
                        if (activity != null) {
                            ViewModelDialogHelper.showDialog(
                                fragMgr = this.parentFragmentManager,
                                initialDestination = destinationPath,
                                title = getString(titleResId),
                                layout = R.layout.dialog_fullscreen,
                                rootFragmentFactory = { fragment },
                                onVisibilityChanged = { false }
                            ).let { dialog ->
                                dialog.setOnCloseListener {
                                    activity?.onBackPressed()
                                }
                                dialog.setOnDismissCallback { onDestroyView() }
                            }
                        }
                    })
            }
        }
        binding.viewpager.registerOnPageChangeCallback(StudioPageCallback(this))
        // A created project goes through the same launch path as a LaunchEditor event from the
        // view model; the project list's add buttons send no project: they open the media picker.
        childFragmentManager.setFragmentResultListener("createProject", viewLifecycleOwner) { _, bundle ->
            onProjectViewModelEvent(bundle.getParcelableCompat<com.rallevex.recgo.data.ProjectPreview>("args")
                ?.let { ProjectViewModel.Event.LaunchEditor(it) } ?: ProjectViewModel.Event.Export)
        }
        // The callback is registered disabled, so it intercepts no back press until something
        // enables it, and it is removed along with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) { ActionClickEvent.Cancel_Selection_Mode }


        editorViewModel.sessionState.refresh()


        // For VIP users both tags read PRO with visibility left as laid out; otherwise they read
        // NEW and each one hides once its flag in the new_tag preferences is true.
        if (BillingHelper.isVip()) {
            binding.tvNewTagVideoCompression.text = "PRO"
            binding.tvNewTagTransferAudio.text = "PRO"
        }else{
            binding.tvNewTagVideoCompression.text = "NEW"
            binding.tvNewTagTransferAudio.text = "NEW"
            val btnVideoCompressionClicked = requireContext().getSharedPreferences(
                "new_tag",Context.MODE_PRIVATE).getBoolean("btnVideoCompressionClicked",false)
            val btnTransferAudioClicked = requireContext().getSharedPreferences(
                "new_tag",Context.MODE_PRIVATE).getBoolean("btnTransferAudioClicked",false)
            binding.tvNewTagVideoCompression.visibility = if (btnVideoCompressionClicked) View.GONE else View.VISIBLE
            binding.tvNewTagTransferAudio.visibility = if (btnTransferAudioClicked) View.GONE else View.VISIBLE
        }
    }

    /**
     * Logs the page id under studio_page, then calls navigate with null.
     */
    fun logPageEvent(id: String) {
        Analytics2.logEventWithLocale(requireContext(),"studio_page",id)
        appContainer().getNavigator().navigate(null)
    }
    /**
     * The included layout flips its visibility only when the state asks for it; any other change
     * leaves it as it is.
     */
    private fun onStateChanged(state: StudioViewModel.DataState) {
        if (state.changeVisibility) {
            binding.includedLayout.root.toggleVisibility()
        }
    }

    /**
     * The dialog tagged export-task-dialog shows progress; its cancel stops the export and clears
     * FLAG_KEEP_SCREEN_ON, which the LaunchEditor path set on the resumed activity.
     */
    private fun onExportStateChanged(state: StudioViewModel.ExportState) {
        when (state) {
            is StudioViewModel.ExportState.InProgress -> {
                child<DownloadDialogFragment>("export-task-dialog") {
                    setOnCancelListener {
                        editorViewModel.cancelExport()
                        CurrentActivityHelper.getResumedActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }.setTitle(getString(R.string.processing)).setProgress(state.progress)
            }

            is StudioViewModel.ExportState.Failure -> {
                // Failure and Success both dismiss the progress dialog and clear the
                // keep-screen-on flag before their own handling; Failure then shows the
                // export-failure-dialog with an error icon and a give-up action.
                child<DownloadDialogFragment>("export-task-dialog")?.dismiss()
                CurrentActivityHelper.getResumedActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                childFragment<AppMessageDialogFragment>("export-failure-dialog").let { dialog ->
                    dialog.setIcon(R.drawable.ic_error)
                    dialog.setTitle(requireContext().getString(R.string.failed_to_export))
                    dialog.setPositiveAction(getString(R.string.give_up))
                }
                Analytics2.logEventWithLocale(requireContext(), "export_fail", "studio_visit")
            }

            is StudioViewModel.ExportState.Success -> {
                child<DownloadDialogFragment>("export-task-dialog")?.dismiss()
                CurrentActivityHelper.getResumedActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // The exported data is recorded as a project only when the state asks for it; the
                // project list is reloaded either way, in its current ordering.
                if (state.createProject) projectViewModel.recordProject(state.data)
                projectViewModel.fetchProjects(projectViewModel.valueState.ordering)
                Analytics2.logEvent(requireContext(), "export_success", "home_visit", "success")
            }

            is StudioViewModel.ExportState.Idle -> Unit
        }
    }

    /**
     * After handling any event, Rename included, the method removes EXTRA_PROJECT_TITLE from the
     * activity's intent.
     */
    private fun onProjectViewModelEvent(event: ProjectViewModel.Event) {
        when (event) {
            is ProjectViewModel.Event.Rename -> Unit
            is ProjectViewModel.Event.ShowMessage -> showToast(event.message)
            is ProjectViewModel.Event.Export -> {
                checkStoragePermission(NullPresenter2.EXPORT_VIDEO_ERROR_CODE_1)
            }
            is ProjectViewModel.Event.LaunchEditor -> {
                // Shared by both launch paths: keeps the resumed activity's screen on, hands the
                // timeline to editorViewModel and starts its export, whose progress then arrives
                // through exportState.
                fun process() {
                    val p= CurrentActivityHelper.getResumedActivity()
                    p?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    editorViewModel.setTimeline(event.timeline)
                    editorViewModel.exportTimeline()
                }
                // With extra set, notificationReminder is called for create, edit and export; the
                // home-screen path calls it only for create and export, and both then clear
                // pending tasks.
                if (event.extra != null) {
                    with(NotificationReceiver) {
                        AccanPrefs.notificationReminder(requireContext(), "create")
                        AccanPrefs.notificationReminder(requireContext(), "edit")
                        AccanPrefs.notificationReminder(requireContext(), "export")
                        AccanPrefs.clearPendingTasks(requireContext())
                    }
                    process()
                } else {
                    // 从首页开始创建视频
                    with(NotificationReceiver) {
                        AccanPrefs.notificationReminder(requireContext(), "create")
                        AccanPrefs.notificationReminder(requireContext(), "export")
                        AccanPrefs.clearPendingTasks(requireContext())
                    }
                    process()
                }
            }
        }
        // process ok 后就关闭原来的意图数据
        requireActivity().intent.removeExtra(AppConsts.EXTRA_PROJECT_TITLE)
    }

    /**
     * Runs DismissAction at once when every media permission is held; otherwise it shows a
     * rationale dialog that back presses and outside touches cannot cancel, so the user must pick
     * a button.
     */
    fun checkStoragePermission(requestCode: Int) {
        val action = DismissAction(requestCode, 1, this)

        // 已有存储权限时直接执行
        if (AppUtils.hasAllPermissions(requireContext(), PermissionConstants.MEDIA_PERMISSIONS)) {
            action.invoke()
            return
        }

        val dialogView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.layout_request_system_permission_dialog_desc, null) as ViewGroup
        dialogView.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.permission_request_title)
        dialogView.findViewById<TextView>(R.id.tv_tip)?.text = getString(R.string.permission_request_storage_for_edit_video)
        val dialog = MaterialAlertDialogBuilder(requireActivity(), 0)
                .setView(dialogView)
                .setNegativeButton(R.string.deny, ButtonClickListener(3))
                .setPositiveButton(R.string.allow, ButtonClickListener(3))
                .show().apply {
                        this.setCancelable(false)
                        this.getButton(DialogInterface.BUTTON_NEGATIVE)?.apply {
                                this.setTextColor(Color.parseColor("#2781FF"))
                                this.isAllCaps = false
                        }
                        this.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                                this.setTextColor(Color.parseColor("#2781FF"))
                                this.isAllCaps = false
                        }
                }
        // AlertDialog.getButton returns buttons only after show(), so the listeners are set here;
        // they replace the builder's ButtonClickListener handlers, so the dialog stays open unless
        // DialogActionListener or DialogDismissListener closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(DialogActionListener(dialog, 10, action))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(DialogDismissListener(dialog, 1))
    }

}
