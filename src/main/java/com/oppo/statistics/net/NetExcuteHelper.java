/*
 * Retries a statistics POST through HttpCreateHelper.executeHttpPost until it gets a non-empty
 * response, returning that response, or null after the third failed attempt or any error.
 */
package com.oppo.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.util.LogUtil;

public class NetExcuteHelper {

    /**
     * @return Response of the message if response success else null
     */
    public static String askForResult(Context context, int requestType, String message) {
        String postResult = null;
        try {
            // up to three attempts, waiting 5s and then 10s between them
            for (int i = 0; i < 3; i++) {
                // A null or empty response counts as a failure; the third failure matches neither
                // sleep branch, so total sleep is at most 15 seconds before the null result.
                String response = HttpCreateHelper.executeHttpPost(context, requestType, message);
                if (!TextUtils.isEmpty(response)) {
                    return response;
                } else {
                    if (i == 0) {
                        LogUtil.d("com.android.statistics", "upload failed,sleep 5s and retry.");
                        Thread.sleep(5 * 1000);

                    } else if (1 == i) {
                        LogUtil.d("com.android.statistics", "upload failed,sleep 10s and retry.");
                        Thread.sleep(10 * 1000);

                    }
                }
            }
            LogUtil.d("com.android.statistics", "upload failed,return.");
        } catch (Exception e) {
            // An interrupted sleep also lands here, ending the retries early with null.
            LogUtil.e("com.android.statistics", e);
        } catch (OutOfMemoryError e) {
            LogUtil.e("com.android.statistics", e.getLocalizedMessage());
        }
        return postResult;
    }
}
