/*
 * Runs one of several record-screen actions for a RecordFragment, chosen by the caseIndex fixed at
 * construction. Index 0 builds a ProgressDrawable sized from screen density. Indexes 1 to 3 ask
 * the float-menu service to show its window or toggle the paintbrush or screenshot ball. Index 4
 * opens a free-trial dialog or the VIP activity, and any other index toggles the camera window.
 * Branches that use the service do nothing when getFloatMenuService returns null, and every branch
 * but index 0 returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.rallevex.recgo.record.service.BaseFloatMenuService;
import com.rallevex.recgo.vip.VipActivity;

public final class RecordFragmentAction implements Provider3 {

    public final int caseIndex;
    public final RecordFragment fragment;

    public RecordFragmentAction(RecordFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        RecordFragment fragment = this.fragment;
        BaseFloatMenuService service;
        Object result;
        switch (caseIndex) {
            case 0:
                // requireContext throws if the fragment is not attached, so this case must run
                // while the fragment is attached.
                Context sizeContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(sizeContext, "requireContext(...)");
                float density = sizeContext.getResources().getDisplayMetrics().density;
                float dp = 6;
                Context paddingContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(paddingContext, "requireContext(...)");
                // Both arguments are 6 dp in pixels plus 0.5 for rounding; at density 2.0 each is
                // 12.5.
                float padding = paddingContext.getResources().getDisplayMetrics().density * dp + 0.5F;
                return new ProgressDrawable(density * dp + 0.5F, padding);

            case 1:
                // Cases 1 to 3 break out so the shared return below hands back Unit.
                service = fragment.getFloatMenuService();
                if (service != null) {
                    service.showFloatWindow();
                }
                result = unit;
                break;
            case 2:
                service = fragment.getFloatMenuService();
                if (service != null) {
                    service.togglePaintbrush();
                }
                result = unit;
                break;
            case 3:
                service = fragment.getFloatMenuService();
                if (service != null) {
                    service.toggleScreenshotBall();
                }
                result = unit;
                break;
            case 4:
                int zero = App.ZERO;
                String productId = AppContainer.getAppFromFragment(fragment).getProductId();
                BillingHelper billingHelper = BillingHelper.INSTANCE;
                SkuDetails skuDetails = BillingHelper.getSkuDetails(productId);
                boolean vipChristmasUi = AppContainer.getAppFromFragment(fragment).adParameters.getVipChristmasUi();
                // The trial dialog needs SKU details, parameter type 2, a currency without the
                // first-month discount, initialized billing and a free trial longer than zero
                // days. If any check fails, control falls through to the VIP activity.
                if (skuDetails != null && AppContainer.getAppFromFragment(fragment).adParameters.getVipRecordParameterType() == 2) {
                    AdParameters adParameters = AppContainer.getAppFromFragment(fragment).adParameters;
                    String currencyCode = skuDetails.getPriceCurrencyCode();
                    Intrinsics.checkNotNullExpressionValue(currencyCode, "getPriceCurrencyCode(...)");
                    if (!adParameters.isFirstMonthDiscountCurrencyCode(currencyCode) && BillingHelper.isInitialized) {
                        String freeTrialPeriod = skuDetails.getFreeTrialPeriod();
                        Intrinsics.checkNotNullExpressionValue(freeTrialPeriod, "getFreeTrialPeriod(...)");
                        if (Analytics3.parseFreeTrialDays(freeTrialPeriod) > 0) {
                            Analytics2 analytics = Analytics2.INSTANCE;
                            Context requireContext = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                            // The entrance is logged only on the trial path, before the dialog
                            // appears.
                            analytics.logEventWithLocale(requireContext, "VipSubscriptionEntrance", "解锁高清录制弹窗");
                            // The slot on the app context is switched off before the dialog is
                            // shown.
                            AppContainer.getAppFromFragment(fragment).getAppContext().setSlotEnabled(false);
                            int layoutId;
                            // vipChristmasUi picks between two layouts for the same dialog.
                            if (vipChristmasUi) {
                                layoutId = R.layout.dialog_vip_record_parameter_tip_christmas;
                            } else {
                                layoutId = R.layout.dialog_vip_record_parameter_tip;
                            }
                            Context requireContext1 = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext1, "requireContext(...)");
                            ActivityController skuInfo = Analytics3.buildSkuInfo(skuDetails, 1, requireContext1);
                            // The callback is handed the fragment and the same SKU shown in the
                            // dialog.
                            VipPurchaseCallback callback = new VipPurchaseCallback(fragment, skuDetails, 0);
                            VipTrialDialogFragment trialDialog = new VipTrialDialogFragment();
                            trialDialog.layoutId = layoutId;
                            trialDialog.skuItem = skuInfo;
                            // The dialog is set not to show its free-trial title.
                            trialDialog.showFreeTrialTitle = false;
                            trialDialog.onActionClickListener = callback;
                            // Shown through the child fragment manager with no tag, so it belongs
                            // to this fragment.
                            trialDialog.show(fragment.getChildFragmentManager(), null);
                            return unit;
                        }
                    }
                }

                String popupSource = VipActivity.retainPopupSource;
                Context vipContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(vipContext, "requireContext(...)");
                // Fallback for every index-4 case where the trial dialog was not shown.
                DateUtils2.startVipActivity(vipContext, "录屏清晰度");
                return unit;

            default:
                // 悬浮菜单服务存在时：有相机权限则切换悬浮摄像头，否则发送失败广播
                service = fragment.getFloatMenuService();
                if (service != null) {
                    String permission = PermissionConstants.NOTIFICATION_PERMISSION;
                    // The check uses the service as its context, and the error report also
                    // receives the service.
                    if (AppUtils.Companion.hasPermissions(service, "android.permission.CAMERA")) {
                        service.toggleCameraWindow();
                    } else {
                        service.showError(service, 8, -1);
                    }
                }
                result = unit;
        }

        return result;
    }
}
