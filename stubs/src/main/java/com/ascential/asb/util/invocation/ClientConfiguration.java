// Stand-in for the ASB invocation framework's ClientConfiguration (not served): the classes that serve an entry point.
package com.ascential.asb.util.invocation;

public interface ClientConfiguration {

	String getClientClassName(String clientName, String entryPoint);

	String getBindingClassName(String clientName, String entryPoint);
}
