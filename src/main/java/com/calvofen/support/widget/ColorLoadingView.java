/*
 * A ProgressBar subclass that ignores progress values and drives its own time-based animation.
 * Each onDraw takes the milliseconds since mStartTime, modulo the cycle length, and turns that
 * into either an arc or three rotating dots. It then posts an invalidate for the next animation
 * frame, so drawing keeps repeating. The constructor reads size, type and color from attributes,
 * and setLoadingViewType overrides them. Both then rebuild the paints with initPaints, which also
 * restarts the animation clock, and the geometry with initBounds.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import color.support.v4.view.ViewCompat;
import color.support.v7.appcompat.R;

/**
 * Circular loading view. The default and medium types draw a growing and
 * shrinking arc; the large type alternates between that arc and three
 * rotating dots. The type can be set through the colorLoadingViewType
 * attribute or with {@link #setLoadingViewType(int)}.
 */
public class ColorLoadingView extends ProgressBar {

    // stroke width
    private int strokeWidth = 0;
    // paint color
    private int color = 0;
    // sweep angle length
    private float sweepLength = 0f;
    // start angle
    private float startAngle = 0f;
    // type of the loading view
    private int loadingType = 0;
    // view width
    private int viewWidth = 0;
    // view height
    private int viewHeight = 0;
    // context
    private Context context = null;
    // set once the view type has been changed through setLoadingViewType
    private boolean typeChanged;
    // default diameter stroke width
    private final int defaultStrokeWidth;
    // large diameter stroke width
    private final int largeStrokeWidth;
    // medium view type as in value set while inflating
    private final int typeMedium = 1;
    // large view type as in value set while inflating
    private final int typeLarge = 2;

    // 0: rotating dots, 1: arc
    private int drawMode;

    public ColorLoadingView(Context context) {
        this(context, null);
    }

