package com.jalvolio.service;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.Persistent;

/**
 * This class is used to create the form service for business objects used by the background processor.
 * <p>
 * Subclasses of this factory may return instances of subclasses of AbstractFormService based on the definition
 * passed in.
 *
 */
public class AbstractFormServiceFactory {
  /**
   * Replaceable through setInstance, and every later getInstance call sees the replacement. No
   * synchronization is done here.
   */
  private static AbstractFormServiceFactory s_instance = new AbstractFormServiceFactory();

  // ----------------------------------------------------------------------------
  // constructors
  // ----------------------------------------------------------------------------
  /**
   * Don't allow creation of this class; use factory method only.
   */
  protected AbstractFormServiceFactory() {
  }

  // ----------------------------------------------------------------------------
  // static methods
  // ----------------------------------------------------------------------------
  /**
   * Gets the instance.
   *
   * @return the instance
   */
  public static AbstractFormServiceFactory getInstance() {
    return s_instance;
  }

  /**
   * Sets the instance.
   *
   * @param instance
   *            the new instance
   */
  public static void setInstance(AbstractFormServiceFactory instance) {
    s_instance = instance;
  }

  // ----------------------------------------------------------------------------
  // methods
  // ----------------------------------------------------------------------------

  /**
   * This method creates a form service for the given bod.
   *
   * @param bod
   *            definition for which a form will be created.
   * @return new instance of the form service.
   */
  public AbstractFormService<Persistent> getFormService(BusinessObjectDefinition<?> bod) {
    // Compared by reference: the ApplicationUser definition gets its own service, and every other
    // definition gets the generic one.
    if (bod == ApplicationUser.DEFINITION) {
      return new ApplicationUserFormService<Persistent>(bod);
    }
    return new AbstractFormService<Persistent>(bod);
  }
}
