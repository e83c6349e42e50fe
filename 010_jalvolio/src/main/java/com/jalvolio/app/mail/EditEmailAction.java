/*
 * Edit action for emails, limited by a base rule to messages that are not sent or failed and that
 * belong to, or were sent from, the current user.
 */
package com.jalvolio.app.mail;

import com.jalvolio.mail.Email;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.EditAction;

import java.util.ArrayList;

/**
* The <code>EditEmailAction</code> implements an edit action for the
* <code>Email</code> class.
*/
public class EditEmailAction
extends EditAction {

    /**
     * Creates a new <code>EditEmailAction</code> .
     */
    public EditEmailAction() {
        super(Email.DEFINITION);
        ArrayList<String> validStatuses = new ArrayList<String>();
        validStatuses.add("notsent");
        validStatuses.add("failed");
        // The status test is anded with the whole owner-or-sender test, so both must hold.
        setBaseRule(Email.STATUS.isContainedIn(validStatuses).and(Email.USER.isEqualTo(RuntimeParameter.USER).or(Email.from().address().isEqualTo(RuntimeParameter.USER_EMAIL_ADDRESS))));
    }

}
