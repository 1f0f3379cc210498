/*
 * Overlay view that switches between a loading layout and an error layout while web content loads,
 * with a button that opens system settings. Its child views are found in onFinishInflate, so it
 * must be inflated from a layout containing those ids before startLoading, endLoading or the
 * setters run. Whether loading has finished is kept as a Boolean in the view's own tag.
 * startLoading sets it false, endLoading sets it true, and isLoading reads it back. Clicks on the
 * view start loading and reach the caller's listener only while no load is in progress.
 */
package com.oppo.usercenter.sdk.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.usercenter.sdk.utils.UCNetInfoHelper;
import com.oppo.usercenter.sdk.verify.web.R;

public class UCWebErrorView extends RelativeLayout {

    //mErrorOperate:提示的错误内容
    private TextView mErrorOperate;

    //出错时显示此Layout
    private RelativeLayout mErrorLayout;

    //显示正在加载时候调的layout
    private RelativeLayout mLoadingLayout;

    //设置按钮
    private Button mSettingBtn;

    private Context mContext;

    public UCWebErrorView(Context context) {
        super(context);
        mContext = context;
    }

    public UCWebErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mErrorOperate = (TextView) findViewById(R.id.error_operate);
        mErrorLayout = (RelativeLayout)findViewById(R.id.empty_layout);
        mLoadingLayout = (RelativeLayout)findViewById(R.id.error_loading_view);
        mSettingBtn = (Button)findViewById(R.id.empty_setting_btn);
        // The settings button opens system settings instead of retrying, so it bypasses the
        // loading guard below.
        mSettingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToNetworkSetting(mContext);
            }
        });
        // With the tag set to false, the view counts as loading right after inflation, so retry
        // clicks are ignored until endLoading runs.
        setFinishTag(false);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // The caller's listener is wrapped rather than stored. A click is dropped while isLoading
        // is true or when the listener is null. Otherwise the loading UI is shown first, which
        // flips the flag so a quick second click is ignored.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null && !isLoading()) {
                    startLoading();
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 跳转到网络设置页面
     * @param context
     */
    public void jumpToNetworkSetting(Context context) {
        // Tries the general settings screen first. If starting it throws, tries the wireless
        // settings screen, and if that also fails nothing happens.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e1) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                context.startActivity(intent);
            } catch (Exception e2) {
                //Could not jump to setting.
            }
        }
    }

    /**
     * 显示loading UI
     */
    public void startLoading() {
        setVisibility(VISIBLE);
        setFinishTag(false);
        // Making the view unclickable during loading blocks retry clicks on top of the tag check.
        setClickable(false);
        mErrorLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(VISIBLE);
    }

    /**
     * loading 结束
     * @param result 数据是否加载成功
     */
    public void endLoading(boolean result) {
        // On success the whole overlay is hidden and left unclickable.
        if(result) {
            setClickable(false);
            setVisibility(GONE);
        } else {
            setClickable(true);
            setVisibility(VISIBLE);
            mErrorLayout.setVisibility(VISIBLE);
            mLoadingLayout.setVisibility(GONE);
            // The message depends on connectivity at this moment: with a network it shows the
            // server error text, without one the no-network text. A later setErrorContent or
            // setErrorOperate call replaces it.
            mErrorOperate.setText(UCNetInfoHelper.isConnectNet(mContext) ? R.string.uc_error_view_server_error : R.string.uc_error_view_none_net);
        }
        setFinishTag(true);
    }

    /**
     * set error content
     * @param errorContent
     */
    public void setErrorContent(String errorContent) {
        // Null or empty text is ignored, keeping the message chosen by endLoading.
        if(!TextUtils.isEmpty(errorContent)) {
            mErrorOperate.setText(errorContent);
        }
    }

    /**
     * set error operate tips
     * @param resourceId
     */
    public void setErrorOperate(int resourceId) {
        mErrorOperate.setText(resourceId);
    }

    /**
     *
     * @return true if is loading,false otherwise
     */
    public boolean isLoading() {
        return !getFinishTag();
    }

    /**
     * The flag lives in the view tag, so any other setTag call on this view would change what
     * isLoading reports.
     */
    private void setFinishTag(Boolean isFinish) {
        setTag(isFinish);
    }

    public Boolean getFinishTag() {
        return (Boolean)getTag();
    }
}
