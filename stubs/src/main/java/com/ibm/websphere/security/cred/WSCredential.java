/*
 * Stand-in for the interface of the same name in the application server's security API
 * (com.ibm.websphere.security.cred), which no registry serves: the credential a user registry can
 * make for a user. The callers only name the type.
 */
package com.ibm.websphere.security.cred;

public interface WSCredential {
}
