/*
 * Exposes two LiveData views of the "ad_path" entry: adPath reads the record data source and
 * routes it through a MediatorLiveData whose observer comes from wu2 with an AdPathTransform,
 * while storedAdPath reads the app repository directly.
 */
package com.rallevex.recgo.edit.ui.video

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.rallevex.recgo.AdPathTransform
import com.rallevex.recgo.AppRepository
import com.rallevex.recgo.AppViewModel
import com.rallevex.recgo.RecordContext
import com.rallevex.recgo.RecordRepository
import com.rallevex.recgo.wu2

class VideoViewModel(
    application: Application,
    dataSource: RecordRepository,
    repository: AppRepository,
    val recordContext: RecordContext
) : AppViewModel(application) {

    // The "ad_path" query mapped through a transform built from the data source
    val adPath: LiveData<Int>

    init {
        val source = dataSource.dao.observeByPath("ad_path")
        val mediator = MediatorLiveData<Int>()
        // The source is observed only while the mediator itself has active observers.
        mediator.addSource(source, wu2(mediator, AdPathTransform(dataSource)))
        adPath = mediator
    }

    val storedAdPath: LiveData<Int> = repository.dao.observeByPath("ad_path")

}
