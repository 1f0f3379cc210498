/*
 * Draws a grid of app entries straight onto one View: each entry is an icon with a label wrapped
 * onto at most two lines, and a highlight rectangle is painted behind the touched cell. setAppInfo
 * supplies a row-major two-dimensional array and fixes the height that onMeasure reports. onDraw
 * recomputes rows, cell width and column spacing from the current width and orientation on every
 * pass, and the gesture callbacks reuse those values to map a touch to a cell. The pressed flag,
 * one bit of touchState and pressRect are shared by onTouchEvent, the gesture listener and two
 * delayed runnables, so the highlight appears and clears on the tap-timeout schedule.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import color.support.v7.appcompat.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Color-specific widget. Draws a grid of app icons with their labels directly
 * on a View and highlights the pressed item.
 */
public class ColorGridView extends View {

    // 一行或者一列最多显示多少项
    public static int maxColumns = 4;

    private List<ResolveInfo> resolveInfos = new ArrayList<ResolveInfo>();

    private int selectColor;
    private int textColor;
    private int textSize;
    private int dotViewHeight;
    private int selectHeight;
    private int selectWidth;
    private int leftPadding;
    private int topPadding;
    private int itemPaddingRight;
    private int textPaddingBottom;
    private int lineDistance;
    private int navigationBarHeight;
    /**
     * Widest one-line label, in pixels, when the label contains a CJK ideograph; onDraw passes it
     * to Paint.breakText to find where the line breaks.
     */
    private int chineseTextLength;
    /**
     * Widest one-line label, in pixels, for every other label; it is applied the same way as
     * chineseTextLength.
     */
    private int englishTextLength;

    private ColorGridView.ItemClickListener itemClickListener;

    private Context context;
    private GestureDetector gestureDetector;

    private boolean pressed = false;
    private Paint selectPaint;
    private Paint textPaint;
    /**
     * Set by onDown from the touch position and clamped to the last column and row, so a touch
     * past the grid's edge still maps to a real cell.
     */
    private int selectedColumn;
    private int selectedRow;
    private int itemCount = 0;

    /**
     * Fixed at 4 and used as a divisor in onDraw for cellWidth and for columnSpacing through
     * columns - 1, so it must stay above 1.
     */
    private int columns = 4;
    private int columnSpacing;
    private int horizontalOffset;
    /**
     * Set to the full array length by setAppInfo, then lowered in onDraw to 1 in landscape or to
     * at most 2 in portrait; it limits both drawing and the rows onDown can select.
     */
    private int rows = 2;
    private int iconWidth;
    private int iconHeight;
    private int itemHeight;
    private int cellWidth;
    /**
     * Only bit 0x02000000 is used: ACTION_DOWN sets it, and it is cleared by showPressRunnable
     * after the tap timeout, by resetPressRunnable and by ACTION_CANCEL.
     */
    private int touchState;
    private int offset;

    /**
     * Computed by setAppInfo and reported by onMeasure; it stays 0 until setAppInfo has been
     * called.
     */
    private int height;
    public int pageCount = 1;

    /**
     * Replaced by an empty Rect after every up or cancel. onDown refills it only when the touched
     * index is below itemCount, so a touch on an empty cell leaves it empty: in landscape that
     * touch is not pressed, and in portrait an empty rectangle is drawn.
     */
    private Rect pressRect = new Rect();
    private Rect itemRect = new Rect();

    /**
     * Indexed [row][column]; null slots are skipped when drawing and are not counted in itemCount.
     */
    private SlideMenuEntry[][] appInfos = null;

    private boolean landscape;

