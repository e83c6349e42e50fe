/*
 * Saves a data source whose exchanged object is the supplier, through the data source's form, and
 * then drives the supplier endpoint. A supplier with one mailing address and one business phone is
 * created under that data source, its website is updated by id, and it is then discontinued. A
 * final lookup by company name expects the new website alongside the address and phone given at
 * creation.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.supplier;

import com.ibm.emptoris.ssm.service.v10_1_0_0.AbstractServiceTest;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.PhoneNumber;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.StreetAddress;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.SupplierKey;
import com.jalvolio.app.mdm.datasource.DataSourceForm;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.ControlGroup;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The SupplierService endpoint creates a supplier of a data source that publishes suppliers, with
 * an address and a phone number, reads, updates and discontinues it.
 */
public class SupplierServiceTest extends AbstractServiceTest {

	public void testSupplierIsCreatedReadUpdatedAndDiscontinued() throws Exception {
		long now = System.currentTimeMillis();
		final String source = "WSDS" + now;
		// Builds a new DataSource through its form, cast to DataSourceForm; the form is switched
		// to EDIT before its controls are set and saved.
		DataSourceForm form = (DataSourceForm) DataSource.DEFINITION.createForm(DataSource.DEFINITION.newInstance());
		form.setMode(FormMode.EDIT);
		form.getControl(DataSource.NAME).setValue(source);
		form.getControl(DataSource.DISPLAY_NAME).setValue(source);
		// The object-type control is found by the simple name of its class across every group. If
		// no control has that name, nothing is set and the data source is saved without it.
		for (ControlGroup group : form.getControlGroups()) {
			for (FormControl control : group.getControls()) {
				if (control.getClass().getSimpleName().equals("DataSourceObjectSelectControl")) {
					// the data source exchanges suppliers
					control.setValue(com.jalvolio.model.mdm.Supplier.DEFINITION.getClassName());
				}
			}
		}
		// The data source must exist before the supplier's create, since the supplier names it by
		// its NAME value.
		form.saveChanges();

		final SupplierService service = endpoint(SupplierService.class, saveUser("ws.supplier." + now, true));
		final String name = "WS Supplier " + now;
		final Supplier supplier = new Supplier();
		supplier.setCompanyName(name);
		// The supplier refers to the data source by the name saved above, and the app id is made
		// unique with the timestamp.
		supplier.setDataSource(new DataSourceKey(source));
		supplier.setDataSourceAppId("APP" + now);
		StreetAddress address = new StreetAddress();
		address.setType("Mailing");
		address.setStreet1("1 Service Road");
		address.setCity("Springfield");
		address.setPostalCode("12345");
		// The address and the phone go into the lists the supplier returns; the read-back expects
		// each at index 0.
		supplier.getAddresses().add(address);
		PhoneNumber phone = new PhoneNumber();
		phone.setType("Business");
		phone.setNumber("555-0199");
		supplier.getPhoneNumbers().add(phone);
		final Long id = call(new Callable<Long>() {
			public Long call() throws Exception {
				return service.create(supplier, true);
			}
		});
		assertNotNull(id);

		// The update holds only the website, and updateUsingId addresses it by the id that create
		// returned.
		final Supplier update = new Supplier();
		update.setWebsite("www.service.example");
		// The update and the discontinue run in one call, with the update first.
		call(new Callable<Void>() {
			public Void call() throws Exception {
				service.updateUsingId(id, update, true);
				SupplierKey key = new SupplierKey();
				key.setInternalId(id);
				service.discontinue(key);
				return null;
			}
		});
		// The discontinued supplier is still expected in the name search, exactly once.
		List<Supplier> found = call(new Callable<List<Supplier>>() {
			public List<Supplier> call() throws Exception {
				Criteria criteria = new Criteria();
				criteria.getWheres().add(new WhereMatchesString("companyName", name));
				return service.getSuppliers(criteria).getResults();
			}
		});
		assertEquals(1, found.size());
		assertEquals("www.service.example", found.get(0).getWebsite());
		// The first address is cast to StreetAddress because the list is read as a more general
		// type.
		assertEquals("1 Service Road", ((StreetAddress) found.get(0).getAddresses().get(0)).getStreet1());
		assertEquals("555-0199", found.get(0).getPhoneNumbers().get(0).getNumber());
	}
}
