/*
 * Brings a supplier's stored phone numbers in line with an incoming list from a web service
 * request. The outer processor holds the supplier and data source, and its update method hands one
 * list to a fresh inner batch processor. That inner processor pairs stored phones with incoming
 * entries by internal id or data source app id. It deletes stored phones with no partner through
 * the outer processor's delete action and checks that a primary phone and fax on record are kept.
 * It then clears the supplier's primary references and uploads each incoming entry as its own
 * upload row. While a row is saved, populateObject sets the primary references again and may copy
 * the values to source phones of a master supplier.
 */
package com.ibm.emptoris.ssm.service.supplier;

import com.ibm.emptoris.ssm.service.ServiceUploadRow;
import com.ibm.emptoris.ssm.service.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10.type.PhoneNumber;
import com.ibm.emptoris.ssm.service.v10.type.key.PhoneNumberKey;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.phonenumber.action.DeleteSupplierPhoneAction;
import com.jalvolio.app.mdm.phonenumber.batch.PhoneNumberBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The PhoneNumberProcessor is responsible for mapping 
 * lists of phone numbers included on Supplier objects
 * to updates on the Supplier entity.  Phones that are no
 * longer in the incoming list are deleted and the incoming
 * phones are saved via upload rows.
 *
 */
public class PhoneNumberProcessor extends WebServiceProcessor
{

   /**
    * Data source checked before any deletion and again for each row, and handed to every upload
    * row.
    */
   private DataSource _dataSource;
   /**
    * Supplier whose phone collection is compared, whose primary phone and fax references are
    * cleared and set again, and which becomes the owner attribute of every uploaded row.
    */
   private Supplier _supplier;



   /**
    * isCreate and ignoreNull go to the base processor; ignoreNull also decides in update whether a
    * null incoming list is skipped or treated as empty, and an empty list deletes every stored
    * phone that passes validation.
    */
   public PhoneNumberProcessor(Supplier supp, DataSource ds, boolean isCreate, boolean ignoreNull)
   {
      super(SupplierPhoneNumber.DEFINITION);
      _dataSource = ds;
      _supplier = supp;
      setIgnoreNullFields(ignoreNull);
      setIsCreate(isCreate);
      
   }
   
   
   
   /**
    * Non-static so it can reach the outer supplier, data source, key setter and performAction; it
    * holds one request's list plus state for the row being uploaded.
    */
   protected class PhoneNumberServiceProcessor extends PhoneNumberBatchProcessor
   {
      private List<PhoneNumber> _phoneNumbers;
      /**
       * Incoming entry for the row now being uploaded; populateObject reads its primary flag.
       */
      private PhoneNumber _currentPhoneNumber;
      /**
       * Holds whatever the most recent isCreateOrUpdate call returned, and populateObject compares
       * it with 1.
       */
      private int _isCreateOrUpdate;
      
      public PhoneNumberServiceProcessor(List<PhoneNumber> phoneNumbers)
      {
         _phoneNumbers = phoneNumbers;
      }
      
      
      /**
       * Adds an entry for each attribute whose type is a business object and whose value is
       * already a Persistent, such as SUPPLIER set to _supplier. The entry holds only that path
       * name and object and replaces whatever the base method put under the same attribute.
       */
      @Override
      protected HashMap<Attribute, HashMap<String, Object>> getEntityMap(HashMap<String, Object> updateValuesByAttributeName)
      {
         HashMap<Attribute, HashMap<String, Object>> entityMap = super.getEntityMap(updateValuesByAttributeName);
         
         //also need to look for persistent objects specified directly...
         for (String attributePathName : updateValuesByAttributeName.keySet())
         {
            Attribute attribute = this._bod.getAttribute(attributePathName);
            if (attribute.getType() instanceof BusinessObjectDefinition
                  && (updateValuesByAttributeName.get(attributePathName) instanceof Persistent))
            {
               HashMap<String, Object> attributesOfEntity = new HashMap<String, Object>();
               attributesOfEntity = new HashMap<String, Object>();
               entityMap.put(attribute, attributesOfEntity);
               attributesOfEntity.put(attributePathName, updateValuesByAttributeName.get(attributePathName));
            }
            
         }
         
         return entityMap;
      }
      
