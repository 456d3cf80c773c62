package com.rallevex.recgo;

/**
 * Dismiss callback of a rating dialog: tells the comment prompt's show listener that the dialog is
 * gone (ActionItem.DISMISS). The kind names the dialog (0 review dialog 2, 1 comment dialog 3,
 * 2 review dialog 1).
 */
public final class ShowListenerAdapter implements Provider3 {
    public final ValueCallback3 listener;
    public final int kind;

    public ShowListenerAdapter(ValueCallback3 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.listener != null) {
            this.listener.invoke(ActionItem.DISMISS);
        }
        return kotlin.Unit.INSTANCE;
    }
}
