package com.jalvolio.userdata.ldap;

import com.jalvolio.ldap.LDAPConfiguration;

/**
 * A subclass of LDAPConfiguration used to configure an LDAPUserDataProvider.
 */
class LDAPUserDataProviderConfiguration extends LDAPConfiguration
{
}
