/*
 * Exception carrying a Message reason; only classes in this package can construct it.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

public class CanNotResumeException extends RMException {
   CanNotResumeException(Message reason) {
      super(reason);
   }
}
