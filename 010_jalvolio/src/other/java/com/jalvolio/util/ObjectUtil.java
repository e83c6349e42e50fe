/*
 * Routines over arbitrary objects: a type-aware equality check, a cross-type ordering, reflective
 * reading of fields along dotted paths, calls to no-argument methods, and conversion to and from
 * Java serialization bytes. The private equals is the hub. The helpers for lists, maps,
 * persistents, job data and currency amounts pass nested values back through it, so string
 * trimming and the ignore-case choice apply at every depth of lists and maps. Reflection and I/O
 * failures are rethrown as RMRuntimeException.
 */
package com.jalvolio.util;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobParameters;
import com.jalvolio.or.Persistent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Object manipulation utility routines.
 * 
 */
public class ObjectUtil {
	
	private ObjectUtil() {
		
	}

	public static boolean equals(Object o1, Object o2) {
		return equals(o1, o2, false);
	}

	public static boolean equalsIgnoreCase(Object o1, Object o2) {
		return equals(o1, o2, true);
	}

	/**
	 * Picks a comparison by the types of both arguments. Strings are trimmed, lists and maps
	 * recurse and keep ignoreCase, and Persistents match on definition and primary key.
	 */
	private static boolean equals(Object o1, Object o2, boolean ignoreCase) {
		if (o1 == o2) return true;
		if (o1 == null && o2 == null) return true;
		if (o1 == null || o2 == null) return false;
		if (o1 instanceof String && o2 instanceof String) {
			return stringsEqual((String)o1, (String)o2, ignoreCase);
		} else if (o1 instanceof List && o2 instanceof List) {
			return listsEqual((List)o1, (List)o2, ignoreCase);
		} else if (o1 instanceof Map && o2 instanceof Map) {
			return mapsEqual((Map)o1, (Map)o2, ignoreCase);
		} else if (o1 instanceof Persistent && o2 instanceof Persistent) {
			return persistentsEqual((Persistent)o1, (Persistent)o2);
		} else if (o1 instanceof JobData && o2 instanceof JobData) {
			JobData jd1 = (JobData) o1;
			JobData jd2 = (JobData) o2;
			// Parameters and result go through the public equals, so strings nested inside job
			// data are always compared case-sensitively.
			return equals(jd1.getParameters(), jd2.getParameters()) && equals(jd1.getResult(), jd2.getResult());
		} else if (o1 instanceof JobParameters && o2 instanceof JobParameters) {
			return jobParametersEqual((JobParameters)o1, (JobParameters)o2);
		} else if (o1 instanceof CurrencyAmount && o2 instanceof CurrencyAmount) {
			return currencyAmountEqual((CurrencyAmount)o1, (CurrencyAmount)o2);
		} else if (o1 instanceof Timestamp && o2 instanceof Date) {
			if (o2 instanceof Timestamp)
				return o1.equals(o2);
			return o1.equals(new Timestamp(((Date) o2).getTime()));
		} else if (o1 instanceof Date && o2 instanceof Timestamp) {
			return o2.equals(new Timestamp(((Date) o1).getTime()));
		} else {
			return o1.equals(o2);
		}
	}
	
	/**
	 * Neither argument may be null, because getClass is called on both first. Numbers of different
	 * classes are compared by exact decimal value: an Integer 5 and a Double 5.0 compare as 0. Any
	 * other mixed pair falls back to comparing toString results.
	 */
	public static int compareTo(Object o1, Object o2) {
		if (o1.getClass() == o2.getClass() && o1 instanceof Comparable) {
			return ((Comparable) o1).compareTo(o2);
		} else if (o1 instanceof java.lang.Number
				&& o2 instanceof java.lang.Number) {
			return new BigDecimal(o1.toString())
					.compareTo(new BigDecimal(o2.toString()));
		} else if (o1 instanceof Timestamp && o2 instanceof Date) {
			return ((Timestamp) o1).compareTo(new Timestamp(((Date) o2)
					.getTime()));
		} else if (o1 instanceof Date && o2 instanceof Timestamp) {
			return new Timestamp(((Date) o1).getTime())
					.compareTo((Timestamp) o2);
		} else {
			return o1.toString().compareTo(o2.toString());
		}
	}

	/**
	 * Two amounts are equal when their string forms match after trimming.
	 */
	private static boolean currencyAmountEqual(CurrencyAmount ca1, CurrencyAmount ca2) {
		return equals(ca1.toString(), ca2.toString());
	}

	private static boolean listsEqual(List l1, List l2, boolean ignoreCase) {
		// Lists are equal only at the same size with pairwise-equal elements in the same order.
		if (l1.size() != l2.size()) return false;
		int size = l1.size();
		for (int i = 0; i < size; i++) {
			if (!equals(l1.get(i), l2.get(i), ignoreCase)) return false;
		}
		return true;
	}
	
