/*
 * Holds one menu entry's ids, order, text, icon, shortcuts, flags and action view, and refers back
 * to the MenuBuilder that created it. Setters for title, icon, checked, visible, enabled,
 * show-as-action and action view call the menu's onItemsChanged, which the menu may hold back
 * while dispatch is paused. Setters such as setCheckable, setIntent, setShortcut and
 * setTitleCondensed only store the value. The menu reads order, ids, visibility and shortcuts to
 * sort, find and match items, and it calls invoke when an item is performed. Only code in this
 * package can build an item, through the package-private constructor.
 */
package color.support.v7.internal.view.menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * One item of a MenuBuilder. Changes that show in the bar (title, icon, visibility, enabled
 * state) tell the menu, so the menu view redraws; invoke() runs the item's click listener, then
 * the menu's callback.
 */
public final class MenuItemImpl implements MenuItem {
    /**
     * The owning menu, used for change notifications, for the Context behind resources, and for
     * the selection callback.
     */
    private final MenuBuilder menu;
    private final int groupId;
    private final int id;
    /**
     * MenuBuilder inserts the item by this value, so the menu's list stays sorted only because the
     * order never changes after construction.
     */
    private final int order;
    private CharSequence title;
    private CharSequence titleCondensed;
    private Drawable icon;
    /**
     * A resource id waiting to be loaded; getIcon turns it into icon on first use. Zero means
     * nothing is pending, and the two setIcon overloads each clear the other field, so at most one
     * of icon and iconResId is set.
     */
    private int iconResId;
    private Intent intent;
    private char numericShortcut;
    private char alphabeticShortcut;
    private boolean checkable;
    private boolean checked;
    /**
     * Items start visible and enabled.
     */
    private boolean visible = true;
    private boolean enabled = true;
    private int showAsAction;
    /**
     * Starts true; setInSplitBar changes it without notifying the menu.
     */
    private boolean inSplitBar = true;
    private View actionView;
    private ActionProvider actionProvider;
    private OnMenuItemClickListener clickListener;

    MenuItemImpl(MenuBuilder menu, int groupId, int id, int order, CharSequence title) {
        this.menu = menu;
        this.groupId = groupId;
        this.id = id;
        this.order = order;
        this.title = title;
    }

    /**
     * Tries three handlers in turn and stops at the first that takes the item: the click listener,
     * then the menu's Callback, then starting the intent with the menu's Context. It returns false
     * only when none of them applies, for example with no listener, no callback and no intent.
     */
    public boolean invoke() {
        if (this.clickListener != null && this.clickListener.onMenuItemClick(this)) {
            return true;
        }
        if (this.menu.dispatchMenuItemSelected(this)) {
            return true;
        }
        if (this.intent != null) {
            // Exceptions from startActivity, such as an intent that matches no activity, are not
            // caught here and reach the caller.
            this.menu.getContext().startActivity(this.intent);
            return true;
        }
        return false;
    }

    @Override
    public int getItemId() {
        return this.id;
    }

    @Override
    public int getGroupId() {
        return this.groupId;
    }

    @Override
    public int getOrder() {
        return this.order;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        this.menu.onItemsChanged();
        return this;
    }

    @Override
    public MenuItem setTitle(int titleRes) {
        // Resolves the string now and goes through setTitle(CharSequence), so the menu is notified
        // once.
        return setTitle(this.menu.getContext().getString(titleRes));
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        this.titleCondensed = title;
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title is set.
        return this.titleCondensed != null ? this.titleCondensed : this.title;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        this.iconResId = 0;
        this.menu.onItemsChanged();
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        this.icon = null;
        this.iconResId = iconRes;
        this.menu.onItemsChanged();
        return this;
    }

    @Override
    public Drawable getIcon() {
        // Loads a pending resource once and keeps the Drawable, clearing the id so that later
        // calls return the same instance.
        if (this.icon == null && this.iconResId != 0) {
            this.icon = this.menu.getContext().getDrawable(this.iconResId);
            this.iconResId = 0;
        }
        return this.icon;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return this.intent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        // Only stores the characters; MenuBuilder picks which one counts from its qwerty mode, and
        // a zero character means no shortcut.
        this.numericShortcut = numericChar;
        this.alphabeticShortcut = alphaChar;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        this.numericShortcut = numericChar;
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return this.numericShortcut;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        this.alphabeticShortcut = alphaChar;
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return this.alphabeticShortcut;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    @Override
    public boolean isCheckable() {
        return this.checkable;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        this.checked = checked;
        this.menu.onItemsChanged();
        return this;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        this.visible = visible;
        this.menu.onItemsChanged();
        return this;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.menu.onItemsChanged();
        return this;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.clickListener = menuItemClickListener;
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        this.showAsAction = actionEnum;
        this.menu.onItemsChanged();
    }

    /** An item that never asks to show as an action stays in the overflow menu. */
    public boolean isOverflowOnly() {
        // Only the IF_ROOM and ALWAYS bits matter. For example, SHOW_AS_ACTION_IF_ROOM |
        // SHOW_AS_ACTION_WITH_TEXT is not overflow-only, while SHOW_AS_ACTION_WITH_TEXT alone, or
        // 0, is.
        return (this.showAsAction & (SHOW_AS_ACTION_IF_ROOM | SHOW_AS_ACTION_ALWAYS)) == 0;
    }

    public void setInSplitBar(boolean inSplitBar) {
        this.inSplitBar = inSplitBar;
    }

    /** Whether the item shows in the split bar: it is visible and no presenter took it out for lack of room. */
    public boolean isDisplayed() {
        return this.visible && this.inSplitBar;
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        // Same effect as setShowAsAction, but returns the item for chaining.
        setShowAsAction(actionEnum);
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        this.actionView = view;
        this.menu.onItemsChanged();
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        // Inflates with no parent, so the layout parameters on the layout's root are not applied;
        // the menu is then notified through setActionView(View).
        return setActionView(LayoutInflater.from(this.menu.getContext()).inflate(resId, null, false));
    }

    @Override
    public View getActionView() {
        return this.actionView;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return this.actionProvider;
    }

    @Override
    public boolean expandActionView() {
        // Action views never expand or collapse here: expand and collapse both report false, and
        // the expand listener passed below is not stored.
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        return this;
    }

    @Override
    public String toString() {
        // Returns null, not a string, when there is no title.
        return this.title != null ? this.title.toString() : null;
    }
}
