/*
 * Shows a two-page pager of records and projects with a row of editing tool buttons, and places a
 * banner between tvStudio and the button flow. View models come from two scopes: videoViewModel
 * holds counts and loading in the fragment's own store, while mainViewModel lives in the
 * activity's store and is shared with whatever else uses it there. onViewCreated wires the tabs,
 * buttons, fragment-result listeners and back handling, then starts a load. onResume loads again
 * each time the fragment resumes. Tool buttons 0 to 4 and the createProject result all go through
 * openMedia, which either asks for storage permission or starts MediaActivity with a pendingAction
 * code.
 */
package com.rallevex.recgo.edit.ui.video

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import com.app.common.ext.setOnSingleClickListener
import com.app.recorder.AdConfig
import com.app.recorder.databinding.FragmentVideoBinding
import com.app.recorder.edit.ui.page.BannerFragment
import com.app.recorder.edit.ui.page.MainEventHandler
import com.app.recorder.edit.ui.page.MediaPermissionCallback
import com.app.recorder.edit.ui.page.VideoPagerAdapter
import com.app.util.EventObserver
import com.app.util.PermissionHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.rallevex.recgo.R
import com.rallevex.recgo.edit.ui.media.MediaActivity
import com.rallevex.recgo.ui.activity.main.MainViewModel
import com.umeng.analytics.MobclickAgent
import java.util.Locale

class VideoFragment : BannerFragment() {

