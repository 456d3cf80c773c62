/*
 * Shows a subscription offer page and reports its use to analytics. onCreate picks one of three
 * layouts: the isChristmasUi flag first, then landing page UI 3, otherwise page 4. It binds the
 * layout to the shared SubscribeViewModel, attaches close, restore and subscribe callbacks, and
 * observes billing SKU details. onResume and onPause start and stop the countdown on the timer
 * view and the benefits auto-scroll. The back key logs exit events, opens MainActivity and
 * finishes.
 */
package com.rallevex.recgo.vip;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.ActivityController;
import com.rallevex.recgo.ActivityProvider;
import com.rallevex.recgo.Analytics;
import com.rallevex.recgo.AppContainer;
import com.rallevex.recgo.HeartRefreshTask;
import com.rallevex.recgo.BaseActivity2;
import com.rallevex.recgo.BaseBinding2;
import com.rallevex.recgo.BenefitItem;
import com.rallevex.recgo.BillingHelper;
import com.rallevex.recgo.BenefitsAdapter;
import com.rallevex.recgo.ClickAction;
import com.rallevex.recgo.VipActionCallback;
import com.rallevex.recgo.CountdownTask;
import com.rallevex.recgo.DispatchingFunction;
import com.rallevex.recgo.LazyValue;
import com.rallevex.recgo.LiveDataObserver;
import com.rallevex.recgo.R;
import kotlin.jvm.internal.Reflection;
import com.rallevex.recgo.SwitchHolder;
import com.rallevex.recgo.SubscribeViewModel;
import com.rallevex.recgo.ValueHolder;
import com.rallevex.recgo.Vip3Binding;
import com.rallevex.recgo.VipSubscribeBinding;
import com.rallevex.recgo.VipViewLookup;
import com.rallevex.recgo.ViewUtils;
import com.rallevex.recgo.ui.activity.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class VipActivity3 extends BaseActivity2 {

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Each LazyValue wraps a VipViewLookup on this activity with its own selector number. This
     * class reads them only in onCreate after setContentView, and later in onResume and onPause.
     */
    public final LazyValue closeView;
    public final int ONE_DAY_MILLIS;
    /**
     * Captured when the activity object is constructed, not in onCreate. onBackPressed subtracts
     * it to log the seconds spent on the page.
     */
    public final long openTimeMillis;
    /**
     * Colors the price inside the text built by buildOfferText. onCreate swaps in another color
     * for the isChristmasUi layout.
     */
    public ForegroundColorSpan highlightSpan;
    /**
     * A string resource taking the price as its format argument, used by buildOfferText. It is
     * replaced by the Christmas variant when isChristmasUi is set.
     */
    public int expiresTextRes;
    /**
     * Posted on the timer view in onResume and removed from it in onPause.
     */
    public final CountdownTask countdownTask = new CountdownTask(10, this);
    public final LazyValue restoreView;
    public final LazyValue subscribeButton;
    public final LazyValue timerView;
    public final LazyValue titleView;
    public final LazyValue priceView;
    public final LazyValue originalPriceView;
    public final LazyValue discountView;
    public final LazyValue descriptionView;
    /**
     * Created only for page 4 when the benefits recycler exists. It stays null otherwise, and
     * onResume and onPause check for that.
     */
    public BenefitsAdapter benefitsAdapter;
    public final LazyValue benefitsRecycler;
    public boolean isChristmasUi;
    public ActivityController controller;
    public String fromType;
    public String sourceTag;
    /**
     * Starts at 1, and onCreate sets it to 6, 3 or 4. It is logged as page_ui and decides both the
     * page name and whether the benefits list is built.
     */
    public int pageUi;
    public boolean isPaused;
    /**
     * Whether the page offers the yearly plan's trial against its own full price (see
     * ActivityController.getFormattedPrice) instead of twelve monthly prices; nothing turns it on.
     */
    public boolean trialMode;
    public final ViewModelLazy viewModel;

    public VipActivity3() {
        
        ActivityProvider factoryProducer = new ActivityProvider(this, 2);
        ActivityProvider storeProducer = new ActivityProvider(this, 0);
        ActivityProvider extrasProducer = new ActivityProvider(this, 1);
        
        // ViewModelLazy takes the store, factory and extras producers in that order, so
        // ActivityProvider selectors 0, 2 and 1 fill those roles. The model is created on the
        // first getValue in onCreate.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SubscribeViewModel.class), storeProducer, factoryProducer, extrasProducer);
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, well inside int range.
        this.ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
        this.openTimeMillis = System.currentTimeMillis();
        new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        this.highlightSpan = new ForegroundColorSpan(Color.parseColor("#FF4140"));
        this.expiresTextRes = com.rallevex.recgo.R.string.offer_expires_in;
        this.closeView = new LazyValue(new VipViewLookup(this, 4));
        this.restoreView = new LazyValue(new VipViewLookup(this, 6));
        this.subscribeButton = new LazyValue(new VipViewLookup(this, 7));
        this.timerView = new LazyValue(new VipViewLookup(this, 8));
        this.titleView = new LazyValue(new VipViewLookup(this, 9));
        this.priceView = new LazyValue(new VipViewLookup(this, 0));
        this.originalPriceView = new LazyValue(new VipViewLookup(this, 1));
        this.discountView = new LazyValue(new VipViewLookup(this, 2));
        this.descriptionView = new LazyValue(new VipViewLookup(this, 3));
        this.benefitsRecycler = new LazyValue(new VipViewLookup(this, 5));
        // Empty rather than null, so later analytics bundles never receive null for these fields.
        this.sourceTag = "";
        this.pageUi = 1;
        this.fromType = "";
    }

    public static final int INITIAL_STATE;

    public final AppCompatButton getSubscribeButton() {
        return (AppCompatButton) this.subscribeButton.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applySystemBarAppearance(this, false, false);
        // The isChristmasUi flag is checked before the landing page setting, so it wins when both
        // apply.
        this.isChristmasUi = AppContainer.from(this).adParameters.getVipChristmasUi();
        if (this.isChristmasUi) {
            this.highlightSpan = new ForegroundColorSpan(Color.parseColor("#FFE666"));
            this.expiresTextRes = com.rallevex.recgo.R.string.christmas_sale_offer_expires_in;
            this.pageUi = 6;
            ViewDataBinding binding = (VipSubscribeBinding) DataBindingUtil.setContentView(this, com.rallevex.recgo.R.layout.activity_vip3_christmas);
            // A lifecycle owner lets LiveData-backed expressions in the layout update while the
            // activity is active.
            binding.setLifecycleOwner(this);
            SubscribeViewModel subscribeViewModel = (SubscribeViewModel) this.viewModel.getValue();
            VipSubscribeBinding bindingImpl = (VipSubscribeBinding) binding;
            // Assigning the field bypasses the binding's setter, so the next steps do its work.
            // They set dirty bit 2 under the binding's lock, notify property id 16, and invalidate
            // everything so a full rebind is scheduled with this model.
            bindingImpl.viewModel = subscribeViewModel;
            synchronized (bindingImpl) {
                bindingImpl.dirtyFlags |= 2L;
            }
            bindingImpl.notifyPropertyChanged(16);
            bindingImpl.invalidateAll();
        } else if (AppContainer.from(this).adParameters.getLandingVipPageUi() == 3) {
            this.pageUi = 3;
            Vip3Binding vip3Binding = (Vip3Binding) DataBindingUtil.setContentView(this, com.rallevex.recgo.R.layout.activity_vip3);
            vip3Binding.setLifecycleOwner(this);
            vip3Binding.setViewModel((SubscribeViewModel) this.viewModel.getValue());
        } else {
            this.pageUi = 4;
            BaseBinding2 vip4Binding = (BaseBinding2) DataBindingUtil.setContentView(this, com.rallevex.recgo.R.layout.activity_vip4);
            vip4Binding.setLifecycleOwner(this);
            vip4Binding.setViewModel((SubscribeViewModel) this.viewModel.getValue());
        }
        VipActivity.lastPageUi = this.pageUi;
        View toolbar = findViewById(com.rallevex.recgo.R.id.toolbar);
        // Every layout must contain a toolbar view; checkNotNull throws a NullPointerException if
        // it is missing.
        Intrinsics.checkNotNull(toolbar);
        applyWindowInsets(toolbar, new ClickAction(10));
        AppContainer.from(this).appContext.updateVipPageCounter(false);
        // Entry analytics run only when the launching intent carries fromType. Without it,
        // fromType stays empty and nothing is logged here.
        String fromType2 = getIntent().getStringExtra("fromType");
        if (fromType2 != null) {
            this.fromType = fromType2;
            trackEvent(fromType2, "VipSubscriptionEntrance");
            // The show count is logged as a string, so 7 becomes "7", while page_ui stays an int.
            int subscribeCount = AppContainer.from(this).appContext.getTotalVipPageShowCount();
            String subscribeCountString = String.valueOf(subscribeCount);
            Bundle bundle = new Bundle();
            bundle.putString("from", fromType2);
            bundle.putString("count", subscribeCountString);
            bundle.putInt("page_ui", this.pageUi);
            Analytics.logEvent(bundle, "subscribe_page_enter");
        }
        // Each VipActionCallback gets this activity and a selector: 0 for the close view, 1 for
        // restore and 2 for the subscribe button.
        ViewUtils.setClickListener((View) this.closeView.getValue(), new VipActionCallback(this, 0));
        ViewUtils.setClickListener((View) this.restoreView.getValue(), new VipActionCallback(this, 1));
        ViewUtils.setClickListener(getSubscribeButton(), new VipActionCallback(this, 2));
        AppCompatButton subscribeButton2 = getSubscribeButton();
        // Throws if the lazy lookup produced null, before the button reaches the heart animation
        // helper.
        Intrinsics.checkNotNullExpressionValue(subscribeButton2, "<get-btnSubscribe>(...)");
        VipHelper.bindingHeartAnimation(this, subscribeButton2);
        // Only page 4 gets the benefits carousel. If its recycler is missing, benefitsAdapter
        // stays null.
        if (this.pageUi == 4) {
            RecyclerView recyclerView = (RecyclerView) this.benefitsRecycler.getValue();
            if (recyclerView != null) {
                List benefitItems = CollectionsKt.listOf(new BenefitItem[]{new BenefitItem(com.rallevex.recgo.R.drawable.vip_4k_export, com.rallevex.recgo.R.string.vip_benefits_4k_export), new BenefitItem(com.rallevex.recgo.R.drawable.vip_1080p, com.rallevex.recgo.R.string.vip_benefits_1080p_recording), new BenefitItem(com.rallevex.recgo.R.drawable.vip_no_ad, com.rallevex.recgo.R.string.vip_benefits_no_ads), new BenefitItem(com.rallevex.recgo.R.drawable.vip_compress_video, com.rallevex.recgo.R.string.vip_benefits_video_compression), new BenefitItem(com.rallevex.recgo.R.drawable.vip_more_feature, com.rallevex.recgo.R.string.vip_benefits_more_features)});
                this.benefitsAdapter = new BenefitsAdapter(benefitItems);
                // Orientation 0 is horizontal and not reversed. Removing the item animator stops
                // the default item change animations.
                recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
                recyclerView.setAdapter(this.benefitsAdapter);
                recyclerView.setItemAnimator(null);
            }
        }
        ValueHolder holder = new ValueHolder();
        LiveData subscribeState = BillingHelper.INSTANCE.getSkuDetailsLiveData();
        DispatchingFunction function = new DispatchingFunction(this, holder);
        // With this activity as owner, updates arrive only while it is at least started, and the
        // observer is removed on destroy. The ValueHolder is state shared with the
        // DispatchingFunction.
        subscribeState.observe(this, new LiveDataObserver(function, 16));
    }

    @Override
    public final void onBackPressed() {
        trackEvent("关闭", (String) null);
        Bundle bundleOf = new Bundle();
        bundleOf.putString("from", this.fromType);
        bundleOf.putInt("page_ui", this.pageUi);
        // Two events are logged in order: the close click, then the exit with time on page.
        bundleOf.putString("option", "close");
        Analytics.logEvent(bundleOf, "landing_subscription_click");
        Bundle bundleOf2 = new Bundle();
        bundleOf2.putString("from", this.fromType);
        bundleOf2.putInt("page_ui", this.pageUi);
        // The cast applies to the millisecond difference before the integer division. For example,
        // 75,400 ms logs 75 seconds, truncated rather than rounded.
        bundleOf2.putInt("duration", (int) (System.currentTimeMillis() - this.openTimeMillis) / 1000);
        Analytics.logEvent(bundleOf2, "subscribe_page_exit");
        // -1 is RESULT_OK, set only when BillingHelper reports a VIP.
        if (BillingHelper.isVip()) {
            setResult(-1);
        }
        // super.onBackPressed is not called, so back always leads to MainActivity and then closes
        // this page.
        safedkStartActivity(this, new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isPaused = false;
        ((AppCompatTextView) this.timerView.getValue()).postDelayed(this.countdownTask, 0L);
        BenefitsAdapter adapter = this.benefitsAdapter;
        // The scrolling check avoids starting a second auto-scroll loop, and an empty features
        // list never starts one. The new task is stored in autoScroller so onPause can remove it;
        // it first runs 16 ms later.
        if (adapter != null && !adapter.features.isEmpty() && !adapter.scrolling) {
            adapter.scrolling = true;
            HeartRefreshTask scrollTask = adapter.autoScroller = new HeartRefreshTask(adapter);
            adapter.handler.postDelayed(scrollTask, 16L);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isPaused = true;
        ((AppCompatTextView) this.timerView.getValue()).removeCallbacks(this.countdownTask);
        BenefitsAdapter adapter = this.benefitsAdapter;
        if (adapter != null) {
            // Clearing the flag and the task reference lets the next onResume start a fresh loop.
            adapter.scrolling = false;
            HeartRefreshTask scrollTask = adapter.autoScroller;
            if (scrollTask != null) {
                adapter.handler.removeCallbacks(scrollTask);
            }
            adapter.autoScroller = null;
        }
    }

    @Override
    public final String getPageName() {
        // Only pageUi 3 gives LandingVip3Page. The values 4, 6 and the initial 1 all give
        // LandingVip4Page.
        return this.pageUi == 3 ? "LandingVip3Page" : "LandingVip4Page";
    }

    public final SpannableString buildOfferText(String price) {
        String fullText = getString(this.expiresTextRes, new Object[]{price});
        Intrinsics.checkNotNullExpressionValue(fullText, "getString(...)");
        SpannableString spannable = new SpannableString(fullText);
        // Finds the first case-sensitive occurrence of the price in the formatted text. For a
        // price "$4.99" found at index 17, the span covers 17 to 22.
        int start = StringsKt.indexOf(fullText, price, 0, false);
        // If the formatted text does not contain the price, the text is returned unstyled. Flag 33
        // is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not colored.
        if (start != -1) {
            spannable.setSpan(this.highlightSpan, start, price.length() + start, 33);
        }
        return spannable;
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns without starting anything, after the log line has been written.
        if (intent == null) {
            return;
        }
        // The intent is handed to the ad-click detection helper before the activity starts.
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch on the activity is reported first; the result still comes from the superclass
        // dispatch.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
        return super.dispatchTouchEvent(ev);
    }
}
