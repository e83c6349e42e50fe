/*
 * Checks which web service class ConverterFactory.convert returns for unsaved addresses, for users
 * of two user types and for a stored state, and that the state's key resolves back to that state.
 * Both tests clear the factory's converted objects and roll back the persistence service in
 * finally, so nothing they convert or create outlives the test.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter;

import com.ibm.emptoris.ssm.service.v10_1_0_0.AbstractServiceTest;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.key.StateKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Address;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.POBoxAddress;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.StreetAddress;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ContactKey;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.PersistenceService;

/**
 * The converters pick the web service type from the object: a "pobox" address becomes a PO box
 * address, others street addresses; a user becomes the type of its user type, as a reference a
 * user or contact key. A state becomes a key that finds it again.
 */
public class ConverterTest extends AbstractServiceTest {

	public void testConvertedTypeFollowsTheObject() throws Exception {
		ConverterFactory converters = ConverterFactory.getInstance();
		try {
			// The address type alone decides the class: "pobox" gives a POBoxAddress, and
			// "Mailing", like any other type, gives a StreetAddress.
			com.jalvolio.model.mdm.Address address = (com.jalvolio.model.mdm.Address) com.jalvolio.model.mdm.Address.DEFINITION.newInstance();
			address.setType("pobox");
			assertTrue(converters.convert(address, false, Address.class) instanceof POBoxAddress);
			address = (com.jalvolio.model.mdm.Address) com.jalvolio.model.mdm.Address.DEFINITION.newInstance();
			address.setType("Mailing");
			assertTrue(converters.convert(address, false, Address.class) instanceof StreetAddress);

			ApplicationUser user = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
			user.setType(ApplicationUser.UserType.External_Contact.name());
			assertTrue(converters.convert(user, false, ApplicationUserKey.class) instanceof ExternalContact);
			// With the second argument true, the same External_Contact user converts to a
			// reference, a ContactKey, instead of a full ExternalContact.
			assertTrue(converters.convert(user, true, ApplicationUserKey.class) instanceof ContactKey);
			user = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
			user.setType(ApplicationUser.UserType.Internal_User.name());
			assertTrue(converters.convert(user, false, ApplicationUserKey.class) instanceof InternalUser);
		} finally {
			converters.clearConvertedPojos();
			PersistenceService.rollbackInstance();
		}
	}

	public void testStateKeyFindsTheStateItWasMadeFrom() throws Exception {
		ConverterFactory converters = ConverterFactory.getInstance();
		try {
			// Takes the first state the select returns, so the database must hold at least one
			// state, or get(0) throws.
			com.jalvolio.model.State state = com.jalvolio.model.mdm.State.select().execute().get(0);
			StateKey key = converters.convert(state, true, StateKey.class);
			// The key built from the state must lead resolve back to an equal state.
			assertEquals(state, key.resolve(false));
		} finally {
			converters.clearConvertedPojos();
			PersistenceService.rollbackInstance();
		}
	}
}
