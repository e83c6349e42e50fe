package com.jalvolio.job;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The named input values of a job, kept in the order they were first set. Stored with the job
 * (see {@link JobData}), so every value must be serializable.
 */
public class JobParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the names in the order they were first set, because the HashMap below keeps no order.
     */
    private final List<String> _names = new ArrayList<String>();
    private final Map<String, Serializable> _values = new HashMap<String, Serializable>();

    /**
     * Sets a value; a name set again keeps its place.
     */
    public void set(String name, Serializable value) {
        // A name already set keeps its place in the order, and only its value changes.
        if (!_values.containsKey(name)) {
            _names.add(name);
        }
        // A null value still counts as set: containsParameter then returns true while get returns
        // null.
        _values.put(name, value);
    }

    /**
     * The value of a parameter, null when it is not set.
     */
    public Serializable get(String name) {
        return _values.get(name);
    }

    public boolean containsParameter(String name) {
        return _values.containsKey(name);
    }

    public int getParameterCount() {
        return _names.size();
    }

    /**
     * The name of the parameter at the index, in the order the parameters were set.
     */
    public String getParameterName(int index) {
        return _names.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String name : _names) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(name).append('=').append(_values.get(name));
        }
        return sb.toString();
    }
}