      /**
       * When the value under the attribute's name is already a Persistent, returns a one-element
       * list of that object instead of querying, so the given supplier is used directly; anything
       * else goes through the base lookup.
       */
      @Override
      protected ObjectList<? extends Persistent> findEntity(Attribute attribute, HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, StringBuffer msg)
      {
         ObjectList<? extends Persistent> entityList;
         
         if (attribute.getType() instanceof BusinessObjectDefinition
               && (attributesOfEntity.get(attribute.getName()) instanceof Persistent))
         {
            entityList = new DefaultObjectList(Collections.singletonList(attributesOfEntity.get(attribute.getName())));
         }
         else
         {
            entityList = super.findEntity(attribute, attributesOfEntity, entityDefinition, msg);
         }
            
         return entityList;
      }
      
      
      protected void update() throws RMException
      {
         validateDataSource(_dataSource);
         setBusinessObjectDefinition((BusinessObjectDefinition)MetadataManager.getInstance()
               .getType(SupplierPhoneNumber.DEFINITION.getClassName()));
         
         //A null list is skipped when null fields are ignored, otherwise it is treated as empty
         if(this._phoneNumbers == null)
         {
            if(isIgnoreNullFields())
            {
               return;
            }
            else
            {
               this._phoneNumbers = new ArrayList<PhoneNumber>();
            }
         }
         
         //find all phone numbers that exist in ssm that are no longer in the incoming list
         List<SupplierPhoneNumber> phone2Remove = new ArrayList<SupplierPhoneNumber>();
         // A stored phone is kept only when getPojo finds a partner; e.g. stored phones with ids 5
         // and 7 against an incoming list holding only id 7 queue phone 5 for deletion.
         for(SupplierPhoneNumber phoneNumber : _supplier.getPhoneNumbers())
         {
            //if the phone doesn't have a match in the request list then queue it
            //up for deletion
            if( getPojo(phoneNumber) == null )
            {
               phone2Remove.add(phoneNumber);
            }
         }
         
         // Called before any delete, so a change rejected here leaves every stored phone in place.
         validateUserCanChangeSupplierCollection(
               _supplier.isMaster(),
               _supplier.getPrimaryFaxNumber(),
               _supplier.getPrimaryPhoneNumber(),
               phone2Remove,
               _supplier.getPhoneNumbers(),
               this._phoneNumbers);
         
         //A primary phone or fax that is on record cannot be removed: the
         //incoming list must again contain a primary of that kind.
         validatePrimaryPhoneNumbers(_supplier.getPrimaryFaxNumber(), _supplier.getPrimaryPhoneNumber());
         
         DataAction deleteAction = SupplierPhoneNumber.DEFINITION.createDataAction(DeleteSupplierPhoneAction.class);
         
         for(SupplierPhoneNumber phone : phone2Remove)
         {
            // The outer processor's key is set to each phone before its delete, so performAction
            // runs under that phone's key.
            PhoneNumberProcessor.this.setBusinessObjectKey(new PhoneNumberKey(phone));
            PhoneNumberProcessor.this.performAction(phone, deleteAction);
         }
         
         //Clear the primary phone references; they are set again in populateObject
         //while the incoming phone numbers are processed
         _supplier.setPrimaryPhoneNumber(null);
         _supplier.setPrimaryFaxNumber(null);
         
         
         //Use the update row processor to save each of the incoming objects
         for(PhoneNumber phone : _phoneNumbers)
         {
            // Recorded so populateObject, reached while this row uploads, knows which incoming
            // entry it is saving.
            this._currentPhoneNumber = phone;
            Map<Attribute, Object> attributeValues = new HashMap<Attribute, Object>();
            // The last argument is true for the id when one is given and otherwise for the data
            // source app id, the same choice phoneEqual uses to pair entries.
            boolean idIsSet = phone.getInternalId() != null;
            
            if(idIsSet)
            {
               addAttributeValue(attributeValues, SupplierPhoneNumber.ID, phone.getInternalId(), true);
            }
            
            addAttributeValue(attributeValues, SupplierPhoneNumber.DATA_SOURCE_APP_ID, phone.getDataSourceAppId() , !idIsSet);
            addAttributeValue(attributeValues, SupplierPhoneNumber.SUPPLIER, _supplier, true);
            // getType lowercases fax and main only for primary entries, so the stored type is what
            // populateObject later compares.
            addAttributeValue(attributeValues, SupplierPhoneNumber.TYPE, getType(phone), false);
            addAttributeValue(attributeValues, SupplierPhoneNumber.NUMBER, phone.getNumber(), false);
            
            try
            {
               // Lookup attributes and column mappings are shared across rows, so they are cleared
               // before each phone and key attributes are added back once the row exists.
               this.getLookupAttributes().clear();
               this.getColumnsByLabelOrIndex().clear();
               ServiceUploadRow uploadRow = createServiceUpLoadRow(attributeValues, getColumnsByLabelOrIndex(), _dataSource);
               this.getLookupAttributes().addAll(getKeyAttributes());
               validateDataSource(_dataSource);
               this.init(_dataSource, 1);
               // Field detail tracking follows the gateway setting for supplier web services, set
               // for every row.
               uploadRow.getBatchUploadDefinition().setEnableFieldDetailTracking(GatewayProperties.isSupplierFieldTrackingEnabledForWebservices());
               this.initPhoneNumberUpload(uploadRow.getBatchUploadDefinition());
               this.uploadRow(uploadRow);
            }
            catch(UploadRowErrorException ure)
            {
               // Both row errors and skipped rows become RMException, so the first failing phone
               // ends the loop and later entries are not uploaded.
               throw new RMException(ure.getReason(), ure.getCause());
            }
            catch(UploadRowSkippedException uls)
            {
               throw new RMException(uls.getReason(), uls.getCause());
            }
         }

      }
      
      
      
