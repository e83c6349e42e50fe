package com.jalvolio.app.employee;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.HrInfo;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.ui.form.BaseForm;

/**
 * @see com.jalvolio.model.HrInfo
 */
public class EmployeeForm extends BaseForm {

  /**
   * Constructs <code>EmployeeForm</code> for 
   * the object of {@link com.jalvolio.model.HrInfo}.
   */
  public EmployeeForm() {
    super(HrInfo.DEFINITION);
    
    addGroup(Message.EMPLOYEE_INFO);
    addControl(HrInfo.EMPLOYEE_ID);
    // Each startNewRow puts the following controls on a fresh row, so the employee id sits alone
    // above the name and contact fields.
    startNewRow();
    addControl(HrInfo.FIRST_NAME);
    addControl(HrInfo.LAST_NAME);
    addControl(HrInfo.EMAIL_ADDRESS);
    addControl(HrInfo.PHONE);
    addControl(HrInfo.HR_STATUS);

    addGroup(MessageAdministration.HOME_ADDRESS);
    // Street lines each get their own row; city, state, country and zip share the last row.
    addControl(HrInfo.HOME_ADDRESS_STREET1);
    startNewRow();
    addControl(HrInfo.HOME_ADDRESS_STREET2);
    startNewRow();
    addControl(HrInfo.HOME_ADDRESS_CITY);
    addControl(HrInfo.HOME_ADDRESS_STATE);
    addControl(HrInfo.HOME_ADDRESS_COUNTRY);
    addControl(HrInfo.HOME_ADDRESS_ZIP);
    
    addGroup(MessageAdministration.BUSINESS_ADDRESS);
    addControl(HrInfo.BUSINESS_ADDRESS_STREET1);
    startNewRow();
    addControl(HrInfo.BUSINESS_ADDRESS_STREET2);
    startNewRow();
    addControl(HrInfo.BUSINESS_ADDRESS_CITY);
    addControl(HrInfo.BUSINESS_ADDRESS_STATE);
    addControl(HrInfo.BUSINESS_ADDRESS_COUNTRY);
    addControl(HrInfo.BUSINESS_ADDRESS_ZIP);
  }

  /**
   * Validates an object of {@link com.jalvolio.model.HrInfo}.
   *
   * @throws  ValidationException  If {@link com.jalvolio.model.HrInfo} hr id 
   * is already given to someone else.
   * @see com.jalvolio.ui.form.BaseForm#validateObject()
   */
  @Override
  public void validateObject() throws ValidationException {
    // The cast assumes the form was built for HrInfo.DEFINITION, as the constructor does.
    HrInfo hrInfo = (HrInfo) getObject();

    try {
      // Only unsaved records are checked; a saved record would find itself by its own hr id and
      // always fail.
      if (!hrInfo.isSaved()) {

        // A successful lookup means the hr id is already taken, so the throw below is reached only
        // when another record holds it.
        HrInfo.findByKey(hrInfo.getHrId());
        throw new ValidationException(
          Message.AN_EMPLOYEE_IS_ALREADY_PRESENT_WITH_SPECIFIED_HR_ID_PLEASE_SPECIFY_SOME_OTHER_HR_ID);
      }
    }
    catch (NoSuchObjectException exception) {
      // no employee has this hr id yet, so it is valid
    }
  }
}
