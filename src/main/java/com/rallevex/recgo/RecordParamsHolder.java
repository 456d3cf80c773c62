/*
 * Holds eight untyped fields that each constructor fills with a different set of objects, so what
 * a field holds depends on which constructor built the instance. The Context constructor loads
 * recording settings from the record_para preferences into LiveData and builds two mediators that
 * observe them. getSummary reads those settings back and works only on an instance built that way.
 * The database constructor stores the database with seven adapter objects built from it. The
 * Partner constructor and create assemble a verification-session description, and the string
 * constructor just stores its arguments.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import androidx.room.RoomDatabase;

import com.iab.omid.library.applovin.adsession.Partner;
import com.iab.omid.library.applovin.adsession.VerificationScriptResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;

/**
 * Field names fit only the Context constructor's roles; the others put unrelated objects in them,
 * e.g. the database in context or script content in bitrate.
 */
public final class RecordParamsHolder {
    public final Object context;
    public final Object webView;
    public final Object showParameter;
    public final Object resolution;
    public final Object bitrate;
    public final Object fps;
    public final Object summaryLive;
    public final Object summaryTransform;

    /**
     * Missing keys default to show_parameter false, resolution 1 (720P), bitrate 3 (4M) and fps 1
     * (25F); the scope argument is kept in webView.
     */
    public RecordParamsHolder(Context context, CoroutineScope reportCallback) {
        this.context = context;
        this.webView = reportCallback;
        // Each value is read once here; nothing in this constructor follows later changes to the
        // preference file.
        this.showParameter = new MutableLiveData(Boolean.valueOf(context.getSharedPreferences("record_para", Context.MODE_PRIVATE).getBoolean("show_parameter", false)));
        this.resolution = new MutableLiveData(Integer.valueOf(context.getSharedPreferences("record_para", Context.MODE_PRIVATE).getInt("resolution", 1)));
        this.bitrate = new MutableLiveData(Integer.valueOf(context.getSharedPreferences("record_para", Context.MODE_PRIVATE).getInt("bitrate", 3)));
        this.fps = new MutableLiveData(Integer.valueOf(context.getSharedPreferences("record_para", Context.MODE_PRIVATE).getInt("fps", 1)));
        // showParameter feeds this mediator directly, but the three numeric settings pass through
        // distinctUntilChanged, so only real changes to them notify it. Each source gets a
        // SourceObserver with its own code from 0 to 3, wrapped with code 7.
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // Code 0 takes the mediator as its first argument, whereas codes 1 to 3 take this holder
        // first.
        mediatorLiveData.addSource((LiveData) this.showParameter, new ObserverWrapper(new SourceObserver(mediatorLiveData, this, 0), 7));
        mediatorLiveData.addSource(Transformations.distinctUntilChanged((LiveData) this.resolution), new ObserverWrapper(new SourceObserver(this, mediatorLiveData, 1), 7));
        mediatorLiveData.addSource(Transformations.distinctUntilChanged((LiveData) this.bitrate), new ObserverWrapper(new SourceObserver(this, mediatorLiveData, 2), 7));
        mediatorLiveData.addSource(Transformations.distinctUntilChanged((LiveData) this.fps), new ObserverWrapper(new SourceObserver(this, mediatorLiveData, 3), 7));
        this.summaryLive = mediatorLiveData;
        // The second mediator watches only the three numeric settings, with codes 4 to 6.
        MediatorLiveData mediatorLiveData2 = new MediatorLiveData();
        mediatorLiveData2.addSource(Transformations.distinctUntilChanged((LiveData) this.resolution), new ObserverWrapper(new SourceObserver(mediatorLiveData2, this, 4), 7));
        mediatorLiveData2.addSource(Transformations.distinctUntilChanged((LiveData) this.bitrate), new ObserverWrapper(new SourceObserver(mediatorLiveData2, this, 5), 7));
        mediatorLiveData2.addSource(Transformations.distinctUntilChanged((LiveData) this.fps), new ObserverWrapper(new SourceObserver(mediatorLiveData2, this, 6), 7));
        // The mediator's output is itself wrapped in distinctUntilChanged, so summaryTransform
        // emits only when its value differs from the previous one.
        this.summaryTransform = Transformations.distinctUntilChanged(mediatorLiveData2);
    }

    /**
     * Keeps the database in context and builds one insert adapter (code 1) plus six
     * SettingsDaoFactory objects (codes 3 to 8), all on that same database.
     */
    public RecordParamsHolder(RoomDatabase appDatabase_Impl) {
        this.context = appDatabase_Impl;
        this.webView = new ProjectRecordInsertAdapter(appDatabase_Impl, 1);
        this.showParameter = new SettingsDaoFactory(appDatabase_Impl, 3);
        this.resolution = new SettingsDaoFactory(appDatabase_Impl, 4);
        this.bitrate = new SettingsDaoFactory(appDatabase_Impl, 5);
        this.fps = new SettingsDaoFactory(appDatabase_Impl, 6);
        this.summaryLive = new SettingsDaoFactory(appDatabase_Impl, 7);
        this.summaryTransform = new SettingsDaoFactory(appDatabase_Impl, 8);
    }

