// Stand-in for WebSphere's web services engine class QNameTable (its jar is put on the generator's class path).
package com.ibm.ws.webservices.engine.utils;

public class QNameTable
{
}
