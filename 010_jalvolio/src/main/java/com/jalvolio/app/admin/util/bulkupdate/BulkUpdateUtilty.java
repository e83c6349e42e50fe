/*
 * Implements Utility with a createUtility method that returns null instead of a component.
 */
package com.jalvolio.app.admin.util.bulkupdate;

import com.jalvolio.app.util.Utility;

import nextapp.echo2.app.Component;

public class BulkUpdateUtilty implements Utility
{
    public Component createUtility()
    {
        return null;
    }
}
