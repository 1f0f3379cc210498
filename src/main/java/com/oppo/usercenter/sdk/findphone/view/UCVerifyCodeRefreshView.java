/*
 * Shows a captcha picture inside its own inflated layout, either decoded from a string that the
 * login reply carries or fetched anew from the server for an account. The bitmap is held in one
 * field and recycled before each replacement, so at most one decoded picture is live, and the host
 * calls recycleBmp when done. A loading view is shown from the start of a request and hidden in
 * every finish branch.
 */
package com.oppo.usercenter.sdk.findphone.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calvofen.support.widget.ColorLoadingView;
import com.oppo.usercenter.sdk.UCDispatcherManager;
import com.oppo.usercenter.sdk.findphone.R;
import com.oppo.usercenter.sdk.findphone.download.UCLoginPicCaptchaRequest;
import com.oppo.usercenter.sdk.findphone.download.UCLoginPicCaptchaResult;
import com.oppo.usercenter.sdk.findphone.util.UCBitmapHelper;
import com.oppo.usercenter.sdk.http.UCCommonResponse;
import com.oppo.usercenter.sdk.http.UCRequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class UCVerifyCodeRefreshView extends RelativeLayout {

	public static final String TAG = "UCVerifyCodeRefreshView";
	private ImageView mVerifyCodeImg;
	private Bitmap mVerifyCodeBmp;
	private ColorLoadingView mLoadingBar;

	public UCVerifyCodeRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Inflates the layout into this view, so both children can be found right after.
		LayoutInflater.from(context).inflate(R.layout.uc_verifycode_refresh_layout, this, true);
		mVerifyCodeImg = (ImageView) findViewById(R.id.img_edit_verifycode);
		mLoadingBar = (ColorLoadingView) findViewById(R.id.verify_code_progress);
	}
	/**
	 * Fetches a new captcha image for the account. The old bitmap is recycled only after a
	 * successful response, so a failure keeps the current picture.
	 */
	public void startRefreshLoginVerifyCodeTask(String userName){
		final Context context = getContext();
		// The request carries the user name, so the new captcha belongs to that account.
		UCLoginPicCaptchaRequest req = new UCLoginPicCaptchaRequest(context ,userName);
		
		UCDispatcherManager.getInstance().post(context, req.getUrl(),
				req.getRequestBody(), new UCRequestCallBack<UCCommonResponse<UCLoginPicCaptchaResult>>() {

					@Override
                    public void onReqStart() {
						mLoadingBar.setVisibility(View.VISIBLE);
					}

					@Override
                    public UCCommonResponse<UCLoginPicCaptchaResult> onReqLoading(byte[] responseBytes) {
							return new UCCommonResponse<UCLoginPicCaptchaResult>() {
								@Override
								protected UCLoginPicCaptchaResult parserData(
										JSONObject jsonData) {
									UCLoginPicCaptchaResult result=null;
									try {
										result = UCLoginPicCaptchaResult.parser(jsonData);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									return result;
								}
							}.parseNetworkResponse(responseBytes);
						}

					@Override
                    public void onReqFinish(UCCommonResponse<UCLoginPicCaptchaResult> result) {
						// A null result shows a network toast, while a server failure only logs;
						// in both cases the current picture stays.
						if(result != null){
							if (result.isSuccess()) {
								mLoadingBar.setVisibility(View.GONE);
								String captcha = result.data.captcha;
								// The old bitmap is taken off the ImageView and recycled before
								// the field is replaced, so it is never left unfreed; a null
								// decode leaves no picture shown.
								recycleBmp();
								mVerifyCodeBmp = UCBitmapHelper.getVerifyCode(captcha);
								// A failed decode leaves this view's visibility unchanged.
								if(mVerifyCodeBmp != null){
									mVerifyCodeImg.setImageBitmap(mVerifyCodeBmp);
									mLoadingBar.setVisibility(View.GONE);
									setVisibility(View.VISIBLE);
								}
							}else{
								mLoadingBar.setVisibility(View.GONE);
								Log.w(TAG, "startRefreshLoginVerifyCodeTask onReqFinish fail!");
							}
						}else{
							mLoadingBar.setVisibility(View.GONE);
							 Toast.makeText(context, "网络链接失败", Toast.LENGTH_SHORT).show();
							
						}
	            	}
				});
	}
	/**
	 * Frees the bitmap and hides this view. UCLoginView hides this view by setting its visibility
	 * and does not call this method.
	 */
	public void hideVerifyCodeLayout(){
		recycleBmp();
		setVisibility(View.GONE);
	}
	
	/**
	 * Returns true only when the string decodes to a bitmap, which is then shown. On false the old
	 * picture has still been recycled and removed, and visibility is left as it was.
	 */
	public boolean showVerifyCodelayout(String verifyCode){
		boolean result = false;
		recycleBmp();
		mVerifyCodeBmp = UCBitmapHelper.getVerifyCode(verifyCode);
		if(mVerifyCodeBmp != null){
			mVerifyCodeImg.setImageBitmap(mVerifyCodeBmp);
			setVisibility(View.VISIBLE);
			result = true;
		}
		return result;
	}
	/**
	 * The isRecycled check makes repeated calls harmless. The field is not cleared, so it may
	 * still hold a recycled bitmap; the ImageView no longer shows it.
	 */
	public void recycleBmp(){
		if(mVerifyCodeBmp != null && !mVerifyCodeBmp.isRecycled()){
			mVerifyCodeImg.setImageDrawable(null);
			mVerifyCodeBmp.recycle();
		}
	}
}