    /**
     * Passes colorLoadingViewStyle as the default style attribute, so a theme can supply size,
     * type and color.
     */
    public ColorLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.colorLoadingViewStyle);
    }

    public ColorLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        typeChanged = false;
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.colorLoadingView, defStyle, 0);
        // standardLength is the fallback for both width and height when the attributes are absent.
        final int standardLength = getResources().getDimensionPixelSize(
                R.dimen.color_loading_view_default_length);

        viewWidth = typedArray.getDimensionPixelSize(
                R.styleable.colorLoadingView_colorLoadingViewWidth,
                standardLength);
        viewHeight = typedArray.getDimensionPixelSize(
                R.styleable.colorLoadingView_colorLoadingViewHeight,
                standardLength);
        // 0 is the default type, 1 medium and 2 large; onDraw only compares against typeLarge, so
        // any other value animates like the default arc.
        loadingType = typedArray.getInteger(
                R.styleable.colorLoadingView_colorLoadingViewType, 0);
        defaultStrokeWidth = context.getResources().getDimensionPixelSize(
                R.dimen.color_circle_loading_strokewidth);
        largeStrokeWidth = context.getResources().getDimensionPixelSize(
                R.dimen.color_circle_loading_large_strokewidth);
        strokeWidth = defaultStrokeWidth;
        if (typeLarge == loadingType) {
            strokeWidth = largeStrokeWidth;
        }
        final int defaultColor = context.getResources().getColor(
                R.color.color_circle_loading_paintcolor);
        color = typedArray.getColor(R.styleable.colorLoadingView_colorLoadingViewColor, defaultColor);
        typedArray.recycle();
        // initPaints reads strokeWidth and color, so it must come after both are resolved above.
        initPaints();
        if (!typeChanged) {
            initBounds();
        }
        // The interpolator must exist before the first onDraw, which uses it. Linear interpolation
        // returns its input unchanged, so every angle below is linear in time.
        mInterpolator = new LinearInterpolator();
    }

    /**
     * Builds both paints from the current strokeWidth and color, and sets mStartPending so the
     * next frame restarts the cycle from zero.
     */
    private void initPaints() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(color);
        mStartTime = System.currentTimeMillis();
        mDotPaint = new Paint();
        mDotPaint.setStyle(Paint.Style.STROKE);
        mDotPaint.setStrokeWidth(strokeWidth);
        mDotPaint.setAntiAlias(true);
        mDotPaint.setDither(true);
        mDotPaint.setColor(color);
        // The round cap makes drawPoint render each dot as a disc whose diameter is strokeWidth.
        mDotPaint.setStrokeCap(Paint.Cap.ROUND);
        mStartPending = true;
    }

    /**
     * Any type other than 1 or 2 falls back to the default type and stroke width, keeping the
     * current size and color. Only the large type also switches the color.
     */
    public void setLoadingViewType(int type) {
        typeChanged = true;
        loadingType = 0;
        strokeWidth = defaultStrokeWidth;
        // -1 marks "no new size", so the default type keeps the current dimensions.
        int newWidth = -1;
        int newHeight = -1;
        if (type == typeMedium) {
            loadingType = typeMedium;
            newWidth = context.getResources().getDimensionPixelSize(
                    R.dimen.color_loading_view_medium_width);
            newHeight = context.getResources().getDimensionPixelSize(
                    R.dimen.color_loading_view_medium_height);
        }

        if (type == typeLarge) {
            loadingType = typeLarge;
            strokeWidth = largeStrokeWidth;
            color = context.getResources().getColor(
                    R.color.C04);
            newWidth = context.getResources().getDimensionPixelSize(
                    R.dimen.color_loading_view_large_width);
            newHeight = context.getResources().getDimensionPixelSize(
                    R.dimen.color_loading_view_large_height);
        }

        if (newWidth != -1) {
            viewWidth = newWidth;
        }
        if (newWidth != -1) {
            viewHeight = newHeight;
        }
        // Stroke width, color and size may all have changed, so the paints and bounds are rebuilt,
        // which also restarts the animation.
        initPaints();
        initBounds();

    }

    /**
     * Insets the arc rectangle by strokeWidth on every side so the stroke stays inside the view.
     * For example, a 48x48 view with stroke 4 gives bounds 4,4,44,44 and center 24,24.
     */
    private void initBounds() {
        int left = 0;
        int top = 0;
        left = left + strokeWidth;
        top = top + strokeWidth;
        int right = viewWidth - strokeWidth;
        int bottom = viewHeight - strokeWidth;
        mArcBounds = new RectF(left, top, right, bottom);
        mCenterX = left + (right - left) / 2f;
        mCenterY = top + (bottom - top) / 2f;
        mArcPath = new Path();
    }

    private Paint mPaint;
    private Paint mDotPaint;
    private float mCenterX;
    private float mCenterY;
    private RectF mArcBounds;
    private Path mArcPath;
    private long mStartTime;
    private boolean mStartPending;


    @Override
    public void onDraw(Canvas canvas) {
        long uptime;
        // The clock starts on the first frame after initPaints, so the animation begins at
        // progress 0 however long ago the view was built.
        if (mStartPending) {
            mStartTime = System.currentTimeMillis();
            mStartPending = false;
        }
        // Default and medium views loop every 1500 ms. The large view loops every 3000 ms: the arc
        // in the first half and the dots in the second.
        if (typeLarge != loadingType) { // for small and medium loading view
            uptime = (System.currentTimeMillis() - mStartTime) % 1500;
        } else {
            uptime = (System.currentTimeMillis() - mStartTime) % 3000;
        }

        // arcTo appends to the path, so it is cleared every frame.
        mArcPath.reset();

        if (typeLarge != loadingType) { // for small and medium loading view
            drawMode = 1;
            // Over one cycle the start angle runs from 0 to 720. The sweep grows to 270 at the
            // midpoint and shrinks back to 0. Subtracting the sweep and 90 puts the arc's leading
            // end at startAngle measured from 12 o'clock. Example: r 0.25 gives start 247.5 and
            // sweep 135, drawn from 22.5 to 157.5 degrees.
            float r = uptime / 1500f;
            // calculate start and sweep angle
            startAngle = computeSweepAngle(clamp01(r));
            sweepLength = computeArcLength(startAngle);
            mArcPath.arcTo(mArcBounds, startAngle - sweepLength - 90, sweepLength);
        }

        if (typeLarge == loadingType && uptime <= 1500) {
            drawMode = 1;
            float r = uptime / 1500f;
            // calculate start and sweep angle
            startAngle = computeSweepAngle(clamp01(r));
            sweepLength = computeArcLength(startAngle);
            mArcPath.arcTo(mArcBounds, startAngle - sweepLength - 90, sweepLength);
        }

        if (typeLarge == loadingType && uptime > 1500) {// for large
            drawMode = 0;
            // If the wall clock moves backwards, the remainder above can be negative, and clamp01
            // turns it into 0.
            float r = clamp01((uptime - 1500) / 1500f);
            rotationAngle = mInterpolator.getInterpolation(r) * 360f;
            // The second dot trails the primary by 15 degrees until 330, then moves at 1.5 times
            // the speed. At 360 it reaches (30 * 1.5) + 315 = 360, merging with the primary dot.
            if (rotationAngle <= 330f) {
                dot2Angle = rotationAngle - 15f;
            } else {
                dot2Angle = (float) ((rotationAngle - 330f) * 3f * 1.0 / 2.0 + 330.0 - 15.0);
            }

            // The third dot trails by 30 degrees and speeds up between 270 and 300. Past 300 its
            // alpha is 0, so the jump in its angle there is never visible.
            if (rotationAngle <= 270f || rotationAngle > 300f) {
                dot3Angle = rotationAngle - 30f;
            } else {
                dot3Angle = (float) ((rotationAngle - 270f) * 3f * 1.0 / 2.0 + 270.0 - 30.0);
            }

            // The second dot fades in between 30 and 60, stays opaque until 330, and fades out by
            // 360. Example: rotation 45 gives alpha 0.5.
            if (rotationAngle <= 30f) {
                dot2Alpha = 0f;
            } else if (rotationAngle > 60f && rotationAngle <= 330f) {
                dot2Alpha = 1f;
            } else if (rotationAngle > 30f && rotationAngle <= 60f) {
                dot2Alpha = (float) ((rotationAngle - 30f) * 1d / 30f);
            } else {
                dot2Alpha = (float) (1 - (rotationAngle - 330f) * 1d / 30f);
            }

            // The third dot fades in between 90 and 120, stays opaque until 270, fades out by 300,
            // and is hidden otherwise.
            if (rotationAngle <= 90f || rotationAngle > 300f) {
                dot3Alpha = 0f;
            } else if (rotationAngle > 120f && rotationAngle <= 270f) {
                dot3Alpha = 1f;
            } else if (rotationAngle > 90f && rotationAngle <= 120f) {
                dot3Alpha = (float) ((rotationAngle - 90f) * 1d / 30f);
            } else {
                dot3Alpha = (float) (1 - (rotationAngle - 270f) * 1d / 30f);
            }
        }

        // Requests a redraw on the next animation frame, so the view animates continuously.
        // Progress comes from elapsed time rather than frame count, so dropped frames do not slow
        // it down.
        ViewCompat.postOnAnimation(this,new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });

        switch (drawMode) {
        case 0:// rotation
            for (int i = 0; i < 3; i++) {
                canvas.save();
                // Each dot is drawn by moving the origin to the center, rotating, and drawing
                // straight up at the arc radius, so rotation 0 is 12 o'clock. save and restore
                // keep each dot's transform separate.
                canvas.translate(mCenterX, mCenterY);
                switch (i) {
                case 0:
                    canvas.rotate(rotationAngle);
                    // mDotPaint is shared, so each dot sets its own alpha before drawing.
                    mDotPaint.setAlpha(255);
                    break;
                case 1:
                    canvas.rotate(dot2Angle);
                    mDotPaint.setAlpha((int) (255 * dot2Alpha));
                    break;
                default:
                    canvas.rotate(dot3Angle);
                    mDotPaint.setAlpha((int) (255 * dot3Alpha));
                    break;
                }
                canvas.drawPoint(0, mArcBounds.top - mCenterY, mDotPaint);
                canvas.restore();
            }
            break;
        case 1:// start and sweep
            canvas.drawPath(mArcPath, mPaint);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view always takes exactly viewWidth by viewHeight.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    private float rotationAngle; // angle of primary dot

    private float dot2Angle; // angle of second dot

    private float dot3Angle; // angle of third dot

    private float dot2Alpha; // alpha of second dot

    private float dot3Alpha; // alpha of third dot

    private LinearInterpolator mInterpolator;

    /**
     * Returns the start angle for a given animation progress
     * 
     * @param fraction Time progress of the animation in the range [0, 1]
     * @return Returns a start angle between 0 and 720 degrees.
     */
    private float computeSweepAngle(float fraction) {
        float angle = 0f;
        // The first half of progress maps to 0-495 degrees and the second half to 495-720.
        // Example: fraction 0.75 gives 495 + 225 * 0.5 = 607.5.
        if (fraction <= 0.5f) {
            angle = 495.0f * mInterpolator.getInterpolation(2 * fraction);
        } else {
            angle = 495.0f + 225.0f * mInterpolator.getInterpolation((float) (2 * (fraction - 0.5)));
        }
        return angle;
    }

    /**
     * Returns the sweep angle length for a given arc angle
     * 
     * @param angle rotation angle
     * @return Returns an angle between 0 and 270 degrees
     */
    private static float computeArcLength(float angle) {
        float sweepLength = 0;
        // The sweep rises linearly to 270 at 495 degrees, then falls to 0 at 720. Example: 607.5
        // gives 270 - 270 * 112.5 / 225 = 135.
        if (angle <= 495) {
            sweepLength = (float) (270.0f * angle * 1.0 / 495.0);
        } else {
            sweepLength = (float) (270.0 - 270.0f * (angle - 495.0f) * 1.0 / 225.0);
        }
        return sweepLength;
    }

    private static float clamp01(float r) {
        // Keeps a fraction within [0, 1]; values below 0 become 0 and values above 1 become 1.
        return Math.max(0.0f, Math.min(1.0f, r));
    }
}
