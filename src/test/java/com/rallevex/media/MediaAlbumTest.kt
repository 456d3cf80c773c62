/*
 * Checks the album loader, the per-bucket media query and the picker's album view model against an
 * in-memory content provider registered under the "media" authority. putRows fills one table with
 * four images and one video before each test. The provider answers images and video URIs with
 * views of that table filtered by media_type, so each loader sees only its own type. The loaders
 * run under runBlocking, or, for the view model's LiveData, through await, which pumps the main
 * looper until a value comes.
 */
package com.rallevex.media

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.rallevex.recgo.Album
import com.rallevex.recgo.AlbumLoader
import com.rallevex.recgo.MediaInfo
import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.MediaQueryJob
import com.rallevex.recgo.MediaType2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until App is in the build
class MediaAlbumTest {

    /** MediaStore as a device has it: one table of rows, read through the images, video or files URI. */
    class FakeMediaStore : ContentProvider() {
        /**
         * An in-memory database made anew for each provider instance, so every test starts from an
         * empty table with the columns the tests fill and query.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, " +
                "mime_type TEXT, media_type INTEGER, datetaken INTEGER, date_added INTEGER, _size INTEGER, duration INTEGER, " +
                "width INTEGER, height INTEGER, _data TEXT, _display_name TEXT, title TEXT, relative_path TEXT, date_modified INTEGER)")
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? =
            Uri.withAppendedPath(uri, db.insert("files", null, values).toString())
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * Looks the row up by the URI's last segment. No row, or a null _data path, gives null;
         * otherwise the file is opened read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? =
            db.rawQuery("SELECT _data FROM files WHERE _id=?", arrayOf(uri.lastPathSegment)).use { c ->
                if (c.moveToFirst() && c.getString(0) != null)
                    ParcelFileDescriptor.open(java.io.File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY) else null
            }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // Rows with media_type 1 answer images URIs and rows with 3 answer video URIs; any
            // other path, such as .../file, sees the whole table.
            val table = when {
                uri.path!!.contains("/images/") -> "(SELECT * FROM files WHERE media_type=1)"
                uri.path!!.contains("/video/") -> "(SELECT * FROM files WHERE media_type=3)"
                else -> "files"
            }
            // The filter is a subquery passed as the table name, so the caller's selection,
            // arguments and sort order apply on top of it.
            return db.query(table, projection, selection, args, null, null, sort)
        }
    }

    private lateinit var app: Application

    @Before
    fun putRows() {
        app = ApplicationProvider.getApplicationContext()
        Robolectric.buildContentProvider(FakeMediaStore::class.java).create("media")
        fun row(id: Long, bucket: Long, name: String, mime: String, taken: Long, size: Long, duration: Long) =
            app.contentResolver.insert(Uri.parse("content://media/external/file"), ContentValues().apply {
                put("_id", id); put("bucket_id", bucket); put("bucket_display_name", name); put("mime_type", mime)
                put("media_type", if (mime.startsWith("video")) 3 else 1); put("datetaken", taken)
                // date_added is datetaken divided by 1000: 300_000 gives 300.
                put("date_added", taken / 1000); put("_size", size); put("duration", duration)
            })
        // Bucket 10 gets images 1 and 3, GIF 4 and video 5; bucket 20 gets only image 2. datetaken
        // rises with the id, so a higher id is newer.
        row(1, 10, "Camera", "image/jpeg", 100_000, 2048, 0)
        row(2, 20, "Screenshots", "image/png", 200_000, 1024, 0)
        row(3, 10, "Camera", "image/jpeg", 300_000, 4096, 0)
        row(4, 10, "Camera", "image/gif", 400_000, 512, 0)
        row(5, 10, "Camera", "video/mp4", 500_000, 9_000_000, 12_500)
    }

    /** Albums: "all" first (id -1, every row, newest cover), then one per bucket with its newest row as cover; GIFs left out. */
    @Test
    fun imageAlbumsGroupByBucket() {
        var albums: List<Album> = emptyList()
        runBlocking { AlbumLoader(MediaType2.IMAGE, app).load { albums = it } }

        // Traced from the rows: the video is out by media_type and the GIF is left out by the
        // loader. That leaves 1, 2 and 3 for "All" (3), 1 and 3 for Camera (2), and 2 for
        // Screenshots (1). Row 3 has the latest datetaken, so it covers both "All" and Camera.
        assertEquals(listOf(-1L, 10L, 20L), albums.map { it.albumId })
        assertEquals(listOf("All", "Camera", "Screenshots"), albums.map { it.albumName })
        assertEquals(listOf(3, 2, 1), albums.map { it.count })
        assertEquals("content://media/external/images/media/3", albums[0].previewUri)
        assertEquals("content://media/external/images/media/3", albums[1].previewUri)
    }

    /** A bucket's videos keep their own duration and file size. */
    @Test
    fun bucketVideosKeepDurationAndSize() {
        var medias: List<MediaInfo> = emptyList()
        // Bucket 10 through the video URI leaves only row 5, whose duration of 12_500 and size of
        // 9_000_000 were set in putRows.
        runBlocking { MediaQueryJob(10, MediaType2.VIDEO, false, app).collectMedia { medias = it } }

        assertEquals(1, medias.size)
        val video = medias[0]
        assertEquals("content://media/external/video/media/5", video.uri)
        assertEquals("Camera", video.albumName)
        assertEquals(MediaType2.VIDEO, video.mediaType)
        assertEquals(12_500L, video.duration)
        assertEquals(9_000_000L, video.size)
    }

    /** The picker's view model as the editor opens it: album rows, then one album's images with the camera tile first and its title. */
    @Test
    fun viewModelListsAlbumsAndAlbumImages() {
        // The handle carries what the picker reads: the IMAGE type, no earlier picks, the camera
        // tile asked for, and at most one pick.
        val model = AlbumViewModel(app, SavedStateHandle(mapOf("mediaType" to "IMAGE", "selectList" to ArrayList<MediaItem>(),
            "isNeedCamera" to true, "maxSelectCount" to 1)))
        val albums = await(model.albums)
        assertEquals(listOf("All", "Camera", "Screenshots"), albums.map { it.title })
        assertEquals(listOf(3, 2, 1), albums.map { it.count })
        // Screenshots' cover is row 2, its only image.
        assertEquals("content://media/external/images/media/2", albums[2].imageUri)

        // Setting albumId switches the images list to bucket 10, whose images, newest first, are
        // rows 3 and 1, after the camera tile.
        model.albumId.value = 10L
        val images = await(model.images)
        assertEquals(listOf(MediaType2.CAMERA, MediaType2.IMAGE, MediaType2.IMAGE), images.map { it.mediaType })
        assertEquals("content://media/external/images/media/3", images[1].uri)
        assertEquals("Camera", model.titleData.value)
        // maxSelectCount 1 in the handle gives single-select.
        assertEquals(true, model.isSingleSelect())
    }

    private fun <T> await(data: LiveData<T>): T {
        // LiveData built from other sources only starts them while it has an active observer, so
        // without this the value could stay unset.
        data.observeForever { }
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, about two seconds plus
        // idle time, because the loads finish on other threads; a null value keeps it waiting.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(10)
        }
        // Reached only when the value is still null after every round.
        throw AssertionError("no value")
    }
}
