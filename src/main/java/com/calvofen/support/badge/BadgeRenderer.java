/*
 * Draws notification badges over the items of a bottom menu onto a canvas. The constructor reads
 * colours, text size and badge dimensions from resources once, into two paints and several size
 * fields. draw then walks the item list and reads each item's tip: a BadgeTip of type 1 paints a
 * plain dot, type 2 paints a rounded pill with the count, and anything else paints nothing. Badge
 * positions come from each item's left, right and badge-top values, so those must be laid out
 * before draw runs.
 */
package com.calvofen.support.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import color.support.v7.appcompat.R;

import com.calvofen.support.widget.ColorBottomMenuView;

public final class BadgeRenderer {
    private ColorBottomMenuView.MenuItemList items;
    private Context context;
    private int textColor;    //显示文字颜色
    private int textSize;    // 字体大小
    private int badgeColor;   //背景色
    private TextPaint textPaint = null;    // 字体画笔
    private Paint dotPaint = new Paint();    // 背景图画笔

    private int normalRadius = 0;           // 圆角矩形圆角半径
    private int minRadius = 0;              // 红点半径
    private int maxRectWidth = 0;           // 三位文字时，圆角矩形长度
    private int minRectWidth = 0;           // 两位文字时，圆角矩形长度
    /**
     * Width reserved for the icon inside each item; draw uses it to find the icon's right edge,
     * where every badge is anchored.
     */
    private int maxIconSize = 0;    // 菜单图标最大尺寸

    public BadgeRenderer(Context context, ColorBottomMenuView.MenuItemList items) {
        this.context = context;
        this.items = items;
        badgeColor = this.context.getResources().getColor(R.color.color_hint_red_dot_bg_color);
        textColor = this.context.getResources().getColor(R.color.color_hint_red_dot_text_color);
        textSize = (int) this.context.getResources().getDimension(R.dimen.color_hint_red_dot_text_size);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(badgeColor);
        dotPaint.setStyle(Paint.Style.FILL);

        // The int casts truncate each dimension to whole pixels.
        normalRadius = (int) this.context.getResources().getDimension(R.dimen.color_split_menu_view_normal_point_radius);
        minRadius = (int) this.context.getResources().getDimension(R.dimen.color_split_menu_view_min_point_radius);
        maxRectWidth = (int) this.context.getResources().getDimension(R.dimen.color_split_menu_view_max_rect_width);
        minRectWidth = (int) this.context.getResources().getDimension(R.dimen.color_split_menu_view_min_rect_width);
        maxIconSize = (int) this.context.getResources().getDimension(R.dimen.color_bottom_menuview_max_icon_size);
    }

    public final void draw(Canvas canvas) {
        int type = 0;
        int count = 0;
        int drawableLeft = 0;
        int drawableRight;
        int widgetY;
        int size = items.size();
        // An empty list draws nothing.
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < size; ++i) {
            ColorBottomMenuView.MenuItem e = items.get(i);
            if (e.getTip() instanceof BadgeTip) {
                BadgeTip tipbase = (BadgeTip) e.getTip();
                type = tipbase.getType();
                count = tipbase.getCount();
            } else {
                // Any other tip, or none, resets both values, so a previous item's badge is not
                // drawn again for this one.
                type = 0;
                count = 0;
            }
            drawableLeft = e.getItemLeft();
            drawableRight = e.getItemRight();
            // Moves the anchor to the right edge of an icon of maxIconSize centred in the item:
            // with left 0, right 100 and maxIconSize 40 it becomes 0 + 30 + 40 = 70.
            drawableLeft += (drawableRight - drawableLeft - maxIconSize) / 2 + maxIconSize;
            widgetY = (int) e.getBadgeTop();

            switch (type) {
                case 1:
                    // The dot's centre is minRadius below the badge top, so its upper edge sits on
                    // widgetY.
                    canvas.drawCircle(drawableLeft, widgetY + minRadius, minRadius, dotPaint);
                    break;
                case 2:
                    // A type 2 badge with a count of zero or less draws nothing.
                    if (count > 0) {
                        String text;
                        if (count < 100) {
                            text = String.valueOf(count);
                        } else {
                            text = "99+";
                        }
                        RectF rectF = new RectF();
                        // The pill starts minRadius left of the anchor and is 2 * normalRadius
                        // tall. Its width grows with the digit count: a square of 2 * normalRadius
                        // for 1 to 9, minRectWidth for 10 to 99, and maxRectWidth for 100 and
                        // above, which shows as the three characters 99+.
                        rectF.left = drawableLeft - minRadius;
                        rectF.top = widgetY;
                        rectF.bottom = rectF.top + normalRadius * 2;
                        if (count < 10) {
                            rectF.right = rectF.left + normalRadius * 2;
                        }
                        if (count >= 10 && count < 100) {
                            rectF.right = rectF.left + minRectWidth;
                        }
                        if (count >= 100) {
                            rectF.right = rectF.left + maxRectWidth;
                        }
                        canvas.drawRoundRect(rectF, normalRadius, normalRadius, dotPaint);

                        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                        int w = (int) textPaint.measureText(text);
                        int x = (int) (rectF.left + (rectF.right - rectF.left - w) / 2.0f);
                        // This baseline centres the glyphs vertically because ascent is negative:
                        // with top 10, bottom 30, ascent -12 and descent 3 it is (40 + 12 - 3) / 2
                        // = 24.
                        int y = (int) (rectF.top + rectF.bottom - fontMetricsInt.ascent - fontMetricsInt.descent) / 2;
                        canvas.drawText(text, x, y, textPaint);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
