/*
 * Runs ProcessUtil.sylaVo with its shipped configuration on one fixed subscriber message. It
 * checks the fields rewritten in the returned message and the report stored under content, where
 * each line is a space-padded name, two tabs, a value and CRLF.
 */
package com.free.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.viettel.common.ViettelService;
import org.junit.Test;

/**
 * sylaVo with the shipped ParamConfig, on the message that sylavo.Main builds.
 */
public class SylaVoTest {

    /**
     * Balances and account types are &-joined lists that pair by position, so "100&200" goes with
     * 2000 and 2001.
     */
    private static ViettelService sample(String balances, String suspendStop) {
        ViettelService msg = new ViettelService();
        msg.set("MSISDN", "258000000001");
        msg.set("IMSI", "258000000001");
        msg.set("MAIN_PRODUCT_ID", "2635");
        msg.set("LIFE_CYCLE_STATE", "1");
        msg.set("BALANCE_LIST", balances);
        msg.set("ACCOUNT_TYPE_LIST", "2000&2001");
        msg.set("DPFLAG", "1");
        msg.set("PAID_MODE", "0");
        msg.set("SUSPEND_STOP", suspendStop);
        return msg;
    }

    @Test
    public void setsConfiguredFieldsAndWritesContent() {
        ViettelService msg = new ProcessUtil().sylaVo(sample("100&200", "20111201"));
        assertEquals("100", msg.get("2000"));
        assertEquals("200", msg.get("2001"));
        assertEquals("Active", msg.get("LIFE_CYCLE_STATE"));
        assertEquals("Yes", msg.get("DPFLAG"));
        assertEquals("Prepaid", msg.get("PAID_MODE"));
        assertEquals("2011-12-01", msg.get("SUSPEND_STOP"));
        assertEquals("258000000001", msg.get("IMSI"));
        // The message keeps the raw balances while content shows them divided: 100 becomes 1 and
        // 200 becomes 20. IMSI is set but has no line here.
        assertEquals("MSISDN           \t\t258000000001\r\n"
                + "MAIN_PRODUCT_ID  \t\t2635\r\n"
                + "LIFE_CYCLE_STATE\t\tActive\r\n"
                + "2000             \t\t1\r\n"
                + "2001             \t\t20\r\n"
                + "DPFLAG           \t\tYes\r\n"
                + "PAID_MODE        \t\tPrepaid\r\n"
                + "SUSPEND_STOP     \t\t2011-12-01\r\n", msg.get("content"));
    }

    @Test
    public void nonNumericScaledValueFallsBackToRawValue() {
        String content = (String) new ProcessUtil().sylaVo(sample("abc&200", "20111201")).get("content");
        // "abc" cannot be divided, so its raw text is written, while 2001 is still scaled to 20.
        assertTrue(content.contains("2000             \t\tabc\r\n2001             \t\t20\r\n"));
    }

    @Test
    public void shortTimeDropsOnlyItsOwnEntry() {
        // A four-digit time cannot fill the date format, so the message keeps "2011" and only that
        // content line is dropped.
        ViettelService msg = new ProcessUtil().sylaVo(sample("100&200", "2011"));
        assertEquals("2011", msg.get("SUSPEND_STOP"));
        assertFalse(((String) msg.get("content")).contains("SUSPEND_STOP"));
        assertEquals("Prepaid", msg.get("PAID_MODE"));
        assertEquals("200", msg.get("2001"));
    }
}
