package com.rallevex.recgo;

import android.content.Context;
import android.content.Intent;

import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

/**
 * The buttons of the window that shows a recording just made (FloatPreviewWindow), by kind: 0 plays it,
 * 1 opens it in the editor, 2 shares it, 3 closes the window. Every kind closes the window.
 */
public final class PreviewClickAction implements ValueCallback3 {
    public final FloatPreviewWindow window;
    public final int kind;

    public PreviewClickAction(FloatPreviewWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        FloatPreviewWindow window = this.window;
        Context context = window.context;
        String path = window.mediaPath;
        switch (kind) {
            case 0:
                if (path != null) {
                    // The player goes back to the main screen when closed, because it was opened from here.
                    Intent play = new Intent(context, VideoPlayerActivity.class);
                    play.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    play.putExtra("id", window.recordId);
                    play.putExtra("file", path);
                    play.putExtra("timeline", window.buildTimelineJson());
                    play.putExtra("from", "view_preview_window");
                    context.startActivity(play);
                }
                break;
            case 1:
                if (path != null) {
                    Intent edit = new Intent(context, VideoEditActivity.class);
                    edit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    edit.putExtra("timeline", window.buildTimelineJson());
                    context.startActivity(edit);
                }
                break;
            case 2:
                if (path != null) {
                    CommentPrefs.Companion.shareVideo(context, path, context.getString(R.string.more_share));
                }
                break;
            default:
                break;
        }
        window.hide();
        return kotlin.Unit.INSTANCE;
    }
}
