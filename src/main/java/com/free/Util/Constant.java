/*
 * Shared string constants: a classpath location for a parameter XML file and a set of lower-case
 * key names such as tag, content, position, split and minus.
 */
package com.free.Util;

public class Constant {
    /**
     * Absolute classpath path, resolved from the package root.
     */
    public static final String FILE_CONFIG = "/com/free/config/ParamConfig.xml";
    public static final String TAG = "tag";
    public static final String TAG_NAME = "tagname";
    public static final String CONTENT = "content";
    public static final String CONTENT_VALUE = "contentvalue";
    public static final String POSITION = "position";
    public static final String CONVERT_VALUE = "convertValue";
    public static final String CONVERT_PARAM = "convertParam";
    public static final String SPLIT_CHARACTER = "splitCharacter";
    public static final String SPLIT = "split";
    public static final String SET_CONTENT = "setcontent";
    public static final String TAG_COUPLE = "tagcouple";
    public static final String MINUS = "minus";
}
