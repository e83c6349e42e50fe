package com.jalvolio.util;

import com.jalvolio.exception.RMRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Deep copies of objects, made either by serializing and reading back or by copying fields.
 */
public class CloneUtil
{
    private CloneUtil()
    {
    }

    /**
     * A deep copy made by serializing the object and reading it back; every object it refers to
     * must be serializable.
     */
    public static Object deepCloneUsingSerialization(Object o)
    {
        if (o == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Closing flushes the stream, so every byte is in the buffer before it is read back; a
            // NotSerializableException is an IOException and ends up wrapped.
            out.writeObject(o);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            try {
                return in.readObject();
            }
            finally {
                in.close();
            }
        }
        catch (IOException e) {
            throw new RMRuntimeException(e);
        }
        catch (ClassNotFoundException e) {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * A deep copy made by copying every field (of the class and its superclasses, static and
     * transient ones left out), the objects the fields refer to copied the same way. Strings,
     * numbers, characters, booleans, enums and classes are shared, not copied; an object referred
     * to twice is copied once. Each copied class needs a constructor without parameters.
     */
    public static Object deepCloneUsingReflection(Object o)
    {
        return deepClone(o, new IdentityHashMap<Object, Object>());
    }

    private static Object deepClone(Object o, Map<Object, Object> copies)
    {
        // Immutable values are shared, so the copy points at the same strings and boxed numbers as
        // the original.
        if (o == null || isImmutable(o)) {
            return o;
        }
        // Keyed by identity: two equal but distinct objects are copied separately, and an object
        // met again resolves to its one copy.
        Object copy = copies.get(o);
        if (copy != null) {
            return copy;
        }
        Class<?> c = o.getClass();
        try {
            if (c.isArray()) {
                int length = Array.getLength(o);
                // newInstance keeps the component type, so a String[] copies to a String[];
                // primitive elements go through boxing.
                copy = Array.newInstance(c.getComponentType(), length);
                // Recorded before the elements are copied, so an array that holds itself gets its
                // copy instead of endless recursion.
                copies.put(o, copy);
                for (int i = 0; i < length; i++) {
                    Array.set(copy, i, deepClone(Array.get(o, i), copies));
                }
                return copy;
            }
            // Date keeps its time in a transient field, which the field copy below would skip;
            // clone keeps it.
            if (o instanceof Date) {
                copy = ((Date) o).clone();
                copies.put(o, copy);
                return copy;
            }
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            copy = constructor.newInstance();
            // Recorded before the fields are copied, for the same reason as with arrays.
            copies.put(o, copy);
            for (Class<?> k = c; k != null; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Skipped transient fields keep what the constructor without parameters set.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, deepClone(field.get(o), copies));
                }
            }
            return copy;
        }
        catch (Exception e) {
            throw new RMRuntimeException(e);
        }
    }

    private static boolean isImmutable(Object o)
    {
        // Only java.lang numbers (Integer, Long, ...) are shared; other Number subclasses, such as
        // AtomicInteger, are copied.
        return o instanceof String || o instanceof Boolean || o instanceof Character || o instanceof Enum
            || o instanceof Class || o instanceof BigDecimal || o instanceof BigInteger
            || (o instanceof Number && o.getClass().getPackage() == Number.class.getPackage());
    }
}
