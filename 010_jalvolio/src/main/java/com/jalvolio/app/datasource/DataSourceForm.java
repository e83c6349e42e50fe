/*
 * Builds the data source edit form as one data source details group whose only control edits the
 * name field.
 */
package com.jalvolio.app.datasource;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.DataSource;
import com.jalvolio.ui.form.BaseForm;

/**
 * Form for editing a DataSource.
 */
public class DataSourceForm extends BaseForm
{
   // Constructors
   /**
    * Constructor for <code>DataSourceForm</code>.
    */
   public DataSourceForm()
   {
      super(DataSource.DEFINITION);

      addGroup(MessageAdministration.DATA_SOURCE_DETAILS, 1);
      addControl(DataSource.NAME);
   }
}
