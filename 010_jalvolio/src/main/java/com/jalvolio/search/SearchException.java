/*
 * A search failure, carrying either a translated message or the underlying exception as its cause.
 */
package com.jalvolio.search;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

/**
 * Thrown when a search fails.
 */
public class SearchException extends RMException {
   public SearchException(Message reason) {
      super(reason);
   }

   public SearchException(Throwable t) {
      super(t);
   }
}
