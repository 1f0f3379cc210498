package color.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import color.support.v7.appcompat.R;
import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.internal.view.menu.MenuItemImpl;

/**
 * Shows a menu's visible items as a row of buttons in the action bar. Each button carries its
 * item's id and title, follows its enabled state, and a click performs the item.
 */
public class ActionMenuView extends LinearLayout implements MenuBuilder.ItemsChangedListener {
    private MenuBuilder menu;

    public ActionMenuView(Context context) {
        this(context, null);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void initialize(MenuBuilder menu) {
        if (this.menu != null) {
            this.menu.setItemsChangedListener(null);
        }
        this.menu = menu;
        if (menu != null) {
            menu.setItemsChangedListener(this);
        }
        onItemsChanged(menu);
    }

    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public void onItemsChanged(MenuBuilder changed) {
        removeAllViews();
        if (changed == null) {
            return;
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.color_actionbar_menuitemview_padding_horizontal);
        for (final MenuItemImpl item : changed.getVisibleItems()) {
            TextView button = new TextView(getContext());
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setContentDescription(item.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, 0, padding, 0);
            button.setEnabled(item.isEnabled());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionMenuView.this.menu.performItemAction(item, 0);
                }
            });
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }
}
