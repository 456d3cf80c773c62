/*
 * Holds the data-binding fragment base, the Kotlin helpers the studio tab uses, and the app-wide
 * navigation holder. The base inflates through DataBindingUtil so the binding stays attached to
 * the root view; bindings() finds it again from that view on each read rather than keeping a
 * reference. The click and observer helpers wrap Kotlin lambdas in ValueCallback3 for the Java
 * helper classes. Navigator keeps one LiveData per process, reached through Navigator.INSTANCE.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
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

    /**
     * Inflating through DataBindingUtil attaches the binding to the root, which is what lets
     * bindings() look it up later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false).root

    /** The binding of the current view (valid between onCreateView and onDestroyView). */
    protected fun <T : ViewDataBinding> bindings(): ReadOnlyProperty<Fragment, T> =
        ReadOnlyProperty { fragment, _ -> DataBindingUtil.getBinding<T>(fragment.requireView())!! }

    /** Keeps the title [titleId] of [view] clear of the status bar: its top padding follows the bar. */
    protected fun setupTitle(@IdRes titleId: Int, view: View) {
        // A view without that id gets no listener, and the call does nothing.
        val title = view.findViewById<View>(titleId) ?: return
        // The layout's own top padding is captured once, so every insets pass adds the bar height
        // to that base instead of stacking. For example, 8 px padding with a 63 px bar gives 71 px
        // on every pass, never 134.
        val top = title.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(title) { v, insets ->
            v.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        // Asks for a fresh pass so the listener runs even if insets were dispatched before it was
        // set.
        ViewCompat.requestApplyInsets(title)
    }
}

/**
 * The Kotlin helpers the studio tab (VideoStudioFragment) calls on views, fragments and bundles.
 * Clicks go through [ViewUtils]'s throttled listener; observers through [ObserverWrapper].
 */

/** A click that runs [onClick] unless it comes within [delay] ms of the last click that ran. */
fun View.setDebouncedClick(delay: Long = 400L, onClick: (View) -> Unit) {
    // The callback receives an untyped value, so it is cast back to the view before onClick runs.
    ViewUtils.setDebouncedClickListener(this, delay, ValueCallback3 { onClick(it as View) })
}

/** A throttled click (the view's own delay, 400 ms unless set). */
fun View.setClickListener(onClick: (View) -> Unit) {
    ViewUtils.setClickListener(this, ValueCallback3 { onClick(it as View) })
}

/** Shows a visible view as gone and any other as visible. */
fun View.toggleVisibility() {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/** An observer that hands each value to [onChanged] (an [ObserverWrapper]). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun <T> ObserverWrapper(onChanged: (T) -> Unit): Observer<T> =
    ObserverWrapper(ValueCallback3 { onChanged(it as T) }, 0) as Observer<T>

/** An [EventObserver] that hands each event's content to [onEvent]. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun <T> EventObserver(onEvent: (T) -> Unit): EventObserver = EventObserver(ValueCallback3 { onEvent(it as T) })

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)

fun Fragment.showToast(message: String) {
    // requireContext throws if the fragment is not attached.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** The dialog of this fragment shown under [tag], if any. */
inline fun <reified T : DialogFragment> Fragment.child(tag: String): T? =
    childFragmentManager.findFragmentByTag(tag) as? T

/** The dialog shown under [tag], shown first if there is none; [init] runs on it either way. */
inline fun <reified T : DialogFragment> Fragment.child(tag: String, init: T.() -> Unit): T =
    childFragment<T>(tag).apply(init)

/** The dialog shown under [tag]; a new one is shown if there is none. */
inline fun <reified T : DialogFragment> Fragment.childFragment(tag: String): T =
    child<T>(tag) ?: T::class.java.getDeclaredConstructor().newInstance().also {
        it.show(childFragmentManager, tag)
    }

/**
 * The receiver is not read; every fragment gets the same AppContainer.
 */
fun Fragment.appContainer(): AppContainer = AppContainer

/**
 * Every caller gets the one shared Navigator, so all screens watch the same destination.
 */
fun AppContainer.getNavigator(): Navigator = Navigator.INSTANCE

/** The app's last navigation request: a destination path, or null to go back to the start page. */
class Navigator {
    /**
     * Writable only through navigate; others get it as read-only LiveData.
     */
    private val events = MutableLiveData<String?>()
    val navigationEvents: LiveData<String?> get() = events

    fun navigate(destination: String?) {
        // This is LiveData's setValue, so it must run on the main thread. The last destination
        // stays stored and is delivered again to every observer that starts watching later.
        events.value = destination
    }

    companion object {
        @JvmField
        val INSTANCE = Navigator()
    }
}
