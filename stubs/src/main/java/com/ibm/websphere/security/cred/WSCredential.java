// Stand-in for WebSphere's com.ibm.websphere.security.cred.WSCredential: a user's credential (used as a type only).
package com.ibm.websphere.security.cred;

public interface WSCredential
{
}
