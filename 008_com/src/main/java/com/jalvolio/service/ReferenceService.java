package com.jalvolio.service;

import com.jalvolio.app.admin.reference.ReferenceForm;
import com.jalvolio.model.Reference;

/**
 * The business object service form of references: creates, reads, updates and deletes references
 * through the reference form, over REST (RESTServlet) and SOAP (WebServiceServlet). Deployed as
 * "ReferenceService" by the platform registry's web service descriptors; each operation takes its
 * parameters as strings in the order the descriptor declares them.
 */
public class ReferenceService extends AbstractWebService<Reference>
{
  public ReferenceService()
  {
    // The reference form does the work; this service only passes it the values.
    super(Reference.DEFINITION, ReferenceForm.class.getName());
  }

  /**
   * @return the id of the created reference
   */
  public String doCreate(String user, String password, String category, String subcategory, String text,
                         String additionalText, String miscField)
  {
    // The credentials are set as values like any field, before the operation runs.
    setValue("user", user);
    setValue("password", password);
    setValues(category, subcategory, text, additionalText, miscField);
    // The base class acts on the values set above.
    return doCreate();
  }

  /**
   * @return the references matching the locator and the given values, as XML
   */
  public String doRead(String user, String password, String locator, String category, String subcategory,
                       String text, String additionalText, String miscField)
  {
    setValue("user", user);
    setValue("password", password);
    // The locator selects the reference to read, update or delete.
    setValue("locator", locator);
    setValues(category, subcategory, text, additionalText, miscField);
    return doRead();
  }

  /**
   * Parameters are matched by position to the descriptor's, so their order can't change without
   * it.
   */
  public String doUpdate(String user, String password, String locator, String category, String subcategory,
                         String text, String additionalText, String miscField)
  {
    setValue("user", user);
    setValue("password", password);
    setValue("locator", locator);
    setValues(category, subcategory, text, additionalText, miscField);
    return doUpdate();
  }

  /**
   * A delete needs only the credentials and the locator.
   */
  public String doDelete(String user, String password, String locator)
  {
    setValue("user", user);
    setValue("password", password);
    setValue("locator", locator);
    return doDelete();
  }

  /**
   * Values are keyed by the attributes' full names, as the form expects.
   */
  private void setValues(String category, String subcategory, String text, String additionalText, String miscField)
  {
    setValue(Reference.CATEGORY.getFullName(), category);
    setValue(Reference.SUBCATEGORY.getFullName(), subcategory);
    setValue(Reference.TEXT.getFullName(), text);
    setValue(Reference.ADDITIONAL_TEXT.getFullName(), additionalText);
    setValue(Reference.MISC_FIELD.getFullName(), miscField);
  }
}
