/*
 * Runs the home recording screen: it wires the screen's buttons to the shared view model,
 * parameter dialogs, settings and a help page, and shows view model state through four observers
 * tied to the view lifecycle. Observers are added in onViewCreated and removed in onDestroyView,
 * so each new view gets a fresh set. While isParamsLocked returns true, the parameter and
 * direction buttons send an intent action to FloatMenuService instead of opening their dialogs.
 * The banner hooks insert a banner view under the toolbar.
 */
package com.rallevex.recgo.record.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import com.rallevex.recgo.R
import com.rallevex.recgo.record.service.FloatMenuService
import com.rallevex.recgo.setting.SettingsActivity
import com.rallevex.recgo.setting.WebActivity
import e.a.a.a.ViewUtils
import e.a.b.BannerConfig
import e.a.b.b.c0.a.ParamsObserver
import e.a.b.b.c0.a.RecordingObserver
import e.a.b.c.BaseFragment
import e.a.b.c.a.b.RecordDirectionDialog
import e.a.b.c.a.b.RecordParamDialog
import e.a.b.t.FragmentRecordBinding
import com.rallevex.recgo.Analytics2
import unnamed.StateObserver

class RecordFragment : BaseFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Created lazily; setting lifecycleOwner to the view's owner lets data-bound LiveData
     * expressions update only while the view exists.
     */
    val binding: FragmentRecordBinding by lazyBinding()
    /**
     * Scoped to the host activity, so its state outlives this fragment's view and is shared with
     * other fragments of that activity.
     */
    val viewModel: RecordViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // The number is the interval given to the debounced listener: 600 for recording, 500 for
        // the other debounced buttons.
        ViewUtils.setDebouncedClickListener(binding.recordButton, 600) {
            viewModel.onRecordButtonClicked(requireContext())
        }
        ViewUtils.setDebouncedClickListener(binding.paramButton, 500) {
            Analytics2.logEvent(requireContext(), "home_page", "record_param")
            // The lock check runs on every tap, so a lock that starts after the view is built
            // still takes effect.
            if (viewModel.isParamsLocked()) {
                requireContext().startService(
                    Intent(activity, FloatMenuService::class.java).setAction(
                        "toast_disable_change_parameters",
                    ),
                )
            } else {
                RecordParamDialog().show(parentFragmentManager, null)
            }
        }
        ViewUtils.setDebouncedClickListener(binding.directionButton, 500) {
            Analytics2.logEvent(requireContext(), "home_page", "record_direction")
            if (viewModel.isParamsLocked()) {
                requireContext().startService(
                    Intent(activity, FloatMenuService::class.java).setAction(
                        "toast_disable_change_parameters",
                    ),
                )
            } else {
                RecordDirectionDialog().show(parentFragmentManager, null)
            }
        }
        ViewUtils.setDebouncedClickListener(binding.settingsButton, 500) {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
            Analytics2.logEvent(requireContext(), "home_page", "setting")
        }
        // This button uses a plain listener, unlike the debounced ones above.
        binding.faqButton.setOnClickListener {
            Analytics2.logEvent(requireContext(), "home_page", "faq")
            WebActivity.start(requireContext(), "https://help.example/Android/help/FAQ")
        }
        viewModel.paramsState.observe(viewLifecycleOwner, ParamsObserver(this))
        viewModel.recordingState.observe(viewLifecycleOwner, RecordingObserver(this))
        // The same observer class serves both streams, told apart only by its first argument.
        viewModel.bannerState.observe(viewLifecycleOwner, StateObserver(0, this))
        viewModel.toastState.observe(viewLifecycleOwner, StateObserver(1, this))
    }

    override fun getBannerPosition(): Int {
        return BannerConfig.placement.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The owner is still readable here, so the observers added in onViewCreated are removed
        // for this view.
        viewModel.paramsState.removeObservers(viewLifecycleOwner)
        viewModel.recordingState.removeObservers(viewLifecycleOwner)
        viewModel.bannerState.removeObservers(viewLifecycleOwner)
        viewModel.toastState.removeObservers(viewLifecycleOwner)
    }

    override fun addBanner(banner: View) {
        binding.container.addView(banner)
        // Place the banner directly below the toolbar.
        ConstraintSet().apply {
            // Cloning copies the container's current constraints first, so applyTo keeps the other
            // children's layout and only adds the banner's top link.
            clone(binding.container)
            connect(banner.id, ConstraintSet.TOP, binding.toolbar.id, ConstraintSet.BOTTOM, 0)
            applyTo(binding.container)
        }
    }

    override fun clearBindings() {
        // Null slots in the binding's observer list are skipped.
        binding.mLocalFieldObservers.forEach { it?.a() }
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun getBannerKey(): String {
        return "record_banner"
    }

    override fun isBannerEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_record
    }
}
