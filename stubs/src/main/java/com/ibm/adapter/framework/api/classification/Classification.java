/*
 * Stand-in for com.ibm.adapter.framework.api.classification.Classification of WID's Enterprise Service Discovery
 * (ESD) framework: a category a workspace resource writer is filed under.
 */
package com.ibm.adapter.framework.api.classification;

public class Classification {
}
