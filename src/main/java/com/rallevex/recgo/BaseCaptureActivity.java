/*
 * Provides a media picker screen that can also capture a photo or video into the shared DCIM
 * collection. onCreate binds the album view model to the layout, installs the navigation graph and
 * observes pick results, the selection list and selection events. onStart and onBackPressed move
 * the navigation controller between the media and album screens. A capture needs createImageUri or
 * createVideoUri first, which insert a MediaStore row and keep its URI in saveUri, and then
 * launchCapture with that URI. The binding and the view model are both created lazily on first
 * access.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import com.rallevex.media.AlbumViewModel;

import java.io.File;
import java.util.List;

public abstract class BaseCaptureActivity extends HostActivity {

    public final LazyValue bindingLazy;
    public final ViewModelLazy viewModelLazy;
    /**
     * Set only by the two create methods. getSaveUri throws until one of them has succeeded.
     */
    public Uri saveUri;
    /**
     * The insert time, in seconds, of the most recently created capture row.
     */
    public long captureTimeSeconds;
    /**
     * True until the first onStart completes, so the image-list check and renavigation run only on
     * later starts.
     */
    public boolean firstStart;

    public BaseCaptureActivity() {
        super();
        this.bindingLazy = new LazyValue(new BindingProvider(0, this));
        DefaultFactoryProvider factory = new DefaultFactoryProvider(this);
        // Store and creation extras come from the activity, and the factory from
        // DefaultFactoryProvider, in the order ViewModelLazy expects.
        this.viewModelLazy = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(AlbumViewModel.class),
                new ViewModelStoreProvider(this, 0),
                factory,
                new ViewModelStoreProvider(this, 1)
        );
        this.firstStart = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applySystemBarAppearance(this, false, false);

        MediaPickerBinding binding = this.getBinding();
        AlbumViewModel viewModel = this.getViewModel();
        MoodBinding binding2 = (MoodBinding) binding;
        binding2.contentBinding = viewModel;
        // Updates the dirty flags while holding the binding's lock, then notifies and invalidates
        // so the next executePendingBindings rebinds every expression.
        synchronized (binding2) {
            binding2.mDirtyFlags |= 4L;
        }
        binding2.notifyPropertyChanged(15);
        binding2.invalidateAll();

        // Without a lifecycle owner, LiveData used in the layout expressions would not update the
        // views.
        this.getBinding().setLifecycleOwner(this);

        this.getBinding().executePendingBindings();
        com.rallevex.media.AlbumNavGraph.INSTANCE.install(this);

        // Three observers are registered, each routed to an ActionCallback3 picked by index 0, 1
        // or 2.
        this.getViewModel().getPickResult().observe(this, new EventObserver(new ActionCallback3(this, 0)));

        LiveData dataLiveData = this.getViewModel().getSelectList();
        ActionCallback3 onDataChanged = new ActionCallback3(this, 1);
        dataLiveData.observe(this, new ObserverWrapper(onDataChanged, 0));

        LiveData stateLiveData = this.getViewModel().getSelectionEvent();
        ActionCallback3 onStateChanged = new ActionCallback3(this, 2);
        stateLiveData.observe(this, new ObserverWrapper(onStateChanged, 0));

        this.getBinding().confirmButton.setOnClickListener(new ClickActionListener(1, this));

        View toolbar = this.getBinding().getRoot().findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        applyWindowInsets(toolbar, new ClickAction(0));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // On a later start, a non-empty image list leaves navigation as it is. A null or empty
        // list while on the media screen navigates that screen to itself.
        if (!this.firstStart) {
            if (this.getViewModel().getImages().getValue() != null) {
                Object value = this.getViewModel().getImages().getValue();
                Intrinsics.checkNotNull(value);
                if (((List) value).size() != 0) {
                    this.firstStart = false;
                    return;
                }
            }
            FragmentContainerView fragmentContainer = this.getBinding().fragmentContainer;
            Intrinsics.checkNotNullExpressionValue(fragmentContainer, "fragmentContainer");
            NavController navController = Navigation.findNavController(fragmentContainer);
            NavDestination destination = navController.getCurrentDestination();
            if (destination != null && destination.getId() == R.id.mediaFragment) {
                FragmentContainerView fragmentContainer2 = this.getBinding().fragmentContainer;
                Intrinsics.checkNotNullExpressionValue(fragmentContainer2, "fragmentContainer");
                NavController navController2 = Navigation.findNavController(fragmentContainer2);
                navController2.navigate(R.id.action_mediaFragment_to_mediaFragment);
            }
        }
        this.firstStart = false;
    }

    @Override
    public final void onBackPressed() {
        FragmentContainerView fragmentContainer = this.getBinding().fragmentContainer;
        Intrinsics.checkNotNullExpressionValue(fragmentContainer, "fragmentContainer");
        NavController navController = Navigation.findNavController(fragmentContainer);
        NavDestination destination = navController.getCurrentDestination();
        // On the album screen, back restores the button's icon and title and returns to the media
        // screen. Anywhere else, it finishes the activity.
        if (destination != null && destination.getId() == R.id.albumFragment) {
            this.getBinding().nextButton.setIconResource(R.drawable.sys_album_media_icon);

            com.google.android.material.button.MaterialButton albumButton = this.getBinding().nextButton;
            AlbumViewModel viewModel = this.getViewModel();
            Object value = viewModel.getTitleData().getValue();
            albumButton.setText((CharSequence) value);

            FragmentContainerView fragmentContainer2 = this.getBinding().fragmentContainer;
            Intrinsics.checkNotNullExpressionValue(fragmentContainer2, "fragmentContainer");
            NavController navController3 = Navigation.findNavController(fragmentContainer2);
            navController3.navigate(R.id.action_albumFragment_to_mediaFragment);
        } else {
            this.finish();
        }
    }

    /**
     * Registers a new launcher on every call. registerForActivityResult throws
     * IllegalStateException once the activity has reached STARTED, so this must run before then.
     */
    public final void launchCapture(Uri uri, MediaType2 type) {
        // IMAGE uses TakePicture, and every other type uses TakeVideo. The last PickResultCallback
        // argument tells the two results apart.
        if (type == MediaType2.IMAGE) {
            PickResultCallback callback = new PickResultCallback(this, type, 0);
            ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.TakePicture(), callback);
            launcher.launch(uri);
        } else {
            PickResultCallback callback = new PickResultCallback(this, type, 1);
            ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.TakeVideo(), callback);
            launcher.launch(uri);
        }
    }

    public final MediaPickerBinding getBinding() {
        return (MediaPickerBinding) this.bindingLazy.getValue();
    }

    /**
     * The display name is the current epoch milliseconds plus .jpg. From Android 10 the location
     * is set by relative_path DCIM/<dcimPath>/. On older versions the folder is created on disk
     * and the absolute file path goes into _data.
     */
    public final Uri createImageUri() {
        String displayName = System.currentTimeMillis() + ".jpg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", displayName);
            contentValues.put("mime_type", "image/jpeg");
            StringBuilder relativePath = new StringBuilder();
            relativePath.append(Environment.DIRECTORY_DCIM);
            relativePath.append("/");
            AlbumViewModel viewModel = this.getViewModel();
            relativePath.append(viewModel.getDcimPath());
            relativePath.append("/");
            contentValues.put("relative_path", relativePath.toString());
            // date_added is stored in seconds, while datetaken is in milliseconds, as MediaStore
            // defines these columns.
            long now = System.currentTimeMillis() / 1000;
            contentValues.put("date_added", now);
            captureTimeSeconds = now;
            contentValues.put("datetaken", System.currentTimeMillis());
            // insert returns null if the row cannot be created. checkNotNull then throws, and
            // saveUri keeps its earlier value.
            Uri insertUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intrinsics.checkNotNull(insertUri);
            this.saveUri = insertUri;
            return this.getSaveUri();
        } else {
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File folder = new File(dcim, String.valueOf(this.getViewModel().getDcimPath()));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", displayName);
            contentValues.put("mime_type", "image/jpeg");
            File scanFile = new File(folder, displayName);
            String absolutePath = scanFile.getAbsolutePath();
            contentValues.put("_data", absolutePath);

            long now = System.currentTimeMillis() / 1000;
            contentValues.put("date_added", now);
            captureTimeSeconds = now;
            contentValues.put("date_modified", System.currentTimeMillis() / 1000);

            Uri insertUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intrinsics.checkNotNull(insertUri);
            this.saveUri = insertUri;
            return this.getSaveUri();
        }
    }

    /**
     * Returns the last inserted URI, or throws UninitializedPropertyAccessException if no create
     * method has run yet.
     */
    public final Uri getSaveUri() {
        Uri uri = this.saveUri;
        if (uri != null) {
            return uri;
        }
        Intrinsics.throwUninitializedPropertyAccessException("saveUri");
        throw null;
    }

    /**
     * Follows the same steps as createImageUri, but for an .mp4 in the video collection with a
     * title column. The pre-Android 10 branch sets neither datetaken nor date_modified.
     */
    public final Uri createVideoUri() {
        String displayName = System.currentTimeMillis() + ".mp4";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            StringBuilder relativePath = new StringBuilder();
            relativePath.append(Environment.DIRECTORY_DCIM);
            relativePath.append("/");
            AlbumViewModel viewModel = this.getViewModel();
            relativePath.append(viewModel.getDcimPath());
            relativePath.append("/");
            contentValues.put("relative_path", relativePath.toString());
            contentValues.put("title", displayName);
            contentValues.put("_display_name", displayName);
            contentValues.put("mime_type", "video/mp4");
            long now = System.currentTimeMillis() / 1000;
            contentValues.put("date_added", now);
            captureTimeSeconds = now;
            contentValues.put("datetaken", System.currentTimeMillis());
            Uri insertUri = this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intrinsics.checkNotNull(insertUri);
            this.saveUri = insertUri;
            return this.getSaveUri();
        } else {
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File folder = new File(dcim, String.valueOf(this.getViewModel().getDcimPath()));
            if (!folder.exists()) {
                folder.mkdirs();
            }

            ContentValues contentValues = new ContentValues();
            File scanFile = new File(folder, displayName);
            String absolutePath = scanFile.getAbsolutePath();
            contentValues.put("_data", absolutePath);

            contentValues.put("title", displayName);
            contentValues.put("_display_name", displayName);
            contentValues.put("mime_type", "video/mp4");
            long now = System.currentTimeMillis() / 1000;
            contentValues.put("date_added", now);
            captureTimeSeconds = now;
            Uri insertUri = this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intrinsics.checkNotNull(insertUri);
            this.saveUri = insertUri;
            return this.getSaveUri();
        }
    }

    public final AlbumViewModel getViewModel() {
        return (AlbumViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported to DetectTouchUtils before normal dispatch, and the result comes
        // only from super.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", event);
        return super.dispatchTouchEvent(event);
    }
}