    /**
     * Scoped to this fragment's own ViewModelStore: index 1 makes ViewModelStoreProvider call
     * FragmentProvider, which returns this fragment. With a null factoryProducer,
     * createViewModelLazy falls back to the fragment's default factory. The instance lives as long
     * as the fragment, not the activity.
     */
    private val videoViewModel: VideoViewModel by createViewModelLazy(
        VideoViewModel::class,
        storeProducer = ViewModelStoreProvider(1, FragmentProvider(this)),
        factoryProducer = null
    )
    /**
     * Index 0 takes the activity's store and the activity's default factory. Any fragment of the
     * same activity that asks for MainViewModel this way gets this same instance, so startManage
     * and actionEvent are shared across them.
     */
    private val mainViewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        storeProducer = ViewModelStoreProvider(0, this),
        factoryProducer = DefaultFactoryProvider(this)
    )
    private val bindingLazy = lazyBinding()
    /**
     * Cast on each access. It fails with a ClassCastException if lazyBinding produces any other
     * binding type.
     */
    private val binding: FragmentVideoBinding
        get() = bindingLazy.value as FragmentVideoBinding

    override val bannerTag: String
        get() = "video_banner"

    override val adSlotType: Int
        get() = AdConfig.settings.bannerType

    override val layoutRes: Int
        get() = R.layout.fragment_video

    /**
     * The banner is added to the container first, so that clone() copies a constraint set that
     * already includes the banner. Constants 3 and 4 are ConstraintSet.TOP and BOTTOM: the
     * banner's top attaches to tvStudio's bottom, and flow's top moves to the banner's bottom, so
     * the banner sits between them with zero margin.
     */
    override fun addBanner(banner: View) {
        binding.container.addView(banner)
        val set = ConstraintSet()
        set.clone(binding.container)
        set.connect(banner.id, 3, binding.tvStudio.id, 4, 0)
        set.connect(binding.flow.id, 3, banner.id, 4, 0)
        set.applyTo(binding.container)
    }

    override val isBannerEnabled: Boolean
        get() = true

    override val shouldShowBanner: Boolean
        get() = true

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the counts are fresh after returning from MediaActivity or
        // another screen.
        videoViewModel.dataLoader.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dataBinding = binding
        dataBinding.lifecycleOwner = viewLifecycleOwner
        // Keeps one page on each side of the current one alive, so switching between the two tabs
        // does not recreate the other page.
        dataBinding.viewpager.offscreenPageLimit = 1
        dataBinding.viewpager.adapter = VideoPagerAdapter(this)
        // TabTextSetter indexes this array by page position. It needs an entry for every page that
        // VideoPagerAdapter reports, or onConfigureTab throws ArrayIndexOutOfBounds.
        val tabTitles = arrayOf("", "")
        TabLayoutMediator(
            dataBinding.tabs, dataBinding.viewpager, TabTextSetter(tabTitles)
        ).attach()
        // Colour 0 is fully transparent, so the tab strip shows whatever is behind it.
        dataBinding.tabs.background = ColorDrawable(0)
        // States are matched in order, so a selected tab gets black text and every other tab gets
        // the grey.
        dataBinding.tabs.setTabTextColors(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_selected)
                ),
                intArrayOf(Color.BLACK, Color.parseColor("#A1A1A1"))
            )
        )
        // Each button passes its index to ToolButtonClick. Indices 0 to 4 log an event and open
        // media with that same number as pendingAction. Index 5 starts manage mode instead.
        dataBinding.btnClip.setOnSingleClickListener(500L, ToolButtonClick(0, this))
        dataBinding.btnAspect.setOnSingleClickListener(500L, ToolButtonClick(1, this))
        dataBinding.btnPip.setOnSingleClickListener(500L, ToolButtonClick(2, this))
        dataBinding.btnAudio.setOnSingleClickListener(500L, ToolButtonClick(3, this))
        dataBinding.btnSubtitle.setOnSingleClickListener(500L, ToolButtonClick(4, this))
        dataBinding.btnManage.setOnSingleClickListener(500L, ToolButtonClick(5, this))
        val context = requireContext()
        // Configuration.locales exists only from API 24. Older devices use the deprecated single
        // locale field.
        val sysLocale: Locale = if (Build.VERSION.SDK_INT >= 24) {
            context.resources.configuration.locales.get(0)
        } else {
            context.resources.configuration.locale
        }
        // Language tag, with Chinese split into Traditional and Simplified
        val languageTag = if (sysLocale.language.lowercase(Locale.getDefault()) == "zh") {
            if (!TextUtils.isEmpty(sysLocale.script)) {
                sysLocale.language.lowercase(Locale.getDefault()) + "-" + sysLocale.script
            } else if (arrayOf("mo", "hk", "tw").contains(sysLocale.country.lowercase(Locale.getDefault()))) {
                "zh-Hant"
            } else {
                "zh-Hans"
            }
        } else {
            sysLocale.language.lowercase(Locale.getDefault())
        }
        if (languageTag.lowercase(Locale.getDefault()).startsWith("zh")) {
            // The value is in sp, because TextView.setTextSize(float) uses scaled pixels.
            // btnManage is not resized.
            dataBinding.btnClip.textSize = 15f
            dataBinding.btnSubtitle.textSize = 15f
            dataBinding.btnAudio.textSize = 15f
            dataBinding.btnPip.textSize = 15f
            dataBinding.btnAspect.textSize = 15f
        }

        // Each count updates btnManage only while its own page is showing. The page-change
        // callback below recomputes visibility whenever the page switches, so neither observer has
        // to handle the other page.
        videoViewModel.recordCount.observe(viewLifecycleOwner) {
            if (binding.viewpager.currentItem == FIRST_TAB_INDEX) {
                binding.btnManage.isVisible = it != 0
            }
        }
        videoViewModel.projectCount.observe(viewLifecycleOwner) {
            if (binding.viewpager.currentItem == FIRST_TAB_INDEX + 1) {
                binding.btnManage.isVisible = it != 0
            }
        }
        // This listener is on the activity's fragment manager, while removeCount and createProject
        // are on parentFragmentManager. A sender must set its result on the matching manager or
        // the result is never delivered here.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "editingState", viewLifecycleOwner
        ) { _, result: Bundle ->
            videoViewModel.onPreview(result.getBoolean("state"))
        }
        parentFragmentManager.setFragmentResultListener(
            "removeCount", viewLifecycleOwner
        ) { _, result: Bundle ->
            val count = result.getInt("count")
            // The number of removed items is forwarded to the view model, which owns the counts
            // that drive btnManage.
            videoViewModel.onRemoved(count)
        }
        mainViewModel.actionEvent.observe(viewLifecycleOwner, EventObserver(MainEventHandler(this)))

        // Page 0 is the record page and page 1 is the project page. A count that has not been
        // loaded yet is treated as 0, which hides btnManage.
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                MobclickAgent.onEventObject(
                    requireContext(),
                    "my_video_page",
                    mapOf("my_video_page" to (if (position == 0) "my_record" else "my_project"))
                )
                binding.btnManage.isVisible = if (position == 0) {
                    (videoViewModel.recordCount.value ?: 0) != 0
                } else {
                    (videoViewModel.projectCount.value ?: 0) != 0
                }
            }
        })
        // -1 is outside the tool indices 0 to 4, so MediaActivity receives a pendingAction that
        // none of the tool buttons sends.
        parentFragmentManager.setFragmentResultListener(
            "createProject",
            viewLifecycleOwner
        ) { _, _ ->
            openMedia(-1)
        }

        // Registered with viewLifecycleOwner, so the callback is removed with the view. Back on
        // the project tab returns to the first tab and goes no further.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true
        ) {
            // The non-null assertion throws if the tab layout has fewer than two tabs.
            if (binding.tabs.getTabAt(1 /*项目页签*/)!!.isSelected) {
                binding.tabs.getTabAt(0 /*视频录制页签*/)?.select()
            } else {
                // The callback disables itself before dispatching again. Otherwise onBackPressed
                // would route straight back into this same callback instead of reaching the
                // activity's default handling.
                isEnabled = false
                requireActivity().onBackPressed()
            }
        }
        // First load for a newly created view. onResume, which follows, loads again.
        videoViewModel.dataLoader.load()
    }

    /**
     * Sets each tab's label from the array by its pager position.
     */
    private class TabTextSetter(private val tabTitles: Array<String>) : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = tabTitles[position]
        }
    }

    companion object {

        /**
         * Position of the record page. The project page is this index plus 1.
         */
        private const val FIRST_TAB_INDEX = 0

        /**
         * A storage check runs before MediaActivity is opened. If permission is missing, nothing
         * starts here; pendingAction is handed to MediaPermissionCallback along with the request.
         * If permission is granted, pendingAction travels to MediaActivity as the "pendingAction"
         * extra.
         */
        private fun VideoFragment.openMedia(pendingAction: Int) {
            if (requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                PermissionHelper.request(
                    requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    MediaPermissionCallback(this, pendingAction)
                )
            } else {
                startActivity(
                    Intent(requireContext(), MediaActivity::class.java).apply {
                        putExtra("pendingAction", pendingAction)
                    }
                )
            }
        }

        /**
         * A function object used as the click listener. The when has no else branch, so an index
         * outside 0 to 5 does nothing.
         */
        private class ToolButtonClick(
            private val index: Int,
            private val fragment: VideoFragment,
        ) : (MaterialButton) -> Unit {

            override fun invoke(v: MaterialButton) {
                when (index) {
                    0 -> {
                        MobclickAgent.onEventObject(
                            fragment.requireContext(), "my_video_page", mapOf("my_video_page" to "cut")
                        )
                        fragment.openMedia(0)
                    }

                    1 -> {
                        MobclickAgent.onEventObject(
                            fragment.requireContext(), "my_video_page", mapOf("my_video_page" to "ratio")
                        )
                        fragment.openMedia(1)
                    }

                    2 -> {
                        MobclickAgent.onEventObject(
                            fragment.requireContext(), "my_video_page", mapOf("my_video_page" to "pip")
                        )
                        fragment.openMedia(2)
                    }

                    3 -> {
                        MobclickAgent.onEventObject(
                            fragment.requireContext(), "my_video_page", mapOf("my_video_page" to "audio")
                        )
                        fragment.openMedia(3)
                    }

                    4 -> {
                        MobclickAgent.onEventObject(
                            fragment.requireContext(), "my_video_page", mapOf("my_video_page" to "subtitle")
                        )
                        fragment.openMedia(4)
                    }

                    5 -> {
                        // Goes through the activity-scoped view model, so manage mode is handled
                        // by whatever observes MainViewModel, not by this fragment alone.
                        fragment.mainViewModel.startManage()
                    }
                }
            }
        }

        // Index 0: the activity's store; otherwise the store of the owner produced by [owner]
        private class ViewModelStoreProvider(
            private val index: Int,
            private val owner: Any,
        ) : (() -> ViewModelStore) {

            /**
             * The owner's type must match the index. Index 0 needs a Fragment, and any other index
             * needs a Function0 that returns a ViewModelStoreOwner. A mismatch throws
             * ClassCastException the first time the view model is read.
             */
            override fun invoke(): ViewModelStore {
                return when (index) {
                    0 -> {
                        (owner as Fragment).requireActivity().viewModelStore
                    }

                    else -> {
                        ((owner as Function0<*>).invoke() as ViewModelStoreOwner).viewModelStore
                    }
                }
            }
        }

        /**
         * Runs only on first access of mainViewModel. requireActivity() throws if the fragment is
         * not attached at that moment.
         */
        private class DefaultFactoryProvider(private val fragment: Fragment) :
            (() -> ViewModelProvider.Factory) {

            override fun invoke(): ViewModelProvider.Factory {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }

        /**
         * Always returns the same fragment, so ViewModelStoreProvider resolves to this fragment's
         * own store.
         */
        private class FragmentProvider(private val fragment: Fragment) : (() -> Fragment) {

            override fun invoke(): Fragment {
                return fragment
            }
        }
    }
}
