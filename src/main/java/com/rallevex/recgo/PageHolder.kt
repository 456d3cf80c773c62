/*
 * Shows a native ad inside a list row, with one of four binding layouts chosen by type. holder is
 * a binding created lazily by BindingProvider, with code 6, 8 or 9 for types 1, 2 and 3 and code 5
 * otherwise. bind() casts the binding to the layout for its type and flushes pending bindings. It
 * then takes an AdSourceHolder from the matching ad source on the app context, sets available to
 * false, and moves that holder's ad view into the binding's frameLayout. data is only cast and is
 * never read.
 */
package com.rallevex.recgo

import android.view.View
import android.view.ViewGroup

class PageHolder(v: View, val type: Int) : ItemViewHolder(v) {

    /**
     * Type 0 falls into the else branch here and gets code 5, which bind() treats as the project
     * layout A binding.
     */
    private val holder: Any by when (type) {
        1 -> lazy(BindingProvider(6, this))
        2 -> lazy(BindingProvider(8, this))
        3 -> lazy(BindingProvider(9, this))
        else -> lazy(BindingProvider(5, this))
    }

    override fun bind(position: Int, viewType: Int, data: Any?) {
        when (type) {
            0 -> {
                // This cast has no other effect; a non-null value of another type throws
                // ClassCastException, while null passes.
                data as ProjectItem?
                (holder as ItemProjectNativeAdABinding).executePendingBindings()
                (((holder as ItemProjectNativeAdABinding).frameLayout.context.applicationContext as App).appContext.projectAdSource.obtain() as AdSourceHolder?)?.let {
                    // This runs only when obtain() gives a holder; with null, the row keeps
                    // whatever the frame already held.
                    it.available = false
                    // The ad view is detached from any previous parent first, because a View can
                    // have only one parent and addView would throw. The frame is then cleared so
                    // only this ad remains.
                    it.adView?.let {

                        (it.parent as? ViewGroup)?.removeView(it)
                        (holder as ItemProjectNativeAdABinding).frameLayout.removeAllViews()
                        (holder as ItemProjectNativeAdABinding).frameLayout.addView(it)
                    }
                }
            }
            // Same steps as type 0, but with the project layout B binding and stickerAdSource.
            1 -> {
                data as ProjectItem?
                (holder as ItemProjectNativeAdBBinding).executePendingBindings()

                (((holder as ItemProjectNativeAdBBinding).frameLayout.context.applicationContext as App).appContext.stickerAdSource.obtain() as AdSourceHolder?)?.let {
                    it.available = false
                    it.adView?.let {

                        (it.parent as? ViewGroup)?.removeView(it)
                        (holder as ItemProjectNativeAdBBinding).frameLayout.removeAllViews()
                        (holder as ItemProjectNativeAdBBinding).frameLayout.addView(it)
                    }
                }
            }
            // Same steps, with a MenuItem2 cast, the record layout A binding and textAdSource.
            2 ->  {
                data as MenuItem2?
                (holder as ItemRecordNativeAdABinding).executePendingBindings()

                (((holder as ItemRecordNativeAdABinding).frameLayout.context.applicationContext as App).appContext.textAdSource.obtain() as AdSourceHolder?)?.let {
                    it.available = false
                    it.adView?.let {

                        (it.parent as? ViewGroup)?.removeView(it)
                        (holder as ItemRecordNativeAdABinding).frameLayout.removeAllViews()
                        (holder as ItemRecordNativeAdABinding).frameLayout.addView(it)
                    }
                }
            }
            else -> {
                // Type 3 and any other type land here, using the record layout B binding and
                // homeAdSource.
                data as MenuItem2?
                (holder as ItemRecordNativeAdBBinding).executePendingBindings()

                (((holder as ItemRecordNativeAdBBinding).frameLayout.context.applicationContext as App).appContext.homeAdSource.obtain() as AdSourceHolder?)?.let {
                    it.available = false
                    it.adView?.let {

                        (it.parent as? ViewGroup)?.removeView(it)
                        (holder as ItemRecordNativeAdBBinding).frameLayout.removeAllViews()
                        (holder as ItemRecordNativeAdBBinding).frameLayout.addView(it)
                    }
                }
            }
        }
    }

}
