package com.oppo.usercenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.oppo.usercenter.sdk.findphone.download.UCLoginRequest;
import com.oppo.usercenter.sdk.findphone.download.UCLoginResult;
import com.oppo.usercenter.sdk.http.UCCommonResponse;
import com.oppo.usercenter.sdk.http.UCRequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.AccountServer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class UCDispatcherManagerTest {

    @Before
    public void setUp() throws Exception {
        StandInServers.start();
        AccountServer.reset();
    }

    private UCCommonResponse<UCLoginResult> login(String user, String password) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        UCLoginRequest request = new UCLoginRequest(context, user, password, "");
        final AtomicReference<UCCommonResponse<UCLoginResult>> result = new AtomicReference<>();
        final boolean[] finished = new boolean[1];
        UCDispatcherManager.getInstance().post(context, request.getUrl(), request.getRequestBody(),
                new UCRequestCallBack<UCCommonResponse<UCLoginResult>>() {
                    public void onReqStart() {
                    }

                    public Object onReqLoading(byte[] bytes) {
                        return new UCCommonResponse<UCLoginResult>() {
                            protected UCLoginResult parserData(JSONObject json) {
                                try {
                                    return UCLoginResult.parser(json);
                                } catch (JSONException e) {
                                    return null;
                                }
                            }
                        }.parseNetworkResponse(bytes);
                    }

                    public void onReqFinish(UCCommonResponse<UCLoginResult> response) {
                        result.set(response);
                        finished[0] = true;
                    }
                });
        for (int i = 0; i < 500 && !finished[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer", finished[0]);
        return result.get();
    }

    @Test
    public void signsInOverTheGatewayAndRefusesAWrongPassword() throws Exception {
        UCCommonResponse<UCLoginResult> ok = login("13800000000", "findme2024");
        assertTrue(ok.isSuccess());
        assertEquals("13800000000", AccountServer.tokens.get(ok.data.token));

        UCCommonResponse<UCLoginResult> wrong = login("13800000000", "wrong-pass");
        assertFalse(wrong.isSuccess());
        assertEquals("3008", wrong.error.code);
    }
}
