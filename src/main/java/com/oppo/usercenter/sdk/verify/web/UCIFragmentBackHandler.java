/*
 * Lets a fragment claim the back key, returning true when it consumed it.
 */
package com.oppo.usercenter.sdk.verify.web;

public interface UCIFragmentBackHandler {
    /*
    * 处理返回到键事件
    */
    public boolean onBackPressed();

}
