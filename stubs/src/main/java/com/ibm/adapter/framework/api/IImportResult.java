/*
 * Stand-in for com.ibm.adapter.framework.api.IImportResult of WID's Enterprise Service Discovery (ESD) framework:
 * what a discovery agent imported from the selected result nodes, handed on to a workspace resource writer.
 */
package com.ibm.adapter.framework.api;

public interface IImportResult {
}
