/*
 * Shows the privacy agreement as a frameless, transparent-themed dialog that cannot be closed by
 * tapping outside it. onViewCreated gives the view a rounded white background and joins five
 * string resources into one text, with the service agreement and privacy policy parts made
 * clickable. It also wires the cancel and done buttons to DialogClickListener2 kinds 0 and 1, and
 * dismissal clears the binding field.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public final class PrivacyDialogFragment extends DialogFragment {
    public MessengerHolder binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 2 is DialogFragment.STYLE_NO_FRAME, so the dialog draws no frame of its own and the
        // rounded background set later shows as its outline.
        int dialogStyle = 2;
        int sTransparentDialogTheme = R.style.transparentDialogTheme;
        this.setStyle(dialogStyle, sTransparentDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int layoutResId = R.layout.dialog_privacy;
        // attachToRoot is false because the fragment attaches the view itself; the container only
        // supplies layout parameters.
        View view = inflater.inflate(layoutResId, container, false);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // The binding (the buttons' callbacks, which hold the activity) is dropped on dismiss.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        GradientDrawable drawableBg = new GradientDrawable();
        // -1 is 0xFFFFFFFF as ARGB, which is opaque white.
        int colorWhite = -1;
        ColorStateList colorState = ColorStateList.valueOf(colorWhite);
        drawableBg.setColor(colorState);
        
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        // Converts 10 dp to pixels, e.g. density 3.0 gives 30.5 px.
        float cornerRadius = (density * 10.0f) + 0.5f;
        drawableBg.setCornerRadius(cornerRadius);
        view.setBackground(drawableBg);

        int nPrivaryAgreementContentBefore = R.string.privary_agreement_content_before;
        String strBefore = this.requireContext().getString(nPrivaryAgreementContentBefore);
        Intrinsics.checkNotNullExpressionValue(strBefore, "getString(...)");
        
        int nPrivaryAgreementServiceAgreement = R.string.privary_agreement_service_agreement;
        String strServiceAgreement = this.requireContext().getString(nPrivaryAgreementServiceAgreement);
        Intrinsics.checkNotNullExpressionValue(strServiceAgreement, "getString(...)");
        
        int nPrivaryAgreementContentAnd = R.string.privary_agreement_content_and;
        String strAnd = this.requireContext().getString(nPrivaryAgreementContentAnd);
        Intrinsics.checkNotNullExpressionValue(strAnd, "getString(...)");
        
        int nPrivaryAgreementPrivacyPolicy = R.string.privary_agreement_privacy_policy;
        String strPrivacyPolicy = this.requireContext().getString(nPrivaryAgreementPrivacyPolicy);
        Intrinsics.checkNotNullExpressionValue(strPrivacyPolicy, "getString(...)");
        
        int nPrivaryAgreementContentAfter = R.string.privary_agreement_content_after;
        String strAfter = this.requireContext().getString(nPrivaryAgreementContentAfter);
        Intrinsics.checkNotNullExpressionValue(strAfter, "getString(...)");

        // The span offsets below depend on this exact concatenation order, so reordering the parts
        // means changing both spans.
        String fullText = strBefore + strServiceAgreement + strAnd + strPrivacyPolicy + strAfter;
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);

        // Kind 1 is attached to the service agreement text and kind 0 to the privacy policy text.
        AgreementClickSpan clickServiceAgreement = new AgreementClickSpan(this, 1);
        AgreementClickSpan clickPrivacyAgreement = new AgreementClickSpan(this, 0);

        // This reduces to strBefore.length(); e.g. a 10-character lead-in and a 6-character
        // service title give a span of 10 to 16.
        int startService = strBefore.length() + strServiceAgreement.length()  - strServiceAgreement.length();
        int endService = strBefore.length() + strServiceAgreement.length();
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the span does
        // not join it.
        spannable.setSpan(clickServiceAgreement, startService, endService, 33);
        
        // Continuing the example, a 3-character joining word starts the privacy span at 19 and
        // ends it 19 plus the policy title's length.
        int startPrivacy = strBefore.length() + strServiceAgreement.length() + strAnd.length();
        int endPrivacy = strBefore.length() + strServiceAgreement.length() + strAnd.length() + strPrivacyPolicy.length();
        spannable.setSpan(clickPrivacyAgreement, startPrivacy, endPrivacy, 33);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(spannable);
        
        TextView tvContent2 = (TextView) view.findViewById(R.id.tv_content);
        MovementMethod movement = new LinkMovementMethod();
        // LinkMovementMethod routes taps on the text to the clickable spans inside it; without it
        // the spans would not react.
        tvContent2.setMovementMethod(movement);

        View btnCancel = view.findViewById(R.id.btn_cancel);
        // Kind 0 goes to cancel and kind 1 to done.
        btnCancel.setOnClickListener(new DialogClickListener2(this, 0));
        
        View btnDone = view.findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new DialogClickListener2(this, 1));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Only outside touches are blocked; cancelability through other means is left unchanged.
        d.setCanceledOnTouchOutside(false);
        return d;
    }
}
