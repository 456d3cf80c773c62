/*
 * Logs an analytics event each time a page of the studio pager becomes selected: position 0 counts
 * as records and every other position as projects. Nothing is logged once the fragment has no
 * context.
 */
package com.rallevex.recgo

import androidx.viewpager2.widget.ViewPager2

/** Reports which page of the studio's pager (my records, my projects) the user opens. */
class StudioPageCallback(private val fragment: VideoStudioFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val context = fragment.context ?: return
        Analytics2.logEventWithLocale(context, "my_video_page", if (position == 0) "my_record" else "my_project")
    }
}
