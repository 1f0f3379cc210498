package com.oppo.usercenter.sdk.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.oppo.usercenter.sdk.UCVerifyResultEntity;
import com.oppo.usercenter.sdk.UCWeakHandler;
import com.oppo.usercenter.sdk.verify.web.UCAccountVerifyContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.AccountServer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class UCAccountVerifyAgentTest {

    @Test
    public void aTokenTheServerDoesNotKnowComesBackAsTokenInvalid() throws Exception {
        StandInServers.start();
        AccountServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS);
        UCAccountVerifyAgent.init(false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final UCVerifyResultEntity[] result = new UCVerifyResultEntity[1];
        UCAccountVerifyAgent.startOperateVerifyInSDK(caller, "stale-token", "KEY", "1001", "APP",
                new UCWeakHandler<Activity>(caller) {
                    @Override
                    protected void handleMessages(Message msg) {
                        result[0] = msg.getData().getParcelable(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT);
                    }
                });
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(UCAccountVerifyContainerActivity.class.getName(),
                caller.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Robolectric.buildActivity(UCAccountVerifyContainerActivity.class, intent).setup();
        for (int i = 0; i < 300 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull(result[0]);
        assertEquals("1001", result[0].requestCode);
        assertFalse(result[0].isSuccess);
        assertEquals(UCSafeVerificationConstant.VERIFY_RESULT_CODE_TOKEN_INVALID, result[0].errorCode);
    }
}
