/*
 * Gives fragments a shared frame: subclasses supply layoutId and may override the done, cancel and
 * back hooks. The view is inflated from layoutId and wired to the buttons and to back presses.
 * dismissWithAnimation slides the view down and fires pendingAction.
 */
package com.rallevex.recgo

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseLayoutFragment : Fragment() {
    var pendingAction: FragmentCallbackListener? = null

    abstract val layoutId: Int
    open fun onConfirmed() {}
    open fun onCancelled() {}
    open fun onBackPressed() { dismissWithAnimation() }

    /**
     * Only valid while attached to an ImageEditActivity (an InjectingActivity); otherwise the cast throws.
     */
    val editActivity: InjectingActivity get() = requireActivity() as InjectingActivity

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) { super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_done)?.setOnClickListener(ActionClickListener(this, 0))
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListener(ActionClickListener(this, 1))
        // An empty listener makes the root clickable, so touches on it do not reach views
        // underneath.
        view.setOnClickListener { }
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedAction(0, this))
    }

    /**
     * Slides the view down by its own height over 200 ms. pendingAction runs at once, not when the
     * animation ends, and is then cleared so it runs at most once.
     */
    fun dismissWithAnimation() { val animate = ObjectAnimator.ofFloat(requireView(), View.TRANSLATION_Y, 0f, requireView().height.toFloat()).setDuration(200)
        animate.addListener(AnimatorCallbackListener(1, this))
        animate.start()
        val pendingAction = pendingAction
        pendingAction?.invoke()
        this.pendingAction = null
    }
}
