package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.HrInfoAttributes;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import java.util.Date;

/**
 * The HR (employee) record of a person, keyed by the HR id; a user keeps it up to date from the
 * user's own data (ApplicationUser.updateHrInfo).
 */
public class HrInfo extends Persistent
{
	public static final BusinessObjectDefinition<HrInfo> DEFINITION = (BusinessObjectDefinition<HrInfo>)
		MetadataManager.getInstance().getType(HrInfo.class.getName());
	private static final HrInfoAttributes ATTRIBUTES = new HrInfoAttributes();

	public static final Attribute FIRST_NAME = DEFINITION.getAttribute("firstName");
	public static final Attribute LAST_NAME = DEFINITION.getAttribute("lastName");
	public static final Attribute EMAIL_ADDRESS = DEFINITION.getAttribute("emailAddress");
	public static final Attribute PHONE = DEFINITION.getAttribute("phone");
	public static final Attribute HANDLE = DEFINITION.getAttribute("handle");
	public static final Attribute HR_STATUS = DEFINITION.getAttribute("hrStatus");
	public static final Attribute EMPLOYEE_ID = DEFINITION.getAttribute("employeeId");
	public static final Attribute EMPLOYEE_NAME = DEFINITION.getAttribute("employeeName");
	public static final Attribute PASSWORD = DEFINITION.getAttribute("password");
	public static final Attribute HR_STRING1 = DEFINITION.getAttribute("hrString1");
	public static final Attribute USER = DEFINITION.getAttribute("user");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute HOME_ADDRESS_STREET1 = DEFINITION.getAttribute("homeAddressStreet1");
	public static final Attribute HOME_ADDRESS_STREET2 = DEFINITION.getAttribute("homeAddressStreet2");
	public static final Attribute HOME_ADDRESS_CITY = DEFINITION.getAttribute("homeAddressCity");
	public static final Attribute HOME_ADDRESS_STATE = DEFINITION.getAttribute("homeAddressState");
	public static final Attribute HOME_ADDRESS_ZIP = DEFINITION.getAttribute("homeAddressZip");
	public static final Attribute HOME_ADDRESS_COUNTRY = DEFINITION.getAttribute("homeAddressCountry");
	public static final Attribute BUSINESS_ADDRESS_STREET1 = DEFINITION.getAttribute("businessAddressStreet1");
	public static final Attribute BUSINESS_ADDRESS_STREET2 = DEFINITION.getAttribute("businessAddressStreet2");
	public static final Attribute BUSINESS_ADDRESS_CITY = DEFINITION.getAttribute("businessAddressCity");
	public static final Attribute BUSINESS_ADDRESS_STATE = DEFINITION.getAttribute("businessAddressState");
	public static final Attribute BUSINESS_ADDRESS_ZIP = DEFINITION.getAttribute("businessAddressZip");
	public static final Attribute BUSINESS_ADDRESS_COUNTRY = DEFINITION.getAttribute("businessAddressCountry");
	public static final Attribute MANAGER = DEFINITION.getAttribute("manager");
	public static final Attribute MANAGER2 = DEFINITION.getAttribute("manager2");
	public static final Attribute MANAGER3 = DEFINITION.getAttribute("manager3");
	public static final Attribute MANAGER4 = DEFINITION.getAttribute("manager4");
	public static final Attribute MANAGER5 = DEFINITION.getAttribute("manager5");
	public static final Attribute MANAGER6 = DEFINITION.getAttribute("manager6");
	public static final Attribute MANAGER7 = DEFINITION.getAttribute("manager7");
	public static final Attribute MGR_FIRST_NAME = DEFINITION.getAttribute("mgrFirstName");
	public static final Attribute MGR_LAST_NAME = DEFINITION.getAttribute("mgrLastName");
	public static final Attribute MGR_EMAIL_ADDRESS = DEFINITION.getAttribute("mgrEmailAddress");

	private String _hrId;

	protected HrInfo()
	{
		super();
	}

	public String getHrId()
	{
		return _hrId;
	}

	public void setHrId(String hrId)
	{
		_hrId = hrId;
	}

	public String getHrString1()
	{
		return (String)getValue(HR_STRING1, false);
	}

	public ApplicationAccount getOwnerAccount()
	{
		return (ApplicationAccount)getValue(OWNER_ACCOUNT, false);
	}

	public void setFirstName(String firstName)
	{
		setValue(FIRST_NAME, firstName, false);
	}

	public void setLastName(String lastName)
	{
		setValue(LAST_NAME, lastName, false);
	}

	public void setEmailAddress(String emailAddress)
	{
		setValue(EMAIL_ADDRESS, emailAddress, false);
	}

	public void setPhone(String phone)
	{
		setValue(PHONE, phone, false);
	}

	public void setHandle(String handle)
	{
		setValue(HANDLE, handle, false);
	}

	public void setHrStatus(String hrStatus)
	{
		setValue(HR_STATUS, hrStatus, false);
	}

	public void setEmployeeName(String employeeName)
	{
		setValue(EMPLOYEE_NAME, employeeName, false);
	}

	public void setHomeAddressStreet1(String homeAddressStreet1)
	{
		setValue(HOME_ADDRESS_STREET1, homeAddressStreet1, false);
	}

	public void setHomeAddressStreet2(String homeAddressStreet2)
	{
		setValue(HOME_ADDRESS_STREET2, homeAddressStreet2, false);
	}

	public void setHomeAddressCity(String homeAddressCity)
	{
		setValue(HOME_ADDRESS_CITY, homeAddressCity, false);
	}

	public void setHomeAddressState(String homeAddressState)
	{
		setValue(HOME_ADDRESS_STATE, homeAddressState, false);
	}

	public void setHomeAddressZip(String homeAddressZip)
	{
		setValue(HOME_ADDRESS_ZIP, homeAddressZip, false);
	}

	public void setHomeAddressCountry(String homeAddressCountry)
	{
		setValue(HOME_ADDRESS_COUNTRY, homeAddressCountry, false);
	}

	public void setUser(ApplicationUser user)
	{
		setValue(USER, user, false);
	}

	public void setManager(HrInfo manager)
	{
		setValue(MANAGER, manager, false);
	}

	public void setMgrFirstName(String mgrFirstName)
	{
		setValue(MGR_FIRST_NAME, mgrFirstName, false);
	}

	public void setMgrLastName(String mgrLastName)
	{
		setValue(MGR_LAST_NAME, mgrLastName, false);
	}

	public void setMgrEmailAddress(String mgrEmailAddress)
	{
		setValue(MGR_EMAIL_ADDRESS, mgrEmailAddress, false);
	}

	@Override
	public String toDisplay()
	{
		return (String)getValue(EMPLOYEE_NAME, false);
	}

	public static ApplicationAccountAttributes ownerAccount()
	{
		return ATTRIBUTES.ownerAccount();
	}

	public static HrInfo findByKey(String hrId) throws NoSuchObjectException
	{
		return DEFINITION.findByKey(hrId);
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(DEFINITION.getAttribute("recordState"), recordState, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(DEFINITION.getAttribute("createdBy"), createdBy, false);
	}
}
