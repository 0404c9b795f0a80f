/*
 * Reshapes a ViettelService message using the ParamConfig resource bundle. propertiesProcess reads
 * param_count and calls getParam once per index, in order. Each call reads message fields and adds
 * one Param, or several when a field is split into parallel lists, to a shared QueueProcess.
 * getParam also keeps that QueueProcess's widest-name and widest-value counters up to date. sylaVo
 * then walks the queue in insertion order and writes every value back onto the message under its
 * Param name. When enable_content is on, it also builds a padded, tab-separated text table and
 * stores it in the "content" field. Exceptions are printed and swallowed at each level, so a
 * partly filled queue is still used.
 */
package com.free.api;

import com.free.BO.Param;
import com.free.BO.QueueProcess;
import com.viettel.common.ViettelService;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class ProcessUtil {
    /**
     * Base name handed to ResourceBundle.getBundle, so the keys come from ParamConfig properties
     * on the classpath.
     */
    public static final String FILE_NAME = "ParamConfig";
    /**
     * Separates "key:value" pairs in convert_value_N and account_minus_N; String.split treats it
     * as a regex, but & has no special meaning there.
     */
    public static final String REGEX = "&";

    /**
     * Returns the same msg instance after mutating it; the fields set before any exception stay
     * set.
     */
    public ViettelService sylaVo(ViettelService msg) {
        try {
            QueueProcess queueProcess = this.propertiesProcess(msg);
            if (queueProcess.getQueue() != null && queueProcess.getQueue().size() > 0) {
                Iterator iterator = queueProcess.getQueue().iterator();
                // Collects one CRLF-terminated line per in-content Param, in queue order.
                String content = "";
                while (iterator.hasNext()) {
                    Param param = (Param) iterator.next();
                    // A split Param with fewer values than names has a null value and is set as
                    // null here.
                    msg.set(param.getName(), param.getValue());
                    if (queueProcess.isContentEnabled() && param.isInContent()) {
                        String name = (param.getName());
                        // Pads the name with count+1 spaces, e.g. max 10 and name "fee" (3) gives
                        // 8 spaces and width 11, while a name already 10 long gets none.
                        if (name.length() < queueProcess.getMaxParamLength()) {
                            int count = queueProcess.getMaxParamLength() - name.length();
                            for (int k = 0; k <= count; k++) {
                                name = name + " ";
                            }
                        }
                        // Division applies only when minus is on and a positive divisor was found;
                        // a 0 divisor falls to the plain branch below.
                        if (param.isMinus() && param.getMinusValue() > 0) {
                            try {
                                // At most two decimals with no trailing zeros, e.g. "1234" over
                                // 100 prints 12.34 and "1500" over 100 prints 15.
                                NumberFormat formatter = new DecimalFormat("#.##");
                                // If the value is not numeric, or is null, parseFloat throws
                                // before the += assigns, so content is unchanged and the catch
                                // writes the raw value instead.
                                content += name + "\t\t" + (formatter.format(Float.parseFloat(param.getValue()) / param.getMinusValue()));
                                if (param.getAddedValue() != null && !"".equals(param.getAddedValue().trim())) {
                                    // Padding is measured on the undivided value's length,
                                    // matching how getParam computed maxValueLength.
                                    if (param.getValue().length() < queueProcess.getMaxValueLength()) {
                                        // Fills up to maxValueLength, e.g. max 8 and value "12"
                                        // adds 6 spaces before the added value.
                                        for (int i = 0; i < queueProcess.getMaxValueLength() - param.getValue().length(); i++) {
                                            content += " ";
                                        }
                                    }
                                    content += "\t\t" + (param.getAddedValue());
                                }
                                content += ("\r\n");
                            } catch (Exception ex) {
                                content += (name + "\t\t" + (param.getValue()));
                                if (param.getAddedValue() != null && !"".equals(param.getAddedValue().trim())) {
                                    if (param.getValue().length() < queueProcess.getMaxValueLength()) {
                                        for (int i = 0; i < queueProcess.getMaxValueLength() - param.getValue().length(); i++) {
                                            content += (" ");
                                        }
                                    }
                                    content += ("\t\t" + (param.getAddedValue()));
                                }
                                content += ("\r\n");
                            }
                        } else {
                            // A null value prints as "null"; if an added value follows, the
                            // length() call below throws and the outer catch ends the loop before
                            // content is stored.
                            content += (name + "\t\t" + (param.getValue()));
                            if (param.getAddedValue() != null && !"".equals(param.getAddedValue().trim())) {
                                if (param.getValue().length() < queueProcess.getMaxValueLength()) {
                                    for (int i = 0; i < queueProcess.getMaxValueLength() - param.getValue().length(); i++) {
                                        content += (" ");
                                    }
                                }
                                content += ("\t\t" + (param.getAddedValue()));
                            }
                            content += ("\r\n");
                        }
                    }
                }
                // Stores content whenever enabled and the queue was non-empty, even if no Param
                // was marked in-content; with an empty queue the field is left untouched.
                if (queueProcess.isContentEnabled()) {
                    msg.set("content", content);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return msg;
    }

    /**
     * Builds a fresh QueueProcess on every call by rereading the bundle; on any failure, it
     * returns what was queued up to that point.
     */
    public QueueProcess propertiesProcess(ViettelService msg) {
        QueueProcess queueProcess = new QueueProcess();
        try {
            // getBundle throws MissingResourceException rather than returning null when
            // ParamConfig is absent; the catch then yields an empty queue.
            ResourceBundle resource = ResourceBundle.getBundle(FILE_NAME);
            if (resource != null) {
                queueProcess.setContentEnabled(checkCondition(resource, "enable_content"));
                String paramCount = getStringValue(resource, "param_count");
                if (paramCount != null && !"".equals(paramCount.trim())) {
                    // A non-numeric param_count throws here and leaves the queue empty; the
                    // indices used are 0 to count-1, so keys run param_name_0 upward.
                    int count = Integer.parseInt(paramCount);
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            // Calls run in index order, and that order becomes the line order in
                            // content.
                            this.getParam(queueProcess, msg, resource, i);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return queueProcess;
    }

    /**
     * Adds Params for config index number in one of two modes. When split_N is true, delimited
     * message fields are cut into parallel lists, giving one Param per name. Otherwise a single
     * Param is made, named by param_name_N itself.
     */
    public void getParam(QueueProcess queueProcess, ViettelService msg, ResourceBundle resource, int number) {
        try {
            String tagName = getStringValue(resource, "param_name_" + number);
            if (tagName != null && !"".equals(tagName.trim())) {
                // A missing message field yields "", so later code never sees a null value here.
                String msgContentValue = (msg.get(tagName.trim()) != null) ? msg.get(tagName.trim()).toString().trim() : "";
                // check split
                String split = getStringValue(resource, "split_" + number);
                // split_N must read "true" ignoring case; anything else, including absence, takes
                // the single-Param branch.
                if (split != null && split.trim().equalsIgnoreCase("TRUE")) {
                    List valueList = new ArrayList();
                    List paramList = new ArrayList();
                    List mapList = new ArrayList();
                    List addedValueList = new ArrayList();
                    // lay danh sach value
                    String splitCharacter = getStringValue(resource, "split_character_" + number);
                    // split never returns null and an empty input gives one empty element, e.g.
                    // "10,20,30" split on "," gives [10, 20, 30].
                    if (msgContentValue.split(splitCharacter) != null && msgContentValue.split(splitCharacter).length > 0) {
                        valueList.addAll(Arrays.asList(msgContentValue.split(splitCharacter)));
                    }
                    // lay danh sach param @ tag
                    String tag = getStringValue(resource, "tag_param_couple_" + number);
                    if (tag != null && !"".equals(tag.trim())) {
                        String param = (msg.get(tag.trim()) != null) ? msg.get(tag.trim()).toString().trim() : "";
                        if (!"".equals(param) && param.split(splitCharacter) != null && param.split(splitCharacter).length > 0) {
                            paramList.addAll(Arrays.asList(param.split(splitCharacter)));
                        }
                    }
                    // lay danh sach param @ call
                    String mappingTag = getStringValue(resource, "tag_mapping_couple_" + number);
                    if (mappingTag != null && !"".equals(mappingTag.trim())) {
                        String param = (msg.get(mappingTag.trim()) != null) ? msg.get(mappingTag.trim()).toString().trim() : "";
                        if (!"".equals(param) && param.split(splitCharacter) != null && param.split(splitCharacter).length > 0) {
                            mapList.addAll(Arrays.asList(param.split(splitCharacter)));
                        }
                    }
                    // lay danh sach addedValue
                    String tagValue = getStringValue(resource, "tag_added_value_" + number);
                    if (tagValue != null && !"".equals(tagValue.trim())) {
                        String addedValues = (msg.get(tagValue.trim()) != null) ? msg.get(tagValue.trim()).toString().trim() : "";
                        if (!"".equals(addedValues) && addedValues.split(splitCharacter) != null && addedValues.split(splitCharacter).length > 0) {
                            addedValueList.addAll(Arrays.asList(addedValues.split(splitCharacter)));
                        }
                    }

                    // add thong tin vao list
                    if (paramList != null && !paramList.isEmpty()) {
                        for (int i = 0; i < paramList.size(); i++) {
                            Param param = new Param();
                            // A blank entry leaves the Param unnamed, yet it is still queued
                            // below; its null name makes the length check throw, which ends this
                            // call and skips later entries.
                            if (paramList.get(i) != null && !"".equals(paramList.get(i).toString().trim())) {
                                param.setName(paramList.get(i).toString().trim());

                                param.setInContent(checkCondition(resource, "set_content_" + number));
                                param.setMinus(checkCondition(resource, "is_minus_" + number));
                                // value
                                if (valueList.size() > i) {
                                    param.setValue((valueList.get(i) != null) ? valueList.get(i).toString().trim() : "");
                                }

                                // addedValue
                                if (addedValueList.size() > i) {
                                    param.setAddedValue((addedValueList.get(i) != null) ? addedValueList.get(i).toString().trim() : "");
                                }

                                // minus
                                if (param.isMinus()) {

                                    String tempMinus = "";
                                    String convertValue = getStringValue(resource, "account_minus_" + number);
                                    if (convertValue != null && !"".equals(convertValue.trim())) {
                                        String[] convert = convertValue.split(REGEX);
                                        if (convert != null && convert.length > 0) {
                                            for (int j = 0; j < convert.length; j++) {
                                                if (convert[j] != null && !"".equals(convert[j].trim())) {
                                                    // The limit of 2 keeps any further colons inside the
                                                    // number part.
                                                    String[] mapconvert = convert[j].trim().split(":", 2);
                                                    if (mapconvert != null && mapconvert.length == 2) {
                                                        if (mapconvert[0] != null && (mapList.size() > i) && mapList.get(i).equals(mapconvert[0].trim())) {
                                                            tempMinus = mapconvert[1];
                                                            // The first matching pair wins.
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    try {
                                        // With no match, tempMinus stays "", the parse fails and
                                        // the divisor becomes 1.
                                        param.setMinusValue(Integer.parseInt(tempMinus.trim()));
                                    } catch (Exception ex) {
                                        param.setMinusValue(1);
                                    }
                                }
                                // time
                                if (checkCondition(resource, "is_value_time_" + number)) {
                                    // The key is read literally as time_fomat_N, and both time
                                    // branches share it.
                                    String timeformat = getStringValue(resource, "time_fomat_" + number);
                                    String val = "";
                                    if (param.getValue() != null && !"".equals(param.getValue().trim())) {
                                        // Longer values are truncated to 8 characters; values
                                        // shorter than 6 make substring throw, which ends this
                                        // call through the outer catch.
                                        if (param.getValue().trim().length() > 8) {
                                            val = param.getValue().trim().substring(0, 8);
                                        } else {
                                            val = param.getValue().trim();
                                        }
                                    }
                                    if (val != null && !"".equals(val.trim())) {
                                        val = String.format(timeformat, val.substring(0, 4), val.substring(4, 6), val.substring(6));
                                        param.setValue(val);
                                    }
                                }
                                // addedtime
                                if (checkCondition(resource, "is_added_time_" + number)) {
                                    String timeformat = getStringValue(resource, "time_fomat_" + number);
                                    String val = "";
                                    if (param.getAddedValue() != null && !"".equals(param.getAddedValue().trim())) {
                                        if (param.getAddedValue().trim().length() > 8) {
                                            val = param.getAddedValue().trim().substring(0, 8);
                                        } else {
                                            val = param.getAddedValue().trim();
                                        }
                                    }
                                    if (val != null && !"".equals(val.trim())) {
                                        val = String.format(timeformat, val.substring(0, 4), val.substring(4, 6), val.substring(6));
                                        param.setAddedValue(val);
                                    }
                                }
                            }

                            // The Param is queued before the width updates, so it stays queued
                            // even if one of them throws.
                            queueProcess.getQueue().add(param);
                            //update MaxParamLength/ MaxValueLength
                            if (queueProcess.getMaxParamLength() < (param.getName().length())) {
                                queueProcess.setMaxParamLength(param.getName().length());
                            }

                            // Value width uses the value after time formatting but before any
                            // division, and only for in-content Params.
                            if (param.isInContent() && queueProcess.getMaxValueLength() < (param.getValue().length())) {
                                queueProcess.setMaxValueLength(param.getValue().length());
                            }
                        }
                    }
                } else {
                    Param param = new Param();
                    // The name is kept exactly as configured, while the message lookup above used
                    // the trimmed form.
                    param.setName(tagName);
                    // value
                    //convert
                    String convertValue = getStringValue(resource, "convert_value_" + number);
                    if (convertValue != null && !"".equals(convertValue.trim())) {
                        String[] convert = convertValue.split(REGEX);
                        if (convert != null && convert.length > 0) {
                            for (int j = 0; j < convert.length; j++) {
                                if (convert[j] != null && !"".equals(convert[j].trim())) {
                                    String[] mapconvert = convert[j].trim().split(":", 2);
                                    if (mapconvert != null && mapconvert.length == 2) {
                                        if (mapconvert[0] != null && msgContentValue.equals(mapconvert[0].trim())) {
                                            msgContentValue = mapconvert[1];
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Never null here, since msgContentValue defaults to "".
                    param.setValue(msgContentValue);
                    // addedValue
                    //read msg
                    String tagAddedValue = getStringValue(resource, "tag_added_value_" + number);
                    if (tagAddedValue != null && !"".equals(tagAddedValue.trim())) {
                        String addedValue = (msg.get(tagAddedValue.trim()) != null) ? msg.get(tagAddedValue.trim()).toString().trim() : "";
                        param.setAddedValue(addedValue);
                    }
                    param.setInContent(checkCondition(resource, "set_content_" + number));
                    param.setMinus(checkCondition(resource, "is_minus_" + number));
                    // A fixed divisor comes from minus_value_N. If absent it stays 0, so sylaVo
                    // does not divide; if unparsable it becomes 1, unlike the split branch, where
                    // absence also gives 1.
                    if (param.isMinus()) {
                        String minus = getStringValue(resource, "minus_value_" + number);
                        if (minus != null && !"".equals(minus.trim())) {
                            try {
                                param.setMinusValue(Integer.parseInt(minus.trim()));
                            } catch (Exception ex) {
                                param.setMinusValue(1);
                            }
                        }
                    }
                    // time
                    if (checkCondition(resource, "is_value_time_" + number)) {
                        String timeformat = getStringValue(resource, "time_fomat_" + number);
                        String val = "";
                        if (param.getValue() != null && !"".equals(param.getValue().trim())) {
                            if (param.getValue().trim().length() > 8) {
                                val = param.getValue().trim().substring(0, 8);
                            } else {
                                val = param.getValue().trim();
                            }
                        }
                        if (val != null && !"".equals(val.trim())) {
                            val = String.format(timeformat, val.substring(0, 4), val.substring(4, 6), val.substring(6));
                            param.setValue(val);
                        }
                    }
                    // addedtime
                    if (checkCondition(resource, "is_added_time_" + number)) {
                        String timeformat = getStringValue(resource, "time_fomat_" + number);
                        String val = "";
                        if (param.getAddedValue() != null && !"".equals(param.getAddedValue().trim())) {
                            if (param.getAddedValue().trim().length() > 8) {
                                val = param.getAddedValue().trim().substring(0, 8);
                            } else {
                                val = param.getAddedValue().trim();
                            }
                        }
                        if (val != null && !"".equals(val.trim())) {
                            val = String.format(timeformat, val.substring(0, 4), val.substring(4, 6), val.substring(6));
                            param.setAddedValue(val);
                        }
                    }

                    // Queued first; the width updates below cannot throw on a null value, because
                    // value is always set in this branch.
                    queueProcess.getQueue().add(param);
                    //update MaxParamLength/ MaxValueLength
                    if (queueProcess.getMaxParamLength() < (param.getName().length())) {
                        queueProcess.setMaxParamLength(param.getName().length());
                    }

                    if (param.isInContent() && queueProcess.getMaxValueLength() < (param.getValue().length())) {
                        queueProcess.setMaxValueLength(param.getValue().length());
                    }

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only when the key exists and its trimmed text equals "true" ignoring case; a missing
     * key reads as "" and gives false.
     */
    public static boolean checkCondition(ResourceBundle resource, String name) {
        try {
            String value = getStringValue(resource, name);
            if (value != null && "true".equalsIgnoreCase(value.trim())) {
                return true;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returns "" for a missing key, so callers treat absent and empty settings alike; a null
     * bundle or a non-string entry is printed and also gives "".
     */
    public static String getStringValue(ResourceBundle resource, String key) {
        try {
            if (!resource.containsKey(key)) {
                return "";
            }
            return resource.getString(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
