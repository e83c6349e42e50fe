/*
 * Checked exception that keeps its reasons as a list alongside a single combined message. The list
 * constructor builds that message with createMessage, a wrapped RMException adds its reason,
 * another throwable adds its non-null message text, and getReasons hands back the internal list
 * itself rather than a copy.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

import java.util.ArrayList;
import java.util.List;

public class ValidationException extends RMException {

    private ArrayList<Message> _reasons = new ArrayList<Message>();

	public ValidationException(Throwable t) {
		super(t);
		if (t instanceof RMException) {
			_reasons.add(((RMException)t).getReason());
		} else {
		    if (t.getMessage() != null) {
		        _reasons.add(new Message(t.getMessage()));
		    }
		}
	}
	
	public ValidationException(Message reason) {
		super(reason);
		_reasons.add(reason);
	}
	
	public ValidationException(List<Message> reasons) {
	    super(createMessage(reasons));
        _reasons.addAll(reasons);
	}
	
	public ValidationException() {
		super(new Message(""));
	}
	
	public List<Message> getReasons() {
		return _reasons;
	}
}