    /**
     * Keeps the script content in bitrate, the two trailing strings in summaryLive and fps, and
     * the creative type in summaryTransform. The resources go into the list in showParameter and
     * the map in resolution; a null list leaves both empty.
     */
    public RecordParamsHolder(Partner editState, WebView webView, String str, List list, String str2, String str3, CreativeType creativeType) {
        this.showParameter = new ArrayList();
        this.resolution = new HashMap();
        this.context = editState;
        this.webView = webView;
        this.bitrate = str;
        this.summaryTransform = creativeType;
        if (list != null) {
            ((ArrayList) this.showParameter).addAll(list);
            // Each verification resource is stored under a random id
            for (VerificationScriptResource k80 : (List<VerificationScriptResource>) list) {
                // A fresh id per entry, so a resource appearing twice in the list gets two map
                // entries.
                String string = UUID.randomUUID().toString();
                ((HashMap) this.resolution).put(string, k80);
            }
        }
        this.summaryLive = str2;
        this.fps = str3;
    }

    /**
     * Stores the eight arguments as given, with no checks; the last may be any object.
     */
    public RecordParamsHolder(String str, String str2, ArrayList arrayList, String str3, String str4, String str5, String str6, Object clickContext) {
        this.context = str;
        this.webView = str2;
        this.showParameter = arrayList;
        this.resolution = str3;
        this.bitrate = str4;
        this.summaryLive = str5;
        this.fps = str6;
        this.summaryTransform = clickContext;
    }

    /**
     * Builds a label such as 720P·4M·25F, which is what the default preferences give. The three
     * fields are cast to MutableLiveData, and each must hold a non-null value. An index outside
     * its table yields "0" for that part, e.g. resolution 7, bitrate 2 and fps 9 give 0·3M·0.
     */
    public final String getSummary() {
        String bitrateLabel;
        String fpsLabel;
        // Starts as 4k so that index 4 keeps it; the chain below overwrites it only for 0 to 3 and
        // for out-of-range values.
        String resolutionLabel = "4k";
        int resolutionIndex = ((Number) ((MutableLiveData) this.resolution).getValue()).intValue();
        if (resolutionIndex == 0) {
            resolutionLabel = "480P";
        } else if (resolutionIndex == 1) {
            resolutionLabel = "720P";
        } else if (resolutionIndex == 2) {
            resolutionLabel = "1080P";
        } else if (resolutionIndex == 3) {
            resolutionLabel = "2K";
        } else if (resolutionIndex != 4) {
            resolutionLabel = "0";
        }
        switch (((Number) ((MutableLiveData) this.bitrate).getValue()).intValue()) {
            case 0:
                bitrateLabel = "1M";
                break;
            case 1:
                bitrateLabel = "2M";
                break;
            case 2:
                bitrateLabel = "3M";
                break;
            case 3:
                bitrateLabel = "4M";
                break;
            case 4:
                bitrateLabel = "5M";
                break;
            case 5:
                bitrateLabel = "6M";
                break;
            case 6:
                bitrateLabel = "8M";
                break;
            case 7:
                bitrateLabel = "12M";
                break;
            default:
                bitrateLabel = "0";
                break;
        }
        int fpsIndex = ((Number) ((MutableLiveData) this.fps).getValue()).intValue();
        if (fpsIndex == 0) {
            fpsLabel = "24F";
        } else if (fpsIndex == 1) {
            fpsLabel = "25F";
        } else if (fpsIndex == 2) {
            fpsLabel = "30F";
        } else if (fpsIndex == 3) {
            fpsLabel = "50F";
        } else if (fpsIndex == 4) {
            fpsLabel = "60F";
        } else if (fpsIndex == 5) {
            fpsLabel = "90F";
        } else if (fpsIndex != 6) {
            fpsLabel = "0";
        } else {
            fpsLabel = "120F";
        }
        // Parts are joined with a middle dot.
        return resolutionLabel + "\u00b7" + bitrateLabel + "\u00b7" + fpsLabel;
    }

    /**
     * Script content and the resource list must be non-null, or NullPointerException is thrown
     * with the given message. No web view is passed, and the creative type is always NATIVE.
     */
    public static RecordParamsHolder create(Partner editState, String str, List list, String str2, String str3) {
        java.util.Objects.requireNonNull(str, "OM SDK JS script content is null");
        java.util.Objects.requireNonNull(list, "VerificationScriptResources is null");
        // Null custom reference data is allowed; length 256 passes and 257 throws.
        if (str3 != null && str3.length() > 256) {
            throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
        }
        return new RecordParamsHolder(editState, null, str, list, str2, str3, CreativeType.NATIVE);
    }
}
