// Stand-in for an SDO implementation (none is served): a data graph whose root is an object of the EMF model that
// types the graphs (com.ibm.is.common.model.sources for the sources service), as EMF's SDO binding kept them.
package com.ascential.asb.services.sources.standin;

import commonj.sdo.ChangeSummary;
import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Type;

import org.eclipse.emf.ecore.EObject;

public class ModelDataGraph implements DataGraph {

	private final EObject fRoot;

	public ModelDataGraph(EObject root) {
		fRoot = root;
	}

	public EObject getERootObject() {
		return fRoot;
	}

	public DataObject getRootObject() {
		throw new UnsupportedOperationException("The root is an EMF object: use getERootObject()");
	}

	public DataObject createRootObject(String namespaceURI, String typeName) {
		throw new UnsupportedOperationException("The root is given to the constructor");
	}

	public DataObject createRootObject(Type type) {
		throw new UnsupportedOperationException("The root is given to the constructor");
	}

	public ChangeSummary getChangeSummary() {
		throw new UnsupportedOperationException("No change summary is kept");
	}

	public Type getType(String uri, String typeName) {
		throw new UnsupportedOperationException("The types are the EMF model's");
	}
}
