/*
 * Keeps the menu's items in one list sorted by order and acts as the Menu that callers fill
 * through the add, remove, clear and group methods. Adding, removing, clearing and switching
 * qwerty mode all go through onItemsChanged. That method either calls the single
 * ItemsChangedListener or, between stopDispatchingItemsChanged and startDispatchingItemsChanged,
 * records the change and sends one notification when dispatch resumes. A performed item is checked
 * for being enabled and then runs MenuItemImpl.invoke, which calls back into
 * dispatchMenuItemSelected. Each presenter given to addMenuPresenter is initialised with this menu
 * and asked to flag action items whenever updateItems runs.
 */
package color.support.v7.internal.view.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu the support action bar and action modes show. Items are kept in order; a selected
 * item goes to the callback, and changes to the items reach the listener (the menu view), unless
 * dispatching is paused while a callback fills the menu.
 */
public class MenuBuilder implements Menu {
    private final Context context;
    /**
     * Sorted by getOrder ascending, with equal orders kept in insertion order by findInsertIndex.
     * getItems returns this list itself, so changes made through it skip onItemsChanged.
     */
    private final ArrayList<MenuItemImpl> items = new ArrayList<MenuItemImpl>();
    /**
     * Presenters in the order they were added; updateItems walks them in that order.
     */
    private final ArrayList<MenuPresenter> presenters = new ArrayList<MenuPresenter>();
    private Callback callback;
    private ItemsChangedListener itemsChangedListener;
    /**
     * True between stopDispatchingItemsChanged and startDispatchingItemsChanged; while it is set,
     * onItemsChanged only records that a change happened.
     */
    private boolean preventDispatchingItemsChanged = false;
    /**
     * Set by any change that arrives while paused, so many changes during one pause produce a
     * single notification on resume.
     */
    private boolean itemsChangedWhileDispatchPrevented = false;
    /**
     * Chooses which shortcut findItemWithShortcut compares: alphabetic when true, numeric
     * otherwise. It stays false until applyDefaults or setQwertyMode sets it.
     */
    private boolean qwertyMode;

    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
    }

    public interface ItemsChangedListener {
        void onItemsChanged(MenuBuilder menu);
    }

    public MenuBuilder(Context context) {
        this.context = context;
    }

    public MenuBuilder applyDefaults() {
        // A hardware QWERTY keyboard in the current configuration turns on alphabetic shortcuts.
        // The method returns this, so it can be chained after the constructor.
        this.qwertyMode = this.context.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_QWERTY;
        return this;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setItemsChangedListener(ItemsChangedListener listener) {
        this.itemsChangedListener = listener;
    }

    public Context getContext() {
        return this.context;
    }

    /** Adds a presenter and hands it this menu; it flags the items each time they are updated. */
    public void addMenuPresenter(MenuPresenter presenter) {
        this.presenters.add(presenter);
        // Adding the same presenter twice lists it twice, so updateItems would then ask it twice.
        presenter.initForMenu(this.context, this);
    }

    /** Has every presenter flag the items it shows as actions, so the flags follow the current items. */
    public void updateItems() {
        for (MenuPresenter presenter : this.presenters) {
            // The boolean each presenter returns is not used here.
            presenter.flagActionItems();
        }
    }

    public void stopDispatchingItemsChanged() {
        // Only the first stop resets the pending flag; a second stop while already paused keeps a
        // change recorded earlier. Pauses are not counted, so one startDispatchingItemsChanged
        // ends them all.
        if (!this.preventDispatchingItemsChanged) {
            this.preventDispatchingItemsChanged = true;
            this.itemsChangedWhileDispatchPrevented = false;
        }
    }

    public void startDispatchingItemsChanged() {
        this.preventDispatchingItemsChanged = false;
        // The flag is cleared before onItemsChanged runs, and dispatch is already re-enabled, so
        // the listener is called exactly once. If no change is pending, resuming sends nothing.
        if (this.itemsChangedWhileDispatchPrevented) {
            this.itemsChangedWhileDispatchPrevented = false;
            onItemsChanged();
        }
    }

    void onItemsChanged() {
        // With dispatch enabled but no listener set, the change is dropped, not remembered.
        if (this.preventDispatchingItemsChanged) {
            this.itemsChangedWhileDispatchPrevented = true;
        } else if (this.itemsChangedListener != null) {
            this.itemsChangedListener.onItemsChanged(this);
        }
    }

    /**
     * Takes the items whose action view is of a listed class out of the menu and returns them,
     * for a measuring pass; the menu view is not told, as restoreItems puts them back after.
     */
    public List<MenuItemImpl> excludeItems(List<Class<?>> classes) {
        List<MenuItemImpl> excluded = new ArrayList<MenuItemImpl>();
        // Compares exact runtime classes with contains, so a subclass of a listed class does not
        // match; items without an action view are always kept.
        for (MenuItemImpl item : this.items) {
            if (item.getActionView() != null && classes.contains(item.getActionView().getClass())) {
                excluded.add(item);
            }
        }
        // removeAll relies on equals, which MenuItemImpl does not override, so only these same
        // instances are removed.
        this.items.removeAll(excluded);
        return excluded;
    }

    /** Puts back items taken out by excludeItems, each at its order. */
    public void restoreItems(List<MenuItemImpl> restored) {
        for (MenuItemImpl item : restored) {
            // Each item goes after the last item whose order is lower or equal. For example, with
            // orders [0, 2, 2] left in the menu, a restored item of order 2 lands at index 3,
            // after the items of equal order that stayed.
            this.items.add(findInsertIndex(item.getOrder()), item);
        }
    }

    public List<MenuItemImpl> getItems() {
        return this.items;
    }

    public List<MenuItemImpl> getVisibleItems() {
        // Builds a new list on every call, reading each item's visibility at that moment.
        List<MenuItemImpl> visible = new ArrayList<MenuItemImpl>();
        for (MenuItemImpl item : this.items) {
            if (item.isVisible()) {
                visible.add(item);
            }
        }
        return visible;
    }

    boolean dispatchMenuItemSelected(MenuItem item) {
        // Returns false when no callback is set, which lets MenuItemImpl.invoke go on to the
        // item's intent.
        return this.callback != null && this.callback.onMenuItemSelected(this, item);
    }

    public boolean performItemAction(MenuItem item, int flags) {
        MenuItemImpl itemImpl = (MenuItemImpl) item;
        // The cast runs first, so a MenuItem of another class throws ClassCastException. A null
        // item, as from performIdentifierAction with an unknown id, gives false.
        if (itemImpl == null || !itemImpl.isEnabled()) {
            return false;
        }
        return itemImpl.invoke();
    }

    private int findInsertIndex(int order) {
        // Scans from the end for the last item whose order is at most the given one and inserts
        // after it. For example, with orders [0, 1, 1, 5], order 1 gives index 3, order 3 also
        // gives 3, and order -1 scans to the start and gives 0.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if (this.items.get(i).getOrder() <= order) {
                return i + 1;
            }
        }
        return 0;
    }

    private MenuItem addInternal(int groupId, int id, int categoryOrder, CharSequence title) {
        MenuItemImpl item = new MenuItemImpl(this, groupId, id, categoryOrder, title);
        // Notifies after inserting, so the listener already sees the new item; the item is
        // returned so the caller can chain setters.
        this.items.add(findInsertIndex(categoryOrder), item);
        onItemsChanged();
        return item;
    }

    @Override
    public MenuItem add(CharSequence title) {
        // Items added without ids get group 0, id 0 and order 0, so findItem(0) and removeItem(0)
        // reach the first of them.
        return addInternal(0, 0, 0, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return addInternal(0, 0, 0, this.context.getResources().getString(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return addInternal(groupId, itemId, order, title);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return addInternal(groupId, itemId, order, this.context.getResources().getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        // Every addSubMenu overload throws, which matches MenuItemImpl always reporting no
        // sub-menu.
        throw new UnsupportedOperationException("The action bar shows no sub-menus");
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        throw new UnsupportedOperationException("The action bar shows no sub-menus");
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedOperationException("The action bar shows no sub-menus");
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        throw new UnsupportedOperationException("The action bar shows no sub-menus");
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    @Override
    public void removeItem(int id) {
        // Removes only the first item with this id and then stops; an unknown id changes nothing
        // and sends no notification.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getItemId() == id) {
                this.items.remove(i);
                onItemsChanged();
                return;
            }
        }
    }

    @Override
    public void removeGroup(int groupId) {
        boolean removed = false;
        // Walks backwards so that removing index i does not shift the items still to be checked.
        // The listener is told once, and only if something was removed.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            if (this.items.get(i).getGroupId() == groupId) {
                this.items.remove(i);
                removed = true;
            }
        }
        if (removed) {
            onItemsChanged();
        }
    }

    @Override
    public void clear() {
        this.items.clear();
        // Notifies even when the menu was already empty.
        onItemsChanged();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (MenuItemImpl item : this.items) {
            if (item.getGroupId() == group) {
                item.setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (MenuItemImpl item : this.items) {
            if (item.getGroupId() == group) {
                item.setVisible(visible);
            }
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (MenuItemImpl item : this.items) {
            if (item.getGroupId() == group) {
                item.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        for (MenuItemImpl item : this.items) {
            if (item.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        for (MenuItemImpl item : this.items) {
            if (item.getItemId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public void close() {
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        // A matching item that is disabled gives false, the same as no match.
        MenuItemImpl item = findItemWithShortcut(keyCode, event);
        return item != null && performItemAction(item, flags);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return findItemWithShortcut(keyCode, event) != null;
    }

    private MenuItemImpl findItemWithShortcut(int keyCode, KeyEvent event) {
        // Compares the character the key event produces, ignoring case, and takes the first match
        // in menu order; a zero shortcut never matches. For example, in qwerty mode an item with
        // alphabetic shortcut 'S' matches a pressed 's'.
        char pressed = (char) event.getUnicodeChar();
        for (MenuItemImpl item : this.items) {
            char shortcut = this.qwertyMode ? item.getAlphabeticShortcut() : item.getNumericShortcut();
            if (shortcut != 0 && Character.toLowerCase(shortcut) == Character.toLowerCase(pressed)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return performItemAction(findItem(id), flags);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        // Notifies the listener even though no item changed.
        this.qwertyMode = isQwerty;
        onItemsChanged();
    }
}
