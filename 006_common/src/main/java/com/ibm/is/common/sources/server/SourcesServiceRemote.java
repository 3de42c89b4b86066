/*
 * Remote EJB view combining EJBObject with SourcesService operations; declares nothing itself.
 */
package com.ibm.is.common.sources.server;

import com.ibm.is.common.sources.SourcesService;

import javax.ejb.EJBObject;

public interface SourcesServiceRemote extends EJBObject, SourcesService {
}
