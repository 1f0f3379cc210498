/*
 * Detects the soft keyboard from height changes of this scroll view and reports them to a
 * SoftkeyBoardListener.
 */
package com.oppo.usercenter.sdk.findphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class UCSoftKeyboardAdjustScrollView extends ScrollView {

    /**
     * Height change in pixels that must be strictly exceeded before a resize counts as the
     * keyboard.
     */
    private final int CHANGE_SIZE = 100;
    private SoftkeyBoardListener mBoardListener;

    public UCSoftKeyboardAdjustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout has an old size of zero and is skipped. Every later change goes to
        // keyBoardStatus, but only larger shrinks or growths are reported; e.g. 1800 to 1100
        // reports visible with 700.
        if (oldw != 0 && oldh != 0 && mBoardListener != null) {
            mBoardListener.keyBoardStatus(w, h, oldw, oldh);
            if (h - oldh < -CHANGE_SIZE) {
                //软键盘显示
                mBoardListener.keyBoardVisible(Math.abs(h - oldh));
            } else if (h - oldh > CHANGE_SIZE) {
                //软键盘被隐藏
                mBoardListener.keyBoardInvisible(Math.abs(h - oldh));
            }
        }
    }

    public void setSoftKeyBoardListener(SoftkeyBoardListener listener) {
        this.mBoardListener = listener;
    }

    /**
     * On KeyBoard Listener
     */
    public interface SoftkeyBoardListener {
        void keyBoardStatus(int w, int h, int oldw, int oldh);

        void keyBoardVisible(int height);

        void keyBoardInvisible(int height);
    }
}
