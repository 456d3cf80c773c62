package com.rallevex.recgo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The settings page's language picker (SettingsActionHandler's default case): one row a language,
 * the stored one marked; a pick hands its tag to onSelected (empty means follow the system) and
 * closes the dialog. The languages are those the settings page names: system, English and the two
 * Chinese scripts.
 */
public final class LanguageDialog extends BaseLanguageDialog {
    public String locale;
    public ValueCallback3 onSelected;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] tags = {"", "en", "zh-Hans", "zh-Hant"};
        String[] names = {getString(R.string.auto), "English", "简体中文", "繁體中文"};
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            TextView row = new TextView(requireContext());
            row.setText(names[i]);
            row.setTextSize(16);
            row.setPadding(48, 36, 48, 36);
            row.setTextColor(tag.equals(locale == null ? "" : locale) ? Color.parseColor("#FF5A36") : Color.BLACK);
            row.setOnClickListener(v -> {
                dismiss();
                if (onSelected != null) {
                    onSelected.invoke(tag);
                }
            });
            list.addView(row);
        }
        ((ViewGroup) view).addView(list);
    }
}
