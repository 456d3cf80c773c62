/*
 * Holds main-screen UI state: a drawer flag and tab index as writable values, read-only views of
 * the tab index and the RecordController's badge counter, and a navigation event holder.
 */
package com.rallevex.recgo.ui.activity.main

import android.app.Application
import androidx.lifecycle.LiveData
import com.rallevex.recgo.AppViewModel
import com.rallevex.recgo.LiveEvent as Event
import com.rallevex.recgo.LiveDataUtils
import androidx.lifecycle.MutableLiveData as LiveValue
import com.rallevex.recgo.RecordController

class MainViewModel(application: Application, val recordContext: RecordController) : AppViewModel(application) {

    val drawerOpen = LiveValue<Boolean>(false)
    val tabIndex = LiveValue<Int>(0)
    val currentTab: LiveData<Int> = LiveDataUtils.asLiveData(tabIndex)

    val navEvent = LiveValue<Event>()
    val badgeCount: LiveData<Int> = LiveDataUtils.asLiveData(recordContext.bargeCounter.counter)

    fun toggleDrawer() {
        drawerOpen.apply {
            // The value!! relies on drawerOpen never being null; its starting value is false.
            value = !value!!
        }
        // Each toggle, whether it opens or closes the drawer, resets the tab to index 0.
        tabIndex.apply { value = 0 }
    }
}
