/*
 * Drives OrganizationService as a user made by saveUser with the web services roles, each group of
 * service calls running on a thread of its own through call. One test creates an organization,
 * updates it, reads it and deletes it. The other creates a parent and a child that names the
 * parent by key, then updates the child without any parent and reads the child back.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.organization;

import com.ibm.emptoris.ssm.service.v10_1_0_0.AbstractServiceTest;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Organization;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The OrganizationService endpoint creates an organization with its detail (phone, e-mail),
 * reads, updates and deletes it.
 */
public class OrganizationServiceTest extends AbstractServiceTest {

	public void testOrganizationIsCreatedReadUpdatedAndDeleted() throws Exception {
		// The user name and the code carry the current milliseconds, so each run makes new
		// records.
		long now = System.currentTimeMillis();
		final OrganizationService service = endpoint(OrganizationService.class, saveUser("ws.organization." + now, true));
		final String code = "WSO" + now;
		final Organization organization = new Organization();
		organization.setCode(code);
		organization.setName("Web service organization " + now);
		organization.setPhone("555-0123");
		organization.setEmail("org@service.example");
		Long id = call(new Callable<Long>() {
			public Long call() throws Exception {
				return service.create(organization);
			}
		});
		assertNotNull(id);

		// The update carries only the code and a description; the phone assertion below checks
		// that the fields left null keep their stored values.
		final Organization update = new Organization();
		update.setCode(code);
		update.setDescription("Updated through the service");
		List<Organization> found = call(new Callable<List<Organization>>() {
			public List<Organization> call() throws Exception {
				// Update and search share one call, so the search runs after the update on the
				// same thread.
				service.update(update, true);
				Criteria criteria = new Criteria();
				criteria.getWheres().add(new WhereMatchesString("code", code));
				return service.getOrganizations(criteria).getResults();
			}
		});
		assertEquals(1, found.size());
		assertEquals("Updated through the service", found.get(0).getDescription());
		assertEquals("555-0123", found.get(0).getPhone());

		// The key is given only the code, and delete finds the organization by it.
		final OrganizationKey key = new OrganizationKey();
		key.setCode(code);
		found = call(new Callable<List<Organization>>() {
			public List<Organization> call() throws Exception {
				service.delete(key);
				Criteria criteria = new Criteria();
				criteria.getWheres().add(new WhereMatchesString("code", code));
				return service.getOrganizations(criteria).getResults();
			}
		});
		// After the delete, the same search by code finds nothing.
		assertEquals(0, found.size());
	}

	public void testChildUpdatedWithoutItsParentKeepsIt() throws Exception {
		long now = System.currentTimeMillis();
		final OrganizationService service = endpoint(OrganizationService.class, saveUser("ws.organization.child." + now, true));
		final Organization parent = new Organization();
		parent.setCode("WSP" + now);
		parent.setName("Web service parent " + now);
		final OrganizationKey parentKey = new OrganizationKey();
		parentKey.setCode(parent.getCode());
		final Organization child = new Organization();
		child.setCode("WSC" + now);
		child.setName("Web service child " + now);
		child.setParent(parentKey);
		// The parent is created first in the same call, because the child refers to it through
		// parentKey by its code.
		call(new Callable<Long>() {
			public Long call() throws Exception {
				service.create(parent);
				return service.create(child);
			}
		});

		// the child's description alone, null fields ignored: the parent stays
		final Organization update = new Organization();
		update.setCode(child.getCode());
		update.setDescription("Updated without its parent");
		List<Organization> found = call(new Callable<List<Organization>>() {
			public List<Organization> call() throws Exception {
				service.update(update, true);
				Criteria criteria = new Criteria();
				criteria.getWheres().add(new WhereMatchesString("code", child.getCode()));
				return service.getOrganizations(criteria).getResults();
			}
		});
		assertEquals(1, found.size());
		assertEquals("Updated without its parent", found.get(0).getDescription());
		// The parent comes back as a reference whose code must equal the one the parent was
		// created with.
		assertEquals(parent.getCode(), found.get(0).getParent().getCode());
	}
}
