/*
 * Edits a supplier address and keeps related addresses in step when it is saved. The type control
 * switches the layout between a street address and a PO box address by relabelling and hiding
 * fields, and setObject applies the same switch to a loaded address. Picking a country narrows the
 * state choices to that country. On commit, changes to a master supplier's address are copied to
 * the addresses of attached suppliers. Non-master addresses are either sent through supplier
 * processing or flagged for automatic supplier sync.
 */
package com.jalvolio.app.mdm.address;

import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.Country;
import com.jalvolio.model.State;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.ObjectUtil;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class AddressForm extends BaseForm {

  private SelectControl _state;
  private FormControl _country;
  private FormControl _addressType;
  private boolean isPOBoxAddress = false;
  private FormControl _street1, _street2, _city, _postalCode;
  /**
   * Default labels are captured when the street form is drawn and used to restore the fields after
   * switching back from the PO box layout.
   */
  private Message _street1Label, _cityLabel;
  /**
   * The country in place when the state was last valid; a change away from it clears the chosen
   * state.
   */
  private Country _lastCountrySelected;

  public AddressForm() {
    super(Address.DEFINITION);
    addGroup(MessageVSM.ADDRESS_DETAILS, 4);
    _addressType = addControl(Address.TYPE);
    _addressType.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(final ActionEvent event) {
        // The PO box type hides street 2, state and country and relabels the remaining fields; any
        // other type restores the saved labels and shows those fields again.
        if ("pobox".equals(_addressType.getValue())) {
          isPOBoxAddress = true;
          _street1.setLabel(MessageVSM.PO_BOX_NUMBER);
          _city.setLabel(MessageVSM.PO_CITY);
          _postalCode.setLabel(MessageVSM.PO_ZIP);
          _street2.setVisible(false);
          _state.setVisible(false);
          _country.setVisible(false);
        }
        else {
          isPOBoxAddress = false;
          _street1.setLabel(_street1Label);
          _city.setLabel(_cityLabel);
          _street2.setVisible(true);
          _state.setVisible(true);
          _country.setVisible(true);
        }
      }
    });
    FormControl supplierControl = addControl(Address.SUPPLIER);
    supplierControl.setEditable(false);
    startNewRow();
    if (isPOBoxAddress)
      drawAddressFormForPOBox();
    else
      drawFormForAddress();
  }

  private void doCountryChanged() {
    Country country = (Country) _country.getValue();
    // The comparison uses ObjectUtil.equals, so picking the same country again keeps the state,
    // while switching or clearing the country empties it.
    boolean isCountryChanged = !ObjectUtil.equals(country, _lastCountrySelected);
    if (isCountryChanged) {
      _state.setValue(null);
      _lastCountrySelected = country;
    }
    if (country != null) {
      // State options are limited to the selected country, filtered by row-level security and
      // sorted by name; with no country the list is emptied.
      ObjectQuery<State> query =
          State.DEFINITION.getRowLevelSecurity().where(
              State.COUNTRY.isEqualTo(country)).orderBy(State.NAME);
      _state.setQuery(query);
    }
    else
      _state.removeAllOptions();
  }

  @Override
  public void commitChanges() throws PersistenceException {
	// Set when a master supplier's address is new; copies for attached suppliers are made only
	// after super.commitChanges has stored the master address.
	boolean deferredToPostCommit = false;
	Address masterAddressToBeSaved = (Address) getObject();
	Supplier supplier = masterAddressToBeSaved.getSupplier();
    if(supplier.isMaster()) { 
		if(!masterAddressToBeSaved.isSaved()) {
		  deferredToPostCommit = true;
		} else {
		  // For a saved master address, every address that references it receives the master's
		  // type, streets, city, state, country and postal code and is flagged for auto sync. This
		  // happens before the form's own commit.
		  ObjectQuery<Address> query =
              Address.select().where(Address.REFERENCE_MASTER_RECORD.isEqualTo(masterAddressToBeSaved.getId()));
		  List<Address> referencedSourceAddresses = query.execute();
		  for(Address address: referencedSourceAddresses) {
			  PersistenceService psInstance = PersistenceService.getInstance();
			  address.setType(masterAddressToBeSaved.getType());
			  address.setStreet1(masterAddressToBeSaved.getStreet1());
			  address.setStreet2(masterAddressToBeSaved.getStreet2());
			  address.setState(masterAddressToBeSaved.getState());
			  address.setCity(masterAddressToBeSaved.getCity());
			  address.setCountry(masterAddressToBeSaved.getCountry());
			  address.setPostalCode(masterAddressToBeSaved.getPostalCode());
			  address.setEnableAutoSyncSupplier(true);
			  psInstance.saveOrUpdate(address);
		  }
		}
	} else {
		// A non-master supplier with a VSM id whose legal or PO box address is being edited is
		// reprocessed through the data source processor; any other address is only flagged for
		// auto sync.
		if(supplier.getVsmId() != null && (ObjectUtil.equals(getObject(), supplier.getLegalAddress()) || ObjectUtil.equals(getObject(), supplier.getPoboxAddress()))) {
		  DataSourceProcessorManager.getInstance().processSupplier(supplier, false, false);
		} else {
          ((Address) getObject()).setEnableAutoSyncSupplier(true);
		}
	}
	super.commitChanges();
    if(deferredToPostCommit)
	  createNewSupplierAddressForAttachedSources(masterAddressToBeSaved, supplier);
  }

  @Override
  public void setObject(Persistent object) {
    super.setObject(object);
    Address addressToDisplay = (Address) getObject();
    if(addressToDisplay != null) {
      String addressType = addressToDisplay.getType();
      if(addressType != null && addressType.equals("pobox")) {
        isPOBoxAddress = true;
        _street1.setLabel(MessageVSM.PO_BOX_NUMBER);
        _city.setLabel(MessageVSM.PO_CITY);
        _postalCode.setLabel(MessageVSM.PO_ZIP);
        _street2.setVisible(false);
        _state.setVisible(false);
        _country.setVisible(false);
      }
      else {
        isPOBoxAddress = false;
        _street1.setLabel(_street1Label);
        _city.setLabel(_cityLabel);
        _street2.setVisible(true);
        _state.setVisible(true);
        _country.setVisible(true);
      }
      // Recording the displayed country first makes doCountryChanged see no change, so loading an
      // address keeps its stored state while still refreshing the state options.
      _lastCountrySelected = (Country) _country.getValue();
      doCountryChanged();
    }
  }
  
  /**
   * Each supplier whose master record is the given supplier receives a clone of the master address
   * that points back to it. Each copy is committed separately, so a failure partway leaves the
   * earlier copies saved.
   */
  private void createNewSupplierAddressForAttachedSources(Address masterAddressToBeSaved, Supplier supplier) throws PersistenceException {
	ObjectQuery<Supplier> query =
        Supplier.select().where(Supplier.MASTER_RECORD.isEqualTo(supplier.getId()));
    List<Supplier> attachedSuppliers = query.execute();
    for(Supplier attachedSupplier: attachedSuppliers) {
	  try {
	    PersistenceService psInstance = PersistenceService.getInstance();
        Address attachedAddress = (Address) masterAddressToBeSaved.clone();
        attachedAddress.setReferenceMasterRecord(masterAddressToBeSaved);
	    attachedAddress.setSupplier(attachedSupplier);
	    attachedAddress.setEnableAutoSyncSupplier(true);
	    psInstance.saveOrUpdate(attachedAddress);
	    attachedSupplier.addAddresse(attachedAddress);
	    psInstance.commit();
	  } catch (CloneNotSupportedException e) {
		// A clone failure ends the loop and is reported as a PersistenceException naming the
		// master supplier's id.
		throw new PersistenceException(new Message("Unable to create addresses for associated suppliers with master " + supplier.getIdString()));
	  }
    }
  }

  private void drawFormForAddress() {
    _street1 = addControl(Address.STREET1);
    startNewRow();
    _street1.setVisible(!isPOBoxAddress);
    // Labels are captured right after creation, before any PO box relabelling, so they hold the
    // default text.
    _street1Label = _street1.getLabel();
    _street2 = addControl(Address.STREET2);
    startNewRow();
    _street2.setVisible(!isPOBoxAddress);
    _city = addControl(Address.CITY);
    _city.setVisible(!isPOBoxAddress);
    _cityLabel = _city.getLabel();
    // State uses its own SelectControl, whose options doCountryChanged sets from a query or
    // clears.
    _state = new SelectControl(Address.state().getFormLabel(), false);
    _state.setVisible(!isPOBoxAddress);
    addControl(Address.STATE, _state);
    _country = addControl(Address.COUNTRY);
    _country.setVisible(!isPOBoxAddress);
    _postalCode = addControl(Address.POSTAL_CODE);
    _country.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        doCountryChanged();
      }
    });

  }

  private void drawAddressFormForPOBox() {
    _street1 = addControl(Address.STREET1);
    _street1.setLabel(MessageVSM.PO_BOX_NUMBER);
    _street1.setVisible(isPOBoxAddress);
    _city = addControl(Address.CITY);
    _city.setLabel(MessageVSM.PO_CITY);
    _city.setVisible(isPOBoxAddress);
    startNewRow();
    _postalCode = addControl(Address.POSTAL_CODE);
    _postalCode.setLabel(MessageVSM.PO_ZIP);
    _postalCode.setVisible(isPOBoxAddress);
  }

}
