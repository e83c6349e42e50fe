package com.jalvolio.jdbc;

import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Contact;
import com.jalvolio.model.CustomerAccount;
import com.jalvolio.model.HrInfo;
import com.jalvolio.model.metadata.AdfApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Sequence generation for SQL Server, supported only for a fixed set of
 * tables.
 */
class SqlServerSequenceGenerator extends SequenceTableSequenceGenerator {

  private List<String> _jalvolioTablesSequenceNames = new ArrayList<>();
  
  /**
   * Constructor
   * 
   * @param sequenceName
   * name of sequence
   */
  SqlServerSequenceGenerator(String sequenceName) {
    // Sequence names are gathered after the base constructor, which already fixes the batch size.
    super(sequenceName); // call to base class
    
    _jalvolioTablesSequenceNames.add(ApplicationAccount.DEFINITION.getSequenceGeneratorValue());
    _jalvolioTablesSequenceNames.add(ApplicationGroup.DEFINITION.getSequenceGeneratorValue());
    _jalvolioTablesSequenceNames.add(ApplicationUser.DEFINITION.getSequenceGeneratorValue());
    _jalvolioTablesSequenceNames.add(CustomerAccount.DEFINITION.getSequenceGeneratorValue());
    _jalvolioTablesSequenceNames.add(HrInfo.DEFINITION.getSequenceGeneratorValue());
    _jalvolioTablesSequenceNames.add(AdfApplication.DEFINITION.getSequenceGeneratorValue());
    _jalvolioTablesSequenceNames.add(Contact.DEFINITION.getSequenceGeneratorValue());
  }

  /**
   * Gets the next sequence value only of specific tables
   * 
   * @return the next sequence value
   */
  @Override
  protected synchronized long getNextSequence() {
    if (_jalvolioTablesSequenceNames.contains(getSequenceName())) {
      return super.getNextSequence();
    }
    throw new UnsupportedOperationException();
  }
}
