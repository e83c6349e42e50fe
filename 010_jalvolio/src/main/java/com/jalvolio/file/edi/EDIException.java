/*
 * Checked exception for failures while reading or building EDI data, carrying either a localized
 * message or a wrapped cause.
 */
package com.jalvolio.file.edi;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

/**
 * Constructors are package-private, so only classes in this package can create it.
 */
public class EDIException extends RMException
   {
   /*===========================================================================
      EDIException Constructor
   ===========================================================================*/
   EDIException(Message reason)
      {
      super(reason);
      }
   
   /*===========================================================================
      EDIException Constructor
   ===========================================================================*/
   EDIException(Throwable cause)
      {
      super(cause);
      }
   }
