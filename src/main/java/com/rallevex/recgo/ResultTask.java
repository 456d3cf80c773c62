/*
 * An AsyncTask base whose result, on completion, is cast to String and handed to onResult. The
 * default onResult detaches the listener's callback and refreshes it, and does nothing when no
 * listener is set.
 */
package com.rallevex.recgo;

import android.os.AsyncTask;

public abstract class ResultTask extends AsyncTask {
    public ClipDao listener;
    public final ActionManager source;

    @Override
    public void onPostExecute(Object result) {
        onResult((String) result);
    }

    public ResultTask(ActionManager actionManager) {
        this.source = actionManager;
    }

    public void onResult(String result) {
        ClipDao bindingAdapter = this.listener;
        if (bindingAdapter != null) {
            bindingAdapter.callback = null;
            bindingAdapter.refresh();
        }
    }
}
