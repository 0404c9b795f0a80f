/*
 * Holds one output field built by ProcessUtil.getParam: the name it is written under on the
 * message, its value, an optional second value, an optional divisor and whether it is listed in
 * the content text.
 */
package com.free.BO;

public class Param {
    private String name;
    private String value;
    private String addedValue;
    private boolean minus;
    /**
     * Divisor applied by ProcessUtil.sylaVo only when minus is true and this is above zero; left
     * at 0 it means no division.
     */
    private int minusValue;
    /**
     * Decides whether sylaVo adds a line for this field to the content text; the field is written
     * to the message either way.
     */
    private boolean inContent;

    public boolean isInContent() {
        return inContent;
    }

    public void setInContent(boolean inContent) {
        this.inContent = inContent;
    }

    public boolean isMinus() {
        return minus;
    }

    public void setMinus(boolean minus) {
        this.minus = minus;
    }

    public int getMinusValue() {
        return minusValue;
    }

    public void setMinusValue(int minusValue) {
        this.minusValue = minusValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAddedValue() {
        return addedValue;
    }

    public void setAddedValue(String addedValue) {
        this.addedValue = addedValue;
    }
}
