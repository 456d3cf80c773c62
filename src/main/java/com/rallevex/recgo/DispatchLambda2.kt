/*
 * Supplies values on demand through one no-argument Provider3: kind picks a branch that casts
 * target and builds or looks up a value, such as a notification manager, a folder path, a Room
 * paging source or a drawable. Kinds without their own branch, including 5, 7, 8 and 14, fall to
 * the last branch and cast target to ResolutionDialogFragment. Some branches return Unit after a
 * side effect.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.MediaExtractor
import android.media.projection.MediaProjection
import android.os.Environment
import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomSQLiteQuery
import com.rallevex.ad.impl.applovin.ApplovinAdProvider
import com.rallevex.player.model.MediaSource
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.player.ui.widget.EditView
import com.rallevex.recgo.edit.ui.ImageEditActivity
import com.rallevex.recgo.record.service.BaseFloatMenuService
import com.rallevex.recgo.record.service.FloatMenuService
import java.io.File

class DispatchLambda2(val kind: Int, val target: Any?) : Provider3 {
    override fun invoke(): Any? = when (kind) {
        0 -> { val callback = target as Provider3?; Thread.currentThread().name; callback?.invoke(); Unit }
        // True once the provider holds a cached ad.
        1 -> { val app = target as ApplovinAdProvider; app.cachedAd != null }
        // For two tracks the text is a trackCount line and a divider, then a "track 0" line and a
        // "track 1" line, each followed by a divider.
        2 -> { val ext = target as MediaExtractor; "ExtractAudio-----info  " + buildString { val trackCount = ext.trackCount
        append("trackCount: $trackCount\n")
        append("--------------------\n")

        for (i in 0 until trackCount) {
            val format = ext.getTrackFormat(i)
            append("track $i: $format\n")
            append("--------------------\n")
        }
    } }
        3 -> { val app = target as BaseLanguageDialog; app.binding as ViewDataBinding }
        4 -> { val app = target as BaseFragment3; app.dataBinding as ViewDataBinding }
        6 -> { val app = target as FloatMenuNotifier; app.service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
        // The selected clip goes to the gesture callback only when one is selected; Unit either
        // way.
        9 -> { val view = target as EditView; val selectedCatClip = view.selectClip
        if (selectedCatClip != null) view.gestureCallbacks?.callback?.invoke(selectedCatClip); Unit }
        10 -> { val service: BaseFloatMenuService = target as FloatMenuService; service.startProjectionRecording(); Unit }
        // Creates the fonts folder under the app's external Downloads directory when missing and
        // returns its absolute path; branch 19 does the same for a music folder.
        11 -> { val app = target as FontStore; File(app.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "fonts").apply { if (!exists()) mkdirs() }.absolutePath }
        // Assumes the fragment sits two levels under ITextPanel, via FontPanelFragment; any other
        // nesting throws on the casts.
        12 -> { val app = target as FontListFragment; ((app.parentFragment as FontPanelFragment).parentFragment as ITextPanel).fontStore }
        13 -> { val app = target as ImageEditActivity; FontStore(app, app.moshi, app.lifecycleScope) }
        15 -> { val app = target as SelectionViewModel; app.requireView().findViewById<RecyclerView>(R.id.recycler) }
        // Each loop over the result asks app.iterator() for an iterator instead of reusing one.
        16 -> { val app = target as ItemSource; Iterable<Any?> { app.iterator() as Iterator<Any?> } }
        // The file name is produced first and then handed to recordSession, if one is set; the
        // name is returned either way. Each segment gets a folder of its own, as saveRecording
        // removes the folder of a file it saved.
        17 -> { val app = target as MuxerRecorder; app.session.storage.createVideoPath(true).also { app.recordSession?.invoke(it) } }
        // Captures audio that other apps play with media, game or unknown usage;
        // AudioPlaybackCaptureConfiguration needs Android 10 (API 29) or later.
        18 -> { val app = target as MediaProjection; android.media.AudioPlaybackCaptureConfiguration.Builder(app).addMatchingUsage(android.media.AudioAttributes.USAGE_MEDIA).addMatchingUsage(android.media.AudioAttributes.USAGE_GAME).addMatchingUsage(android.media.AudioAttributes.USAGE_UNKNOWN).build() }
        19 -> { val app = target as MusicCacheChecker; File(app.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "music").apply { if (!exists()) mkdirs() }.absolutePath }
        // The casts require a MusicPanel parent and a MediaLoader value; anything else throws.
        20 -> { val app = target as MusicListFragment; (app.parentFragment as MusicPanel).mediaLoaderLazy.value as MediaLoader }
        21 -> { val app = target as MusicPanel; (app.requireActivity() as PreviewActivity).editorViewModel }
        // Projects are paged newest first by modification time; branch 26 runs the same query on
        // the DAO held by PagedMediaViewModel.
        22 -> { val app = target as com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel; val dao = app.repository.dao
            val query = RoomSQLiteQuery.acquire("select id,name,coverPath,videoUri,durationUs,modifyTimeMillis from project order by modifyTimeMillis desc", 0)
            ProjectDataSourceFactory(dao, query).asPagingSourceFactory().invoke() as PagingSource<*, *> }
        23 -> { val app: RecyclerView.ViewHolder = target as ItemViewHolder; val background = GradientDrawable()
            background.setColor(ColorStateList.valueOf(Color.parseColor("#FF4140")))
            // 10 dp rounded for pixels but kept as a float: at density 3 the radius is 30.5. The
            // radii pairs round the top-left and bottom-right corners and leave the other two
            // square.
            val corner = app.itemView.context.resources.displayMetrics.density * 10 + 0.5f
            background.cornerRadii = floatArrayOf(corner, corner, 0f, 0f, corner, corner, 0f, 0f)
            background }
        24 -> { val app = target as CompressViewModel
            // The saved records (all media types), newest first, paged from the record table.
            val query = RoomSQLiteQuery.acquire("select * from record where isDeleted=0 order by createTimeMillis desc", 0)
            RecordDataSourceFactory(app.repository.dao, query).asPagingSourceFactory().invoke() as PagingSource<*, *> }
        25 -> { val app = target as PaintbrushPanel; AppUtils.createPaintbrushBitmap(app.requireContext()) }
        26 -> { val app = target as PagedMediaViewModel; val dao = app.repository.second as ComponentContainer
            val query = RoomSQLiteQuery.acquire("select id,name,coverPath,videoUri,durationUs,modifyTimeMillis from project order by modifyTimeMillis desc", 0)
            ProjectDataSourceFactory(dao, query).asPagingSourceFactory().invoke() as PagingSource<*, *> }
        27 -> { val app = target as RecordController; app.context.getSharedPreferences("buriedPoint_spName", Context.MODE_PRIVATE) }
        else -> { val app = target as ResolutionDialogFragment; app.requireView().findViewById<RecyclerView>(R.id.recycler) }
    }
}
