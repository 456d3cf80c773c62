/*
 * Loads a data object from either an asset or a content Uri, chosen by kind, and hands it to a
 * callback. loadData casts source and model to the pair that matches kind, stores the result in
 * data, and reports it through onDataReady or onLoadFailed. cleanup later closes that same stored
 * object. Subclasses do the actual opening and closing through the three abstract methods.
 */
package com.rallevex.recgo;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class ResourceDataFetcher implements BitmapRequest {

    /**
     * 0 selects the asset path and any other value selects the Uri path, in both loadData and
     * cleanup.
     */
    public final int kind;
    /**
     * Must be an AssetManager when kind is 0 and a ContentResolver otherwise, because loadData
     * casts it without checking; model is likewise a String asset name or a Uri.
     */
    public final Object source;
    public final Comparable model;
    /**
     * Set only when loadAsset or loadUri returns. If loading throws, it keeps its earlier value,
     * so on a fresh fetcher cleanup then has nothing to close.
     */
    public Object data;

    /**
     * 构造函数
     * @param kind 类型标识符，0 表示 Asset 资源，其他值表示 Uri 资源
     * @param model 资源标识符（如文件名或 URI）
     * @param source 数据源对象（如 AssetManager 或 ContentResolver）
     */
    public ResourceDataFetcher(int kind, Comparable model, Object source) {
        this.kind = kind;
        this.source = source;
        this.model = model;
    }

    private final void setUp() {}

    /**
     * 清理数据获取结果，释放相关资源
     */
    @Override
    public final void cleanup() {
        // Both branches do the same thing: close data if present and ignore any IOException from
        // close.
        switch (this.kind) {
            case 0: {
                // 清理Asset数据资源
                Object resource = this.data;
                if (resource != null) {
                    try {
                        close(resource);
                    } catch (IOException e) {}
                }
                break;
            }
            default: {
                // 清理Uri数据资源
                Object resource = this.data;
                if (resource != null) {
                    try {
                        close(resource);
                    } catch (IOException e) {}
                }
                break;
            }
        }
    }

    /**
     * 取消数据获取操作，此处无需处理
     */
    @Override
    public final void cancel() {

    }

    private final void tearDown() {}

    /**
     * 获取数据源类型
     * @return 数据源类型标识符
     */
    @Override
    public final int getSourceType() {
        // Both kinds report source type 1.
        switch (this.kind) {
            case 0: {
                // Asset数据源类型
                return 1;
            }
            default: {
                // Uri数据源类型
                return 1;
            }
        }
    }

    /**
     * 加载数据并通过回调返回结果
     * @param priority 加载优先级
     * @param callback 数据加载完成后的回调接口
     */
    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        switch (this.kind) {
            case 0: {
                // 加载Asset资源
                try {
                    this.data = loadAsset((AssetManager) this.source, (String) this.model);
                    callback.onDataReady(this.data);
                } catch (IOException e) {
                    Log.isLoggable("AssetPathFetcher", 3);
                    callback.onLoadFailed(e);
                }
                break;
            }
            default: {
                // 加载Uri资源
                try {
                    ContentResolver contentResolver = (ContentResolver) this.source;
                    Uri uri = (Uri) this.model;
                    this.data = loadUri(contentResolver, uri);
                    callback.onDataReady(this.data);
                } catch (FileNotFoundException e) {
                    // A FileNotFoundException is passed to onLoadFailed instead of onDataReady.
                    // Unchecked exceptions from loadUri are not caught here and reach the caller.
                    Log.isLoggable("LocalUriFetcher", 3);
                    callback.onLoadFailed(e);
                }
                break;
            }
        }
    }

    public abstract void close(Object data) throws IOException;
    public abstract Object loadAsset(AssetManager assetManager, String assetName) throws IOException;
    public abstract Object loadUri(ContentResolver contentResolver, Uri uri) throws FileNotFoundException;
}
