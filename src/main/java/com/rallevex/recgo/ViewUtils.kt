/*
 * Throttles clicks by keeping state on the view itself. The time of the last click that ran and an
 * optional gap live in view tags, so every listener installed through setClickListener on that
 * view shares them. The other functions are small adapters that map values onto image, checked and
 * visibility state.
 */
package com.rallevex.recgo

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Click helpers: a click runs the callback with the view unless it comes less than the view's
 * delay (400 ms unless given) after the last click that ran, the same rule as
 * [ClickListenerDispatcher]'s view branch, with the same view tags.
 */
object ViewUtils {

    /**
     * Used only when the view carries no click_trigger_delay_key tag.
     */
    private const val DEFAULT_DELAY = 400L

    @JvmStatic
    fun setDebouncedClickListener(view: View, delay: Long, callback: ValueCallback3) {
        // Written before the listener, so even the first click uses it. The tag stays on the view
        // and also governs any later setClickListener call.
        view.setTag(R.id.click_trigger_delay_key, delay)
        setClickListener(view, callback)
    }

    @JvmStatic
    fun setClickListener(view: View, callback: ValueCallback3) {
        view.setOnClickListener { v ->
            val now = System.currentTimeMillis()
            // A view never clicked has no tag and falls back to -601, so now minus it far exceeds
            // any gap and the first click runs. Example with delay 400 and the last run at 1000: a
            // click at 1300 is dropped, and one at 1400 runs and becomes the new last time.
            val lastTime = view.getTag(R.id.click_trigger_key) as Long? ?: -601L
            val delay = view.getTag(R.id.click_trigger_delay_key) as Long? ?: DEFAULT_DELAY
            if (now - lastTime >= delay) {
                // Only clicks that run move the timestamp, so taps 100 ms apart still run one
                // every 400 ms instead of being blocked forever.
                view.setTag(R.id.click_trigger_key, now)
                callback.invoke(v)
            }
        }
    }

    /** The name an ad status is reported under in the analytics ("LoadSucceed", "Timeout"...). */
    @JvmStatic
    fun statusName(status: AdStatus): String = status.name

    /** The binding adapter of an image path: Glide loads the file into [view]; a null path clears it. */
    @JvmStatic
    fun loadImage(path: String?, view: ImageView) {
        Glide.with(view).load(path).into(view)
    }

    /** Binding adapter: [resId] as the view's picture (an ImageView) or its background. */
    @JvmStatic
    fun setIcon(view: View, resId: Int) {
        if (view is ImageView) view.setImageResource(resId) else view.setBackgroundResource(resId)
    }

    /** Binding adapter: checks a checkable view for true, unchecks it otherwise. */
    @JvmStatic
    fun setChecked(view: View, checked: Boolean?) {
        // Views that are not Checkable are left alone; null counts as false.
        if (view is android.widget.Checkable) view.isChecked = checked == true
    }

    /** Binding adapter: VISIBLE for true, GONE for false or no value. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }
}

/** A click that runs [action] unless it comes within [delay] ms of the last click that ran. */
fun View.throttleFirstClick(delay: Long, action: () -> kotlin.Unit) =
    ViewUtils.setDebouncedClickListener(this, delay, ValueCallback3 { action() })
