/*
 * Base checked exception whose getMessage translates its stored Message on each call. Wrapping a
 * cause copies that cause's Message when it is an RMException; otherwise, or when that Message is
 * null, one is built from cause.toString(), and the message-plus-cause constructor falls back the
 * same way when given null. createMessage combines a list of reasons into one Message: three
 * reasons give the pattern "{0}\n{1}\n{2}", with the list passed along as its arguments.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

import java.util.List;

public class RMException extends Exception {

    private static final long serialVersionUID = 5241277730612163767L;

    private Message _msg;

    public RMException() {
        this(Message.UNKNOWN);
    }

    public RMException(Message reason) {
        _msg = reason;
    }
    
    public RMException(List<Message> reasons) {
        _msg = createMessage(reasons);
    }
    
    public RMException(Throwable cause) {
        super(cause);
        if (cause instanceof RMException) {
            _msg = ((RMException)cause)._msg;
        }
		if(_msg == null) {
			_msg = new Message(cause.toString());
		}
    }

	public RMException(Message reason, Throwable cause) {
		super(cause);
		_msg = reason;
		if(_msg == null) {
			_msg = new Message(cause.toString());
		}    
	}	
	
	protected static Message createMessage(List<Message> reasons) {
	    
		StringBuffer sb = new StringBuffer();
		int numReasons = reasons.size();
		for(int i = 0; i < numReasons; i++) {
		    if(sb.length() > 0) {
		        sb.append("\n");
		    }
		    sb.append("{" + i + "}");
		}

        return new Message(sb.toString(), reasons);
	}
	
    /** 
     * {@inheritDoc}
     */
    public String getMessage() {
        return _msg.getTranslatedText();
    }
    
    public Message getReason() {
        return _msg;
    }
}
