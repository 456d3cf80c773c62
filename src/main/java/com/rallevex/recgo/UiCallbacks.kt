/*
 * Turns one single-method callback into many UI actions, chosen by an integer type that is fixed
 * at construction together with a payload. Each call casts payload and the incoming value to the
 * types its branch expects, so a type paired with the wrong payload or value fails with
 * ClassCastException. The branches cover splash navigation with an optional interstitial ad,
 * sticker list and tab setup, permission denial, recorder error logging, click forwarding,
 * subscription item selection and volume changes. Only types 0 and 4 return a value of their own;
 * the rest return Unit.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.rallevex.recgo.ui.activity.splash.SplashActivity

/**
 * Any type outside 0 to 8 falls through to the last branch, which expects a SliderState payload.
 */
class UiCallbacks(
    val type: Int,
    val payload: Any?
) : ValueCallback3 {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> return (payload as Provider3).invoke()
            1 -> {
                val activity = payload as SplashActivity
                val result = value as AdStatus
                // With interstitials suppressed, the ad logic is skipped entirely. Otherwise the
                // callback receives Disabled, NotProvider or LoadCache at once, and only a
                // provider without a cached ad leads to a load task being launched.
                if (!AppContainer.from(activity).appContext.isAdSuppressed("InterstitialAd")) {
                    val needShowInterstitialAd = AppContainer.from(activity).adParameters.needShowInterstitialAd()
                    val callback = LambdaDispatcher(kind = 3, target = IndexedSystemBarAction(14))
                    if (!needShowInterstitialAd) {
                        callback.invoke(AdStatus.Disabled)
                    } else {
                        val provider = AdPlacementHelper.adProvider
                        if (provider == null) {
                            callback.invoke(AdStatus.NotProvider)
                        } else if (provider.cachedAd != null) {
                            callback.invoke(AdStatus.LoadCache)
                        } else {
                            CoroutineLauncher.launch(
                                AdPlacementHelper.getScope(),
                                null,
                                null,
                                LoadInterstitialTask(provider, callback, null) as kotlin.Function2<*, *, *>,
                                3
                            )
                        }
                    }
                }
                // Runs on every path of this branch, whichever ad decision was taken.
                activity.navigateToMain()
                return Unit
            }
            2 -> {
                val fragment = payload as StickerFragment
                // requireView throws IllegalStateException if the fragment has no view yet, so
                // this branch must run only while that view exists.
                val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recycler)
                    .adapter as ClickThrottleAdapter
                adapter.submitList(value as List<ItemState>)
                return Unit
            }
            3 -> {
                val fragment = payload as StickerPanelFragment
                val packages = value as List<*>
                val viewPager = fragment.requireView().findViewById<ViewPager2>(R.id.viewpager)
                // Keeps one page on each side of the current page created and laid out.
                viewPager.offscreenPageLimit = 1
                // The pager gets its adapter and page listener before the tab strip is built, and
                // both are given the same packages list.
                viewPager.adapter = TabPagerAdapter(fragment, packages, 1)
                viewPager.registerOnPageChangeCallback(TabPageChangeCallback(fragment))
                val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.tabs)
                recycler.adapter = StickerTabAdapter(
                    SwitchFunction2(13, viewPager),
                    AdShowListener(fragment, 7, recycler)
                )
                (recycler.adapter as StickerTabAdapter).submitList(packages as List<com.rallevex.player.ui.panel.sticker.StickerType>)
                return Unit
            }
            4 -> {
                val adapter = payload as StickerTabAdapter
                val index = value as Int
                // The third argument tells imageLoader whether index is the currently selected
                // tab.
                return adapter.imageLoader.invoke(adapter.getItem(index), index, index == adapter.selectedPosition) as String
            }
            5 -> {
                val callback = payload as ValueHolder
                val permissions = value as Array<String>
                (callback.value as PermissionHolder).onDenied(permissions)
                ToastHelper.show(R.string.storage_permission_denied)
                return Unit
            }
            6 -> {
                val recorder = payload as VideoRecorder
                val throwable = value as Throwable
                val logger = recorder.errorLogger
                // With no errorLogger set, the playback error is dropped.
                if (logger != null) {
                    logger.invoke(WrappedStateException("videoRecorder play error", throwable), "videoRecorder play error")
                }
                return Unit
            }
            7 -> {
                val holder = payload as LiveDataHolder
                val sourceView = value as View
                // Forwards the click to the holder's action view.
                holder.actionView.performClick()
                return Unit
            }
            8 -> {
                val adapter = payload as VipSkuAdapter
                val button = value as View
                // The clicked view's tag carries its adapter position; a tag outside the current
                // list, e.g. 3 with two items, is ignored.
                val position = button.tag as Int
                if (position in 0..<adapter.itemCount) {
                    adapter.selectedPosition = position
                    // Every row is rebound so that both the old and the new selection redraw, and
                    // then the callback receives the chosen item.
                    adapter.notifyDataSetChanged()
                    adapter.callback.invoke(adapter.currentList[position])
                }
                return Unit
            }
            else -> {
                val state = payload as SliderState
                // The integer is a percentage scaled to a fraction, e.g. 50 becomes 0.5f; nothing
                // happens when no listener is set.
                val percent = (value as Int).toFloat()
                state.listener?.applyVolume(state.volume, percent / 100f, false, false, false)
                return Unit
            }
        }
    }
}
