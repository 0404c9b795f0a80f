/*
 * Tests ProcessUtil.getParam by feeding it properties parsed from a string and a message built
 * from name/value pairs, then inspecting the Param entries it queues on a QueueProcess. Entry i is
 * read from keys ending in _i, so read calls getParam once per index, counting up from 0, against
 * one shared queue. The last test calls checkCondition and getStringValue directly on a bundle.
 */
package com.free.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.free.BO.Param;
import com.free.BO.QueueProcess;
import com.viettel.common.ViettelService;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import org.junit.Test;

/**
 * getParam, checkCondition and getStringValue on small in-memory bundles.
 */
public class GetParamTest {

    private static ResourceBundle bundle(String properties) throws IOException {
        // PropertyResourceBundle parses the text as .properties content, so each "\n" ends one
        // entry and no file is needed.
        return new PropertyResourceBundle(new StringReader(properties));
    }

    private static ViettelService msg(String... namesAndValues) {
        ViettelService msg = new ViettelService();
        // Arguments are taken in name, value pairs, so callers pass an even count.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            msg.set(namesAndValues[i], namesAndValues[i + 1]);
        }
        return msg;
    }

    /** Reads entries 0 to count - 1 and returns the queue. */
    private static QueueProcess read(String properties, ViettelService msg, int count) throws IOException {
        QueueProcess queueProcess = new QueueProcess();
        ResourceBundle resource = bundle(properties);
        for (int i = 0; i < count; i++) {
            // A new ProcessUtil is made for each index, so the running widths asserted later are
            // kept on the shared QueueProcess.
            new ProcessUtil().getParam(queueProcess, msg, resource, i);
        }
        return queueProcess;
    }

    private static Param single(String properties, ViettelService msg) throws IOException {
        // peek reads the head of the queue without removing it.
        return (Param) read(properties, msg, 1).getQueue().peek();
    }

    @Test
    public void convertReplacesOnlyAMatchingValueAndAnAbsentFieldIsEmpty() throws IOException {
        String config = "param_name_0=STATE\nconvert_value_0=0:Off&1:On\n";
        // "1" matches the 1:On pair, "7" matches no pair and is kept as it is, and an absent STATE
        // gives "".
        assertEquals("On", single(config, msg("STATE", "1")).getValue());
        assertEquals("7", single(config, msg("STATE", "7")).getValue());
        assertEquals("", single(config, msg()).getValue());
    }

    @Test
    public void addedValueAndTimesGoThroughTheFormat() throws IOException {
        // The format takes year, month and day as positional arguments: 20111201235959 gives 2011,
        // 12, 01, which becomes 01/12/2011, and 20120102 becomes 02/01/2012.
        Param param = single("param_name_0=START\ntag_added_value_0=END\nis_value_time_0=true\n"
                + "is_added_time_0=true\ntime_fomat_0=%3$s/%2$s/%1$s\n",
                msg("START", "20111201235959", "END", "20120102"));
        assertEquals("01/12/2011", param.getValue());
        assertEquals("02/01/2012", param.getAddedValue());
    }

    @Test
    public void divisorIsZeroWhenMissingAndOneWhenUnparsable() throws IOException {
        String config = "param_name_0=A\nis_minus_0=true\n";
        // With is_minus set, a missing minus_value gives 0, "60" parses to 60, and "ten" falls
        // back to 1.
        assertEquals(0, single(config, msg("A", "5")).getMinusValue());
        assertEquals(60, single(config + "minus_value_0=60\n", msg("A", "5")).getMinusValue());
        assertEquals(1, single(config + "minus_value_0=ten\n", msg("A", "5")).getMinusValue());
    }

    @Test
    public void widthsTakeAllNamesButOnlyInContentValues() throws IOException {
        QueueProcess queueProcess = read("param_name_0=LONG_FIELD_NAME\nparam_name_1=B\nset_content_1=true\n",
                msg("LONG_FIELD_NAME", "a much longer value", "B", "abc"), 2);
        // The name width is 15 from LONG_FIELD_NAME even though entry 0 is not in content. The
        // value width of 3 comes from "abc" alone, so the longer value of entry 0 is ignored.
        assertEquals(15, queueProcess.getMaxParamLength());
        assertEquals(3, queueProcess.getMaxValueLength());
    }

    @Test
    public void splitTakesNamesValuesAddedValuesAndDivisorsByIndex() throws IOException {
        QueueProcess queueProcess = read("param_name_0=VALUES\nsplit_0=true\nsplit_character_0=&\n"
                + "tag_param_couple_0=NAMES\ntag_added_value_0=ADDED\ntag_mapping_couple_0=TYPES\n"
                + "is_minus_0=true\naccount_minus_0=A:100&B:60\n",
                msg("VALUES", "1&2&3", "NAMES", "n1&n2&n3", "ADDED", "x&y&z", "TYPES", "B&A&C"), 1);
        List<String> got = new ArrayList<String>();
        for (Object o : queueProcess.getQueue()) {
            Param param = (Param) o;
            got.add(param.getName() + "=" + param.getValue() + "," + param.getAddedValue() + "/" + param.getMinusValue());
        }
        // Splitting on & pairs the pieces by position. Types B, A and C look up account_minus,
        // which gives 60, 100 and 1, since C has no mapping.
        assertEquals("[n1=1,x/60, n2=2,y/100, n3=3,z/1]", got.toString());
    }

    @Test
    public void onlyTrueInAnyCaseIsTrueAndAMissingKeyIsEmpty() throws IOException {
        // The trailing spaces after tRuE stay in the bundle value, yet it still counts as true.
        ResourceBundle resource = bundle("on=tRuE  \noff=yes\n");
        assertTrue(ProcessUtil.checkCondition(resource, "on"));
        assertFalse(ProcessUtil.checkCondition(resource, "off"));
        assertFalse(ProcessUtil.checkCondition(resource, "missing"));
        assertEquals("", ProcessUtil.getStringValue(resource, "missing"));
    }
}
