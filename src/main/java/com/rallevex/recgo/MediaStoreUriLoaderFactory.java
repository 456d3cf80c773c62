/*
 * Model loader for media store Uris on API 29 and later. handles accepts such Uris, and
 * buildLoadData pairs a UriModel key with a MediaStoreFetcher. The fetcher receives both delegate
 * loaders, the requested size, the decode options and the target data class.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/** Builds load data for media store content {@link Uri}s. */
public final class MediaStoreUriLoaderFactory implements ModelLoader {

  public final Context context;
  public final ModelLoader fileLoader;
  public final ModelLoader mediaLoader;
  public final Class dataClass;

  public MediaStoreUriLoaderFactory(
      Context context,
      ModelLoader fileLoader,
      ModelLoader mediaLoader,
      Class dataClass) {
    // Only the application context is kept, so the loader holds no reference to an activity.
    this.context = context.getApplicationContext();
    this.fileLoader = fileLoader;
    this.mediaLoader = mediaLoader;
    this.dataClass = dataClass;
  }

  @Override
  public final boolean handles(Object model) {
    // The model is cast without a check, so a model that is not a Uri throws ClassCastException.
    Uri uri = (Uri) model;
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && CommonUtils.isMediaStoreUri(uri);
  }

  @Override
  public final LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
    Uri mediaStoreUri = (Uri) model;
    UriModel object = new UriModel(mediaStoreUri);
    Object object2 = MediaStoreFetcher.FETCHER_KEY;
    MediaStoreFetcher fetcher = new MediaStoreFetcher(this.context, this.fileLoader, this.mediaLoader, mediaStoreUri, width, height, options, this.dataClass);
    return new LoadData(object, fetcher);
  }

}
