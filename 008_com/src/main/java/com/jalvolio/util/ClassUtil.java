/*
 * Reflection and BeanShell helpers for loading, instantiating, naming and type-testing classes
 * given as names, classes or objects. Instantiation goes through the declared no-argument
 * constructor and wraps each failure in RMException. createClass evaluates source text with the
 * BeanShell interpreter and caches the resulting class under the exact source string. The
 * name-based type checks answer false instead of throwing.
 */
package com.jalvolio.util;

import bsh.EvalError;
import bsh.Interpreter;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ClassUtil
{
    /**
     * Keyed by the full source text, so sources that differ only in whitespace are evaluated
     * separately; read and written only inside the synchronized createClass.
     */
    private static Map<String, Class> s_classesBySource = new HashMap<String, Class>();

    private ClassUtil()
    {}

    public static Object newInstance(String className) throws RMException
    {
        try
        {
            return newInstance(Class.forName(className));
        }
        catch (ClassNotFoundException e)
        {
            throw new RMException(e);
        }
    }

    public static Object newInstance(Class c)
        throws RMException
    {
        Constructor con;

        try
        {
            Class[] parameterTypes = {};

            // Uses the declared rather than only a public constructor and makes it accessible, so
            // a private no-argument constructor also works; a class without one fails with
            // NoSuchMethodException, wrapped below.
            con = c.getDeclaredConstructor(parameterTypes);

            con.setAccessible(true);

            Object[] initArgs = {};

            return con.newInstance(initArgs);
        }
        catch(InstantiationException e)
        {
            throw new RMException(e);
        }
        catch(IllegalAccessException e)
        {
            throw new RMException(e);
        }
        catch(SecurityException e)
        {
            throw new RMException(e);
        }
        catch(NoSuchMethodException e)
        {
            throw new RMException(e);
        }
        catch (IllegalArgumentException e)
        {
            throw new RMException(e);
        }
        catch(InvocationTargetException e)
        {
            // Unwraps to the exception the constructor itself threw.
            throw new RMException(e.getTargetException());
        }
    }

    /**
     * Strips everything up to the last dot: com.jalvolio.util.ClassUtil gives ClassUtil, the
     * nested name a.B$C gives B$C, and a name with no dot is returned whole.
     */
    public static String getSimpleName(Object o)
    {
        String name = null;

        if (o instanceof Class)
        {
            name = ((Class)o).getName();
        }
        else if (o instanceof String)
        {
            name = (String)o;
        }
        else
        {
            name = o.getClass().getName();
        }

        int index = name.lastIndexOf(".");

        if (index == -1)
        {
            return name;
        }

        return name.substring(index + 1);
    }

    /**
     * Synchronized so cache lookups and inserts are serialized; an evaluation error, a null result
     * or a non-Class result throws and caches nothing, so the same source is evaluated again on
     * the next call.
     */
    public static synchronized Class createClass(String source)
        throws RMException
    {
        Class c = s_classesBySource.get(source);

        if (c == null)
        {
            try
            {
                Object o = new Interpreter().eval(source);

                if (o == null) throw new RMException(Message.UNABLE_TO_PARSE_SOURCE);

                if (!(o instanceof Class))
                {
                    throw new RMException(Message.PARSER_DID_NOT_RETURN_A_CLASS);
                }

                c = (Class)o;

                s_classesBySource.put(source, c);
            }
            catch(EvalError e)
            {
                throw new RMException(e);
            }
        }

        return c;
    }

    public static String getPackageName(Class c)
    {
        String className = c.getName();

        int index = className.lastIndexOf(".");

        // Classes in the default package have no package name
        if (index == -1)
        {
            return "";
        }

        // For com.jalvolio.util.ClassUtil this returns com.jalvolio.util.
        return className.substring(0, index);
    }

    /**
     * Catching Throwable makes load and initialization errors, not only a missing class, count as
     * nonexistence; Class.forName here also initializes the class.
     */
    public static boolean exists(String className)
    {
        try
        {
            Class.forName(className);

            return true;
        }
        catch(Throwable t)
        {
            return false;
        }
    }
    
    /**
     * Cuts at the first "$$", so com.x.Foo$$Proxy$$1 becomes com.x.Foo; a name without it, or one
     * starting with it at index 0, is returned unchanged.
     */
    public static String getClassNameFromProxyName(String proxyClassName)
    {
        if (proxyClassName == null) return null;
        
        int index = proxyClassName.indexOf("$$");
        
        if (index > 0)
        {
            return proxyClassName.substring(0, index);
        }
        
        return proxyClassName;
    }
    
    /**
     * A null object, an unknown class name or any loading error yields false rather than an
     * exception.
     */
    public static boolean instanceOf(Object o, String className)
    {
        try
        {
            Class objectClass = o.getClass();
            
            Class instanceofClass = Class.forName(className);
            
            return instanceofClass.isAssignableFrom(objectClass);
        }
        catch(Throwable t)
        {
            return false;
        }
    }
    
    /**
     * True when the named class is c or a supertype of it; an unloadable name or a null c yields
     * false.
     */
    public static boolean isAssignableFrom(String className, Class c)
    {
        try
        {
            return Class.forName(className).isAssignableFrom(c);
        }
        catch (Throwable t)
        {
            return false;
        }
    }
}
