package com.ibm.melnenix.tx.synchronization;

/**
 * An object that asks to be called back at one phase of the transaction it was registered
 * in. The phase is chosen by the sub-interface the object implements; one object may
 * implement several of them.
 * 
 * @see SynchronizationTaskCallback
 */
public interface SynchronizationTask
{
}
