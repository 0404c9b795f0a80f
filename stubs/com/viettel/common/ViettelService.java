package com.viettel.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the message class of the outside system that this code plugs into, which no
 * registry serves: a map of named fields, with only the members the project calls.
 */
public class ViettelService {
    private final Map<String, Object> fields = new HashMap<String, Object>();

    public void set(String name, Object value) {
        fields.put(name, value);
    }

    /**
     * The stored value, or null where the field is absent.
     */
    public Object get(String name) {
        return fields.get(name);
    }
}
