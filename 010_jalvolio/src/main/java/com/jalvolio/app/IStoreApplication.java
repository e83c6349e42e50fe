/*
 * Declares an empty interface with no members.
 */
package com.jalvolio.app;

public interface IStoreApplication
{
}
