package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardatra.woodfish.wxapi.WXEntryActivity;
import com.zenterix.common.util.SPUtils;

import org.junit.Test;

public class SignInTest extends AppTest {
    @Test
    public void wechatCodeSignsInUploadsTodayAndLoadsUser() {
        SPUtils.put("today", 7);
        WXEntryActivity entry = wechatAnswers(0, "alice");
        waitFor(() -> MyApplication.getInstance().getIsLogin());
        assertFalse(SPUtils.get("token", "").toString().isEmpty());
        assertEquals("微信用户alice", MyApplication.getInstance().getUserInfo().getNickname());
        assertEquals(7, server.user("alice").today);
        assertEquals(7, SPUtils.get("sum", 0));
        assertTrue(entry.isFinishing());
    }
}
