/*
 * Full-screen dialog fragment that shows the audio-source choices for recording and reflects the
 * current setting. onCreate applies the full dialog style, onCreateView inflates the layout, and
 * onViewCreated styles the card and greys out the options that need Android 10 or later. It then
 * builds the two-part labels through setupRadioOption and checks the button for the stored source
 * before a RadioCheckListener starts handling changes. The RecordController in recordContext must
 * be assigned before the view is created, because onViewCreated reads the stored source from it.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

public final class AudioSourceDialog extends HiltFragmentBase {
    /**
     * Assigned from outside this class; getRecordContext throws while it is still null.
     */
    public RecordController recordContext;

    public AudioSourceDialog() {
    }

    /**
     * Logs the given label under one fixed event name through Analytics2; the fragment must be
     * attached, since requireContext throws otherwise.
     */
    public final void logEvent(String str) {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        Analytics2.INSTANCE.logEventWithLocale(requireContext, "recordAudio_Android10_and_above", str);
    }

    /**
     * Returns the controller once it is set and otherwise throws
     * UninitializedPropertyAccessException; the trailing throw null is only there for the
     * compiler.
     */
    public final RecordController getRecordContext() {
        RecordController recordContext = this.recordContext;
        if (recordContext != null) {
            return recordContext;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recordContext");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set here, before any view is created, using STYLE_NORMAL with
        // DefFullDialogStyle.
        setStyle(STYLE_NORMAL, R.style.DefFullDialogStyle);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the container adds the view itself.
        return layoutInflater.inflate(R.layout.dialog_audio_source, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.view_bg);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ColorStateList.valueOf(Color.WHITE));
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // A corner radius of 10 dp is converted to pixels and rounded by the added 0.5; at density
        // 3.0 that is 30.5 px.
        gradientDrawable.setCornerRadius(requireContext.getResources().getDisplayMetrics().density * 10 + 0.5f);
        findViewById.setBackground(gradientDrawable);
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickActionListener(2, this));
        // Build.VERSION_CODES.Q is API 29; below it the app-audio and mixed options stay visible
        // but are disabled and take the disabled colour.
        boolean appAudioSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) view.findViewById(R.id.rb_app);
        appCompatRadioButton.setEnabled(appAudioSupported);
        int appColorRes = appAudioSupported ? R.color.radio_color_enable : R.color.radio_color_disable;
        appCompatRadioButton.setTextColor(appCompatRadioButton.getContext().getColor(appColorRes));
        AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) view.findViewById(R.id.rb_mix);
        appCompatRadioButton2.setEnabled(appAudioSupported);
        int mixColorRes = appAudioSupported ? R.color.radio_color_enable : R.color.radio_color_disable;
        appCompatRadioButton2.setTextColor(appCompatRadioButton2.getContext().getColor(mixColorRes));
        // These calls run after the plain setTextColor calls above. The title span set there
        // overrides the view colour for the title only, while the hint keeps the colour set above.
        setupRadioOption(view, R.id.rb_app, R.string.audio_source_app, appAudioSupported);
        setupRadioOption(view, R.id.rb_mix, R.string.audio_source_mix, appAudioSupported);
        // The stored source maps to a button: 0 is mic, 1 is app, 3 is mix and 2 is none. Any
        // other value, or null, reaches the IllegalArgumentException, so audioSource must hold one
        // of those four values before the view is created.
        Integer num = (Integer) getRecordContext().statusHolder.audioSource.getValue();
        AudioSourceType audioSourceType = AudioSourceType.MIC;
        int checkedId = R.id.rb_mic;
        if (num == null || num.intValue() != 0) {
            if (num != null && num.intValue() == 1) {
                checkedId = R.id.rb_app;
            } else if (num == null || num.intValue() != 3) {
                if (num != null && num.intValue() == 2) {
                    checkedId = R.id.rb_none;
                } else {
                    throw new IllegalArgumentException();
                }
            } else {
                checkedId = R.id.rb_mix;
            }
        }
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.group);
        // The selection is made before the listener is attached, so restoring the stored choice
        // does not fire RadioCheckListener.
        radioGroup.check(checkedId);
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
    }

    /**
     * Sets the button text to the title, a blank line and the hint string. The title is black when
     * enabled and takes the disabled colour otherwise.
     */
    public final void setupRadioOption(View view, int buttonId, int titleRes, boolean enabled) {
        int titleColor;
        if (enabled) {
            titleColor = Color.BLACK;
        } else {
            titleColor = requireContext().getColor(R.color.radio_color_disable);
        }
        String concatStrings = TextJoiner.concatStrings(getString(titleRes), "\n\n");
        SpannableString spannableString = new SpannableString(TextJoiner.concatStrings(concatStrings, getString(R.string.audio_source_app_hint)));
        // The colour and 1.4x size cover the name and the first newline but stop before the second
        // newline.
        spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, concatStrings.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, concatStrings.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the second newline is shrunk to half size, which narrows the gap between title and
        // hint. For a title of "App" the prefix "App\n\n" has length 5, so the large spans cover
        // indices 0 to 3 and index 4 gets the half size.
        spannableString.setSpan(new RelativeSizeSpan(0.5f), concatStrings.length() - 1, concatStrings.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((RadioButton) view.findViewById(buttonId)).setText(spannableString);
    }

    public AudioSourceDialog(int i) {
    }
}
