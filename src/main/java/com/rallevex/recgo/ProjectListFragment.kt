/*
 * Fragment that builds the project grid and wires it to MyProjectViewModel. onViewCreated sets a
 * two-span grid, attaches a ProjectListAdapter and starts two view-lifecycle coroutines. One feeds
 * pages in through submitPagingData, and the other maps load states to view visibility. onResume
 * listens for the editState and deleteData results that drive manage mode and deletion. The public
 * fields hold ad and reward state that the callbacks read and write.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.os.Bundle
import android.view.View
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.GridLayoutManager
import com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The studio tab's second page (TabPagerAdapter2 kind 2, position 1): the user's video projects in
 * a two-column grid (fragment_project). Rows and their menus come from ProjectListAdapter with
 * ProjectMenuAction's callbacks; the add buttons open createProject. The view model is the
 * activity's, shared with the studio page.
 */
class ProjectListFragment : HiltFragment() {

    /**
     * The binding is rebuilt on every read and needs a view. Reading it before onViewCreated or
     * after onDestroyView throws IllegalStateException.
     */
    val binding: ListLayoutBinding get() = ListLayoutBinding.bind(requireView())

    /**
     * The lazy resolves on first use of projectViewModel. FragmentViewModelSupplier kinds 0, 1 and
     * 2 supply the store, the creation extras and the factory.
     */
    private val viewModelLazy = createViewModelLazy(
        MyProjectViewModel::class,
        FragmentViewModelSupplier(this, 0) as () -> androidx.lifecycle.ViewModelStore,
        FragmentViewModelSupplier(this, 1) as () -> androidx.lifecycle.viewmodel.CreationExtras,
        FragmentViewModelSupplier(this, 2) as () -> androidx.lifecycle.ViewModelProvider.Factory
    )
    val projectViewModel: MyProjectViewModel get() = viewModelLazy.value

    /** The App, for its ad parameters. */
    val appComponent: App get() = AppContainer.getAppFromFragment(this)

    /** Set once the interstitial shown after a save has finished (ProjectMenuAction 5). */
    @JvmField
    var adFlowFinished = false
    /** Which native ad layout the list was given; null until one was. */
    @JvmField
    var isNativeAdA: Boolean? = null
    @JvmField
    var rewardAdShowTime = 0L
    @JvmField
    var requestId = 0

    override val layoutId: Int get() = R.layout.fragment_project

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two spans per row; MyProjectSpanSizeLookup decides how many each item takes.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = MyProjectSpanSizeLookup(this)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter is created per view, so a recreated view starts with a fresh, empty adapter
        // that the collectors refill.
        val adapter = ProjectListAdapter(ProjectMenuAction(this, 7))
        binding.recyclerView.adapter = adapter
        binding.btnAdd.setOnClickListener(CreateProjectClickListener(this, 0))
        binding.btnEmptyAdd.setOnClickListener(CreateProjectClickListener(this, 1))
        // Both coroutines run in the view lifecycle scope, so they are cancelled in onDestroyView
        // and never touch a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch { StateCollector(this@ProjectListFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of a load state as soon as a newer one arrives.
            @Suppress("UNCHECKED_CAST")
            adapter.loadStateFlow.collectLatest(
                LoadStateVisibilityCollector(this@ProjectListFragment, null) as suspend (CombinedLoadStates) -> Unit
            )
        }
    }

    /**
     * The listeners are registered on every resume. Registering again for the same key replaces
     * the earlier listener, so repeated resumes do not stack them.
     */
    override fun onResume() {
        super.onResume()
        // The studio page's manage mode and its delete button, as on the record list.
        setFragmentResultListener("editState") { _, bundle ->
            val adapter = binding.recyclerView.adapter as ProjectListAdapter
            // Toggling the mode rebinds every row and drops any selection made in the previous
            // mode.
            adapter.isEditMode = bundle.getBoolean("editing")
            adapter.notifyDataSetChanged()
            projectViewModel.selectedProjects.clear()
            // This drops any result still stored under the key.
            clearFragmentResult("editState")
        }
        setFragmentResultListener("deleteData") { _, _ ->
            reportClick("管理删除")
            CustomAlertDialog().apply {
                titleResId = R.string.more_delete
                tipResId = R.string.delete_tip
                cancelTextResId = R.string.cancel
                doneTextResId = R.string.done
                // Confirming hands control to ProjectMenuAction kind 9.
                dismissCallback = ProjectMenuAction(this@ProjectListFragment, 9)
            }.show(childFragmentManager, null)
            clearFragmentResult("deleteData")
        }
    }

    /** Hands the project list's next paging data to its adapter (StateCollector collects the view model's pager). */
    suspend fun submitPagingData(data: androidx.paging.PagingData<ProjectItem>) {
        (binding.recyclerView.adapter as ProjectListAdapter).submitData(data)
    }

    fun reportClick(action: String) {
        // It uses requireContext, so a call while the fragment is detached throws
        // IllegalStateException.
        Analytics2.logEventWithLocale(requireContext(), "studio_page", "项目-$action")
    }

    /** The reward/VIP tip (e.g. dialog_reward_tip2): watch an ad, subscribe or close. */
    fun showLayoutDialog(layoutRes: Int) {
        // Both dialog callbacks, kinds 0 and 1, receive this one ValueHolder.
        val holder = ValueHolder()
        DialogBuilder.createRewardDialog(
            layoutRes, 0, null, null, 0, 0, false,
            RewardVipPopupCallback(this, holder, 0), RewardVipPopupCallback(this, holder, 1), 0
        ).show(childFragmentManager, "showRewardAdDialogTip")
    }

    /** The reward was earned: the tip that offered it closes. */
    fun onRewardSucceed() {
        (childFragmentManager.findFragmentByTag("showRewardAdDialogTip") as? RewardAdDialog)?.dismiss()
    }

    /** Gives the list the native ad row of the layout the ad parameters now name. */
    fun reloadNativeAd() {
        // isNativeAdA is set first, so it already holds the new value when updateAd runs.
        isNativeAdA = appComponent.adParameters.nativeAdInMyProjectA
        projectViewModel.updateAd()
    }
}
