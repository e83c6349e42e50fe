/*
 * Extends the xBaseJ DBF reader with helpers that list every field definition and step through
 * records. getField counts positions from 1, so index i of each returned array holds field i+1.
 * Library failures are rewrapped as DBFException with the original kept as cause. Callers loop on
 * hasNext, which reads the next record as a side effect.
 */
package com.jalvolio.file.dbase;

import java.io.IOException;

import org.xBaseJ.DBF;
import org.xBaseJ.fields.Field;
import org.xBaseJ.xBaseJException;

public class DBFFile extends DBF
{
    public DBFFile(String DBFname) throws xBaseJException, IOException
    {
        super(DBFname);
    }

    public String[] getFieldNames() throws DBFException
    {
        String[] name = new String[fldcount];

        try
        {
            for (int i = 0; i < fldcount; ++i)
            {
                name[i] = getField(i + 1).getName();
            }
            return name;
        }
        catch (Exception e)
        {
            throw new DBFException(e.getMessage(), e);
        }
    }

    public Field[] getFields() throws IOException, DBFException
    {
        Field[] fields = new Field[fldcount];

        try
        {
            for (int i = 0; i < fldcount; i++)
            {
                fields[i] = getField(i + 1);
            }
            return fields;
        }
        catch (Exception e)
        {
            throw new DBFException(e.getMessage(), e);
        }
    }

    public boolean hasNext() throws IOException, DBFException
    {
        // Each call that returns true advances the file by one record, so calling it twice in a
        // row skips a record.
        if (current_record < count)
        {
            try
            {
                read();
                return true;
            }
            catch (Exception e)
            {
                throw new DBFException(e.getMessage(), e);
            }
        }

        return false;
    }
}
