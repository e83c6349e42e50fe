/*
 * Holds an ordered list of serializable values that together act as one key. Equality and hashing
 * use that list, so two keys are equal only when they hold equal values in the same order; for
 * example [1, 2] differs from [2, 1].
 */
package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CompositeKey implements Serializable {
	private ArrayList<Serializable> _values = new ArrayList<Serializable>();
	
	public void addValue(Serializable value) {
		_values.add(value);
	}
	
	public int size() {
		return _values.size();
	}
	
	public Serializable getValue(int index) {
		return _values.get(index);
	}
	
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o instanceof CompositeKey) {
			CompositeKey that = (CompositeKey) o;
			return _values.equals(that._values);
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		return _values.hashCode();
	}
	
	public String toString() {
		String sb = "";
		for (Serializable value : _values) {
			if (sb.length() > 0) {
				sb += ", ";
			}
            try {
    			// Each value is URL-encoded as UTF-8 and the results are joined with ", ", so the
    			// values "a b" and 7 give "a+b, 7"; a null value makes toString throw
    			// NullPointerException.
    			sb += URLEncoder.encode(value.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RMRuntimeException(e);
            }
		}
		return sb;
	}
	
}
