/*
 * Shows a subscription purchase page whose layout, chosen in onCreate from remote ad parameters
 * and the first plan's price currency, lists store plans through VipSkuAdapter. Picking a plan
 * calls updateSkuUi, which sets the title, the button state and the price-filled tip and terms
 * texts from the user's current subscriptions. The subscribe button and startPurchase hand a
 * resolved plan to BillingHelper.launchPurchaseFlow. onBackPressed may show one retention dialog,
 * timed by counters kept in shared preferences; its other paths end in reportExit, which logs time
 * on page, returns RESULT_OK for VIP users and finishes.
 */
package com.rallevex.recgo.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.edit
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.rallevex.recgo.ActivityController
import com.rallevex.recgo.Analytics
import com.rallevex.recgo.App
import com.rallevex.recgo.AppContainer
import com.rallevex.recgo.BaseActivity2
import com.rallevex.recgo.CoroutineLauncher
import com.rallevex.recgo.PromoPackages
import com.rallevex.recgo.R
import com.rallevex.recgo.BillingHelper
import com.rallevex.recgo.VipExitDialog
import com.rallevex.recgo.VipExitTipDialog
import com.rallevex.recgo.SubscribeViewModel
import com.rallevex.recgo.VipActivityCallback
import com.rallevex.recgo.VipSkuAdapter
import com.rallevex.recgo.VipTrialDialogFragment
import com.rallevex.recgo.DialogBinding
import com.rallevex.recgo.ViewDataBindingBase2
import com.rallevex.recgo.ViewUtils
import com.rallevex.recgo.setHtml
import com.rallevex.recgo.vip.VipHelper

class VipActivity : BaseActivity2() {

    /**
     * Bound into whichever of the three layouts onCreate inflates.
     */
    private val viewModel: SubscribeViewModel by viewModels()

    /**
     * These lazy lookups must not be read before setContentView in onCreate, because lazy keeps
     * the first result, even a null one.
     */
    private val btnBack by lazy { findViewById<View>(R.id.btn_back) }
    private val btnRestore by lazy { findViewById<View>(R.id.btn_restore) }
    val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val btnSubscribe by lazy { findViewById<AppCompatButton>(R.id.subscribe_button) }
    private val tvUpgradeTitle by lazy { findViewById<AppCompatTextView>(R.id.tv_upgrade_title) }
    private val tvVipTip by lazy { findViewById<AppCompatTextView>(R.id.tv_vip_tip) }
    private val tvVipTermsContent1 by lazy { findViewById<AppCompatTextView>(R.id.tv_vip_terms_content1) }
    private val tvVipTermsContent2 by lazy { findViewById<AppCompatTextView>(R.id.tv_vip_terms_content2) }

    /**
     * Stays empty when the page is opened without the "fromType" extra; reportExit sends it as
     * "from".
     */
    var fromType = ""
    /**
     * Label written by updateSkuUi from the selected plan and the user's current subscriptions.
     */
    var subscribeSource = ""
    /**
     * One of 1, 2 or 5, chosen in onCreate; it picks the layout and is sent with the enter and
     * exit events.
     */
    var pageUi = 1

    /**
     * Reset in onCreate; reportExit measures time on page from it.
     */
    private var enterTime = System.currentTimeMillis()

    var isFirstMonthDiscount = false

    /**
     * Once a retention dialog has been shown, the next back press exits at once without touching
     * the interval counters.
     */
    private var exitDialogShown = false