    /* Create a ColorGridView with its context information, the attribute and the
     * style set.
     */
    public ColorGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.context = context;
        this.context.getResources().getConfiguration();
        // The listener uses cellWidth and itemHeight, which onDraw computes, so touch mapping
        // relies on at least one layout and draw having happened.
        gestureDetector = new GestureDetector(this.context, new GestureDetector.OnGestureListener() {
            int downPosition = -1;
            float downX;
            float downY;

            @Override
            public boolean onDown(MotionEvent e) {
                downX = e.getX();
                downY = e.getY();
                // Example: with cellWidth 270 and itemHeight 300, a touch at (600, 350) gives
                // column 2 and row 1, so index 1 * 4 + 2 = 6, which must be below itemCount for a
                // highlight rectangle to be set.
                int touchedColumn = (int) (downX / cellWidth);
                int touchedRow = (int) (downY / itemHeight);
                selectedColumn = Math.min(touchedColumn, columns - 1);
                selectedRow = Math.min(touchedRow, rows - 1);
                if ((selectedRow) * columns + selectedColumn < itemCount) {
                    // The rectangle starts at the icon's left edge and reaches itemPaddingRight
                    // beyond each side of the icon. Its top is half the top padding down from the
                    // row, and it is selectHeight tall.
                    int left = leftPadding + selectedColumn * (iconWidth + columnSpacing) - itemPaddingRight;
                    int top = selectedRow * itemHeight + topPadding / 2;
                    pressRect.set(left, top, left + iconWidth + itemPaddingRight * 2, top + selectHeight);
                }
                Configuration configuration = ColorGridView.this.context.getResources().getConfiguration();
                pressed = false;
                // In landscape a touch must land inside the highlight to count as pressed; in
                // portrait any touch does.
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && pressRect.contains((int) downX, (int) downY)) {
                    pressed = true;
                    downPosition = (int) (downY / itemHeight) * columns + (int) (downX / cellWidth);
                } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    pressed = true;
                    downPosition = (int) (downY / itemHeight) * columns + (int) (downX / cellWidth);
                }
                // After the tap timeout, showPressRunnable clears the down bit and repaints the
                // highlight. ACTION_UP reads that bit to tell a held press from a quick tap.
                postDelayed(showPressRunnable, ViewConfiguration.getTapTimeout());
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, ViewConfiguration.getTapTimeout());
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Any scroll or fling drops the highlight so that a drag across the grid does not
                // leave a cell marked.
                if (pressed) {
                    pressed = false;
                    invalidate(pressRect);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 100);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (pressed) {
                    pressed = false;
                    invalidate(pressRect);
                }
                return false;
            }

        });
        Resources resources = context.getResources();
        // The framework navigation bar height is read only when the platform resource exists and
        // hasNavigationBar reports a bar; otherwise the field keeps 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0 && hasNavigationBar(context)) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        this.selectColor = this.getResources().getColor(R.color.resolve_dialog_select);
        this.textColor = this.getResources().getColor(R.color.resolve_dialog_item_textcolor);
        this.textSize = (int) this.getResources().getDimension(R.dimen.resolve_dialog_item_textsize);
        this.dotViewHeight = (int) this.getResources().getDimension(R.dimen.resolve_dialog_dot_view_height);
        // Each row is shortened by half the dot-indicator height. setAppInfo later adds the full
        // dot height once, below the last row.
        this.itemHeight = (int) this.getResources().getDimension(R.dimen.resolve_dialog_item_height) - this.dotViewHeight / 2;
        this.selectHeight = (int) this.getResources().getDimension(R.dimen.resolve_dialog_select_height);
        this.selectWidth = (int) this.getResources().getDimension(R.dimen.resolve_dialog_select_width);
        this.leftPadding = (int) this.getResources().getDimension(R.dimen.resolve_dialog_left_padding);
        this.topPadding = (int) this.getResources().getDimension(R.dimen.resolve_dialog_top_padding);
        this.iconHeight = this.getResources().getDimensionPixelSize(R.dimen.resolve_dialog_icon_height);
        this.iconWidth = this.getResources().getDimensionPixelSize(R.dimen.resolve_dialog_icon_width);
        this.itemPaddingRight = this.getResources().getDimensionPixelSize(R.dimen.color_resolve_dialog_itembg_paddingright);
        this.textPaddingBottom = this.getResources().getDimensionPixelSize(R.dimen.color_resolve_dialog_text_paddingbottom);
        this.lineDistance = this.getResources().getDimensionPixelSize(R.dimen.color_resolve_dialog_text_line_distance);
        this.chineseTextLength = this.getResources().getDimensionPixelSize(R.dimen.color_resolve_dialog_chinese_text_length);
        this.englishTextLength = this.getResources().getDimensionPixelSize(R.dimen.color_resolve_dialog_english_text_length);
    }

    /* Create a ColorGridView with its context information and the attribute set.
     */
    public ColorGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /* Create a ColorGridView with its context information.
     */
    public ColorGridView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Padding and orientation are read again on every draw so a configuration change takes
        // effect without rebuilding the view.
        this.topPadding = (int) this.getResources().getDimension(R.dimen.resolve_dialog_top_padding);
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.rows = 1;
            // maxColumns is static, so this write affects every instance.
            this.maxColumns = 4;
            landscape = true;
        } else {
            if (this.appInfos != null) {
                // Portrait shows at most two rows, or fewer when the array is shorter.
                this.rows = Math.min(2, this.appInfos.length);
            }
            maxColumns = 8;
            landscape = false;
        }

        // Example: width 1080 with 4 columns gives cellWidth 270, so label centers fall at 135,
        // 405, 675 and 945.
        this.cellWidth = this.getWidth() / this.columns;

        this.horizontalOffset = 0;
        // Example: width 1080, iconWidth 150 and leftPadding 60 give (1080 - 600 - 120) / 3 = 120.
        // Icons then start at 60, 330, 600 and 870, and their centers match the label centers
        // above.
        this.columnSpacing = (this.getWidth() - this.iconWidth * this.columns
                - this.leftPadding * 2) / (this.columns - 1);
        this.offset = Math.abs(this.itemHeight - this.cellWidth);

        // Text is center-aligned, so the x passed to drawText is the middle of the cell.
        this.textPaint = new Paint();
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize((float) this.textSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        this.selectPaint = new Paint();
        this.selectPaint.setColor(this.selectColor);
        // The highlight is painted before the icons and labels so they appear on top of it.
        if (pressed) {
            canvas.drawRect(pressRect, selectPaint);
        }
        // The bound i < rows is safe because rows never exceeds appInfos.length after setAppInfo
        // or the portrait cap; rows may hold different numbers of entries.
        for (int i = 0; appInfos != null && i < rows; i++) {
            for (int j = 0; j < appInfos[i].length; j++) {
                // The icon occupies iconWidth by iconHeight at the column's left edge and the
                // row's top padding; the drawable's bounds are reset from this shared Rect before
                // each draw.
                this.itemRect.set(
                        this.leftPadding + (j * (this.iconWidth + this.columnSpacing)),
                        i * this.itemHeight + this.topPadding,
                        (this.leftPadding + (j * (this.iconWidth + this.columnSpacing)) + this.iconWidth),
                        (i * this.itemHeight + this.topPadding + this.iconHeight));
                if (appInfos[i][j] != null) {
                    appInfos[i][j].getIcon().setBounds(this.itemRect);
                    appInfos[i][j].getIcon().draw(canvas);
                    // 标签最多分两行显示，第二行放不下时以"..."结尾
                    String originName = appInfos[i][j].getTitle();
                    if (ColorGridView.containsChinese(originName)) {
                        String str = appInfos[i][j].getTitle();
                        // breakText measures forward and returns how many leading characters fit
                        // within chineseTextLength; any CJK label is split by character count with
                        // no word search.
                        int endPos = this.textPaint.breakText(str, true, (float) (this.chineseTextLength), null);
                        //不用处理
                        if (endPos == str.length()) {
                            // The first-line baseline sits textPaddingBottom above the bottom of
                            // the row.
                            canvas.drawText((String) originName, (float) (j + 0.5) * this.cellWidth + this.horizontalOffset, (i + 1) * this.itemHeight - this.textPaddingBottom, this.textPaint);
                        }
                        //需要处理且处理后，剩余的第二行还是超出长度，需要处理
                        else {
                            canvas.drawText(
                                    originName.substring(0, endPos),
                                    (float) (j + 0.5) * cellWidth + horizontalOffset,
                                    (i + 1) * this.itemHeight - this.textPaddingBottom, this.textPaint);
                            // The rest of the label is measured again. If it still overflows it is
                            // cut at the fitting length and "..." is appended, so a label never
                            // takes more than two lines.
                            String newOriginName = originName.substring(endPos);
                            int endLastPos = this.textPaint.breakText(newOriginName, true, (float) (this.chineseTextLength), null);
                            if (endLastPos != newOriginName.length()) {
                                newOriginName = newOriginName.substring(0, endLastPos) + "...";
                            }
                            // The second line is drawn lineDistance below the first baseline.
                            canvas.drawText(newOriginName, (float) (j + 0.5)
                                            * this.cellWidth + this.horizontalOffset,
                                    (i + 1) * this.itemHeight
                                            - this.textPaddingBottom
                                            + this.lineDistance,
                                    this.textPaint);
                        }
                    }
                    //英文
                    else {
                        // Labels without a CJK ideograph are measured against englishTextLength.
                        int endPos = this.textPaint.breakText(originName, true, this.englishTextLength, null);
                        if (endPos == originName.length()) {
                            canvas.drawText(originName, (float) (j + 0.5) * this.cellWidth + this.horizontalOffset, (i + 1) * this.itemHeight - this.textPaddingBottom, this.textPaint);
                        } else {
                            String firstCharacter = originName.substring(0, endPos);
                            // The split moves back to the last space inside the part that fits.
                            // Example: if "Photo Album Share" fits up to index 12, the space at 11
                            // gives "Photo Album" and " Share"; the second line keeps its leading
                            // space.
                            int searchResult = firstCharacter.lastIndexOf(' ');
                            String newOriginName;
                            if (searchResult > 0) {
                                firstCharacter = originName.substring(0, searchResult);
                                newOriginName = originName.substring(searchResult);
                                int endLastPos = this.textPaint.breakText(newOriginName, true, (float) (this.englishTextLength), null);
                                if (endLastPos != newOriginName.length()) {
                                    newOriginName = newOriginName.substring(0, endLastPos) + "...";
                                }
                            } else {
                                // With no space, or a space only at index 0, the label is cut
                                // mid-word at endPos.
                                newOriginName = originName.substring(endPos);
                                int endLastPos = this.textPaint.breakText(newOriginName, true, (float) (this.englishTextLength), null);
                                if (endLastPos != newOriginName.length()) {
                                    newOriginName = newOriginName.substring(0, endLastPos) + "...";
                                }
                            }
                            canvas.drawText(firstCharacter, (float) (j + 0.5) * this.cellWidth + this.horizontalOffset, (i + 1) * this.itemHeight - this.textPaddingBottom, this.textPaint);

                            canvas.drawText(newOriginName, (float) (j + 0.5) * this.cellWidth + this.horizontalOffset, (i + 1) * this.itemHeight - this.textPaddingBottom + this.lineDistance, this.textPaint);
                        }
                    }
                }

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        e.getPointerCount();
        // The detector runs first, so onDown has set pressed and pressRect before the ACTION_DOWN
        // case sets the down bit.
        gestureDetector.onTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchState |= 0x02000000;
                break;
            case MotionEvent.ACTION_UP:
                boolean isSingleTapUp = false;
                // The bit is already clear only if showPressRunnable ran, meaning the finger
                // stayed down past the tap timeout. The cell then stays highlighted until
                // resetPressRunnable clears it; a quicker release clears it at once.
                if ((touchState & 0x02000000) == 0) {
                    isSingleTapUp = true;
                }
                if (isSingleTapUp) {
                    pressed = true;
                    invalidate(pressRect);
                } else {
                    pressed = false;
                    invalidate(pressRect);
                }
                postDelayed(resetPressRunnable, ViewConfiguration.getTapTimeout());
                // The rectangle is replaced right after the reset is posted, so the next gesture
                // starts from an empty rectangle.
                pressRect = new Rect();
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate(pressRect);
                // This mask clears only the 0x02000000 bit and keeps the rest of touchState.
                touchState &= 0xfdffffff;
                removeCallbacks(showPressRunnable);
                pressRect = new Rect();
                break;
        }
        // Returning true for every event keeps the whole gesture stream coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = this.height;
        // Width is the given size only in EXACTLY mode and 0 otherwise; height is always the value
        // from setAppInfo, whatever the mode.
        if (specModeWidth == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (specModeHeight == MeasureSpec.EXACTLY) {
            height = this.height;
        } else if (specModeHeight == MeasureSpec.AT_MOST) {
            height = this.height;
        }
        setMeasuredDimension(width, height);
    }

    public void setPageCount(int count) {
        this.pageCount = count;
    }

    public void setOnItemClickListener(ColorGridView.ItemClickListener onListener) {
        this.itemClickListener = onListener;
    }

    /**
     * The array must not be null, because its length is read at once. The call resets rows, height
     * and itemCount, but it does not request a new layout.
     */
    public void setAppInfo(SlideMenuEntry[][] appInfo) {
        this.appInfos = appInfo;
        rows = appInfos.length;
        // Example: itemHeight 300, 2 rows and dotViewHeight 40 give a height of 640.
        this.height = this.itemHeight * this.rows + this.dotViewHeight;

        SlideMenuEntry[][] infos = this.appInfos;
        int count = 0;
        // Only non-null slots are counted. For rows {a, b, c, d} and {e, null}, itemCount is 5, so
        // onDown ignores row 1, column 1 (index 5).
        for (int i = 0; i < infos.length; i++) {
            for (int j = 0; j < infos[i].length; j++) {
                if (infos[i][j] != null) {
                    count++;
                }
            }
        }
        itemCount = count;
    }

    public SlideMenuEntry[][] getAppInfo() {
        return appInfos;
    }

    /**
     * Posted by onDown after the tap timeout. It marks the press as held and repaints the
     * highlight area.
     */
    private Runnable showPressRunnable = new Runnable() {
        public void run() {
            touchState &= 0xfdffffff;
            invalidate(pressRect);
        }
    };

    /**
     * Posted on ACTION_UP. It clears the down bit, cancels any pending show, and removes the
     * highlight.
     */
    private Runnable resetPressRunnable = new Runnable() {
        @Override
        public void run() {
            touchState &= 0xfdffffff;
            removeCallbacks(showPressRunnable);
            pressed = false;
            invalidate(pressRect);
        }
    };

    /*
     *check whether the string contains Chinese
     *
     */
    private static boolean containsChinese(String string){
        // Each character is tested on its own, so one ideograph anywhere makes the label use the
        // CJK wrapping rule. An empty string returns false, and a null string throws.
        int n = 0;
        for (int i = 0; i < string.length(); i++) {
            String character = Character.toString(string.charAt(i));
            // The character class covers the CJK Unified Ideographs range U+4E00 to U+9FA5.
            if(character.matches("^[\u4E00-\u9FA5]{1}$")) {
                n++;
            }
        }
        return n>0;
    }


    public interface ItemClickListener
    {
    }

    /*
     * 判断底部是否有虚拟按键
     */
    private static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // The framework's config_showNavigationBar boolean is the default; it stays false when the
        // resource is absent.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (id > 0) {
            hasNav = rs.getBoolean(id);
        }
        // The system property qemu.hw.mainkeys overrides the resource: "1" means hardware keys
        // with no bar, and "0" forces a bar. If the hidden SystemProperties class cannot be
        // reached by reflection, the exception is swallowed and the resource value stands.
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }
        return hasNav;
    }
}
