package com.jalvolio.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

/**
 * An exception thrown when it is impossible to get the requested information regarding a file.
 * 
 */
public class FileException extends RMException {

    public FileException(Message reason) {
        super(reason);
    }

    public FileException(Throwable cause) {
        super(cause);
    }

    /**
     * Wraps the plain text in a Message so it travels like the other reasons.
     */
    public FileException(String reason) {
        super(new Message(reason));
    }

}