    /**
     * Static state shared by every instance; JvmField exposes the fields to Java as plain fields.
     */
    companion object {
        /**
         * Set to a fixed label just before a purchase is launched, with one value for the
         * subscribe button and another in startPurchase.
         */
        @JvmField
        var retainPopupSource = ""
        /**
         * Copy of isFirstMonthDiscount from the most recently created page; it picks the page name
         * and the entrance event names.
         */
        @JvmField
        var isSubscription2 = false
        @JvmField
        var lastPageUi = 0

        /** Opens the subscription page; fromType names the entrance for the page's reports. */
        @JvmStatic
        fun start(context: Context, fromType: String) {
            val intent = Intent(context, VipActivity::class.java).putExtra("fromType", fromType)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarAppearance(this, false, false)
        // Reads the plans already cached; a null or empty list means no first-month discount.
        val skus = BillingHelper.skuDetailsLiveData.value
        isFirstMonthDiscount = if (!skus.isNullOrEmpty()) {
            // Only the first plan's currency code decides the discount.
            AppContainer.from(this).adParameters.isFirstMonthDiscountCurrencyCode(skus[0].priceCurrencyCode)
        } else false
        isSubscription2 = isFirstMonthDiscount
        // The Christmas flag wins: with it on, pageUi is 5 even when a discount applies; with it
        // off, a default of 2 or a discount gives 2, and anything else gives 1.
        pageUi = if (AppContainer.from(this).adParameters.vipChristmasUi) {
            5
        } else {
            if (AppContainer.from(this).adParameters.vipDefaultVipPageUi == 2 || isFirstMonthDiscount) {
                2
            } else {
                1
            }
        }
        lastPageUi = pageUi
        // Page 1 binds through setViewModel on ViewDataBindingBase2; pages 2 and 5 share
        // DialogBinding and bindItem.
        when (pageUi) {
            1 -> {
                DataBindingUtil.setContentView<ViewDataBindingBase2>(this, R.layout.activity_vip).apply {
                    lifecycleOwner = this@VipActivity
                    setViewModel(this@VipActivity.viewModel)
                }
            }
            5 -> {
                DataBindingUtil.setContentView<DialogBinding>(this, R.layout.activity_vip2_christmas).apply {
                    lifecycleOwner = this@VipActivity
                    bindItem(this@VipActivity.viewModel)
                }
            }
            else -> {
                DataBindingUtil.setContentView<DialogBinding>(this, R.layout.activity_vip2).apply {
                    lifecycleOwner = this@VipActivity
                    bindItem(this@VipActivity.viewModel)
                }
            }
        }
        // Gives the toolbar a top padding equal to the top system inset; the !! throws if the
        // inflated layout has no R.id.toolbar.
        applyWindowInsets(findViewById<View>(R.id.toolbar)!!) { view, insets, _ ->
            (view as View).updatePadding(top = (insets as Insets).top)
        }
        enterTime = System.currentTimeMillis()
        // Runs before the counters on the next lines are read into the enter events.
        AppContainer.from(this).appContext.updateVipPageCounter(false)
        val fromTypeExtra = intent.getStringExtra("fromType")
        // Entrance tracking and enter events happen only when the extra is present.
        if (fromTypeExtra != null) {
            fromType = fromTypeExtra
            trackEvent(fromTypeExtra, if (isSubscription2) "VipSubscription2Entrance" else "VipSubscriptionEntrance")
            Analytics.logEvent(bundleOf("from" to fromTypeExtra, "count" to AppContainer.from(this).appContext.totalVipPageShowCount, "page_ui" to pageUi), "subscribe_page_enter")
            Analytics.logEvent(bundleOf("from" to fromTypeExtra, "count" to AppContainer.from(this).appContext.enterVipPageCountPerDay, "page_ui" to pageUi), "record_subscription_view_daily")
        }

        ViewUtils.setClickListener(btnBack) {
            onBackPressed()
        }
        ViewUtils.setClickListener(btnRestore) {
            BillingHelper.restore()
        }
        // The adapter's callback passes the chosen item to updateSkuUi.
        recyclerView.adapter = VipSkuAdapter { updateSkuUi(it) }
        ViewUtils.setClickListener(btnSubscribe) {
            // Resolution order: a trial-eligible yearly plan goes through startPurchase; otherwise
            // the first first-month promo plan; otherwise the first trial-eligible plan. If none
            // is found, the click does nothing.
            if ((recyclerView.adapter as VipSkuAdapter).currentList.any { it.isEligibleForTrial() && PromoPackages.YEAR_PACKAGES.contains(it.sku) }) {
                startPurchase()
            } else if ((recyclerView.adapter as VipSkuAdapter).currentList.any { it.isFirstMonthPromo() }) {
                retainPopupSource = "支持页"
                val sku = (recyclerView.adapter as VipSkuAdapter).currentList.find { it.isFirstMonthPromo() } ?: return@setClickListener Unit
                BillingHelper.launchPurchaseFlow(this@VipActivity, SkuDetails(sku.json))
            } else {
                retainPopupSource = "支持页"
                val sku = (recyclerView.adapter as VipSkuAdapter).currentList.find { it.isEligibleForTrial() } ?: return@setClickListener Unit
                BillingHelper.launchPurchaseFlow(this@VipActivity, SkuDetails(sku.json))
            }
        }
        VipHelper.bindingHeartAnimation(this, btnSubscribe)
        // The store's plans fill the list (VipActivityCallback kind 3); any subscription change
        // that leaves the user VIP closes the page through reportExit, which returns RESULT_OK.
        BillingHelper.skuDetailsLiveData.observe(this) {
            VipActivityCallback(this, 3).invoke(it)
            if (BillingHelper.isVip()) {
                reportExit()
            }
        }
    }

    /**
     * Follows the static isSubscription2, so it reflects the most recently created page.
     */
    override fun getPageName(): String {
        return if (isSubscription2) "VipSubscription2Page" else "VipSubscriptionPage"
    }

    /**
     * The first half sets title and button from what the user already holds. Example: holding a
     * monthly plan and selecting a yearly one enables an "upgrade" button, while selecting a
     * monthly one disables it as subscribed. Holding a yearly plan disables the button for every
     * selection.
     */
    fun updateSkuUi(sku: ActivityController) {
        val annual = BillingHelper.containsAny(PromoPackages.YEAR_PACKAGES)
        val monthly = BillingHelper.containsAny(PromoPackages.MONTH_PACKAGES)
        if (annual) {
            tvUpgradeTitle.text = getString(R.string.vip_upgrade_to_pro)
            btnSubscribe.isEnabled = false
            btnSubscribe.text = getString(R.string.vip_subscribed)
        } else if (monthly) {
            tvUpgradeTitle.text = getString(R.string.vip_upgrade_to_annual)
            if (PromoPackages.YEAR_PACKAGES.contains(sku.sku)) {
                btnSubscribe.isEnabled = true
                subscribeSource = "年订阅-升级"
                btnSubscribe.text = getString(R.string.vip_upgrade)
            } else {
                btnSubscribe.isEnabled = false
                btnSubscribe.text = getString(R.string.vip_subscribed)
            }
        } else {
            tvUpgradeTitle.text = getString(R.string.vip_upgrade_to_pro)
            btnSubscribe.isEnabled = true
            if (PromoPackages.YEAR_PACKAGES.contains(sku.sku)) {
                if (sku.isEligibleForTrial()) {
                    // Trial wording is used only when the remote text setting equals 1; any other
                    // value shows the plain continue text.
                    if (AppContainer.from(this).adParameters.vipVipPageUsedVipText == 1) {
                        subscribeSource = "年订阅-免费试用"
                        btnSubscribe.text = getString(R.string.vip_free_trial)
                    } else {
                        subscribeSource = "年订阅-继续"
                        btnSubscribe.text = getString(R.string.vip_continue_subscribe)
                    }
                } else {
                    subscribeSource = "年订阅-继续"
                    btnSubscribe.text = getString(R.string.vip_continue_subscribe)
                }
            } else {
                subscribeSource = "月订阅-继续"
                btnSubscribe.text = getString(R.string.vip_continue_subscribe)
            }
        }
        // The second half picks tip and terms texts from the selected plan alone, ignoring current
        // subscriptions. Prices go in by plain string replacement of the placeholder, not by
        // format arguments.
        val skuId = sku.sku
        val currentPrice = sku.price
        if (PromoPackages.YEAR_PACKAGES.contains(skuId)) {
            if (sku.isEligibleForTrial()) {
                // As above, a trial-eligible yearly plan gets the trial texts only when the
                // setting is 1; otherwise it gets the same texts as a yearly plan without a trial.
                if (AppContainer.from(this).adParameters.vipVipPageUsedVipText == 1) {
                    tvVipTip.text = getString(R.string.vip_annual_trial_tip).replace("%s", currentPrice)
                    tvVipTermsContent1.text = getString(R.string.subscription_terms_annual_trial).replace("%s", currentPrice)
                    CoroutineLauncher.setTermsText(tvVipTermsContent2, R.string.subscription_terms_annual_trial, currentPrice)
                } else {
                    tvVipTip.text = getString(R.string.vip_annual_tip).replace("%s", currentPrice)
                    tvVipTermsContent1.text = getString(R.string.subscription_terms_annual).replace("%s", currentPrice)
                    CoroutineLauncher.setTermsText(tvVipTermsContent2, R.string.subscription_terms_annual, currentPrice)
                }
            } else {
                tvVipTip.text = getString(R.string.vip_annual_tip).replace("%s", currentPrice)
                tvVipTermsContent1.text = getString(R.string.subscription_terms_annual).replace("%s", currentPrice)
                CoroutineLauncher.setTermsText(tvVipTermsContent2, R.string.subscription_terms_annual, currentPrice)
            }
        } else {
            if (sku.isFirstMonthPromo()) {
                // The positional placeholders are replaced one by one, title first and then price.
                tvVipTip.text = getString(R.string.vip_first_monthly_tip).replace("%1\$s", sku.details.title).replace("%2\$s", currentPrice)
            } else {
                tvVipTip.text = getString(R.string.vip_monthly_tip).replace("%s", currentPrice)
            }
            tvVipTermsContent1.text = getString(R.string.subscription_terms_monthly).replace("%s", currentPrice)
            CoroutineLauncher.setTermsText(tvVipTermsContent2, R.string.subscription_terms_monthly, currentPrice)
        }
    }

    override fun onBackPressed() {
        if (exitDialogShown) {
            trackEvent("关闭", null)
            reportExit()
            return
        }
        // A true "needShowRewardAdDialog" extra skips every retention dialog.
        if (intent.getBooleanExtra("needShowRewardAdDialog", false)) {
            trackEvent("关闭", null)
            reportExit()
            return
        }
        // When a first-month promo plan is listed, it uses its own interval and counter key and
        // never reaches the trial-dialog branch below, even when no dialog is due.
        val firstMonthDiscountSkuItem = (recyclerView.adapter as VipSkuAdapter).currentList.find { it.isFirstMonthPromo() }
        if (firstMonthDiscountSkuItem != null) {
            val holder = AppContainer.from(this).appContext
            val duration = (applicationContext as App).adParameters.vipRetention2PopupWindowInterval
            // An interval of 0 turns the retention dialog off and leaves the counter untouched.
            if (duration == 0) {
                trackEvent("关闭", null)
                reportExit()
                return
            }
            // the retention popup shows on every duration-th exit, then the counter restarts
            val durationCount = holder.preferences.getInt("vipRetention2PopupWindowIntervalCount", 0) + 1
            holder.preferences.edit {
                // Example with duration 3: exits store 1, then 2; the third computes 3, stores 0
                // and shows the dialog.
                putInt("vipRetention2PopupWindowIntervalCount", if (durationCount < duration) durationCount else 0)
            }
            // The page stays open while the dialog shows; callback kind 6 handles its actions.
            if (durationCount >= duration) {
                val title = firstMonthDiscountSkuItem.details.title
                val price = firstMonthDiscountSkuItem.price
                exitDialogShown = true
                trackEvent("挽留弹窗", "VipSubscription2Entrance")
                VipExitTipDialog().apply {
                    this.onActionClickListener = VipActivityCallback(this@VipActivity,
                        6
                    )
                    this.vipTitle = title
                    this.monthlyPrice = price
                }.show(supportFragmentManager, null)
                return
            }
            trackEvent("关闭", null)
            reportExit()
            return
        }
        val holder = AppContainer.from(this).appContext
        // Same counting as above with a separate interval and counter key.
        val duration = (applicationContext as App).adParameters.vipRetentionPopupWindowInterval
        if (duration == 0) {
            trackEvent("关闭", null)
            reportExit()
            return
        }
        val durationCount = holder.preferences.getInt("vipRetentionPopupWindowIntervalCount", 0) + 1
        holder.preferences.edit {
            // Written the other way round from the promo branch, but it stores the same values.
            putInt("vipRetentionPopupWindowIntervalCount", if (durationCount >= duration) 0 else durationCount)
        }
        if (durationCount >= duration) {
            // A due dialog also needs a trial-eligible plan; without one the counter has still
            // been reset and the page exits.
            val sku = (recyclerView.adapter as VipSkuAdapter).currentList.find { it.isEligibleForTrial() }
            if (sku != null) {
                // The Christmas flag picks the dialog: a trial dialog with the Christmas layout
                // and callback kind 2, or VipExitDialog with the plan's price and callback kind 1.
                if (AppContainer.from(this).adParameters.vipChristmasUi) {
                    exitDialogShown = true
                    trackEvent("挽留弹窗", "VipSubscriptionEntrance")
                    VipTrialDialogFragment().apply {
                        this.layoutId = R.layout.dialog_vip_exit_tip_christmas
                        this.skuItem = sku
                        this.showFreeTrialTitle = false
                        this.onActionClickListener = VipActivityCallback(this@VipActivity,
                            2
                        )
                    }.show(supportFragmentManager, null)
                    return
                } else {
                    val price = sku.price
                    exitDialogShown = true
                    trackEvent("挽留弹窗", "VipSubscriptionEntrance")
                    VipExitDialog().apply {
                        this.onActionClickListener = VipActivityCallback(this@VipActivity,
                            1
                        )
                        this.subscribeTip = price
                    }.show(supportFragmentManager, null)
                    return
                }
            }
        }
        // Reached when no dialog was due or no trial-eligible plan exists.
        trackEvent("关闭", null)
        reportExit()
    }

    /**
     * Logs time on page, then closes. The duration is whole seconds: 12,750 ms becomes 12 after
     * integer division.
     */
    fun reportExit() {
        Analytics.logEvent(
            bundleOf(
                "from" to fromType,
                "page_ui" to pageUi,
                "duration" to (System.currentTimeMillis() - enterTime).toInt() / 1000
            ),
            "subscribe_page_exit"
        )
        // Non-VIP users leave with the default result, RESULT_CANCELED.
        if (BillingHelper.isVip()) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * Launches the first yearly plan, eligible for a trial or not; with no yearly plan listed it
     * returns without launching, though retainPopupSource is already set.
     */
    fun startPurchase() {
        retainPopupSource = "挽留弹窗"
        BillingHelper.launchPurchaseFlow(this, (recyclerView.adapter as VipSkuAdapter).currentList
            .find { it.sku in PromoPackages.YEAR_PACKAGES }?.let { SkuDetails(it.json) } ?: return)
    }

    /**
     * Hands every touch to DetectTouchUtils.activityOnTouch with a package-name label before
     * normal dispatch, so the page's own touch handling is unchanged.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", me)
        return super.dispatchTouchEvent(me)
    }

}
