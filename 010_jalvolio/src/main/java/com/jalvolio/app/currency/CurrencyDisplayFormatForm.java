package com.jalvolio.app.currency;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.CurrencyDisplayFormat;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;

/**
 * This class defines the form for Currency Display Format.
 */
public class CurrencyDisplayFormatForm extends BaseForm
{
   /** javaDisplayFormatControl **/
   private FormControl _javadisplayFormatControl = null;
   
   /**
    * Create the form.
    */
   public CurrencyDisplayFormatForm()
   {
      super(CurrencyDisplayFormat.DEFINITION);
      addGroup(Message.CURRENCY_FORMAT_DETAILS);
      _javadisplayFormatControl =addControl(CurrencyDisplayFormat.JAVA_DISPLAY_FORMAT);
      addControl(CurrencyDisplayFormat.SQL_DISPLAY_FORMAT);
      addControl(CurrencyDisplayFormat.SQL_NLSNUMERIC_CHARACTERS);
   }
   
   /**
    * @see BaseForm#setObject(com.jalvolio.or.Persistent)
    */
   @Override
   public void setObject(Persistent object)
   {
      CurrencyDisplayFormat cdf = (CurrencyDisplayFormat)object;
      // The Java display format is the lookup key, so it is locked once the format is saved.
      if(cdf.isSaved())
      {
         _javadisplayFormatControl.setEditable(false);
      }
      super.setObject(object);
   }
   
   /**
    * This will check if the same currency format is already present.
    */
   @Override
   public void validateObject() throws ValidationException
   {
      super.validateObject();
      CurrencyDisplayFormat cdf = (CurrencyDisplayFormat)getObject();
      if(!cdf.isSaved())
      {
         try
         {
            // A found format means the key is already taken; only NoSuchObjectException lets a new
            // format through.
            CurrencyDisplayFormat.findByKey(cdf.getJavaDisplayFormat());
            throw new ValidationException(Message.THE_SPECIFIED_CURRENCY_FORMAT_ALREADY_PRESENT_SO_IT_CAN_NOT_BE_CREATED_AGAIN);
         }
         catch(NoSuchObjectException nsoe)
         {
            // no format with this key exists yet, so it may be created
         }
      }
   }
}
