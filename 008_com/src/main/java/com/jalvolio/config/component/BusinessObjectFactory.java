/*
 * Builds a BusinessObjectDefinition from the property values held in the inherited factory map,
 * and fills in fixed fallbacks for the optional flags and numbers when no value is set. For an
 * association it also makes sure the backing table exists. It does this only when both a table
 * mapping and an encoded table definition are present and the metadata manager does not yet know
 * the table. It then decodes the definition, runs its create DDL, adds indices for the foreign key
 * columns, tries to create a sequence, and registers the table with the metadata manager.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ValidateSchema;

import java.util.Collections;
import java.util.List;

public class BusinessObjectFactory extends ConfigurableFactory
{
  public BusinessObjectFactory(String ref)
  {
    super("businessObject", ref);
  }

  public Configurable createInstance(Object parent)
  {
    String className = (String) getValue(Type.CLASS_NAME);
    String displayImpl = (String) getValue(BusinessObjectDefinition.DISPLAY_IMPL);
    Message name = (Message) getValue(Type.NAME);
    // Physical deletion is assumed only when both the stored value and the property default are
    // null, because getValue already falls back to the default.
    boolean physicalDelete = true;
    if (this.getValue(BusinessObjectDefinition.PHYSICAL_DELETE) != null)
    {
      physicalDelete = ((Boolean)this.getValue(BusinessObjectDefinition.PHYSICAL_DELETE)).booleanValue();
    }
    Message plural = (Message) getValue(BusinessObjectDefinition.PLURAL);
    // Stays 0 when neither a value nor a default exists for the generator type.
    int sequenceGeneratorType = 0;
    if (this.getValue(BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE) != null)
    {
      sequenceGeneratorType = ((Integer)this.getValue(BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE)).intValue();
    }
    String sequenceGeneratorValue = (String) getValue(BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE);
    String tableMapping = (String) getValue(BusinessObjectDefinition.TABLE_MAPPING);
    String treeDisplayImpl = (String) getValue(BusinessObjectDefinition.TREE_DISPLAY_IMPL);
    // Unique attributes are never read from the configuration here, so the definition always
    // receives null.
    List<Attribute> uniqueAttributes = null;
    // Stays -1 when the download limit has neither a value nor a default.
    int downloadLimit = -1;
    if (this.getValue(BusinessObjectDefinition.DOWNLOAD_LIMIT) != null)
    {
      downloadLimit = ((Integer)this.getValue(BusinessObjectDefinition.DOWNLOAD_LIMIT)).intValue(); 
    }
    boolean enableTickets = false;
    if (this.getValue(BusinessObjectDefinition.ENABLE_TICKETS) != null)
    {
      enableTickets = ((Boolean)this.getValue(BusinessObjectDefinition.ENABLE_TICKETS)).booleanValue();
    }
    BusinessObjectDefinition bo = new BusinessObjectDefinition(className,
                                                               displayImpl,
                                                               name,
                                                               physicalDelete,
                                                               plural,
                                                               sequenceGeneratorType,
                                                               sequenceGeneratorValue,
                                                               tableMapping,
                                                               treeDisplayImpl,
                                                               uniqueAttributes,
                                                               downloadLimit,
                                                               enableTickets);
    // if the bo is an association then we need to look
    // if the table needs to be created
    if (bo.isAssociation())
    {
      // Encoded table definition, decoded below by TableDefinition.importCustomTableAsString.
      String tableDefToDecode = (String) getValue(BusinessObjectDefinition.TABLE_DEFINITION);
      // only continue if tableMapping and tableDefToDecode aren't null
      if (tableMapping != null && tableDefToDecode != null)
      {
        // Skipping tables the metadata manager already holds keeps the create DDL from running
        // twice for the same mapping.
        if (!MetadataManager.getInstance().isTableDefined(tableMapping))
        {
          // the table is not defined here yet, so create it
          try
          {
            TableDefinition tableDef = TableDefinition.importCustomTableAsString(tableDefToDecode);
            // create the table
            try
            {
              // A failure in either the create DDL or the index creation becomes an RMException,
              // which the outer catch wraps in an RMRuntimeException, so the table is never
              // registered in that case.
              JDBCUtil.executeUpdate(tableDef.getCreateDDL());
              // make sure there are indices for all foreign keys
              ValidateSchema.getInstance().createMissingIndices(tableDef.getFKColumnNames(), Collections.EMPTY_MAP, 0, tableDef, true);
            }
            catch (Throwable t)
            {
              throw new RMException(t);
            }
            // create the sequence
            try
            {
              // Unlike the table step, a failing sequence statement does not stop registration on
              // the following line.
              JDBCUtil.executeUpdate(tableDef.getCreateSequenceDDL());
            }
            catch (Throwable t)
            {
              // failures creating the sequence are ignored
            }
            // Reached only after the create DDL and index creation have succeeded.
            MetadataManager.getInstance().addTable(tableDef);
          }
          catch(Exception e)
          {
            throw new RMRuntimeException(e);
          }
        }
      }
    }
    // Returned whether or not table work was needed; a non-association definition triggers no
    // database work at all.
    return bo;
  }
}
