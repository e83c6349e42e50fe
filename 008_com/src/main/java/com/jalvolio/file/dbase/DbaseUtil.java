package com.jalvolio.file.dbase;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.xBaseJ.fields.Field;

@SuppressWarnings("unchecked")
public class DbaseUtil
{
  private static final Logger s_log = Logger.getLogger(DbaseUtil.class.getName());

  /**
   * Parse the Dbase file to create objects of the provided type
   * 
   * @param file A File reference to the Dbase file to create <tt>objectType</tt> instances from
   * @param objectType The type of objects to create
   * @param columnNameMappings A mapping from Dbase file columns to objectType properties
   * 
   * @return an ArrayList of instances of the provided <tt>objectType</tt>
   * 
   * @throws DBFException if there is any problem parsing the Dbase File or creating objects
   *           based on those parsed results
   */
  public static ArrayList<Object> parse(File file, BusinessObjectDefinition objectType, HashMap<String, String> columnNameMappings) throws DBFException
  {
    long start = System.currentTimeMillis();

    if (s_log.isDebugEnabled())
    {
      s_log.debug("Parsing Dbase file '" + file.getAbsolutePath() + "' to create instances of " + objectType.getJavaClass().getName());
    }

    try
    {
      DBFFile dbfFile = new DBFFile(file.getAbsolutePath());
      // Setters are resolved once, before any record is read, so an unmatched column fails the
      // whole parse before an instance is created.
      HashMap settersByName = getSettersByName(dbfFile, objectType.getJavaClass(), columnNameMappings);

      // Create one instance per record in the Dbase file and populate
      // the attribute set
      ArrayList<Object> result = new ArrayList<Object>();

      while (dbfFile.hasNext())
      {
        // Each record gets a fresh instance and every column of the record goes through its
        // setter; the map holds every column name, so the lookup below always finds a setter.
        Object instance = objectType.newInstance();

        Field[] fields = dbfFile.getFields();

        for (Field f : fields)
        {
          Method setter = (Method) settersByName.get(f.getName());
          Object value = getNativeFieldValue(f);

          Object[] args = { value };
          // The setter receives the converted value as its only argument, so each setter parameter
          // must accept the type getNativeFieldValue returns for that field kind.
          setter.invoke(instance, args);
        }

        result.add(instance);
      } // end while

      long end = System.currentTimeMillis();
      long duration = end - start;

      String objectsPerSecond = "";
      // Dividing by 1000F gives seconds as a float; a zero duration skips the rate so nothing is
      // divided by zero. For example, 500 objects in 250ms gives 2000 objects/second.
      if (duration / 1000F > 0)
      {
        objectsPerSecond = " (" + (int) (result.size() / (duration / 1000F)) + " objects/second)";
      }

      if (s_log.isDebugEnabled())
      {
        s_log.debug("Created " + result.size() + " objects in " + duration + "ms" + objectsPerSecond);
      }

      return result;
    }
    catch (IllegalArgumentException e)
    {
      throw new DBFException(e.getMessage(), e);
    }
    catch (IllegalAccessException e)
    {
      throw new DBFException(e.getMessage(), e);
    }
    catch (InvocationTargetException e)
    {
      throw new DBFException(e.getMessage(), e);
    }
    catch (Exception e)
    {
      throw new DBFException(e.getMessage(), e);
    }
  }

  /**
   * Return a HashMap of Dbase column names to Method (setter) objects passing the indicated
   * column name through a mapping as necessary
   * 
   * @param dbfFile
   * @param objectType
   * @param columnNameMappings
   * @return The HashMap of Dbase column names to Method (setter) objects
   * @throws DBFException
   */
  public static HashMap getSettersByName(DBFFile dbfFile, Class objectType, HashMap<String, String> columnNameMappings) throws DBFException
  {
    String[] columnNames = dbfFile.getFieldNames();
    HashMap<String, Method> result = new HashMap<String, Method>();

    for (int i = 0; i < columnNames.length; i++)
    {
      // Column names are lower-cased before the mapping lookup, so mapping keys must be lower case
      // to match.
      String columnName = columnNames[i].toLowerCase();

      // If there is a mapping for this column name, use it
      if (columnNameMappings.get(columnName.toLowerCase()) != null)
      {
        columnName = columnNameMappings.get(columnName.toLowerCase());
      }

      // The setter name comes from the mapped name, or the lower-cased column name; it is matched
      // by name only, so for overloaded setters the first one found by getMethods wins.
      String setterName = "set" + StringUtil.createJavaIdentifier(columnName, true);
      Method[] m = objectType.getMethods();
      boolean foundIt = false;

      for (int y = 0; y < m.length; y++)
      {
        String methodName = m[y].getName();

        if (methodName.equals(setterName))
        {
          // The key is the raw column name as the file gives it, because parse looks setters up by
          // Field.getName().
          result.put(columnNames[i], m[y]);
          foundIt = true;
          break;
        }
      }

      if (!foundIt)
      {
        throw new DBFException(Message.COULD_NOT_FIND_ATTRIBUTE_OBJECTS.args(columnName, objectType.getName()).toString());
      }
    }

    return result;
  }

  /**
   * Gets the native field value (in an appropriate object type) for the specified field
   * 
   * @param f
   * @return the native field value (as an appropriate native object)
   */
  public static Object getNativeFieldValue(Field f)
  {
    // The raw field text is trimmed before any conversion; blank-padded values become empty
    // strings.
    String value = f.get().trim();

    if (f.getType() == 'D')
    {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
      // A ParsePosition is used so bad or blank dates yield null instead of an exception.
      Date dt = sdf.parse(value, new ParsePosition(0));
      if (dt == null)
      {
        // An empty or unparseable date becomes the epoch timestamp rather than null.
        return new Timestamp(0);
      }

      return new Timestamp(dt.getTime());
    }
    else
    {
      if (f.getType() == 'F' || f.getType() == 'N')
      {
        if (value.equals(""))
        {
          // A blank numeric field becomes 0.0 rather than null.
          return 0d;
        }
        else
        {
          return new Double(f.get());
        }
      }
      else
      {
        if (f.getType() == 'C')
        {
          // Single quotes are doubled, for example O'Neil becomes O''Neil.
          return value.replace("'", "''");
        }
        else
        {
          if (f.getType() == 'L')
          {
            if (value.equalsIgnoreCase("T") || value.equalsIgnoreCase("Y"))
            {
              return Boolean.TRUE;
            }
            else
            {
              // Any logical value other than T, F, Y or N (in either case), blank included, becomes null.
              return (value.equalsIgnoreCase("F") || value.equalsIgnoreCase("N")) ? Boolean.FALSE : null;
            }
          }
        }
      }
    }

    // Other field kinds fall through as the trimmed string.
    return value;
  }

}
