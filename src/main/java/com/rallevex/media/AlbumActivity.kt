/*
 * Hosts a media picker that moves between an album list and a media grid and captures new photos
 * or videos into MediaStore. onCreate wires the data binding, the nav graph, three view-model
 * observers and the confirm button. Back press from the album list returns to the media grid and
 * otherwise finishes. launchPicker starts camera or video capture into a uri, which createImageUri
 * or createVideoUri inserts. Those two methods record the row's uri and its added time on the
 * activity.
 */
package com.rallevex.media

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.Navigation
import com.rallevex.recgo.App
import com.rallevex.recgo.MediaPickerBinding
import com.rallevex.recgo.ObserverWrapper
import com.rallevex.recgo.R
import com.rallevex.recgo.AlbumClickListener
import com.rallevex.recgo.BaseActivity
import com.rallevex.recgo.CameraCaptureCallback
import com.rallevex.recgo.EventObserver
import com.rallevex.recgo.MediaCaptureCallback
import com.rallevex.recgo.PickResultHandler
import com.rallevex.recgo.SelectListHandler
import com.rallevex.recgo.SelectionEventHandler
import java.io.File

open class AlbumActivity : BaseActivity() {
    /**
     * setContentView runs on first access, so the layout is set when onCreate first touches
     * binding, after super.onCreate.
     */
    val binding: MediaPickerBinding by lazy { DataBindingUtil.setContentView<MediaPickerBinding>(this, R.layout.activity_sys_album) }
    /**
     * Scoped to this activity's ViewModelStore, so the same AlbumViewModel survives configuration
     * changes.
     */
    val viewModel: AlbumViewModel by ViewModelLazy(
        AlbumViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })
    /**
     * Lets onStart tell the first start from later returns; every onStart ends by clearing it.
     */
    private var firstLaunch = true

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * The cast to App throws ClassCastException if the application is another class.
     */
    override fun getLanguage(context: Context): String =
        (context.applicationContext as App).appContext.language

    override fun onBackPressed() {
        // From albumFragment, the button gets the media icon and the current title, then
        // navigation goes to mediaFragment. From any other destination the activity finishes.
        if (binding.fragmentContainer.let { Navigation.findNavController(it).currentDestination }?.id == R.id.albumFragment) {
            binding.nextButton.setIconResource(R.drawable.sys_album_media_icon)
            binding.nextButton.text = viewModel.titleData.value
            Navigation.findNavController(binding.fragmentContainer).navigate(R.id.action_albumFragment_to_mediaFragment)
        } else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#141414")
        binding.setVariable(15, viewModel)
        binding.setLifecycleOwner(this)
        binding.executePendingBindings()
        AlbumNavGraph.install(this)
        // All three observers are bound to this activity's lifecycle, so they get updates only
        // while it is at least started.
        viewModel.pickResult.observe(this, EventObserver(PickResultHandler(this)))
        viewModel.selectList.observe(this, ObserverWrapper(SelectListHandler(this), 0))
        viewModel.selectionEvent.observe(this, ObserverWrapper(SelectionEventHandler(this), 0))
        binding.confirmButton.setOnClickListener(AlbumClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // The first start skips this block. Later starts return early when images holds items.
        // With null or empty images and mediaFragment current, mediaFragment navigates to itself;
        // for example, coming back with no images reopens it.
        if (!firstLaunch) {
            val arrayList =
                viewModel.images.value

            if (arrayList != null && arrayList.size != 0) {
                firstLaunch = false
                return
            }
            val videoScreenFragmentList = binding.fragmentContainer.let {
                Navigation.findNavController(it).currentDestination
            }?.id

            if (videoScreenFragmentList == R.id.mediaFragment) {
                binding.fragmentContainer.let {
                    Navigation.findNavController(it).navigate(R.id.action_mediaFragment_to_mediaFragment)
                }
            }
        }
        firstLaunch = false

    }

    /**
     * Both branches reuse the key "capture", so each call replaces the callback registered by the
     * previous one.
     */
    fun launchPicker(
        uri: Uri,
        type: Int,
    ) {
        // Type 4 uses the media capture contract; every other type uses the camera capture
        // contract.
        // Registered at click time (the activity is resumed), so through the registry by key:
        // registerForActivityResult refuses once the activity is started.
        if (type == 4) {
            activityResultRegistry.register("capture", ActivityResultContracts.CaptureVideo(), MediaCaptureCallback(this@AlbumActivity, type)).launch(uri, null)
        } else {
            activityResultRegistry.register("capture", ActivityResultContracts.TakePicture(), CameraCaptureCallback(this@AlbumActivity, type)).launch(uri, null)
        }
    }

    /**
     * Seconds since the epoch for the last row inserted by createImageUri or createVideoUri.
     */
    var dateAdded: Long = 0
    /**
     * Reading this before either create method has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var saveUri: Uri

    /**
     * The file name is the current time in milliseconds, for example 1234567.jpg.
     */
    fun createImageUri(): Uri {
        val name =
            "${System.currentTimeMillis()}.jpg"
        // From Android 10 the location is a relative path DCIM/<dcimPath>/. Earlier versions
        // create the directory and store an absolute file path in DATA.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + "/" + viewModel.dcimPath + "/"
            )
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds: a clock of 5,999 ms gives
            // an added value of 5.
            val added = System.currentTimeMillis() / 1000
            dateAdded = added
            values.put(MediaStore.Images.Media.DATE_ADDED, added)
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            // The !! throws NullPointerException if the insert returns null, and saveUri is then
            // left unassigned.
            saveUri =
                contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )!!
            saveUri
        } else {
            val saveDirectory =
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    viewModel.dcimPath.toString()
                )
            // The directory is created only when it is missing.
            if (!saveDirectory.exists()) {
                saveDirectory.mkdirs()
            }
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(
                MediaStore.Images.Media.DATA,
                File(saveDirectory, name).absolutePath
            )
            val added = System.currentTimeMillis() / 1000
            dateAdded = added
            values.put(MediaStore.Images.Media.DATE_ADDED, added)
            // DATE_MODIFIED, also in seconds, is set only on this pre-Android 10 path.
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            saveUri =
                contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )!!
            saveUri
        }
    }


    /**
     * Same flow as createImageUri, but with an .mp4 name and video columns. TITLE is also set,
     * DATE_TAKEN only on Android 10 and later, and DATE_MODIFIED is never set.
     */
    fun createVideoUri(): Uri {
        val name =
            "${System.currentTimeMillis()}.mp4"
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(
                MediaStore.Video.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + "/" + viewModel.dcimPath + "/"
            )
            values.put(MediaStore.Video.Media.TITLE, name)
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name)
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            val added = System.currentTimeMillis() / 1000
            dateAdded = added
            values.put(
                MediaStore.Video.Media.DATE_ADDED,
                added
            )
            values.put(
                MediaStore.Video.Media.DATE_TAKEN,
                System.currentTimeMillis()
            )
            saveUri =
                contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, // 外部内容URI
                    values
                )!!
            saveUri
        } else {
            //获取保存目录
            val saveDirectory =
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    viewModel.dcimPath.toString()
                )
            if (!saveDirectory.exists()) {
                saveDirectory.mkdirs()
            }

            //执行insert操作
            val values = ContentValues()
            values.put(MediaStore.Video.Media.DATA, File(saveDirectory, name).absolutePath)
            values.put(MediaStore.Video.Media.TITLE, name)
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name)
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            val added = System.currentTimeMillis() / 1000
            dateAdded = added
            values.put(MediaStore.Video.Media.DATE_ADDED, added)
            saveUri =
                contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )!!
            saveUri
        }
    }
}
