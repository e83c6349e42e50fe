/*
 * Folds several items into one entry labelled Message.OTHER that starts at 0. add records each
 * item's key and adds its value to the running total, size counts the items added (duplicates
 * included), and getKeys returns the live list.
 */
package com.jalvolio.ui.chart;

import com.jalvolio.i18n.Message;

import java.util.ArrayList;
import java.util.List;

public class OtherKeyValue
extends KeyValue {

    private List<Comparable> _keys = new ArrayList<Comparable>();

    OtherKeyValue() {
        super(Message.OTHER, Double.valueOf(0d));
    }

    void add(KeyValue keyValue) {
        _keys.add(keyValue.getKey());
        setValue(getValue().doubleValue() + keyValue.getValue().doubleValue());
    }

    public int size() {
        return _keys.size();
    }
    public List<Comparable> getKeys() {
        return _keys;
    }
}
