/*
 * Connects a MenuBuilder to a BottomNavigationBar; most MenuPresenter callbacks are no-ops that
 * return false. updateMenuView refreshes the bar's buttons in place when each existing button
 * still fits its menu item, and otherwise rebuilds them all. The updateSuspended flag is raised
 * while the presenter itself changes the menu or its buttons, so update requests caused by those
 * changes return at once. Saving and restoring go through NavigationSavedState, which carries the
 * selected item id and one badge state per key.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

public final class BottomNavigationPresenter implements MenuPresenter {

    /**
     * The bar this presenter drives; initForMenu, updates and state restore all dereference it, so
     * it must be set before the menu is attached.
     */
    public BottomNavigationBar menuView;
    @Override
    public final int getId() {
        return this.id;
    }
    /**
     * Returned by getId and only assigned from outside this class.
     */
    public int id;
    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }
    @Override
    public final boolean flagActionItems() {
        return false;
    }
    @Override
    public final boolean Ã(MenuItemImpl item) {
        return false;
    }
    @Override
    public final boolean Ç(MenuItemImpl item) {
        return false;
    }
    /**
     * While true, updateMenuView returns immediately, which keeps calls made during refreshItems
     * or button setup from re-entering the update.
     */
    public boolean updateSuspended;
    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
        menuView.initialize(menuBuilder);
    }
    @Override
    public final void updateMenuView(boolean cleared) {
        if (updateSuspended) {
            return;
        }
        // A cleared menu always gets freshly built buttons; the in-place path below is only tried
        // otherwise.
        if (cleared) {
            menuView.buildMenuView();
            return;
        }
        BottomNavigationBar bottomNavigationBar = menuView;
        NavigationMenu menu = bottomNavigationBar.menu;
        // Nothing can be refreshed before the bar has both a menu and built buttons.
        if (menu == null || bottomNavigationBar.buttons == null) {
            return;
        }
        // refreshItems may ask for another update; the raised flag turns that nested call into a
        // no-op.
        bottomNavigationBar.presenter.updateSuspended = true;
        menu.refreshItems();
        bottomNavigationBar.presenter.updateSuspended = false;
        NavigationMenu refreshedMenu = bottomNavigationBar.menu;
        // In-place updating needs exactly one button per item; any other count falls through to a
        // rebuild.
        if (bottomNavigationBar.buttons != null && refreshedMenu != null
                && refreshedMenu.items.size() == bottomNavigationBar.buttons.length) {
            // Walks items and buttons side by side; any button of the wrong kind breaks out to a
            // rebuild, while reaching the end runs the in-place update and returns. E.g. if item 2
            // gained a submenu but button 2 is a NavigationItemView, needsSubheaderView is true
            // and the bar is rebuilt.
            int i = 0;
            while (true) {
                if (i >= bottomNavigationBar.buttons.length) {
                    // Every checked item overwrites the selection, so with several checked the
                    // last one wins; with none, the previous id and position stay as they were.
                    int previousSelectedItemId = bottomNavigationBar.selectedItemId;
                    int size = bottomNavigationBar.menu.items.size();
                    for (int j = 0; j < size; j++) {
                        MenuItem item = bottomNavigationBar.menu.getItem(j);
                        if (item.isChecked()) {
                            bottomNavigationBar.setCheckedItem(item);
                            bottomNavigationBar.selectedItemId = item.getItemId();
                            bottomNavigationBar.selectedItemPosition = j;
                        }
                    }
                    // The transition is started only when the selection actually moved and a
                    // transition is set.
                    if (previousSelectedItemId != bottomNavigationBar.selectedItemId) {
                        AutoTransition transition = bottomNavigationBar.transition;
                        if (transition != null) {
                            TransitionManager.beginDelayedTransition(bottomNavigationBar, transition);
                        }
                    }
                    int labelVisibilityMode = bottomNavigationBar.labelVisibilityMode;
                    int visibleItemCount = bottomNavigationBar.getCurrentVisibleContentItemCount();
                    // Mode -1 means automatic: shifting turns on once more than three items are
                    // visible; any other mode shifts only when it is 0. E.g. mode -1 with 4
                    // visible items gives true, with 3 gives false.
                    boolean shifting = labelVisibilityMode == -1 ? visibleItemCount > 3 : labelVisibilityMode == 0;
                    for (int j = 0; j < size; j++) {
                        // The flag is raised per button, so updates are suspended exactly while
                        // each button is reconfigured.
                        bottomNavigationBar.presenter.updateSuspended = true;
                        bottomNavigationBar.buttons[j].setExpanded(bottomNavigationBar.expanded);
                        MenuEntryView button = bottomNavigationBar.buttons[j];
                        if (button instanceof NavigationItemView) {
                            NavigationItemView itemView = (NavigationItemView) button;
                            itemView.setLabelVisibilityMode(bottomNavigationBar.labelVisibilityMode);
                            itemView.setItemIconGravity(bottomNavigationBar.itemIconGravity);
                            itemView.setItemGravity(bottomNavigationBar.itemGravity);
                            itemView.setShifting(shifting);
                        }
                        // Items that are not MenuItemImpl leave their button without
                        // re-initialization.
                        if (bottomNavigationBar.menu.getItem(j) instanceof MenuItemImpl) {
                            bottomNavigationBar.buttons[j].initialize((MenuItemImpl) bottomNavigationBar.menu.getItem(j));
                        }
                        bottomNavigationBar.presenter.updateSuspended = false;
                    }
                    return;
                }
                // A divider item needs a DividerItemView; any other view forces a rebuild.
                if (bottomNavigationBar.menu.getItem(i) instanceof DividerMenuItem
                        && !(bottomNavigationBar.buttons[i] instanceof DividerItemView)) {
                    break;
                }
                // A submenu item needs a SubheaderItemView and a plain item a NavigationItemView;
                // divider items are excluded from this test because they were checked above.
                boolean needsSubheaderView = bottomNavigationBar.menu.getItem(i).hasSubMenu()
                        && !(bottomNavigationBar.buttons[i] instanceof SubheaderItemView);
                boolean needsItemView = !bottomNavigationBar.menu.getItem(i).hasSubMenu()
                        && !(bottomNavigationBar.buttons[i] instanceof NavigationItemView);
                if (!(bottomNavigationBar.menu.getItem(i) instanceof DividerMenuItem) && (needsSubheaderView || needsItemView)) {
                    break;
                }
                i++;
            }
        }
        // The existing item views no longer match the menu, so they are rebuilt.
        bottomNavigationBar.buildMenuView();
    }
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable, including null, is ignored and nothing is restored.
        if (!(state instanceof NavigationSavedState)) {
            return;
        }
        NavigationSavedState savedState = (NavigationSavedState) state;
        int selectedItemId = savedState.selectedItemId;
        // Selects the first item whose id equals the saved id; if none match, the current
        // selection is left unchanged. The bar's menu must already be set here.
        int i = 0;

        BottomNavigationBar bottomNavigationBar = menuView;
        int size = bottomNavigationBar.menu.items.size();
        while (true) {
            if (i < size) {
                MenuItem item = bottomNavigationBar.menu.getItem(i);
                if (selectedItemId != item.getItemId()) {
                    i++;
                } else {
                    bottomNavigationBar.selectedItemId = selectedItemId;
                    bottomNavigationBar.selectedItemPosition = i;
                    bottomNavigationBar.setCheckedItem(item);
                    break;
                }
            } else {
                break;
            }
        }

        Context context = menuView.getContext();
        SparseArray<BadgeSavedState> savedBadges = ((NavigationSavedState) state).badgeSavedStates;

        // Each saved badge state becomes a new NavigationBadge; a null state stays a null entry
        // under its key.
        SparseArray<NavigationBadge> restoredBadges = new SparseArray<>(savedBadges.size());
        for (int j = 0; j < savedBadges.size(); j++) {
            int keyAt = savedBadges.keyAt(j);
            BadgeSavedState badgeState = savedBadges.valueAt(j);
            NavigationBadge badge = badgeState != null ? new NavigationBadge(context, badgeState) : null;
            restoredBadges.put(keyAt, badge);
        }

        BottomNavigationBar bottomNavigationBar2 = menuView;
        SparseArray<NavigationBadge> badgeDrawables = bottomNavigationBar2.badgeDrawables;
        for (int j = 0; j < restoredBadges.size(); j++) {
            int keyAt = restoredBadges.keyAt(j);
            // Badges the bar already holds win: a restored badge is added only for keys that are
            // not yet present.
            if (badgeDrawables.indexOfKey(keyAt) < 0) {
                badgeDrawables.append(keyAt, restoredBadges.get(keyAt));
            }
        }
        MenuEntryView[] buttons = bottomNavigationBar2.buttons;
        if (buttons != null) {
            // Each NavigationItemView takes the badge stored under its view id; a button with no
            // such badge keeps whatever badge it had.
            for (MenuEntryView button : buttons) {
                if ((button instanceof NavigationItemView)) {
                    NavigationItemView itemView = (NavigationItemView) button;
                    NavigationBadge badge = badgeDrawables.get(itemView.getId());
                    if (badge != null) {
                        itemView.setBadge(badge);
                    }
                }
            }
        }

    }
    @Override
    public final Parcelable onSaveInstanceState() {
        BottomNavigationBar bottomNavigationBar = menuView;
        // Records the selected id and, per badge key, the badge's saved state; null badges are
        // stored as null, so a restore brings them back as null entries.
        NavigationSavedState savedState = new NavigationSavedState();
        savedState.selectedItemId = bottomNavigationBar.getSelectedItemId();
        SparseArray<NavigationBadge> badgeDrawables = bottomNavigationBar.getBadgeDrawables();
        SparseArray<BadgeSavedState> badgeStates = new ParcelableSparseArray();
        for (int i = 0; i < badgeDrawables.size(); i++) {
            int keyAt = badgeDrawables.keyAt(i);
            NavigationBadge valueAt = badgeDrawables.valueAt(i);
            badgeStates.put(keyAt, valueAt != null ? valueAt.state.savedState : null);
        }

        savedState.badgeSavedStates = badgeStates;
        return savedState;
    }
}
