package com.oppo.usercenter.sdk.verify.web;

import android.view.MenuItem;

/**
 * 安全校验-web 安全校验回调
 *
 */
public interface UCIVerificationResultCallback{

    /**
     * 更新ActionBar，副标题，Menu文本，Menu图标,菜单事件回调
     */
    public void updateActionBar(String title, boolean hasSubTitle, String subtitle, String menuTitle,
                                MenuItem.OnMenuItemClickListener onMenuItemClickListener);

    /**
     * 页面跳转到联网设置界面
     */
    public void onJumpToNetworkSetting();

    /**
     * 设置按钮是否可用
     */
    public void setVerifyBtnEnabled(boolean enabled);
    /**
     * Reports the final result of verification with its ticket number and result code.
     */
    public void onVerificationResult(boolean isSuccess, String ticketNo, String resultCode);
}
