/*
 * Runs BusinessProcess.resumeWithNewTransaction_aroundBody2 with the process taken from args[0]
 * and the int and boolean unboxed from the stored state, returning null.
 */
package com.jalvolio.bpm;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BusinessProcess$AjcClosure3 extends AroundClosure {
    public BusinessProcess$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BusinessProcess.resumeWithNewTransaction_aroundBody2((BusinessProcess)args[0], Conversions.intValue(state[1]), Conversions.booleanValue(state[2]));
        return null;
    }
}
