/*
 * Fills a ViettelService with fixed subscriber fields, each set as a string key/value pair, then
 * hands it to ProcessUtil.sylaVo, so every run uses the same hard-coded input.
 */
package sylavo;

import com.free.api.ProcessUtil;
import com.viettel.common.ViettelService;

public class Main {

    public static void main(String[] args) {
        ViettelService response = new ViettelService();
        response.set("MSISDN", "258000000001");
        response.set("IMSI", "258000000001");
        response.set("MAIN_PRODUCT_ID", "2635");
        response.set("LIFE_CYCLE_STATE", "1");
        // BALANCE_LIST and ACCOUNT_TYPE_LIST each hold two entries joined by '&'.
        response.set("BALANCE_LIST", "100&200");
        response.set("ACCOUNT_TYPE_LIST", "2000&2001");
        response.set("DPFLAG", "1");
        response.set("PAID_MODE", "0");
        response.set("SUSPEND_STOP", "20111201");
        new ProcessUtil().sylaVo(response);
    }
}
