/*
 * Produces a JSON string in the background and sends it to matching web view holders through the
 * UI manager's setNativeViewHierarchy command. Mode 0 always serializes the payload. Any other
 * mode first compares the payload with the ActionManager's cached JSON, yields null when they are
 * equal and otherwise replaces the cache. onPostExecute passes the string to onResult, which walks
 * SelectionStore's pending entries and acts on those whose tag is in ids and whose holder was
 * created no later than timestamp. For each match it updates the holder's state and dispatches the
 * command, then calls the parent onResult.
 */
package com.rallevex.recgo;

import java.util.Collections;

import android.text.TextUtils;


import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class NativeViewUpdateTask extends ResultTask {
    public final HashSet ids;
    public final int mode;
    public final JSONObject payload;
    public final long timestamp;

    public NativeViewUpdateTask(ActionManager actionManager, HashSet hashSet, JSONObject jSONObject, long j, int i) {
        super(actionManager);
        this.mode = i;
        // Copied, so later changes to the caller's set do not change which entries are matched.
        this.ids = new HashSet(hashSet);
        this.payload = jSONObject;
        this.timestamp = j;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                return this.payload.toString();
            default:
                ActionManager actionManager = this.source;
                JSONObject jSONObject = (JSONObject) actionManager.cachedJson;
                JSONObject jSONObject2 = this.payload;
                String result;
                // Equal JSON yields null, which onResult's empty check uses to skip dispatch.
                // Otherwise the cache is replaced before the string is returned.
                if (JsonUtils.equalsJson(jSONObject2, jSONObject)) {
                    result = null;
                } else {
                    actionManager.cachedJson = jSONObject2;
                    result = jSONObject2.toString();
                }
                return result;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                onResult((String) obj);
                return;
            default:
                onResult((String) obj);
                return;
        }
    }

    @Override
    public final void onResult(String str) {
        switch (this.mode) {
            case 0:
                String str2 = str;
                SelectionStore selectionStore = SelectionStore.INSTANCE;
                if (selectionStore != null) {
                    for (Iterator iterator = Collections.unmodifiableCollection(selectionStore.pending).iterator(); iterator.hasNext();) {
                        ViewEntry viewEntry = (ViewEntry) iterator.next();
                        if (this.ids.contains(viewEntry.tag)) {
                            WebViewHolder webViewHolder = viewEntry.viewHolder;
                            // State 3 is set as the command is sent and then excluded, so each
                            // holder receives this mode's hierarchy at most once. Holders created
                            // after timestamp are left alone.
                            if (this.timestamp >= webViewHolder.createdAt && webViewHolder.state != 3) {
                                webViewHolder.state = 3;
                                SwitchHolder.uiManager.dispatchCommand(webViewHolder.getTargetId(), "setNativeViewHierarchy", str2, webViewHolder.viewId);
                            }
                        }
                    }
                }
                super.onResult(str2);
                return;
            default:
                String str3 = str;
                // A null result from an unchanged payload stops here. Unlike mode 0 there is no
                // state check, so matching holders are set to 2 and sent the string every time the
                // JSON changes.
                if (!TextUtils.isEmpty(str3)) {
                    SelectionStore selectionStore2 = SelectionStore.INSTANCE;
                    if (selectionStore2 != null) {
                        for (Iterator iterator2 = Collections.unmodifiableCollection(selectionStore2.pending).iterator(); iterator2.hasNext();) {
                            ViewEntry viewEntry2 = (ViewEntry) iterator2.next();
                            if (this.ids.contains(viewEntry2.tag)) {
                                WebViewHolder webViewHolder2 = viewEntry2.viewHolder;
                                if (this.timestamp >= webViewHolder2.createdAt) {
                                    webViewHolder2.state = 2;
                                    SwitchHolder.uiManager.dispatchCommand(webViewHolder2.getTargetId(), "setNativeViewHierarchy", str3, webViewHolder2.viewId);
                                }
                            }
                        }
                    }
                }
                super.onResult(str3);
                return;
        }
    }
}
