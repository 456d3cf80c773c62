/*
 * Adapts a media source load event to a Consumer. accept casts its argument to a
 * MediaSourceEventListener. It then passes that listener, with the stored dispatcher, load info
 * and load data, to one of two static EventDispatcher helpers chosen by type.
 */
package com.rallevex.recgo;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadEventForwarder implements Consumer {
  public final int type;
  public final MediaSourceEventListener.EventDispatcher dispatcher;
  public final LoadEventInfo info;
  public final MediaLoadData data;

  public LoadEventForwarder(MediaSourceEventListener.EventDispatcher dispatcher, LoadEventInfo info, MediaLoadData data, int type) {
      this.type = type;
      this.dispatcher = dispatcher;
      this.info = info;
      this.data = data;
  }

  @Override
  public final void accept(Object value) {
    // Type 0 picks Å; any other value, negative ones included, picks Æ.
    if (type != 0) {
      MediaLoadData mediaLoadData = this.data;
      // A value of another type fails this cast.
      MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) value;
      MediaSourceEventListener.EventDispatcher.Æ(dispatcher, info, mediaLoadData, mediaSourceEventListener);
    } else {
      MediaLoadData mediaLoadData = this.data;
      MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) value;
      MediaSourceEventListener.EventDispatcher.Å(dispatcher, info, mediaLoadData, mediaSourceEventListener);
    }
  }
}
