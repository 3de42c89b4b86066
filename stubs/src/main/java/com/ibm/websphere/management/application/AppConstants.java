// Stand-in for WebSphere's AppConstants: the install option values used.
package com.ibm.websphere.management.application;

public interface AppConstants
{
  String APPDEPL_CLASSLOADINGMODE_PARENTFIRST = "PARENT_FIRST";
}
