package com.calvofen.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.calvofen.support.badge.BadgeRenderer;

import java.util.ArrayList;

/**
 * Bottom menu bar; paints the badge of each of its items over the item's icon.
 */
public class ColorBottomMenuView extends View {
    private final MenuItemList menuItems = new MenuItemList();
    private final BadgeRenderer badgeRenderer;

    public ColorBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The renderer gets the same list object, so items added later through getMenuItems() are
        // drawn without handing them over again.
        badgeRenderer = new BadgeRenderer(context, menuItems);
    }

    /**
     * This is the live list; changes to it show only after the view is invalidated.
     */
    public MenuItemList getMenuItems() {
        return menuItems;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the view's own content, so badges sit on top.
        badgeRenderer.draw(canvas);
    }

    public static final class MenuItemList extends ArrayList<MenuItem> {
    }

    /**
     * One item of the bar: its horizontal extent, the top of its badge and its tip (a BadgeTip, or
     * anything else for no badge).
     */
    public static final class MenuItem {
        private final Object tip;
        private final int itemLeft;
        private final int itemRight;
        private final float badgeTop;

        public MenuItem(Object tip, int itemLeft, int itemRight, float badgeTop) {
            this.tip = tip;
            this.itemLeft = itemLeft;
            this.itemRight = itemRight;
            this.badgeTop = badgeTop;
        }

        public Object getTip() {
            return tip;
        }

        public int getItemLeft() {
            return itemLeft;
        }

        public int getItemRight() {
            return itemRight;
        }

        public float getBadgeTop() {
            return badgeTop;
        }
    }
}
