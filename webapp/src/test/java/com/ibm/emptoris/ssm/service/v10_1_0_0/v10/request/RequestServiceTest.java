/*
 * Creates a request through the request endpoint in the Draft state, updates its description by
 * internal id, and finds it by the new description. It then deletes the request and checks the
 * stored record's state directly in the model. The id returned by create is the only link between
 * these steps.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.request;

import com.ibm.emptoris.ssm.service.v10_1_0_0.AbstractServiceTest;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.RequestKey;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The RequestService endpoint creates a request as a draft, reads, updates and deletes it.
 */
public class RequestServiceTest extends AbstractServiceTest {

	public void testRequestIsCreatedReadUpdatedAndDeleted() throws Exception {
		long now = System.currentTimeMillis();
		final RequestService service = endpoint(RequestService.class, saveUser("ws.request." + now, true));
		final String description = "Web service request " + now;
		final Request request = new Request();
		request.setDescription(description);
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DAY_OF_MONTH, 20);
		request.setRequestedDueDate(due.getTime());
		// create returns the new request's internal id, which both the update and the delete key
		// use.
		final Long id = call(new Callable<Long>() {
			public Long call() throws Exception {
				return service.create(request, "Draft");
			}
		});
		assertNotNull(id);

		// The update is addressed by internal id alone, and only the description is set, so
		// finding the request by the new text shows the update was saved.
		final Request update = new Request();
		update.setInternalId(id);
		update.setDescription(description + " updated");
		List<Request> found = call(new Callable<List<Request>>() {
			public List<Request> call() throws Exception {
				service.update(update, true, "Draft");
				Criteria criteria = new Criteria();
				criteria.getWheres().add(new WhereMatchesString("description", description + " updated"));
				return service.getRequests(criteria).getResults();
			}
		});
		assertEquals(1, found.size());
		// Matching the id confirms that the search found this very request and not another one
		// with similar text.
		assertEquals(id, found.get(0).getInternalId());

		final RequestKey key = new RequestKey();
		key.setInternalId(id);
		call(new Callable<Void>() {
			public Void call() throws Exception {
				// The outcome of the delete is checked afterwards by reading the model row, not
				// through the service.
				service.delete(key);
				return null;
			}
		});
		// the request is deleted logically (the service still lists deleted requests)
		assertEquals(Integer.valueOf(1), com.jalvolio.model.mdm.Request.findByKey(id).getRecordState());
	}
}
