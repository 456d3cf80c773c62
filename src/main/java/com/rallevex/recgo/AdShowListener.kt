/*
 * Runs one three-argument callback whose behaviour is chosen by kind, with owner and extra cast to
 * the types each branch needs and p1 to p3 read by position. Kind 0 finishes a screen recording on
 * the service: stats and analytics, a finish notification, a toast and the float window. Kinds 1
 * and 6 handle a tap on a music or sticker row: apply the item if it is already local, otherwise
 * mark the row and start a download. Kinds 2 to 5 record a shown native ad and then run a
 * follow-up callback. Any other kind returns a sticker cover path as a String, while kinds 0 to 6
 * return Unit.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView

import com.rallevex.player.ui.panel.music.Music
import com.rallevex.player.ui.panel.sticker.StickerType
import com.rallevex.recgo.record.service.BaseFloatMenuService

import java.io.File
import java.util.HashMap

/**
 * Three-argument callback shared by several screens; [kind] selects what it does.
 */
class AdShowListener(
    val owner: Any?,
    val kind: Int,
    val extra: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each cast is unchecked, so an owner, extra or argument of the wrong type for its kind fails
     * with ClassCastException at the first cast; kind 1, for example, needs p1 Music, p2 Int and
     * p3 Boolean.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val service = owner as BaseFloatMenuService
                val au = extra as ThrottleTimestamp
                val e = p1 as Throwable?
                val x = p3 as ScreenRecorder
                // The stored timestamp is reported before it is reset to 0 two lines down, so
                // swapping these steps would report 0.
                service.reportRecordingStats(au.timestamp)
                Analytics2.logEventWithLocale(service, "RecordResult", "success")
                au.timestamp = 0L
                // Compared before the session is cleared at the end; the toast and float window
                // steps run only when the finished recorder is the service's current projection
                // session.
                val equals = x == service.projectionSession
                (service.floatWindowLazy.value as FloatRecordView).hideOverlay()
                val intent = service.createLaunchIntent(service)
                intent.addFlags(268435456)
                intent.action = "recordFinish"
                val sdk = Build.VERSION.SDK_INT
                val activity = PendingIntent.getActivity(service, 0, intent, if (sdk >= 31) 33554432 else 0)
                val notification: Notification
                if (sdk >= 26) {
                    // currentTitle doubles as the channel id: the first finish notification sets
                    // it to "rallevexRecgo" and creates that channel with vibration and lights
                    // off, and later ones reuse it.
                    var channelId = service.currentTitle
                    if (channelId == null) {
                        val manager = service.getSystemService("notification") as NotificationManager
                        service.currentTitle = "rallevexRecgo"
                        SystemApiCompat.noOp()
                        val channel = SystemServiceUtils.createRecorderChannel(service.currentTitle)
                        SystemServiceUtils.setChannelDescription(channel)
                        SystemServiceUtils.disableVibration(channel)
                        SystemServiceUtils.disableLights(channel)
                        manager.createNotificationChannel(channel)
                        channelId = service.currentTitle
                    }
                    val builder = NotificationCompat.Builder(service, channelId!!)
                    builder.setSmallIcon(R.mipmap.ic_logo_circle)
                    builder.setContentTitle(service.getString(R.string.record_finish_notification_title))
                    builder.setContentText(service.getString(R.string.record_finish_notification_content))
                    builder.setContentIntent(activity)
                    notification = builder.build()
                } else {
                    val builder = NotificationCompat.Builder(service)
                    builder.setSmallIcon(R.mipmap.ic_logo_circle)
                    builder.setContentTitle(service.getString(R.string.record_finish_notification_title))
                    builder.setContentText(service.getString(R.string.record_finish_notification_content))
                    builder.setContentIntent(activity)
                    notification = builder.build()
                }
                val manager = service.getSystemService("notification") as NotificationManager
                // Posting again with the same id replaces the earlier finish notification rather
                // than adding another.
                manager.notify(53, notification)
                if (equals) {
                    // While the record screen is visible, the toast appears only if the finish
                    // preview window is not showing.
                    if (e == null && service.isRecordActivityVisible(service)) {
                        val visible = service.overlayWindow.visible
                        if (!visible) {
                            service.showToast(if (e != null) R.string.record_finish_exception else R.string.record_finish)
                        }
                    } else {
                        service.showToast(if (e != null) R.string.record_finish_exception else R.string.record_finish)
                    }
                    // The float window returns only when the flag holds exactly TRUE and overlay
                    // permission is still granted; null, false or a revoked permission leave it
                    // hidden.
                    if (service.recordContext.statusHolder.showFloatWindow.value == java.lang.Boolean.TRUE
                        && Settings.canDrawOverlays(service.applicationContext)) {
                        service.showFloatWindow()
                    }
                }
                // Cleared only if the finished recorder is still the current session, so a newer
                // session set in the meantime is kept.
                if (service.projectionSession == x) {
                    service.projectionSession = null
                }
                return unit
            }
            1 -> {
                val listener = owner as MusicListFragment
                val view = extra as RecyclerView
                val music = p1 as Music
                val position = p2 as Int
                val notify = p3 as Boolean
                val state = listener.viewModel
                val value = state.value as MediaLoader
                val type = listener.musicType
                // A track already available for this music type goes to the parent panel; when
                // applyMusic returns false, the row at position is refreshed.
                if (value.musicDirLazy.value.isMusicAvailable(type, music)) {
                    val parent = listener.parentFragment as MusicPanel
                    val type1 = listener.musicType
                    if (!parent.applyMusic(type1, music, notify)) {
                        val adapter: RecyclerView.Adapter<*>? = view.adapter
                        adapter?.notifyItemChanged(position)
                    }
                } else {
                    // The row gets a small nonzero progress and is refreshed before the download
                    // job is launched.
                    music.downloagProgress = 0.001F
                    val adapter: RecyclerView.Adapter<*>? = view.adapter
                    adapter?.notifyItemChanged(position)
                    val value1 = state.value as MediaLoader
                    val type1 = listener.musicType
                    val callback = DownloadRowCallback(view, position, listener, music, 1)
                    val checker = value1.musicDirLazy.value
                    @Suppress("UNCHECKED_CAST")
                    val map = checker.downloadingMusic as HashMap<String, Any?>
                    // Downloads are keyed "typeId/name", so type id 3 and music "rain" give
                    // "3/rain"; a second tap while that key is present launches no job and leaves
                    // selectedMusic unchanged.
                    if (!map.containsKey(type1.id + "/" + music.name)) {
                        checker.selectedMusic = music
                        val job = CoroutineLauncher.launch(checker.scope, kotlinx.coroutines.Dispatchers.IO, null,
                            MusicDownloadJob(music, type1, callback, checker) as kotlin.Function2<*, *, *>, 2)
                        map["${type1.id}/${music.name}"] = DownloadEntry(type1, music, job)
                    }
                }
                return unit
            }
            2 -> {
                val holder = owner as AdLoaderHolder
                val fl = extra as Provider3
                // Kinds 2 to 5 differ only in event label and ad source: 2 is ProjectA with
                // projectAdSource, 3 RecordB with homeAdSource, 4 ProjectB with stickerAdSource, 5
                // RecordA with textAdSource. A null ad logs nothing and skips the callback.
                val ad = p2 as AdMediaInfo?
                if (ad != null) {
                    Analytics2.logEventWithLocale(holder.app, "AdNativeAdShow", "nativeAdInMyProjectA-".plus("Ad"))
                    (holder.app as App).getAppContext().projectAdSource.record(ad.nativeAd)
                    fl.invoke()
                }
                return unit
            }
            3 -> {
                val holder = owner as AdLoaderHolder
                val m = extra as AdCallback
                val ad = p2 as AdMediaInfo?
                if (ad != null) {
                    Analytics2.logEventWithLocale(holder.app, "AdNativeAdShow", "nativeAdInMyRecordB-".plus("Ad"))
                    (holder.app as App).getAppContext().homeAdSource.record(ad.nativeAd)
                    m.invoke()
                }
                return unit
            }
            4 -> {
                val holder = owner as AdLoaderHolder
                val fl = extra as Provider3
                val ad = p2 as AdMediaInfo?
                if (ad != null) {
                    Analytics2.logEventWithLocale(holder.app, "AdNativeAdShow", "nativeAdInMyProjectB-".plus("Ad"))
                    (holder.app as App).getAppContext().stickerAdSource.record(ad.nativeAd)
                    fl.invoke()
                }
                return unit
            }
            5 -> {
                val holder = owner as AdLoaderHolder
                val m = extra as AdCallback
                val ad = p2 as AdMediaInfo?
                if (ad != null) {
                    Analytics2.logEventWithLocale(holder.app, "AdNativeAdShow", "nativeAdInMyRecordA-".plus("Ad"))
                    (holder.app as App).getAppContext().textAdSource.record(ad.nativeAd)
                    m.invoke()
                }
                return unit
            }
            6 -> {
                val fragment = owner as StickerFragment
                val view = extra as RecyclerView
                val sticker = p1 as ItemState
                val position = p2 as Int
                val state = fragment.viewModel
                val value = state.value as MediaLoader
                val type = fragment.stickerType
                // A cached sticker is stored on the type as selectedSticker with its position
                // before the parent is asked to apply it; a false result refreshes that row.
                if (value.stickerManager.isCached(type, sticker.id)) {
                    val parent = fragment.parentFragment as StickerPanelFragment
                    val type1 = fragment.stickerType
                    type1.selectedSticker = sticker
                    type1.selectedPosition = position
                    if (!parent.onStickerSelected(type1, sticker)) {
                        val adapter: RecyclerView.Adapter<*>? = view.adapter
                        adapter?.notifyItemChanged(position)
                    }
                } else {
                    // As for music, the row gets a small nonzero progress and is refreshed before
                    // stickerManager.download is called.
                    sticker.downloadProgress = 0.001F
                    val adapter: RecyclerView.Adapter<*>? = view.adapter
                    adapter?.notifyItemChanged(position)
                    val value1 = state.value as MediaLoader
                    val type1 = fragment.stickerType
                    val callback = DownloadRowCallback(view, position, fragment, sticker, 2)
                    value1.stickerManager.download(type1, sticker, false, callback)
                }
                return unit
            }
            else -> {
                // Handles every kind outside 0 to 6 and is the only branch whose result is not
                // Unit: a cover path, or an empty string.
                val fragment = owner as StickerPanelFragment
                val view = extra as RecyclerView
                val type = p1 as StickerType
                val position = p2 as Int
                val selected = p3 as Boolean
                val value = fragment.viewModel.value as MediaLoader
                val c = ActionHandler(position, 1, view)
                val y = value.stickerManager
                @Suppress("UNCHECKED_CAST")
                val map = y.pendingJobs as HashMap<String, Any?>
                val dir = y.directory.value as String
                val s = type.name
                // Covers sit in one folder per type name under y.directory, created when first
                // needed.
                val file = File(dir, s)
                if (!file.exists()) {
                    file.mkdirs()
                }
                // Selected and plain covers are separate files, and the key joins folder and file,
                // so type "cute" with selected true gives "cute/coverSelected.png".
                val s1 = if (selected) "coverSelected.png" else "cover.png"
                val s2 = "$s/$s1"
                val file1 = File(file, s1)
                val exists = file1.exists()
                var s3 = ""
                // An existing file yields its absolute path only when pendingJobs holds no value
                // for the key; otherwise the result is empty even though the file exists.
                if (exists) {
                    if (map[s2] == null) {
                        s3 = file1.absolutePath
                    }
                } else {
                    // A missing file starts at most one IO job per key, given the local target
                    // path and a remote path built from "stickercover/" and the key; the
                    // placeholder ItemState fills the entry so later calls see the key and return
                    // an empty string.
                    val s4 = ConfigUtils.concatTwo("stickercover/", s2)
                    val absolutePath = file1.absolutePath
                    if (!map.containsKey(s2)) {
                        val job = CoroutineLauncher.launch(y.scope, kotlinx.coroutines.Dispatchers.IO, null,
                            StickerUploadTask(absolutePath, s4, y, s2, type, c) as kotlin.Function2<*, *, *>, 2)
                        val item = ItemState(28, "", false)
                        map[s2] = DownloadEntry(type, item, job)
                    }
                }
                return s3
            }
        }
    }
}
