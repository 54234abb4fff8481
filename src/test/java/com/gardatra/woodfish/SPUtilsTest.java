/*
 * Checks that SPUtils gives back each default while a key is unset, returns an int, a boolean or a
 * string in the type it was stored as, and falls back to the default again once the key is
 * removed.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;

import com.zenterix.common.util.SPUtils;

import org.junit.Test;

public class SPUtilsTest extends AppTest {
    @Test
    public void valuesKeepTheirTypeAndFallBackToTheDefault() {
        assertEquals(0, SPUtils.get("today", 0));
        assertEquals(true, SPUtils.get("isShow", true));
        assertEquals("功德+1", SPUtils.get("clickText", "功德+1"));
        SPUtils.put("today", 12);
        SPUtils.put("isShow", false);
        SPUtils.put("clickText", "善哉");
        assertEquals(12, (int) SPUtils.get("today", 0));
        assertEquals(false, SPUtils.get("isShow", true));
        assertEquals("善哉", SPUtils.get("clickText", "功德+1").toString());
        SPUtils.remove("today");
        assertEquals(0, SPUtils.get("today", 0));
    }
}
