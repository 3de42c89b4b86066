/*
 * Supplies the lookup settings for the single "SourcesService" entry point: the binding class name
 * plus the remote and implementation JNDI names. Each JNDI getter scans entryPoints for a match
 * and returns the entry at the same index of its own array.
 */
package com.ibm.is.common.sources;

import com.ascential.asb.util.invocation.ejb.EJBClientConfiguration;

import java.util.Hashtable;

public class DefaultConfiguration implements EJBClientConfiguration {

	/**
	 * entryPoints, jndiNames and implJndiNames are parallel arrays: index i of each name array
	 * belongs to entryPoints[i], so they must keep the same length and order.
	 */
	private static final String entryPoints[] = {"SourcesService"};	
	private static final String jndiNames[] = {"ibm/wsis/isf/ejb/SourcesService"};	
	private static final String implJndiNames[] = {"ibm/wsis/isf/ejb/impl/SourcesService"};	
	/**
	 * Because this is null, getLocalJndiName returns null even for a matching entry point.
	 */
	private static final String localJndiNames[] = null;		

	public String getClientClassName(String clientName, String entryPoint) {
		return null;
	}

	public String getBindingClassName(String clientName, String entryPoint) {
		// For entryPoint "SourcesService" this yields
		// "com.ibm.is.common.sources.ejb.EJBSourcesService", the proxy class in this document.
		return "com.ibm.is.common.sources.ejb.EJB" + entryPoint;
	}

	public String getJndiName(String entryPoint) {
		int entryPointsLength = (entryPoints == null) ? 0 : entryPoints.length;		
		for(int i=0; i<entryPointsLength; i++) {
			// A null entryPoint throws NullPointerException here, and an unmatched one falls
			// through to null.
			if(entryPoint.equals(entryPoints[i])) {
				return (jndiNames == null) ? null : jndiNames[i];
			}
		}

		return null;
	}
		
	public String getImplJndiName(String entryPoint) {
		int entryPointsLength = (entryPoints == null) ? 0 : entryPoints.length;		
		for(int i=0; i<entryPointsLength; i++) {
			if(entryPoint.equals(entryPoints[i])) {
				return (implJndiNames == null) ? null : implJndiNames[i];
			}
		}

		return null;
	}
		
	public String getLocalJndiName(String entryPoint) {
		int entryPointsLength = (entryPoints == null) ? 0 : entryPoints.length;		
		for(int i=0; i<entryPointsLength; i++) {
			if(entryPoint.equals(entryPoints[i])) {
				return (localJndiNames == null) ? null : localJndiNames[i];
			}
		}

		return null;
	}

	public Hashtable getEnvironment() {
		return null;
	}
}
