/*
 * Builds attribute paths over the HrInfo definition. Each accessor creates a new path with this
 * object as parent and the attribute named by a string key in HrInfo.DEFINITION, so no state is
 * shared between calls. The manager accessors return HrInfoAttributes itself, which makes the
 * class recursive: a chain can walk from one HrInfo record to its manager's record and onward.
 * References to users and accounts return their own typed subclasses, and every other accessor
 * ends in a plain AttributePath.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.HrInfo;

public class HrInfoAttributes extends AttributePath {
  /**
   * Root constructor: nothing is passed to the superclass, so this object is the start of every
   * chain built from it.
   */
  public HrInfoAttributes() {
  }

  /**
   * The manager accessors call this with this object as parent, so the same class serves at any
   * depth of a manager chain.
   */
  public HrInfoAttributes(AttributePath parent, Attribute attribute) {
    super(parent, attribute);
  }

  
  public AttributePath creationDate(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("creationDate"));
  }

  public AttributePath emailAddress(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("emailAddress"));
  }

  public AttributePath firstName(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("firstName"));
  }

  public AttributePath handle(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("handle"));
  }

  public AttributePath hrId(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrId"));
  }

  public AttributePath hrStatus(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrStatus"));
  }

  public AttributePath lastName(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("lastName"));
  }

  public AttributePath lotsModDate(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("lotsModDate"));
  }

  /**
   * Returns HrInfoAttributes, so manager steps can be repeated without limit. new
   * HrInfoAttributes().manager().manager().lastName() builds root, manager, manager, lastName,
   * where each step is a new object whose parent is the one before.
   */
  public HrInfoAttributes manager(){
    return new HrInfoAttributes(this, HrInfo.DEFINITION.getAttribute("manager"));
  }

  /**
   * mgrFirstName, mgrLastName and mgrEmailAddress are attributes of HrInfo itself. They are
   * distinct from manager().firstName(), which goes one step through the manager reference before
   * looking up firstName.
   */
  public AttributePath mgrFirstName(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("mgrFirstName"));
  }

  public AttributePath mgrLastName(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("mgrLastName"));
  }

  public AttributePath password(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("password"));
  }

  public AttributePath phone(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("phone"));
  }

  /**
   * Like every plain accessor here, the result is a path ending at recordState, and it offers no
   * HrInfo-specific accessors.
   */
  public AttributePath recordState(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("recordState"));
  }

  public AttributePath mgrEmailAddress(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("mgrEmailAddress"));
  }

  /**
   * The six homeAddress accessors each resolve one flat attribute name. The address parts are not
   * grouped under a nested path type, so each part is addressed on its own.
   */
  public AttributePath homeAddressCity(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("homeAddressCity"));
  }

  public AttributePath homeAddressCountry(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("homeAddressCountry"));
  }

  public AttributePath homeAddressState(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("homeAddressState"));
  }

  public AttributePath homeAddressStreet1(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("homeAddressStreet1"));
  }

  public AttributePath homeAddressStreet2(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("homeAddressStreet2"));
  }

  public AttributePath homeAddressZip(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("homeAddressZip"));
  }

  public AttributePath modificationDate(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("modificationDate"));
  }

  /**
   * createdBy, users and user all return ApplicationUserAttributes but pass different attribute
   * names. The resulting paths differ only in their last step, and the same user accessors can
   * follow each of them.
   */
  public ApplicationUserAttributes createdBy(){
    return new ApplicationUserAttributes(this, HrInfo.DEFINITION.getAttribute("createdBy"));
  }

  public ApplicationUserAttributes users(){
    return new ApplicationUserAttributes(this, HrInfo.DEFINITION.getAttribute("users"));
  }

  /**
   * The only accessor here that leads to ApplicationAccountAttributes, through the ownerAccount
   * attribute.
   */
  public ApplicationAccountAttributes ownerAccount(){
    return new ApplicationAccountAttributes(this, HrInfo.DEFINITION.getAttribute("ownerAccount"));
  }

  public ApplicationUserAttributes user(){
    return new ApplicationUserAttributes(this, HrInfo.DEFINITION.getAttribute("user"));
  }

  public AttributePath mailCode(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("mailCode"));
  }

  /**
   * The business address accessors mirror the homeAddress ones, street1 through zip, with a
   * businessAddress prefix on each key.
   */
  public AttributePath businessAddressCity(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("businessAddressCity"));
  }

  public AttributePath businessAddressCountry(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("businessAddressCountry"));
  }

  public AttributePath businessAddressState(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("businessAddressState"));
  }

  public AttributePath businessAddressStreet1(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("businessAddressStreet1"));
  }

  public AttributePath businessAddressStreet2(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("businessAddressStreet2"));
  }

  public AttributePath businessAddressZip(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("businessAddressZip"));
  }

  /**
   * hrString1 to hrString5 are numbered generic slots. hrString6 to hrString10 follow further down
   * after middleName, and no accessor selects a slot by index.
   */
  public AttributePath hrString1(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrString1"));
  }

  public AttributePath hrString2(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrString2"));
  }

  public AttributePath hrString3(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrString3"));
  }

  public AttributePath hrString4(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrString4"));
  }

  public AttributePath hrString5(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrString5"));
  }

  /**
   * The employee-prefixed accessors are flat attributes of HrInfo, separate from firstName,
   * lastName and hrId above.
   */
  public AttributePath employeeName(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("employeeName"));
  }

  public AttributePath employeeStatus(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("employeeStatus"));
  }

  public AttributePath employeeId(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("employeeId"));
  }

  public AttributePath employeePositionLevel(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("employeePositionLevel"));
  }

  public AttributePath employeeTitle(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("employeeTitle"));
  }

  public AttributePath middleName(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("middleName"));
  }

  public AttributePath hrString6(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrString6"));
  }

  public AttributePath hrString7(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrString7"));
  }

  public AttributePath hrString8(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrString8"));
  }

  public AttributePath hrString9(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrString9"));
  }

  public AttributePath hrString10(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrString10"));
  }

  /**
   * Like the other date accessors, this is a plain path, with no typed date-specific accessors.
   */
  public AttributePath terminationDate(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("terminationDate"));
  }

  /**
   * manager2 to manager7 are separate attributes, and each returns HrInfoAttributes like
   * manager(). manager3() is a single step through the manager3 attribute, not
   * manager().manager().manager().
   */
  public HrInfoAttributes manager2(){
    return new HrInfoAttributes(this, HrInfo.DEFINITION.getAttribute("manager2"));
  }

  public HrInfoAttributes manager3(){
    return new HrInfoAttributes(this, HrInfo.DEFINITION.getAttribute("manager3"));
  }

  public HrInfoAttributes manager4(){
    return new HrInfoAttributes(this, HrInfo.DEFINITION.getAttribute("manager4"));
  }

  public HrInfoAttributes manager5(){
    return new HrInfoAttributes(this, HrInfo.DEFINITION.getAttribute("manager5"));
  }

  public HrInfoAttributes manager6(){
    return new HrInfoAttributes(this, HrInfo.DEFINITION.getAttribute("manager6"));
  }

  public HrInfoAttributes manager7(){
    return new HrInfoAttributes(this, HrInfo.DEFINITION.getAttribute("manager7"));
  }

  /**
   * hrNumber1 to hrNumber5 are numbered slots parallel to the hrString ones; each is looked up by
   * its own literal key.
   */
  public AttributePath hrNumber1(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrNumber1"));
  }

  public AttributePath hrNumber2(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrNumber2"));
  }

  public AttributePath hrNumber3(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrNumber3"));
  }

  public AttributePath hrNumber4(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrNumber4"));
  }

  public AttributePath hrNumber5(){
    return new AttributePath(this, HrInfo.DEFINITION.getAttribute("hrNumber5"));
  }

}
