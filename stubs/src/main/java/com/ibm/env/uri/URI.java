/*
 * Stand-in for com.ibm.env.uri.URI of WID's environment framework: a resource's location.
 */
package com.ibm.env.uri;

public class URI {
}
