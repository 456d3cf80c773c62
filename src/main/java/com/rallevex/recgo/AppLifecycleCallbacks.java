package com.rallevex.recgo;

import kotlin.ResultKt;
import kotlin.Triple;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.ad.AdProvider;
import com.rallevex.recgo.ui.activity.PermissionActivity;
import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;
import com.rallevex.recgo.vip.VipActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用程序生命周期回调处理类，负责管理应用的前后台切换、Activity 生命周期跟踪和广告显示逻辑
 *
 * 此类实现了 {@link Application.ActivityLifecycleCallbacks} 接口，用于监听应用中所有 Activity 的生命周期事件。
 * 它的主要职责包括：
 * 1. 管理 Activity 的栈结构
 * 2. 处理应用的前后台状态切换
 * 3. 触发开屏广告或切换广告
 * 4. 管理广告显示的时机和逻辑
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Started minus stopped activities; the app counts as in the background once this drops to
     * zero or below.
     */
    public int startedActivityCount;
    public boolean isForeground;
    public final App app;
    /**
     * 构造函数
     * 
     * @param app 应用程序实例
     */
    public AppLifecycleCallbacks(App app) {
        this.app = app;
    }

    /**
     * 当 Activity 被创建时调用
     * 
     * 这个方法有两个主要功能：
     * 1. 清理 Activity 栈，确保同一类型的 Activity 只保留最新的一个实例
     * 2. 将新创建的 Activity 添加到 Activity 栈中，以便进行生命周期管理
     * 
     * @param activity 被创建的 Activity 实例
     * @param savedInstanceState Activity 的保存状态，用于恢复操作
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            // 用于存储需要从 Activity 栈中移除的 Activity 索引
            List<Integer> removeIndexList = new ArrayList<>();
            // 获取 Activity 栈
            LinkedList<WeakReference<Activity>> pendingTasks = app.pendingTasks;

            // Index of each reference, recorded so entries can be removed after iteration and
            // avoid a concurrent modification error.
            int i = 0;
            // 遍历 Activity 栈，查找需要关闭的旧 Activity 实例
            for (WeakReference<Activity> task : pendingTasks) {
                // 如果 Activity 实例已被回收或正是当前 Activity，则标记为需要移除
                if (task.get() == null || task.get().equals(activity)) {
                    // A reference that is cleared and also matches the class is never added twice,
                    // because a null get skips the second check.
                    removeIndexList.add(i);
                }
                // 如果 Activity 实例存在且是同一类型，则关闭旧实例并标记为需要移除
                if (task.get() != null && task.get().getClass().equals(activity.getClass())) {
                    // Only one instance per activity class is kept; the older one is finished
                    // before the new one is added.
                    task.get().finish();
                    // The same index can be added twice if the entry is the activity itself; that
                    // case also matches its own class.
                    removeIndexList.add(i);
                }
                i++;
            }
            // 将已标记为需要移除的 Activity 从栈中移除
            for (int j = removeIndexList.size() - 1; j >= 0; j--) {
                // Removal by position shifts later entries, so indices are removed from the
                // highest down and a repeated index is removed only once.
                int index = removeIndexList.get(j);
                if (j > 0 && removeIndexList.get(j - 1) == index) {
                    continue;
                }
                pendingTasks.remove(index);
            }
            // 将当前新创建的 Activity 添加到 Activity 栈中
            pendingTasks.add(new WeakReference<>(activity));
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * 当 Activity 开始时调用
     * 
     * 主要功能：
     * 1. 触发应用进入前台的逻辑
     * 2. 记录 Activity 的启动日志
     * 3. 管理当前活动 Activity 的引用
     * 
     * @param activity 开始的 Activity 实例
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // 应用进入前台
        onForeground(activity);
        // 记录 Activity 启动日志
        Analytics2.INSTANCE.appendLog("activity start: " + activity.getClass().getName());

        // 获取 Activity 所属的类名
        String clazz = activity.getClass().getCanonicalName();
        // A null canonical name, as for anonymous or local classes, becomes empty so the contains
        // check cannot fail.
        clazz = (clazz == null) ? "" : clazz;
        // 如果类名包含应用包名，说明是应用内的 Activity
        if (StringsKt.contains(clazz, app.getApplicationContext().getPackageName(), false)) {
            // 权限请求相关的 Activity 单独处理
            if (activity instanceof PermissionActivity) {
                // 保存上一个非权限请求的 Activity
                app.previousActivity = app.currentActivity;
            }
            // 更新当前活动 Activity 的引用
            app.currentActivity = activity;
        }
    }

    /**
     * 当 Activity 恢复时调用
     *
     * @param activity 恢复的 Activity 实例
     */
    @Override
    public void onActivityResumed(Activity activity) {
        CurrentActivityHelper.onResumed(activity);
    }

    /**
     * 当 Activity 保存实例状态时调用
     *
     * @param activity 正在保存状态的 Activity 实例
     * @param bundle 存储状态数据的 Bundle
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * 当 Activity 暂停时调用
     *
     * @param activity 暂停的 Activity 实例
     */
    @Override
    public void onActivityPaused(Activity activity) {
        CurrentActivityHelper.onPaused(activity);
    }

    /**
     * 当 Activity 停止时调用
     * 
     * 主要功能：
     * 1. 触发应用进入后台的逻辑
     * 2. 记录 Activity 的停止日志
     * 3. 管理当前活动 Activity 的引用
     * 
     * @param activity 停止的 Activity 实例
     */
    @Override
    public void onActivityStopped(Activity activity) {

        // 应用进入后台
        onBackground(activity);

        // 记录 Activity 停止日志
        Analytics2.INSTANCE.appendLog("activity stop: " + activity.getClass().getName());

        // 如果停止的是当前活动的 Activity，则更新相关引用
        if(activity.equals(app.currentActivity)) {
            // 如果应用已进入后台，则直接清除所有引用
            if (app.enabled) {
                // enabled is set only in onBackground, so here the app is already in the
                // background and no fallback is kept.
                app.currentActivity = null;
                app.previousActivity = null;
            } else if (app.previousActivity != null) {
                // 否则回到上一个 Activity
                app.currentActivity = app.previousActivity;
                // Restores the activity saved when a PermissionActivity started, and does it at
                // most once.
                app.previousActivity = null;
            }
        }
    }
    /**
     * 当 Activity 销毁时调用
     * 
     * @param activity 销毁的 Activity 实例
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            // 用于存储需要从 Activity 栈中移除的 Activity 索引
            List<Integer> removeIndexList = new ArrayList<>();
            // 获取 Activity 栈
            LinkedList<WeakReference<Activity>> pendingTasks = this.app.pendingTasks;

            int i = 0;
            // 遍历 Activity 栈，查找已被回收或当前正在销毁的 Activity 实例
            for (WeakReference<Activity> task : pendingTasks) {
                // 如果 Activity 实例已被回收或正是当前销毁的 Activity，则标记为需要移除
                if (task.get() == null || task.get().equals(activity)) {
                    // Same index removal as in onActivityCreated, from the highest index down.
                    removeIndexList.add(i);
                }
                i++;
            }
            // 将已标记为需要移除的 Activity 从栈中移除
            for (int j = removeIndexList.size() - 1; j >= 0; j--) {
                pendingTasks.remove((int) removeIndexList.get(j));
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
    }

    /**
     * 当应用程序进入前台时调用
     * 
     * 这是应用程序生命周期回调中最重要的方法之一，负责处理以下逻辑：
     * 1. 更新应用状态计数器
     * 2. 触发应用激活事件日志
     * 3. 检查结算服务的连接状态
     * 4. 根据当前 Activity 类型和广告配置决定是否显示广告
     * 
     * @param activity 触发前台事件的 Activity 实例
     */
    public void onForeground(Activity activity) {
        // 增加已启动 Activity 计数器
        // 当计数器从 0 变为 1 时，表示应用刚进入前台
        startedActivityCount++;
        // 如果应用当前不在前台状态，则执行前台逻辑
        if (! isForeground) {
            // 更新应用前台状态
            isForeground = true;
            // 记录应用进入前台的事件
            Analytics2.INSTANCE.appendLog("App foreground");

            // context and promoPackages are read but not used on this path beyond the analytics
            // flag.
            AppContextHolder context = app.getAppContext();
            List promoPackages = PromoPackages.YEAR_PACKAGES;

            if (context.analyticsEnabled) {
                String viewId = Analytics2.INSTANCE.resolveActivityTag(activity);
                if (viewId != null) {
                    // Page names starting with the reward prefix go to a separate event with that
                    // prefix removed, e.g. "激励-X" gives "X-回到应用".
                    Pair2<String, String> eventConfig = StringsKt.startsWith(viewId, "激励-", false) ? 
                        new Pair2<String, String>("RewardAdBehavior", StringsKt.replace(viewId, "激励-", "", false) + "-回到应用") : 
                        new Pair2<String, String>("AdUserBehavior", viewId + "-回到应用");
                    String key = eventConfig.first;
                    String typeKey = eventConfig.second;
                    Analytics2.INSTANCE.reportAdEvent(app, key, typeKey);
                }
            }

            // The billing check runs only when this is the first started activity.
            if (startedActivityCount == 1) {
                BillingHelper regionInfo = BillingHelper.INSTANCE;
                // 检查是否启用结算服务
                if (BillingHelper.isBillingAvailable()) {
                    // 检查当前是否已经处于服务连接中状态
                    if (! regionInfo.isConnecting()) {
                        // 检查服务是否已启动
                        if (! Intrinsics.areEqual(regionInfo.isReadyLiveData().getValue(), true)) {
                            // 服务未连接时重新连接
                            BillingHelper.connect();
                        } else {
                            // 服务已启动时，只启动一次查询
                            if (! regionInfo.billingQueried) {
                                // Set before querying so that later foreground events do not
                                // start the query again.
                                regionInfo.billingQueried = true;
                                BillingHelper.restore();
                            }
                        }
                    }
                }
            }

            // 清除后台标记
            app.enabled = false;
            // enabled is cleared before the early returns below, so every later stop sees the app
            // as foreground.
            AdPlacementHelper adHelper = AdPlacementHelper.INSTANCE;
            
            // 检查当前是否正在显示广告
            if (AdPlacementHelper.isShowing) {
                // Activity starts that happen while an ad is on screen must not open a second one.
                return;
            }
            
            // 检查当前活动的 Activity 是否跳过广告显示
            // 根据不同的 Activity 类型决定是否跳过广告显示
            if (activity instanceof SplashActivity) {
                // 启动页不显示广告
                return;
            }
            if (activity instanceof PermissionActivity) {
                // 应用权限请求页不显示广告
                return;
            }
            if (activity instanceof ScreenshotShareActivity) {
                // 截图分享页不显示广告
                return;
            }
            if (activity instanceof VipActivity) {
                // 会员页不显示广告
                return;
            }
            
            // 获取应用程序广告切换间隔配置
            int toggleAppAdInterval = app.adParameters.getToggleAppAdInterval();
            
            // 创建广告加载结果回调
            AppEventHandler adResultHandler = new AppEventHandler(app, 2);
            // Every exit below reports exactly one AdStatus through this callback, except the
            // isShowing and activity-type returns above it.
            LambdaDispatcher adCallback = new LambdaDispatcher(1, adResultHandler);
            
            // 检查广告是否被禁用
            if (toggleAppAdInterval == 0) {
                // An interval of zero means the toggle ad is turned off.
                adCallback.invoke(AdStatus.Disabled);
                return;
            }
            
            // 检查广告提供者是否可用
            AdProvider adProvider = AdPlacementHelper.adProvider;
            if (adProvider == null) {
                adCallback.invoke(AdStatus.NotProvider);
                return;
            }
            
            // 检查广告切换间隔限制
            if (! adHelper.checkInterval(AdPlacementHelper.intervalCache, "toggleApp", toggleAppAdInterval, false)) {
                adCallback.invoke(AdStatus.IntervalInterception);
                return;
            }
            
            // 检查全局时间间隔限制
            if (AdPlacementHelper.isTimeIntervalBlocked()) {
                adCallback.invoke(AdStatus.TimeIntervalInterception);
                return;
            }
            
            // 检查缓存中是否有可用的广告
            if (AdPlacementHelper.useFullscreenAd) {
                // 检查全屏广告
                if (adProvider.cachedFullscreenAd == null) {
                    // No cached ad is reported as Timeout; nothing is loaded here.
                    adCallback.invoke(AdStatus.Timeout);
                    return;
                }
                // The success status is reported before SplashActivity starts.
                adCallback.invoke(AdStatus.LoadSucceed);
            } else {
                // 检查普通广告
                if (adProvider.cachedAd == null) {
                    adCallback.invoke(AdStatus.Timeout);
                    return;
                }
                adCallback.invoke(AdStatus.LoadSucceed);
            }
            
            // 启动开屏页面以展示缓存的广告
            Intent intent = new Intent(activity, SplashActivity.class);
            // SplashActivity reads this extra to tell a return to the app apart from a cold start.
            intent.putExtra("toggleApp", true);  // 标记为切换应用广告
            safeDkStartActivity(activity, intent);
        }
    }

    /**
     * 当应用程序从前台切换到后台时调用
     *
     * 这是应用程序生命周期回调中与 onForeground 相对的方法，负责处理以下逻辑：
     * 1. 更新应用状态计数器
     * 2. 触发应用后台事件日志
     * 3. 重置应用状态
     * 4. 根据配置决定是否加载广告
     *
     * @param activity 触发后台事件的 Activity 实例
     */
    public void onBackground(Activity activity) {
        // 减少已启动 Activity 计数器
        // 当计数器降低到 0 或以下时，表示应用已完全进入后台
        if (-- startedActivityCount <= 0) {
            // The counter is not clamped, so extra stop calls push it negative and the next start
            // may not bring it back to 1.
            isForeground = false;
            Analytics2.INSTANCE.appendLog("App background");
            // 重置应用状态
            app.enabled = true;
            app.currentActivity = null;
            app.previousActivity = null;

            AppContextHolder context = app.getAppContext();
            List promoPackages = PromoPackages.YEAR_PACKAGES;

            if (context.analyticsEnabled) {
                String viewId = Analytics2.INSTANCE.resolveActivityTag(activity);
                if (viewId != null) {
                    Pair2<String, String> eventConfig = StringsKt.startsWith(viewId, "激励-", false) ? 
                        new Pair2<String, String>("RewardAdBehavior", StringsKt.replace(viewId, "激励-", "", false) + "-退出应用") : 
                        new Pair2<String, String>("AdUserBehavior", viewId + "-退出应用");
                    String key = eventConfig.first;
                    String typeKey = eventConfig.second;
                    Analytics2.INSTANCE.reportAdEvent(app, key, typeKey);
                }
            }

            // iS is false only when MainActivity itself is finishing; that case is treated as
            // leaving the app and uses the open-app ad settings.
            boolean iS = !(activity instanceof MainActivity && ((MainActivity) activity).isFinishing());

            // 检查广告冷却状态，未在冷却期内时才加载广告
            if (! app.getAppContext().isAdSuppressed(iS ? "ToggleAppAd" : "OpenAppAd")) {
                // 根据主界面是否正在关闭选择广告配置
                Triple<String, Integer, Integer> adConfig = iS ? new Triple<String, Integer, Integer>("toggleApp", app.adParameters.getToggleAppAdInterval(), app.adParameters.getProbabilityToggleAppAdChangeInterstitialAd()) : new Triple<String, Integer, Integer>("openApp", app.adParameters.getOpenAppAdInterval(), app.adParameters.getProbabilityOpenAppAdChangeInterstitialAd());
                String key = adConfig.getFirst();
                int interval = adConfig.getSecond();
                int adProbability = adConfig.getThird();
                AdPlacementHelper adHelper = AdPlacementHelper.INSTANCE;
                // 创建广告加载结果回调
                AdResultReference callback = new AdResultReference(3, app, App.class, "loadAdResult", "loadAdResult(Ljava/lang/String;Lcom/rallevex/ad/LoadAdErr;Z)V", 0, 0, 0);
                Intrinsics.checkNotNullParameter(key, "key");
                IndexedSystemBarAction dispatcher = new IndexedSystemBarAction(0);
                // 检查是否有广告正在显示
                if (AdPlacementHelper.isShowing) {
                    dispatcher.invoke(AdStatus.Showing);
                    return;
                }
                // 检查广告是否被禁用
                if (interval == 0) {
                    dispatcher.invoke(AdStatus.Disabled);
                    return;
                }
                // 获取广告提供者
                AdProvider adProvider = AdPlacementHelper.adProvider;
                if (adProvider == null) {
                    dispatcher.invoke(AdStatus.NotProvider);
                    return;
                }
                // 检查广告显示间隔
                if (! adHelper.checkInterval(AdPlacementHelper.intervalCache, key, interval, false)) {
                    return;
                }
                // 设置插页广告的展示概率
                AdPlacementHelper.setProbability(adProbability);
                // 启动协程加载广告
                CoroutineLauncher.launch(AdPlacementHelper.getScope(), null, null, new LoadAdCoroutine(adProvider, dispatcher, callback, null), 3);
            }
        }
    }

    /**
     * 经 SafeDK 记录并检测广告点击后启动 Activity
     */
    public static void safeDkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // Nothing is logged as a click and nothing is started when there is no intent.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        activity.startActivity(intent);
    }
}