      /**
       * Only whether a primary of each kind exists matters. E.g. a supplier with a primary fax on
       * record and an incoming list whose only primary entry has type main gets one fax error.
       * Both errors are gathered before one ValidationException is thrown.
       */
      private void validatePrimaryPhoneNumbers(SupplierPhoneNumber currentPrimaryFaxNumber, SupplierPhoneNumber currentPrimaryPhoneNumber) throws ValidationException
      {
         PhoneNumber newPrimaryFax = null;
         PhoneNumber newPrimaryPhone = null;
         
         for(PhoneNumber phoneNumber : _phoneNumbers)
         {
            // Any primary entry whose type is not fax counts as the primary phone, whatever that
            // type is.
            if(phoneNumber.isPrimary() && "fax".equals(getType(phoneNumber)))
            {
               newPrimaryFax = phoneNumber;
            }
            else if(phoneNumber.isPrimary())
            {
               newPrimaryPhone = phoneNumber;
            }
            
            if(newPrimaryFax != null && newPrimaryPhone != null)
            {
               break;
            }
         }
         
         List<Message> errors = new ArrayList<Message>();
         
         if(currentPrimaryFaxNumber != null && newPrimaryFax == null)
         {
            errors.add(MessageWS.REMOVE_PRIMARY_PHONE_FAX_ERROR.args("fax"));
         }
         
         if(currentPrimaryPhoneNumber != null && newPrimaryPhone == null)
         {
            errors.add(MessageWS.REMOVE_PRIMARY_PHONE_FAX_ERROR.args("main"));
         }
         
         if(errors.size() > 0)
         {
            throw new ValidationException(errors);
         }
            
      }



      //Save the create/update state
      @Override
      public int isCreateOrUpdate(HashMap<String, Object> lookupValuesByAttributeName) throws RMException
      {
         _isCreateOrUpdate = super.isCreateOrUpdate(lookupValuesByAttributeName);
          
         return _isCreateOrUpdate;
      }
      
