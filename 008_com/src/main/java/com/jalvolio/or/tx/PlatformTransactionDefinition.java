package com.jalvolio.or.tx;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.log.Logger;

import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Transaction definition created with a given propagation behavior.
 */
public final class PlatformTransactionDefinition extends DefaultTransactionDefinition {

    private static final Logger s_log = Logger.getLogger( PlatformTransactionDefinition.class );
    private static final long serialVersionUID = 1L;

    /**
     * @param propagationRequiresNew the propagation behavior of the transaction
     */
    public PlatformTransactionDefinition(int propagationRequiresNew) {
        // The argument is passed straight to the superclass as the propagation behavior, whatever
        // its value.
        super(propagationRequiresNew);
        if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz PlatformTransactionDefinition()-" + propagationRequiresNew );
    }

}
