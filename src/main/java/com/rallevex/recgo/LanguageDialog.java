/*
 * Shows a one-column list of language choices in the dialog's view, with the stored locale
 * pre-selected, and reports the picked tag through onSelected. The list is built in onViewCreated,
 * so each newly created view gets its own list and adapter.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * The settings page's language picker (SettingsActionHandler's default case): the language list
 * (CustomAdapter) with the stored one selected; a pick hands its tag to onSelected (empty means
 * follow the system) and closes the dialog. The languages are those the settings page names:
 * system, English and the two Chinese scripts (stored as zh-CN and zh-TW, the regions the
 * settings page reads back).
 */
public final class LanguageDialog extends BaseLanguageDialog {
    public String locale;
    public ValueCallback3 onSelected;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Object> languages = Arrays.asList(new Pair2<>("", getString(R.string.auto)),
                new Pair2<>("en", "English"), new Pair2<>("zh-CN", "简体中文"), new Pair2<>("zh-TW", "繁體中文"));
        int selected = 0;
        // The last entry whose tag equals the stored locale wins. A null locale matches the empty
        // tag, and an unknown locale leaves entry 0 selected.
        for (int i = 0; i < languages.size(); i++) {
            if (((Pair2) languages.get(i)).first.equals(locale == null ? "" : locale)) {
                selected = i;
            }
        }
        CustomAdapter adapter = new CustomAdapter(selected, (item, position, action) -> {
            // The dialog is dismissed before the callback runs; with no onSelected set, a pick
            // only closes it.
            dismiss();
            if (onSelected != null) {
                onSelected.invoke(((Pair2) item).first);
            }
            return kotlin.Unit.INSTANCE;
        });
        adapter.submitList(languages);
        // The list is made in code and added to the root view, which the cast below requires to be
        // a ViewGroup.
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        ((ViewGroup) view).addView(list);
    }
}
