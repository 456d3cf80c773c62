/*
 * A callback whose actionType chooses one VipActivity handler; each handler casts input to the
 * type it expects. Handlers cover going back, the two retention popups, building the subscription
 * list from loaded SkuDetails, showing the restore tip and buying the selected or yearly plan.
 * Several handlers read or write VipActivity.retainPopupSource. Every path returns Unit, and an
 * input of the wrong type throws ClassCastException.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.android.billingclient.api.SkuDetails
import com.rallevex.recgo.vip.VipActivity

class VipActivityCallback(
    val activity: VipActivity,
    val actionType: Int
) : ValueCallback3 {

    override fun invoke(input: Any?): Any {
        val t = Unit
        when (actionType) {
            0 -> {
                val view = input as View
                val actionLabel = VipActivity.retainPopupSource
                activity.onBackPressed()
                return t
            }
            1 -> {
                val action = input as ActionItem
                val realType = VipActivity.retainPopupSource
                // Only DONE1 counts as continuing; any other ActionItem is treated as closing.
                if (action === ActionItem.DONE1) {
                    activity.trackEvent("继续订阅", "VipRetentionPopupWindow")
                    activity.startPurchase()
                } else {
                    activity.trackEvent("关闭", "VipRetentionPopupWindow")
                    activity.reportExit()
                }
                return t
            }
            // Handled exactly like type 1.
            2 -> {
                val action = input as ActionItem
                val realType = VipActivity.retainPopupSource
                if (action === ActionItem.DONE1) {
                    activity.trackEvent("继续订阅", "VipRetentionPopupWindow")
                    activity.startPurchase()
                } else {
                    activity.trackEvent("关闭", "VipRetentionPopupWindow")
                    activity.reportExit()
                }
                return t
            }
            3 -> {
                val skuList = input as List<SkuDetails>
                val type = VipActivity.retainPopupSource
                val appParam = App.ZERO
                val adParameters = AppContainer.from(activity).adParameters
                // On page UI 1 with a first-month-discount currency the activity is recreated and
                // no list is built; isNotEmpty guards the read of skuList[0].
                if (activity.pageUi == 1 && skuList.isNotEmpty() && adParameters.isFirstMonthDiscountCurrencyCode(
                        skuList[0].priceCurrencyCode
                    )
                ) {
                    activity.recreate()
                    return t
                }
                val randomSkuList: MutableList<SkuDetails> = ArrayList()
                // The condition is true, so the item is skipped, when the sku differs from both
                // allowed ids, which leaves two ids per mode. Christmas UI keeps year.sale and
                // month; the discount keeps firstmonth with year or year2; otherwise year and
                // month are kept. Example: "com.recgo.month" under the Christmas UI fails the
                // second comparison and is kept.
                for (skuDetails in skuList) {
                    if (if (adParameters.vipChristmasUi) {
                            skuDetails.sku != "com.recgo.year.sale" && (skuDetails.sku
                                    != "com.recgo.month")
                        } else {
                            if (activity.isFirstMonthDiscount) {
                                // The discount keeps year2 instead of year while the
                                // trial is off (isInitialized), as ActivityController.isYearlyPlan does.
                                if (!BillingHelper.isInitialized) {
                                    skuDetails.sku != "com.recgo.year2" && (skuDetails.sku
                                            != "com.recgo.firstmonth")
                                } else {
                                    skuDetails.sku != "com.recgo.year" && (skuDetails.sku
                                            != "com.recgo.firstmonth")
                                }
                            } else {
                                skuDetails.sku != "com.recgo.year" && (skuDetails.sku
                                        != "com.recgo.month")
                            }
                        }
                    ) {
                        continue
                    }
                    randomSkuList.add(skuDetails)
                }
                // SkuOrdering(6) sets the display order, and sortedWith returns a new list.
                val realSkuList = randomSkuList.sortedWith(SkuOrdering(6))
                val filterSkuList: MutableList<ActivityController> =
                    ArrayList(realSkuList.size)
                for (skuDetails in realSkuList) {
                    filterSkuList.add(
                        Analytics3.buildSkuInfo(
                            skuDetails,
                            activity.pageUi,
                            activity
                        )
                    )
                }
                val recyclerView = activity.recyclerView
                val vipAdapter: VipSkuAdapter = recyclerView.adapter as VipSkuAdapter
                if (!filterSkuList.isEmpty()) {
                    activity.btnSubscribe.visibility = View.VISIBLE
                    // A negative index means nothing was selected, so the first yearly plan wins,
                    // then the first sku in YEAR_PACKAGES, then item 0. A stale index beyond the
                    // new list also falls back to 0. Example: index 3 with two items selects item
                    // 0.
                    val i = vipAdapter.selectedPosition
                    val selected = if (i < 0) {
                        var selectedInfo = filterSkuList.firstOrNull { info -> info.isYearlyPlan() }
                        if (selectedInfo == null) {
                            for (info in filterSkuList) {
                                if (PromoPackages.YEAR_PACKAGES.contains(
                                        info.sku
                                    )
                                ) {
                                    selectedInfo = info
                                    break
                                }
                            }
                            selectedInfo ?: filterSkuList[0]
                        } else {
                            selectedInfo
                        }
                    } else if (i < filterSkuList.size) {
                        filterSkuList[vipAdapter.selectedPosition]
                    } else {
                        filterSkuList[0]
                    }
                    // Recomputed because the list is new; indexOf gives the first equal element.
                    vipAdapter.selectedPosition = filterSkuList.indexOf(selected)
                    activity.updateSkuUi(selected)
                } else {
                    // INVISIBLE hides the button but keeps its layout space; the adapter still
                    // receives the empty list below.
                    activity.btnSubscribe.visibility = View.INVISIBLE
                }
                val defaultAction = CountdownTask(9, activity)
                // The adapter gets the new list, and CountdownTask(9) is passed along with it.
                vipAdapter.submitList(filterSkuList, defaultAction)
                return t
            }
            4 -> {
                val view = input as View
                val order = VipActivity.retainPopupSource
                activity.trackEvent("恢复购买", null)
                val builder = DialogBuilder.create(
                    R.layout.dialog_restore_tip, 0,
                    null, null, 0, 0, false, null,
                    IndexedSystemBarAction(16), 8190
                )
                builder.show(activity.supportFragmentManager, null)
                return t
            }
            5 -> {
                val button = input as AppCompatButton
                activity.trackEvent(activity.subscribeSource, null)
                // The source is stored before purchasing so later handlers see where the purchase
                // started.
                VipActivity.retainPopupSource = activity.fromType
                val vipAdapter = activity.recyclerView.adapter as VipSkuAdapter
                val i = vipAdapter.selectedPosition
                // An index outside the adapter's range returns without purchasing.
                val inAppSkuInfo = if (i <= -1 || i >= vipAdapter.itemCount) {
                    null
                } else {
                    vipAdapter.currentList[vipAdapter.selectedPosition] as ActivityController
                }
                    ?: return t
                PromoPackages.YEAR_PACKAGES.contains(inAppSkuInfo.sku)
                // The purchase flow gets SkuDetails rebuilt from the stored json.
                BillingHelper.launchPurchaseFlow(activity, SkuDetails(inAppSkuInfo.json))
                return t
            }
            else -> {
                val action = input as ActionItem
                val realType = VipActivity.retainPopupSource
                // On the second retention popup, continuing buys the first yearly plan in the
                // current list, and if there is none it returns without purchasing.
                if (action === ActionItem.DONE1) {
                    activity.trackEvent("继续订阅", "VipRetention2PopupWindow")
                    VipActivity.retainPopupSource = "挽留弹窗"
                    val vipAdapter = activity.recyclerView.adapter as VipSkuAdapter
                    val selected = vipAdapter.currentList.firstOrNull { inappSkuInfo ->
                        inappSkuInfo.isYearlyPlan()
                    } ?: return t
                    BillingHelper.launchPurchaseFlow(activity, SkuDetails(selected.json))
                    return t
                } else {
                    activity.trackEvent("关闭", "VipRetention2PopupWindow")
                    activity.reportExit()
                }
                return t
            }
        }
    }
}
