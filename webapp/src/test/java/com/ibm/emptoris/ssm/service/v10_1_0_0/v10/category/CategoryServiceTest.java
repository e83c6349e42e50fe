/*
 * Drives CategoryService through AbstractServiceTest's endpoint and call helpers as a user holding
 * the web services roles. It creates a category, updates its description, asks to discontinue it
 * and then searches for it by code.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.category;

import com.ibm.emptoris.ssm.service.v10_1_0_0.AbstractServiceTest;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Category;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.DataSourceKey;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The CategoryService endpoint creates, reads and updates a category (and asks to discontinue it).
 */
public class CategoryServiceTest extends AbstractServiceTest {

	public void testCategoryIsCreatedReadUpdatedAndDiscontinued() throws Exception {
		// The current milliseconds make both the user name and the category code new on each run,
		// so stored data from earlier runs does not clash.
		long now = System.currentTimeMillis();
		final CategoryService service = endpoint(CategoryService.class, saveUser("ws.category." + now, true));
		final String code = "WSC" + now;

		final Category category = new Category();
		category.setCode(code);
		category.setDataSource(new DataSourceKey("Master"));
		category.setName("Web service category " + now);
		Long id = call(new Callable<Long>() {
			public Long call() throws Exception {
				return service.create(category, true);
			}
		});
		assertNotNull(id);

		category.setDescription("Updated through the service");
		// Update and discontinue share one call, so they run on the same thread, update first.
		call(new Callable<Void>() {
			public Void call() throws Exception {
				service.update(category, true);
				service.discontinue(new CategoryKey(code, new DataSourceKey("Master")), false);
				return null;
			}
		});
		List<Category> found = call(new Callable<List<Category>>() {
			public List<Category> call() throws Exception {
				Criteria criteria = new Criteria();
				criteria.getWheres().add(new WhereMatchesString("code", code));
				return service.getCategories(criteria).getResults();
			}
		});
		// The search by code still finds the category after the discontinue request, exactly once,
		// and it carries the updated description.
		assertEquals(1, found.size());
		assertEquals("Updated through the service", found.get(0).getDescription());
	}
}
