// Stand-in for WebSphere's configuration model of the LDAP user registry.
package com.ibm.websphere.models.config.security;

public class LDAPUserRegistry extends UserRegistry
{
}
