/*
 * One shared instance holding two mutable lists, pending and completed, which callers read and
 * change directly.
 */
package com.rallevex.recgo;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class SelectionStore {

    public static final SelectionStore INSTANCE = new SelectionStore();

    @NonNull public final ArrayList pending = new ArrayList();

    @NonNull public final ArrayList completed = new ArrayList<>();
}
