package com.jalvolio.util;

import bsh.EvalError;
import bsh.Interpreter;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is a utility class for class loading and creation of instances from class objects.  This
 * is respected so that all instances created through this class get the accessible option set to true.
 */
public class ClassUtil
{
    /**
     * A cache of classes by source.
     */
    private static Map<String, Class> s_classesBySource = new HashMap<String, Class>();

//constructor
    /**
     * Creates a class util, only used by this class.
     */
    private ClassUtil()
    {
        //utility class - doesn't do anything
    }

//static member methods
    /**
     * Creates an instance of a new object from the class cooresponsing to the given
     * full class name passed in existing class loading and refelection lookup rules.
     *
     * @param className - the name of the class to create an instance of
     *
     * @return the instance returned from class creation
     */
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

    /**
     * Creates an instance of a new object from the class passed in existing
     * class loading and lookup rules.
     *
     * @param c - the class to create an instance of
     *
     * @return the instance returned from class creation
     */
    public static Object newInstance(Class c) throws RMException
    {
        try
        {
            Class[] parameterTypes = new Class[0];
            Constructor con = c.getDeclaredConstructor(parameterTypes);
            con.setAccessible(true);

            Object[] initArgs = new Object[0];
            return con.newInstance(initArgs);

        }
        catch (InstantiationException e)
        {
            throw new RMException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RMException(e);
        }
        catch (SecurityException e)
        {
            throw new RMException(e);
        }
        catch (NoSuchMethodException e)
        {
            throw new RMException(e);
        }
        catch (IllegalArgumentException e)
        {
            throw new RMException(e);
        }
        catch (InvocationTargetException e)
        {
            throw new RMException(e.getTargetException());
        }
    }

    /**
     * This method returns the simple name of the object passed in.
     *
     * @param o the object to get the class name of
     *
     * @return the simple name
     */
    public static String getSimpleName(Object o)
    {
        //get the name of the class for this instance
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

        //grab the index of the . so we can determine where the simple name starts
        int index = name.lastIndexOf(".");

        //if there's no period, then use the whole thing
        if (index == -1)
        {
            return name;
        }
        else //find the simple name inside the full path
        {
            return name.substring(index + 1);
        }
    }

    /**
     * This method creates a class from the source passed in.  It assumes that
     * the source has a containing statement declaring the class that needs to
     * be gotten info.  This method is synchronized, and created classes are
     * cached by their source.
     *
     * @param source the source to create the class definition from
     *
     * @return the class parsed from the source passed in
     */
    public static synchronized Class createClass(String source) throws RMException
    {
        //see if there already is a class associated with this source
        Class c = s_classesBySource.get(source);

        //if none was found, then create it
        if (c == null)
        {
            //create a new interpreter to evaluate the source from stream
            try
            {
                //create the interpreter and parse the source
                Object o = new Interpreter().eval(source);

                //if the object returned is null, then the source could not be parsed, throw an RMException
                if (o == null)
                {
                    throw new RMException(Message.UNABLE_TO_PARSE_SOURCE);
                }

                //if the object isn't a class, then the parser returned something other than a class, so throw an exception detailing such
                if (!(o instanceof Class))
                {
                    throw new RMException(Message.PARSER_DID_NOT_RETURN_A_CLASS);
                }

                //get the class for the return object
                c = (Class)o;

                //store the class in the cache in case we parse out the same class
                s_classesBySource.put(source, c);
            }
            catch (EvalError e)
            {
                throw new RMException(e);
            }
        }

        //return the class created from the source
        return c;
    }

    /**
     * This method derives the package name from the class passed in.  This is useful
     * where the package name may not be readily available, thus this is a better
     * means of accessing the package name.
     *
     * @param c the class to get the package name for
     *
     * @return the package name from the class object passed in, empty if there is none
     */
    public static String getPackageName(Class c)
    {
        //get the class name
        String className = c.getName();

        //get the index of the last . in the name
        int index = className.lastIndexOf(".");

        //if there's no period, then the class has no package
        if (index == -1)
        {
            return "";
        }

        //return the substring from the start to the index of the last . in the name
        return className.substring(0, index);
    }

    /**
     * This method returns whether or not the class name passed in exists in the class loader environment.
     *
     * @param className the name of the class to get
     *
     * @return whether or not the class name passed in exists
     */
    public static boolean exists(String className)
    {
        try
        {
            Class.forName(className);

            return true;
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    /**
     * This method tries to extract a class name from a likely proxy class name.  It strips off any characters
     * after the $$ (if present) and returns the rest of the string as the class name.  If no $$ is found,
     * then the class name is returned as the one that was passed in.
     *
     * @param proxyClassName the one to get the class name from
     *
     * @return the class name extracted (if possible) from the proxy class name passed in
     */
    public static String getClassNameFromProxyName(String proxyClassName)
    {
        //if no name, then return null
        if (proxyClassName == null)
        {
            return null;
        }

        //get the index of the string for the $$
        int index = proxyClassName.indexOf("$$");

        //if found, then return the string up to that point
        if (index > 0)
        {
            return proxyClassName.substring(0, index);
        }

        //nothing else to do but return the original name
        return proxyClassName;
    }

    /**
     * This method loads the classes and determines if the object is an instanceof the class
     * for the name of the class being checked.  If it can't find the class, it returns false.
     *
     * @param o the object to check
     * @param className the name of the class to see if this is an instance of
     *
     * @return whether or not the object passed in is an instance of the class for the given name
     */
    public static boolean instanceOf(Object o, String className)
    {
        try
        {
            //get the class for the instance
            Class objectClass = o.getClass();

            //get the class based on the name for the class passed in
            Class instanceofClass = Class.forName(className);

            //return whether or not the object passed in is an instance of the class
            return instanceofClass.isAssignableFrom(objectClass);
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    /**
     * This method returns whether or not the class passed in is or inherits from the class
     * for the type passed in.  First, the class is loaded using class.forName().  If it does
     * not exist an exception is thrown, and in this case false is returned.
     *
     * @param className name of the class to be loaded
     * @param c the class to check
     *
     * @return whether or not the class represented by the class name string is assignable from
     *         the class passed in
     */
    public static boolean isAssignableFrom(String className, Class c)
    {
        try
        {
            //return whether or not the class passed in is or inherits from the class for the type passed in
            return Class.forName(className).isAssignableFrom(c);
        }
        catch (Throwable t)
        {
            //simply return false if the classname cannot be found
            return false;
        }
    }
}