      /**
       * After the base fills the stored phone, the supplier's primary fax or phone is set from the
       * incoming entry's flag. When the saved state is 1 and the supplier is master, each source
       * phone whose reference master record equals this phone's id gets its type and number, with
       * auto sync enabled, and is saved on its own.
       */
      @Override
      protected void populateObject(Persistent object, HashMap<String, Object> updateValuesByAttributeName) throws RMException
      {
         super.populateObject(object, updateValuesByAttributeName);
         
         SupplierPhoneNumber phone = (SupplierPhoneNumber)object;
         // For a primary entry getType already lowercased fax, so this exact comparison matches
         // any case that was sent.
         if(this._currentPhoneNumber.isPrimary() && "fax".equals(phone.getType()))
         {
            _supplier.setPrimaryFaxNumber(phone);
         }
         else if(this._currentPhoneNumber.isPrimary())
         {
            _supplier.setPrimaryPhoneNumber(phone);
         }
         
         if(1 == _isCreateOrUpdate)
         {
            if(_supplier.isMaster())
            {
               // If this is Master, we need to see if we need to update any of
               // its source records.
   
               ObjectQuery<SupplierPhoneNumber> query = SupplierPhoneNumber.select()
                     .where(SupplierPhoneNumber.REFERENCE_MASTER_RECORD.isEqualTo(phone.getId()));
               List<SupplierPhoneNumber> referencedSourcePhones = query.execute();
               for (SupplierPhoneNumber sourcePhone : referencedSourcePhones)
               {
                  PersistenceService psInstance = PersistenceService.getInstance();
                  sourcePhone.setType(phone.getType());
                  sourcePhone.setNumber(phone.getNumber());
                  sourcePhone.setEnableAutoSyncSupplier(true);
                  psInstance.saveOrUpdate(sourcePhone);
               }
            }
         }
         
      }
      
      /**
       * E.g. a primary entry typed FAX becomes fax, while a non-primary FAX stays FAX; types other
       * than fax and main pass through as given.
       */
      private String getType(PhoneNumber phone)
      {
         if(phone.isPrimary() && "fax".equalsIgnoreCase(phone.getType()))
         {
            return "fax";
         }
         else if(phone.isPrimary() && "main".equalsIgnoreCase(phone.getType()))
         {
            return "main";
         }
         
         return phone.getType();
      }
      
      /**
       * Linear search where the first match wins, so if two incoming entries pair with one stored
       * phone only the first counts.
       */
      private PhoneNumber getPojo(SupplierPhoneNumber mdm)
      {
         for (PhoneNumber pojo : _phoneNumbers)
         {
            if(phoneEqual(mdm, pojo))
            {
               return pojo;
            }
         }
         
         return null;
      }
      
      /**
       * An entry with an internal id matches only by id, even when its app id matches another
       * stored phone. Without an id it needs a non-null app id equal to the stored one, so an
       * entry with neither matches no stored phone.
       */
      private boolean phoneEqual(SupplierPhoneNumber mdm, PhoneNumber pojo)
      {
         return pojo.getInternalId() != null ?
               
                     pojo.getInternalId().equals(mdm.getId())
               :
                  
                  pojo.getDataSourceAppId() != null && pojo.getDataSourceAppId().equals(mdm.getDataSourceAppId())
               ;
      }
      
      
   }
   
   
   
   /**
    * A fresh inner processor per call keeps the list and row state from carrying over between
    * calls.
    */
   public void update(List<PhoneNumber> phoneNumbers) throws RMException
   {
      PhoneNumberServiceProcessor pProc = new PhoneNumberServiceProcessor(phoneNumbers);
      pProc.update();
      
   }
   
   
   
   
   /**
    * Form processor bound to the supplier phone definition, returned by
    * getWebServiceFormProcessor.
    */
   protected class SupplierPhoneNumberServiceForm extends WebServiceFormProcessor<SupplierPhoneNumber>
   {
      
      protected SupplierPhoneNumberServiceForm()
      {
         super(SupplierPhoneNumber.DEFINITION);
      }
   }
   
   
   /**
    * Created on the first call and reused afterwards through the inherited field.
    */
   @Override
   protected WebServiceFormProcessor getWebServiceFormProcessor() 
   {
      if(_wsFromProcessor == null)
      {
         _wsFromProcessor = new SupplierPhoneNumberServiceForm();
      }
      
      return _wsFromProcessor;
   }

}
