/*
 * A stored HR record for one person, keyed by the HR id held in a plain field. It carries names,
 * contact data, two addresses, status and dates, numbered string and number fields, a user link,
 * an owner account and seven manager links. Every other value goes through getValue and setValue
 * on attributes of the metadata definition. Some attributes are held in constants; the rest are
 * looked up by name on each call. The manager's names and e-mail are separate strings beside the
 * manager links, and nothing in this class keeps the two in step.
 */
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
	/**
	 * This has to initialise before the attribute constants below, which read from it in text
	 * order during class initialisation.
	 */
	public static final BusinessObjectDefinition<HrInfo> DEFINITION = (BusinessObjectDefinition<HrInfo>)
		MetadataManager.getInstance().getType(HrInfo.class.getName());
	/**
	 * Typed attribute paths; only the owner account path is exposed, through ownerAccount().
	 */
	private static final HrInfoAttributes ATTRIBUTES = new HrInfoAttributes();

	/**
	 * First and last name have setters only in this class.
	 */
	public static final Attribute FIRST_NAME = DEFINITION.getAttribute("firstName");
	public static final Attribute LAST_NAME = DEFINITION.getAttribute("lastName");
	public static final Attribute EMAIL_ADDRESS = DEFINITION.getAttribute("emailAddress");
	public static final Attribute PHONE = DEFINITION.getAttribute("phone");
	public static final Attribute HANDLE = DEFINITION.getAttribute("handle");
	/**
	 * HR_STATUS and the employee status read by getEmployeeStatus are separate attributes, so
	 * setting one leaves the other unchanged.
	 */
	public static final Attribute HR_STATUS = DEFINITION.getAttribute("hrStatus");
	/**
	 * The employee id is an ordinary attribute. The key that findByKey takes is the HR id in
	 * _hrId, not this value.
	 */
	public static final Attribute EMPLOYEE_ID = DEFINITION.getAttribute("employeeId");
	/**
	 * The employee name is stored on its own and is what toDisplay shows. setFirstName and
	 * setLastName do not rebuild it.
	 */
	public static final Attribute EMPLOYEE_NAME = DEFINITION.getAttribute("employeeName");
	public static final Attribute PASSWORD = DEFINITION.getAttribute("password");
	/**
	 * Only the first numbered string field has a constant; hrString2 to hrString10 are looked up
	 * by name inside their accessors.
	 */
	public static final Attribute HR_STRING1 = DEFINITION.getAttribute("hrString1");
	public static final Attribute USER = DEFINITION.getAttribute("user");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	/**
	 * The home address has setters only in this class, so its values can be read only through
	 * getValue with these constants.
	 */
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
	/**
	 * MANAGER has a setter but no getter here, while MANAGER2 to MANAGER7 have both. Each of them
	 * holds another HrInfo, not a name.
	 */
	public static final Attribute MANAGER = DEFINITION.getAttribute("manager");
	public static final Attribute MANAGER2 = DEFINITION.getAttribute("manager2");
	public static final Attribute MANAGER3 = DEFINITION.getAttribute("manager3");
	public static final Attribute MANAGER4 = DEFINITION.getAttribute("manager4");
	public static final Attribute MANAGER5 = DEFINITION.getAttribute("manager5");
	public static final Attribute MANAGER6 = DEFINITION.getAttribute("manager6");
	public static final Attribute MANAGER7 = DEFINITION.getAttribute("manager7");
	/**
	 * These hold the manager's names and e-mail address as plain strings. setManager does not fill
	 * them, so they keep whatever was last set through their own setters.
	 */
	public static final Attribute MGR_FIRST_NAME = DEFINITION.getAttribute("mgrFirstName");
	public static final Attribute MGR_LAST_NAME = DEFINITION.getAttribute("mgrLastName");
	public static final Attribute MGR_EMAIL_ADDRESS = DEFINITION.getAttribute("mgrEmailAddress");

	/**
	 * The key is kept as a plain field rather than through getValue; findByKey matches on it.
	 */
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

	/**
	 * Reads the owner account of this record; the static ownerAccount() gives the matching
	 * attribute path for building conditions.
	 */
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

	/**
	 * Sets only this record's user attribute; nothing on the user side is changed here.
	 */
	public void setUser(ApplicationUser user)
	{
		setValue(USER, user, false);
	}

	/**
	 * Replaces only the first manager link. manager2 to manager7 and the mgr name and e-mail
	 * strings are left as they were.
	 */
	public void setManager(HrInfo manager)
	{
		setValue(MANAGER, manager, false);
	}

	/**
	 * Stores the manager's first name as given; it is not read from the linked manager record.
	 */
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

	/**
	 * Shows the employee name attribute directly, not a name built from the first and last name
	 * attributes.
	 */
	@Override
	public String toDisplay()
	{
		return (String)getValue(EMPLOYEE_NAME, false);
	}

	/**
	 * This path is what queries on the owner account of HR records are built from, as
	 * CustomerAccount does with its own attribute paths.
	 */
	public static ApplicationAccountAttributes ownerAccount()
	{
		return ATTRIBUTES.ownerAccount();
	}

	/**
	 * Looks up by the HR id held in _hrId, through the definition. Callers must handle the
	 * declared NoSuchObjectException.
	 */
	public static HrInfo findByKey(String hrId) throws NoSuchObjectException
	{
		return DEFINITION.findByKey(hrId);
	}

	/**
	 * The audit fields from here on have no constants, so each call looks up its attribute by
	 * name.
	 */
	public void setCreationDate(Date creationDate)
	{
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	/**
	 * Record state is a Double, the same type the other model classes use for it.
	 */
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

	/**
	 * A date kept apart from the modification date; neither setter in this class changes the
	 * other.
	 */
	public Date getLotsModDate()
	{
		return (Date)getValue(DEFINITION.getAttribute("lotsModDate"), false);
	}

	public void setLotsModDate(Date lotsModDate)
	{
		setValue(DEFINITION.getAttribute("lotsModDate"), lotsModDate, false);
	}

	public String getPassword()
	{
		return (String)getValue(PASSWORD, false);
	}

	public void setPassword(String password)
	{
		setValue(PASSWORD, password, false);
	}

	/**
	 * Sets the same attribute that getOwnerAccount reads and that the ownerAccount() path points
	 * at.
	 */
	public void setOwnerAccount(ApplicationAccount ownerAccount)
	{
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	/**
	 * mailCode has no constant and is looked up by name in both accessors.
	 */
	public String getMailCode()
	{
		return (String)getValue(DEFINITION.getAttribute("mailCode"), false);
	}

	public void setMailCode(String mailCode)
	{
		setValue(DEFINITION.getAttribute("mailCode"), mailCode, false);
	}

	/**
	 * Unlike the home address, the business address has both getters and setters, all through
	 * constants.
	 */
	public String getBusinessAddressCity()
	{
		return (String)getValue(BUSINESS_ADDRESS_CITY, false);
	}

	public void setBusinessAddressCity(String businessAddressCity)
	{
		setValue(BUSINESS_ADDRESS_CITY, businessAddressCity, false);
	}

	public String getBusinessAddressCountry()
	{
		return (String)getValue(BUSINESS_ADDRESS_COUNTRY, false);
	}

	public void setBusinessAddressCountry(String businessAddressCountry)
	{
		setValue(BUSINESS_ADDRESS_COUNTRY, businessAddressCountry, false);
	}

	public String getBusinessAddressState()
	{
		return (String)getValue(BUSINESS_ADDRESS_STATE, false);
	}

	public void setBusinessAddressState(String businessAddressState)
	{
		setValue(BUSINESS_ADDRESS_STATE, businessAddressState, false);
	}

	public String getBusinessAddressStreet1()
	{
		return (String)getValue(BUSINESS_ADDRESS_STREET1, false);
	}

	public void setBusinessAddressStreet1(String businessAddressStreet1)
	{
		setValue(BUSINESS_ADDRESS_STREET1, businessAddressStreet1, false);
	}

	public String getBusinessAddressStreet2()
	{
		return (String)getValue(BUSINESS_ADDRESS_STREET2, false);
	}

	public void setBusinessAddressStreet2(String businessAddressStreet2)
	{
		setValue(BUSINESS_ADDRESS_STREET2, businessAddressStreet2, false);
	}

	public String getBusinessAddressZip()
	{
		return (String)getValue(BUSINESS_ADDRESS_ZIP, false);
	}

	public void setBusinessAddressZip(String businessAddressZip)
	{
		setValue(BUSINESS_ADDRESS_ZIP, businessAddressZip, false);
	}

	public void setHrString1(String hrString1)
	{
		setValue(HR_STRING1, hrString1, false);
	}

	/**
	 * hrString2 to hrString10 name their attributes in string literals. Renaming one in the
	 * metadata needs the matching string changed here too.
	 */
	public String getHrString2()
	{
		return (String)getValue(DEFINITION.getAttribute("hrString2"), false);
	}

	public void setHrString2(String hrString2)
	{
		setValue(DEFINITION.getAttribute("hrString2"), hrString2, false);
	}

	public String getHrString3()
	{
		return (String)getValue(DEFINITION.getAttribute("hrString3"), false);
	}

	public void setHrString3(String hrString3)
	{
		setValue(DEFINITION.getAttribute("hrString3"), hrString3, false);
	}

	public String getHrString4()
	{
		return (String)getValue(DEFINITION.getAttribute("hrString4"), false);
	}

	public void setHrString4(String hrString4)
	{
		setValue(DEFINITION.getAttribute("hrString4"), hrString4, false);
	}

	public String getHrString5()
	{
		return (String)getValue(DEFINITION.getAttribute("hrString5"), false);
	}

	public void setHrString5(String hrString5)
	{
		setValue(DEFINITION.getAttribute("hrString5"), hrString5, false);
	}

	/**
	 * Employee status is separate from HR_STATUS, which has only a setter in this class.
	 */
	public String getEmployeeStatus()
	{
		return (String)getValue(DEFINITION.getAttribute("employeeStatus"), false);
	}

	public void setEmployeeStatus(String employeeStatus)
	{
		setValue(DEFINITION.getAttribute("employeeStatus"), employeeStatus, false);
	}

	public String getEmployeeId()
	{
		return (String)getValue(EMPLOYEE_ID, false);
	}

	public void setEmployeeId(String employeeId)
	{
		setValue(EMPLOYEE_ID, employeeId, false);
	}

	/**
	 * Position level, title and middle name are plain strings, each looked up by name on every
	 * call.
	 */
	public String getEmployeePositionLevel()
	{
		return (String)getValue(DEFINITION.getAttribute("employeePositionLevel"), false);
	}

	public void setEmployeePositionLevel(String employeePositionLevel)
	{
		setValue(DEFINITION.getAttribute("employeePositionLevel"), employeePositionLevel, false);
	}

	public String getEmployeeTitle()
	{
		return (String)getValue(DEFINITION.getAttribute("employeeTitle"), false);
	}

	public void setEmployeeTitle(String employeeTitle)
	{
		setValue(DEFINITION.getAttribute("employeeTitle"), employeeTitle, false);
	}

	public String getMiddleName()
	{
		return (String)getValue(DEFINITION.getAttribute("middleName"), false);
	}

	public void setMiddleName(String middleName)
	{
		setValue(DEFINITION.getAttribute("middleName"), middleName, false);
	}

	public String getHrString6()
	{
		return (String)getValue(DEFINITION.getAttribute("hrString6"), false);
	}

	public void setHrString6(String hrString6)
	{
		setValue(DEFINITION.getAttribute("hrString6"), hrString6, false);
	}

	public String getHrString7()
	{
		return (String)getValue(DEFINITION.getAttribute("hrString7"), false);
	}

	public void setHrString7(String hrString7)
	{
		setValue(DEFINITION.getAttribute("hrString7"), hrString7, false);
	}

	public String getHrString8()
	{
		return (String)getValue(DEFINITION.getAttribute("hrString8"), false);
	}

	public void setHrString8(String hrString8)
	{
		setValue(DEFINITION.getAttribute("hrString8"), hrString8, false);
	}

	public String getHrString9()
	{
		return (String)getValue(DEFINITION.getAttribute("hrString9"), false);
	}

	public void setHrString9(String hrString9)
	{
		setValue(DEFINITION.getAttribute("hrString9"), hrString9, false);
	}

	public String getHrString10()
	{
		return (String)getValue(DEFINITION.getAttribute("hrString10"), false);
	}

	public void setHrString10(String hrString10)
	{
		setValue(DEFINITION.getAttribute("hrString10"), hrString10, false);
	}

	/**
	 * Nothing in this class compares the termination date with the status fields or changes one
	 * when the other is set.
	 */
	public Date getTerminationDate()
	{
		return (Date)getValue(DEFINITION.getAttribute("terminationDate"), false);
	}

	public void setTerminationDate(Date terminationDate)
	{
		setValue(DEFINITION.getAttribute("terminationDate"), terminationDate, false);
	}

	/**
	 * The extra manager links are independent of one another; setting one does not shift or clear
	 * the rest.
	 */
	public HrInfo getManager2()
	{
		return (HrInfo)getValue(MANAGER2, false);
	}

	public void setManager2(HrInfo manager2)
	{
		setValue(MANAGER2, manager2, false);
	}

	public HrInfo getManager3()
	{
		return (HrInfo)getValue(MANAGER3, false);
	}

	public void setManager3(HrInfo manager3)
	{
		setValue(MANAGER3, manager3, false);
	}

	public HrInfo getManager4()
	{
		return (HrInfo)getValue(MANAGER4, false);
	}

	public void setManager4(HrInfo manager4)
	{
		setValue(MANAGER4, manager4, false);
	}

	public HrInfo getManager5()
	{
		return (HrInfo)getValue(MANAGER5, false);
	}

	public void setManager5(HrInfo manager5)
	{
		setValue(MANAGER5, manager5, false);
	}

	public HrInfo getManager6()
	{
		return (HrInfo)getValue(MANAGER6, false);
	}

	public void setManager6(HrInfo manager6)
	{
		setValue(MANAGER6, manager6, false);
	}

	public HrInfo getManager7()
	{
		return (HrInfo)getValue(MANAGER7, false);
	}

	public void setManager7(HrInfo manager7)
	{
		setValue(MANAGER7, manager7, false);
	}

	/**
	 * The numbered number fields hold Double values, so unboxing a missing one into a double would
	 * throw.
	 */
	public Double getHrNumber1()
	{
		return (Double)getValue(DEFINITION.getAttribute("hrNumber1"), false);
	}

	public void setHrNumber1(Double hrNumber1)
	{
		setValue(DEFINITION.getAttribute("hrNumber1"), hrNumber1, false);
	}

	public Double getHrNumber2()
	{
		return (Double)getValue(DEFINITION.getAttribute("hrNumber2"), false);
	}

	public void setHrNumber2(Double hrNumber2)
	{
		setValue(DEFINITION.getAttribute("hrNumber2"), hrNumber2, false);
	}

	public Double getHrNumber3()
	{
		return (Double)getValue(DEFINITION.getAttribute("hrNumber3"), false);
	}

	public void setHrNumber3(Double hrNumber3)
	{
		setValue(DEFINITION.getAttribute("hrNumber3"), hrNumber3, false);
	}

	public Double getHrNumber4()
	{
		return (Double)getValue(DEFINITION.getAttribute("hrNumber4"), false);
	}

	public void setHrNumber4(Double hrNumber4)
	{
		setValue(DEFINITION.getAttribute("hrNumber4"), hrNumber4, false);
	}

	public Double getHrNumber5()
	{
		return (Double)getValue(DEFINITION.getAttribute("hrNumber5"), false);
	}

	/**
	 * The last numbered field. The name string in each accessor has to match an attribute name in
	 * the definition.
	 */
	public void setHrNumber5(Double hrNumber5)
	{
		setValue(DEFINITION.getAttribute("hrNumber5"), hrNumber5, false);
	}
}
