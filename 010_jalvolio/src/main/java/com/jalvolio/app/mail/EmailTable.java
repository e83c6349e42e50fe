package com.jalvolio.app.mail;

import com.jalvolio.exception.RMException;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.table.BaseTable;

/**
* The <code>EmailTable</code> is the table implementation for
* displaying a list of <code>Email</code>'s.
*/
public class EmailTable
extends BaseTable {

    /**
     * Creates a new <code>EmailTable</code>.
     */
    public EmailTable() {
        super(Email.DEFINITION);
        addColumn(Email.CREATION_DATE);
        addColumn(Email.USER);
        addColumn(Email.SUBJECT, true);
        addColumn(Email.SENT_DATE);
        addColumn(Email.STATUS_TO_DISPLAY);
    }

    /**
     * Searches on status-to-display are redirected to the persistent
     * status attribute, with the descriptive value "sent" translated
     * to its persistent equivalent.
     *
     * @see com.jalvolio.ui.table.BaseTable#getSearchExpression(Attribute, Operator, Object)
     */
    public Expression getSearchExpression(Attribute attribute, Operator operator, Object value)
    throws RMException {
        // Only the display attribute is rewritten; searches on every other attribute pass through
        // unchanged.
        if (attribute == Email.STATUS_TO_DISPLAY) {
            // Translate status-to-display values to their persistent value equivalent.
            attribute = Email.STATUS;

            // The match ignores case, so "Sent" and "SENT" also become "success"; other values,
            // and null, are passed on as typed.
            if ((value != null) && value.toString().equalsIgnoreCase("sent")) {
                value = "success";
            }
        }

        return super.getSearchExpression(attribute, operator, value);
    }

}
