package com.rallevex.recgo

import android.view.View
import android.view.ViewGroup

class PageHolder(v: View, val type: Int) : ItemViewHolder(v) {

    /**
     * The binding is created lazily on first use. The cast in bind must match the type created
     * here, or a ClassCastException is thrown.
     */
    private val holder: Any by when (type) {
        1 -> lazy(BindingInitializer(6, this))
        2 -> lazy(BindingInitializer(8, this))
        3 -> lazy(BindingInitializer(9, this))
        else -> lazy(BindingInitializer(5, this))
    }

    override fun bind(position: Int, viewType: Int, data: Any?) {
        when (type) {
            0 -> {
                // This cast fails on a non-null value of another type; null passes.
                data as ProjectItem?
                (holder as VideoPage).height()
                (((holder as VideoPage).frameLayout.context.applicationContext as App).appContext.projectAdSource.obtain() as AdSourceHolder?)?.let {
                    // The holder is flagged unavailable before its ad view is attached here.
                    it.available = false
                    it.adView?.let {

                        (it.parent as? ViewGroup)?.removeView(it)
                        (holder as VideoPage).frameLayout.removeAllViews()
                        (holder as VideoPage).frameLayout.addView(it)
                    }
                }
            }
            1 -> {
                data as ProjectItem?
                (holder as StickerPage).height()

                (((holder as StickerPage).frameLayout.context.applicationContext as App).appContext.stickerAdSource.obtain() as AdSourceHolder?)?.let {
                    it.available = false
                    it.adView?.let {

                        (it.parent as? ViewGroup)?.removeView(it)
                        (holder as StickerPage).frameLayout.removeAllViews()
                        (holder as StickerPage).frameLayout.addView(it)
                    }
                }
            }
            2 ->  {
                data as MenuItem2?
                (holder as TextPage).height()

                (((holder as TextPage).frameLayout.context.applicationContext as App).appContext.textAdSource.obtain() as AdSourceHolder?)?.let {
                    it.available = false
                    it.adView?.let {

                        (it.parent as? ViewGroup)?.removeView(it)
                        (holder as TextPage).frameLayout.removeAllViews()
                        (holder as TextPage).frameLayout.addView(it)
                    }
                }
            }
            else -> {
                data as MenuItem2?
                (holder as PageHolderTarget).height()

                (((holder as PageHolderTarget).frameLayout.context.applicationContext as App).appContext.homeAdSource.obtain() as AdSourceHolder?)?.let {
                    it.available = false
                    it.adView?.let {

                        (it.parent as? ViewGroup)?.removeView(it)
                        (holder as PageHolderTarget).frameLayout.removeAllViews()
                        (holder as PageHolderTarget).frameLayout.addView(it)
                    }
                }
            }
        }
    }

}
