// Stand-in for WebSphere's configuration model of the LocalOS user registry.
package com.ibm.websphere.models.config.security;

public class LocalOSUserRegistry extends UserRegistry
{
}
