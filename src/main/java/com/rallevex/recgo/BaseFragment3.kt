package com.rallevex.recgo

import kotlin.Unit
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment3 : Fragment() {
    /** The layout's data binding; subclasses expose it under their own typed binding. */
    var dataBinding: ViewDataBinding? = null

    abstract val layoutId: Int

    open fun onDestroyBinding() {
    }

    /** Called when this page becomes the visible tab page. */
    open fun onFragmentShown() {
    }

    /** The action to run once a recording has finished. */
    fun afterRecord(action: () -> Unit): () -> Unit = action

    /** Shows [page]: a dialog page as a dialog, any other page over the activity's content. */
    fun openPage(page: Fragment) {
        if (page is androidx.fragment.app.DialogFragment) page.show(childFragmentManager, null)
        else parentFragmentManager.beginTransaction().add(android.R.id.content, page).addToBackStack(null).commit()
    }

    /**
     * Final, so subclasses supply only layoutId. If binding throws or returns null, dataBinding stays
     * null and the layout is inflated a second time as a plain view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Falls back to a plain inflated view when the layout has no data binding
        val result = runCatching {
            val layoutRes = layoutId
            val v = inflater.inflate(layoutRes, container, false)
            dataBinding = DataBindingUtil.bind<ViewDataBinding>(v)
            dataBinding?.root
        }
        return result.getOrNull() ?: inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is cleared, so subclasses can still reach it here.
        onDestroyBinding()
        dataBinding = null
    }

    fun applyStatusBarMargin(viewId: Int, view: View) {
        val statusBarHeight = runCatching {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            resources.getDimensionPixelSize(resourceId)
        }.getOrNull() ?: (24 * view.context.resources.displayMetrics.density + 0.5f).toInt()

        val target = view.findViewById<View>(viewId) ?: return
        // Returns silently if viewId is absent, but the parent must be a ConstraintLayout or the
        // cast throws.
        val lp = target.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = statusBarHeight
        target.layoutParams = lp
    }
}
