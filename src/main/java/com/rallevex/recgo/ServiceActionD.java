/*
 * Logs a file-count analytics bucket after a recording and may then show a finish-preview overlay
 * from the float menu service. The service's createVideoParams pair yields a record count and a
 * count, and the count picks the logged bucket. When the overlay is allowed, the record count and
 * media details are copied into the overlay window before a preview coroutine starts on the main
 * dispatcher.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.provider.Settings;

import com.rallevex.recgo.record.service.BaseFloatMenuService;

public final class ServiceActionD implements kotlin.Function<Object> {

  public final BaseFloatMenuService service;

  public ServiceActionD(BaseFloatMenuService service) {
    this.service = service;
  }

  public void updateRecordFileCount(Integer fileCount, String title, Integer width, Integer height, Long fileSize, Long durationUs, Boolean isOverTime) {
    // Unboxing throws NullPointerException when isOverTime is null.
    boolean overTime = isOverTime;
    Pair2 pair = service.createVideoParams(fileCount, title, width, height, fileSize, durationUs);
    int recordCount = ((Number) pair.first).intValue();
    int count = ((Number) pair.second).intValue();

    // Buckets: 0 or less stays "0", 1 to 4 gives "1-5", 5 to 9 "5-10", and 10 to 20 "10-20", with
    // 21 and above taking the last label; for example, 20 logs "10-20" and 21 the last label.
    String type = "0";
    if (count > 20) {
      type = "20以上";
    } else if (count >= 10) {
      type = "10-20";
    } else if (count >= 5) {
      type = "5-10";
    } else if (count >= 1) {
      type = "1-5";
    }
    Analytics2.INSTANCE.logEventWithLocale(service, "recordFileCount", type);

    // The overlay is updated only when not over time, the finish-preview setting holds exactly true (null
    // counts as false), and the record activity is visible.
    if (!overTime && Intrinsics.areEqual(service.getRecordContext().statusHolder.finishPreviewEnabled.getValue(), true) && service.isRecordActivityVisible(service)) {
      // Without overlay permission nothing is shown, no coroutine starts, and no permission
      // request is made here.
      if (Settings.canDrawOverlays(service)) {
        // viewWidth receives the first element of the pair, the record count.
        service.getOverlayWindow().viewWidth = recordCount;
        service.getOverlayWindow().mediaPath = title;
        service.getOverlayWindow().mediaWidth = width;
        service.getOverlayWindow().mediaHeight = height;
        service.getOverlayWindow().durationMs = durationUs;

        // Every overlay field is assigned before the coroutine is launched from the service's
        // lazily obtained scope, so the preview sees the new values.
        CoroutineLauncher.startDeferred((kotlinx.coroutines.CoroutineScope) service.getScopeLazy().getValue(), kotlinx.coroutines.Dispatchers.getMain(), null, new PreviewWindowCoroutine(service, null), 2);
      }
    }
  }

}