	/**
	 * Keys are looked up with each map's own containsKey, and only the values recurse through
	 * equals. The first loop checks that every key of m1 exists in m2 with an equal value. The
	 * second loop rejects keys that exist only in m2.
	 */
	private static boolean mapsEqual(Map m1, Map m2, boolean ignoreCase) {
		Iterator keys = m1.keySet().iterator();
		while (keys.hasNext()) {
			Object key = keys.next();
			if (!m2.containsKey(key)) return false;
			Object value1 = m1.get(key);
			Object value2 = m2.get(key);
			if (!equals(value1, value2, ignoreCase)) return false;
		}
		keys = m2.keySet().iterator();
		while (keys.hasNext()) {
			Object key = keys.next();
			if (!m1.containsKey(key)) return false;
		}
		return true;
	}

	private static boolean persistentsEqual(Persistent p1, Persistent p2) {
		// Other attribute values are not compared, so two loaded copies of one row with different
		// edits are still equal.
		if (!p1.getDefinition().equals(p2.getDefinition())) return false;
		return equals(p1.getPrimaryKey(), p2.getPrimaryKey());
	}
	
	private static boolean stringsEqual(String s1, String s2, boolean ignoreCase) {
		if (ignoreCase) {
			// Trimming makes " a" equal to "a ".
			return s1.trim().equalsIgnoreCase(s2.trim());
		} else {
			return s1.trim().equals(s2.trim());
		}
	}
	
	/**
	 * Parameters must match by position: the same names in the same order, with values compared
	 * case-sensitively.
	 */
	private static boolean jobParametersEqual(JobParameters p1, JobParameters p2) {
		int numParameters = p1.getParameterCount();
		if (numParameters != p2.getParameterCount()) {
			return false;
		}
		for (int i = 0; i < numParameters; i++) {
			String paramName = p1.getParameterName(i);
			if (!equals(paramName, p2.getParameterName(i))) {
				return false;
			}
			if (!equals(p1.get(paramName), p2.get(paramName))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * A spec such as "a.b" reads field a of owner and then field b of that value. Fields may be
	 * private and may be declared in a superclass. An intermediate null value fails on its
	 * getClass call.
	 */
	public static Object getFieldValue(Object owner, String fieldSpec) {
		String firstPart = fieldSpec;
		String rest = null;
		int index = fieldSpec.indexOf(".");
		if (index != -1) {
			firstPart = fieldSpec.substring(0, index);
			rest = fieldSpec.substring(index + 1);
		}
		Field f = getField(owner.getClass(), firstPart);
		f.setAccessible(true);
		Object value = null;
		try {
			value = f.get(owner);
		} catch (IllegalArgumentException e) {
			throw new RMRuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RMRuntimeException(e);
		}
		if (rest != null) {
			return getFieldValue(value, rest);
		} else {
			return value;
		}
	}
	
	/**
	 * Walks up the superclass chain until the class has no superclass left, then reports the
	 * missing field.
	 */
	private static Field getField(Class c, String name) {
		try {
			return c.getDeclaredField(name);
		} catch (SecurityException e) {
			throw new RMRuntimeException(e);
		} catch (NoSuchFieldException e) {
			if (c.getSuperclass() != null) {
				return getField(c.getSuperclass(), name);
			} else {
				throw new RMRuntimeException("Couldn't find field '" + name + "' within " + c + "!");
			}
		}
	}	
	
	public static Object deepCloneUsingReflection(Object o) {
		return CloneUtil.deepCloneUsingReflection(o);	
	}

	public static Object deepCloneUsingSerialization(Object o) {
		return CloneUtil.deepCloneUsingSerialization(o);	
	}
	
	/**
	 * Returns an in-memory stream over the serialized bytes. The object graph must be
	 * serializable, otherwise the write fails and the error is wrapped.
	 */
	public static InputStream serialize(Object o) {
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		BufferedOutputStream bos = null;
		try {
			baos = new ByteArrayOutputStream();
			bos = new BufferedOutputStream(baos);
			oos = new ObjectOutputStream(bos);
			oos.writeObject(o);
			// Both wrappers are flushed before toByteArray so buffered bytes reach the byte array.
			oos.flush();
			bos.flush();
			return new ByteArrayInputStream(baos.toByteArray());
		} catch (IOException e) {
			throw new RMRuntimeException(e);
		} finally {
			close(oos);
			close(bos);
			close(baos);
		}
	}

	/**
	 * Reads a single object. Closing the wrappers also closes the caller's stream.
	 */
	public static Object deserialize(InputStream is) {
		BufferedInputStream bis = null;
		ObjectInputStream ois = null;
		try {
			bis = new BufferedInputStream(is);
			ois = new ObjectInputStream(bis);
			return ois.readObject();
		} catch (IOException e) {
			throw new RMRuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RMRuntimeException(e);
		} finally {
			close(ois);
			close(bis);
		}
	}

	private static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
				
			}
		}
	}
	
	/**
	 * Looks up only public methods, including inherited ones. An exception thrown by the method
	 * itself arrives wrapped in InvocationTargetException.
	 */
	public static Object invoke(Object o, String methodName) {
		try {
			return o.getClass().getMethod(methodName).invoke(o);
		} catch (IllegalArgumentException e) {
			throw new RMRuntimeException(e);
		} catch (SecurityException e) {
			throw new RMRuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RMRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RMRuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RMRuntimeException(e);
		}
	}

}
