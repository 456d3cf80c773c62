package com.rallevex.recgo

import androidx.recyclerview.widget.GridLayoutManager

class MyProjectSpanSizeLookup(private val fragment: ProjectListFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val rv = fragment.binding.recyclerView
        // The adapter must be a ProjectListAdapter; any other adapter type throws ClassCastException
        // here.
        val adapter = rv.adapter as ProjectListAdapter
        // Items of view type 1 take two columns when the native ad layout is enabled
        return if (adapter.getItemViewType(position) == 1 && fragment.appComponent.adParameters.nativeAdInMyProjectA) 2 else 1
    }
}
