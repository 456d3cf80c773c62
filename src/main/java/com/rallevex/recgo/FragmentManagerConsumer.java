/*
 * Consumer that forwards an activity-level callback to a FragmentManager, with type choosing which
 * kind. Type 0 handles a Configuration, 1 an Integer value, 2 a multi-window change and any other
 * value a picture-in-picture change. Each branch first asks fragmentManager.ç() and does nothing
 * when it returns false. Otherwise it calls a different manager method, always passing false as
 * the flag argument.
 */
package com.rallevex.recgo;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {
    /**
     * Set once at construction. It must match the type of the objects later passed to accept, or
     * the cast in the chosen branch throws ClassCastException.
     */
    public final int type;
    public final FragmentManager manager;

    public FragmentManagerConsumer(FragmentManager fragmentManager, int i) {
        this.type = i;
        this.manager = fragmentManager;
    }

    @Override
    public final void accept(Object newConfig) {
        switch (this.type) {
            case 0:
                Configuration config = (Configuration) newConfig;
                FragmentManager fragmentManager = this.manager;
                if (fragmentManager.ç()) {
                    fragmentManager.È(false, config);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) newConfig;
                FragmentManager fragmentManager2 = this.manager;
                // Only the value 80 reaches Ì; any other integer is ignored, even when ç() is
                // true.
                if (fragmentManager2.ç() && num.intValue() == 80) {
                    fragmentManager2.Ì(false);
                    return;
                }
                return;
            case 2:
                MultiWindowModeChangedInfo info = (MultiWindowModeChangedInfo) newConfig;
                FragmentManager fragmentManager3 = this.manager;
                if (fragmentManager3.ç()) {
                    // Only the À field of the change info is forwarded; the rest of the object is
                    // not passed on.
                    fragmentManager3.Í(info.À, false);
                    return;
                }
                return;
            default:
                PictureInPictureModeChangedInfo info2 = (PictureInPictureModeChangedInfo) newConfig;
                FragmentManager fragmentManager4 = this.manager;
                if (fragmentManager4.ç()) {
                    fragmentManager4.Ò(info2.À, false);
                    return;
                }
                return;
        }
    }
}
