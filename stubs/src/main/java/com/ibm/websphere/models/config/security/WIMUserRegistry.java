// Stand-in for WebSphere's configuration model of the WIM user registry.
package com.ibm.websphere.models.config.security;

public class WIMUserRegistry extends UserRegistry
{
}
