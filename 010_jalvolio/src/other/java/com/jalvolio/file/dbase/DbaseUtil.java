/*
 * Loads a DBF file into a list of new business-object instances, one per record. getSettersByName
 * first maps every column name to a public setter on the object's Java class, after optional
 * renaming through a mapping table with lowercase keys. parse then reads the records in order,
 * converts each field with getNativeFieldValue and invokes the matching setter. Any failure,
 * including a column with no setter, surfaces as DBFException, and timings are logged at debug
 * level.
 */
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

public class DbaseUtil
{
    private static final Logger s_log = Logger.getLogger(DbaseUtil.class.getName());

    public static ArrayList<Object> parse(File f, BusinessObjectDefinition bod, HashMap<String, String> columnNameMappings) throws DBFException
    {
        long t0 = System.currentTimeMillis();

        if (s_log.isDebugEnabled())
        {
            s_log.debug("Parsing Dbase file '" + f.getAbsolutePath() + "' to create instances of " + bod.getJavaClass().getName());
        }

        try
        {
            // The setter table is built once from the file header, before any record is read.
            DBFFile dbfFile = new DBFFile(f.getAbsolutePath());
            HashMap settersByName = getSettersByName(dbfFile, bod.getJavaClass(), columnNameMappings);

            ArrayList<Object> objects = new ArrayList<Object>();

            // hasNext reads the next record, so getFields below returns the values of that record.
            while (dbfFile.hasNext())
            {
                // fire setters on a new instance for each column read from the file
                Object instance = bod.newInstance();
                for (Field field : dbfFile.getFields())
                {
                    // The table is keyed by the file's own column names, the same names getName
                    // returns here, not by the lowercased or mapped ones.
                    Method setter = (Method) settersByName.get(field.getName());

                    Object value = getNativeFieldValue(field);
                    Object[] args =
                    { value };

                    // The converted value must suit the setter's parameter type; a mismatch raises
                    // IllegalArgumentException, which is wrapped below.
                    setter.invoke(instance, args);
                }
                objects.add(instance);
            }

            long t1 = System.currentTimeMillis();
            long time = t1 - t0;
            String perSecond = "";
            // Skips the rate when no millisecond has elapsed, which avoids dividing by zero; e.g.
            // 500 objects in 250ms gives 500 / 0.25 = 2000 objects/second.
            if (time / 1000f > 0f)
            {
                perSecond = " (" + (int) (objects.size() / (time / 1000f)) + " objects/second)";
            }
            if (s_log.isDebugEnabled())
            {
                s_log.debug("Created " + objects.size() + " objects in " + time + "ms" + perSecond);
            }

            return objects;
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

    public static HashMap getSettersByName(DBFFile dbfFile, Class c, HashMap<String, String> columnNameMappings) throws DBFException
    {
        String[] columnNames = dbfFile.getFieldNames();

        HashMap<String, Method> settersByName = new HashMap<String, Method>();
        for (int i = 0; i < columnNames.length; i++)
        {
            // The name is lowercased for the mapping lookup and for the setter name, but the
            // original name is what gets stored as the key.
            String columnName = columnNames[i].toLowerCase();
            
            // check to see if there is a mapping for this column, so custom
            // column names map to the defined column name

            if (columnNameMappings.get(columnName.toLowerCase()) != null)
            {
                columnName = columnNameMappings.get(columnName.toLowerCase());
            }

            // The setter name is "set" followed by StringUtil's identifier form of the column
            // name, so mapped names must produce the setter names the class actually has.
            String setterName = "set" + StringUtil.createJavaIdentifier(columnName, true);

            // find a setter corresponding to this column
            Method[] methods = c.getMethods();
            boolean foundIt = false;
            for (int j = 0; j < methods.length; j++)
            {
                // Matches by name alone and takes the first public method found, so overloads are
                // not told apart by parameter type.
                if (methods[j].getName().equals(setterName))
                {
                    settersByName.put(columnNames[i], methods[j]);
                    foundIt = true;
                    break;
                }
            }

            if (!foundIt)
            {
                // One unmatched column fails the whole parse before any record is read.
                throw new DBFException(Message.COULD_NOT_FIND_ATTRIBUTE_OBJECTS.args(columnName, c.getName()).toString());
            }
        }
        return settersByName;
    }

    /**
     * Converts the current text of a field to a Java value by field type: a date becomes a
     * Timestamp, float or numeric becomes a Double, character becomes a String with single quotes
     * doubled, logical becomes a Boolean or null, and any other type becomes the trimmed text.
     */
    public static Object getNativeFieldValue(Field field)
    {
        // oops - apparently these values are left-justified...
        String dbfFieldValue = field.get().trim();

        if (field.isDateField())
        {
            // it's in a java-unfriendly format so massage it now to a real java date
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // Parsing with a ParsePosition returns null instead of throwing, which drives the
            // fallback below; a blank date field, for example, yields null here.
            Date dt = sdf.parse(dbfFieldValue, new ParsePosition(0));
            
            // unparseable dates fall back to the epoch
            
            if(dt == null){
                return new Timestamp(0);
            }
            
            return new Timestamp(dt.getTime());
        }
        else
        {
            if (field.isFloatField() || field.isNumField())
            {
                // Blank numeric fields become 0.0 instead of being passed to parseDouble.
                if (dbfFieldValue.equals(""))
                {
                    return 0.0d;
                }
                else
                {
                    // Parses the untrimmed text; Double.parseDouble itself ignores leading and
                    // trailing whitespace.
                    return Double.parseDouble(field.get());
                }
            }
            else
            {
                if (field.isCharField())
                {
                    // escape any single quotes
                    return dbfFieldValue.replace("'", "''");
                }
                else
                {
                    if (field.isLogicalField())
                    {
                        // Any logical value other than T, F, Y or N (in either case), including
                        // blank, yields null.
                        if (dbfFieldValue.equalsIgnoreCase("T") || dbfFieldValue.equalsIgnoreCase("Y"))
                        {
                            return Boolean.TRUE;
                        }
                        else
                        {
                            if (dbfFieldValue.equalsIgnoreCase("F") || dbfFieldValue.equalsIgnoreCase("N"))
                            {
                                return Boolean.FALSE;
                            }
                            else // not true or false so assume null
                            {
                                return null;
                            }
                        }
                    }
                    else
                    // no idea what it is
                    {
                        return dbfFieldValue;
                    }
                }
            }
        }
    }

}
