/*
 * Stand-in for IBM's WSDL EMF model (com.ibm.etools.wsdl): only the members the plug-in calls.
 */
package com.ibm.etools.wsdl.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.PortType;
import com.ibm.etools.wsdl.WSDLFactory;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

public class WSDLFactoryImpl implements WSDLFactory {

	private static class PortTypeImpl extends MinimalEObjectImpl.Container implements PortType {
		private QName fQName;

		public QName getQName() {
			return fQName;
		}

		public void setQName(QName name) {
			fQName = name;
		}
	}

	private static class OperationImpl extends MinimalEObjectImpl.Container implements Operation {
		private String fName;

		public String getName() {
			return fName;
		}

		public void setName(String name) {
			fName = name;
		}
	}

	/** A message of WSDL4J, whose parts are its parts in their order. */
	public static class MessageImpl extends com.ibm.wsdl.MessageImpl {
		/**
		 * Each call builds a new list from WSDL4J's parts in the order they were added, so adding
		 * to or removing from it leaves the message unchanged. A many-valued feature of a
		 * generated EMF model instead returns its live list.
		 */
		public EList getEParts() {
			return new BasicEList(getOrderedParts(null));
		}
	}

	public PortType createPortType() {
		return new PortTypeImpl();
	}

	public Operation createOperation() {
		return new OperationImpl();
	}

	public Message createMessage() {
		return WSDLResourceImpl.asEObject(new MessageImpl(), Message.class);
	}
}
