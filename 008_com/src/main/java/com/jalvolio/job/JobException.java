package com.jalvolio.job;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

/**
 * Thrown by a job that fails; its reason is shown to the user as the job's result.
 */
public class JobException extends RMException {

    public JobException(Message reason) {
        super(reason);
    }

    /**
     * For failures raised by a lower layer, such as the persistence error the purger wraps.
     */
    public JobException(Throwable cause) {
        super(cause);
    }
}
