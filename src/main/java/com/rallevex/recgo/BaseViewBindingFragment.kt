package com.rallevex.recgo

import kotlin.Unit
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment whose view is the data-bound layout [getLayoutId]; [bindings] reads that binding
 * back from the view.
 */
abstract class BaseViewBindingFragment : BaseFragment() {

    init {
        // Every such fragment has an argument bundle (empty unless the creator sets one), so
        // requireArguments() reads defaults instead of throwing.
        arguments = Bundle()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false).root

    /** The binding of the current view (valid between onCreateView and onDestroyView). */
    protected fun <T : ViewDataBinding> bindings(): ReadOnlyProperty<Fragment, T> =
        ReadOnlyProperty { fragment, _ -> DataBindingUtil.getBinding<T>(fragment.requireView())!! }

    /** Keeps the title [titleId] of [view] clear of the status bar: its top padding follows the bar. */
    protected fun setupTitle(@IdRes titleId: Int, view: View) {
        val title = view.findViewById<View>(titleId) ?: return
        val top = title.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(title) { v, insets ->
            v.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        ViewCompat.requestApplyInsets(title)
    }
}
