package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.Messages;
import com.ascential.rti.metadata.MetaData;
import com.ibm.is.isd.integration.client.Integration;
import com.ibm.is.isd.integration.client.impl.IntegrationImpl;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class ISMetaDataLookup {

  public static class AdditionalWSDLInfo {

    /**
     * COPYRIGHT - start of copyright statement
     */
    public static final String COPYRIGHT =
  		"\n\n(C) Copyright IBM Corporation 2006, 2008.\n\n"; //$NON-NLS-1$
    
    private String namespace;
    private String port;
    private String serviceURI;
    private Definition wsdlDefinition;

    /**
     * Getter for property namespace.
     * 
     * @return Value of property namespace.
     */
    public String getNamespace() {
      return namespace;
    }
    
    /**
     * Setter for property namespace.
     * 
     * @param namespace New value of property namespace.
     */
    void setNamespace(String namespace) {
      this.namespace = namespace;
    }
    
    /**
     * Getter for property port.
     * 
     * @return Value of property port.
     */
    public String getPort() {
      return port;
    }
    
    /**
     * Setter for property port.
     * 
     * @param port New value of property port.
     */
    void setPort(String port) {
      this.port = port;
    }
    
    /**
     * Getter for property serviceURI.
     * 
     * @return Value of property serviceURI.
     */
    public String getServiceURI() {
      return serviceURI;
    }

    /**
     * Setter for property serviceURI.
     * 
     * @param serviceURI New value of property serviceURI.
     */
    public void setServiceURI(String serviceURI) {
      this.serviceURI = serviceURI;
    }

    /**
     * Getter for property wsdlDefinition.
     * 
     * @return Value of property wsdlDefinition.
     */
    public Definition getWsdlDefinition() {
      return wsdlDefinition;
    }
    
    /**
     * Setter for property wsdlDefinition.
     * 
     * @param wsdlDefinition New value of property wsdlDefinition.
     */
    public void setWsdlDefinition(Definition wsdlDefinition) {
      this.wsdlDefinition = wsdlDefinition;
    }
    
  }
  
  /**
   * copyright - start of copyright statement
   */
  public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of IBM" + //$NON-NLS-1$
		"\n5724-I66" + //$NON-NLS-1$
		"\n\u00A9 Copyright IBM Corporation 2006, 2008 - All Rights Reserved." + //$NON-NLS-1$
		"\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
		"\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
  
  public static class MetaDataLookupFailedException extends Exception {
    
    /**
     * COPYRIGHT - start of copyright statement
     */
    public static final String COPYRIGHT = ISMetaDataLookup.COPYRIGHT;
  
    /**
     * serialVersionUID - interface constant
     */
    private static final long serialVersionUID = 1L;

    String explanation;
    
    /**
     * @param string
     * @param e
     */
    public MetaDataLookupFailedException(String string, Exception e) {
      super(e);
      explanation = string;
    }

    /**
     * Getter for property explanation.
     * 
     * @return Value of property explanation.
     */
    public String getExplanation() {
      return explanation;
    }
    
  }
  
  private static final String INPUT_MSG_PARTNAME = "body"; //$NON-NLS-1$
  
  /**
   * @param service
   * @param host
   * @param port 
   * @param monitor
   * @throws IOException 
   */
  public static AdditionalWSDLInfo extractAdditionalWSDLInfo(InfoServerService service, String host,
      int port, IProgressMonitor monitor) throws IOException {
	  IProgressMonitor pm = monitor;
	  if (pm == null) {
		pm = new NullProgressMonitor();
	  }
      pm.beginTask(Messages.getString("ISMetaDataLookup.RetrieveWSDLInfoTaskname"), 10);  //$NON-NLS-1$
	  
    AdditionalWSDLInfo info = new AdditionalWSDLInfo();
    pm.subTask(Messages.getString("ISMetaDataLookup.RetrieveWSDLUrlTaskname"));  //$NON-NLS-1$
    // the location of the service's WSDL
    String soapHttpBindingURL = service.getServiceInfo().getWsdlLocation();
    pm.worked(1);
    
    String serviceName = service.getServiceInfo().getName();
    
    pm.subTask(Messages.getString("ISMetaDataLookup.LoadInfoTaskname"));  //$NON-NLS-1$
    // load the Service Description for the given service and finish up
    if ( soapHttpBindingURL != null ) {
        info.setServiceURI(soapHttpBindingURL);
        
        Resource wsdlResource = new WSDLResourceImpl(URI.createURI(soapHttpBindingURL));
        wsdlResource.load(Collections.EMPTY_MAP);
        Definition serviceDefinition = (Definition)wsdlResource.getContents().get(0);
        
        QName serviceQName = new QName(serviceDefinition.getTargetNamespace(),serviceName);
        Service serviceObject = serviceDefinition.getService(serviceQName);
        info.setNamespace(serviceDefinition.getTargetNamespace());
        pm.worked(5);

        Map ports = serviceObject.getPorts();
        Map.Entry firstEntry = (Map.Entry)ports.entrySet().iterator().next();
        info.setPort(((Port)firstEntry.getValue()).getName());
        pm.worked(4);
        info.setWsdlDefinition(serviceDefinition);
    }
    pm.done();
    
    return info;
  }
  
  private static String getNameSpaceFromMessage(Definition serviceDefinition,
			QName serviceQName, String operationName) {
	  String namespace = null;
	  Map portTypes = serviceDefinition.getPortTypes();
	  if ( portTypes != null) {
		  	PortType p = (PortType)portTypes.get(serviceQName);
		  	if (p != null) {
		  		Operation operation= p.getOperation(operationName,null, null);
		  		Input input = operation.getInput();

		  		Map parts = input.getMessage().getParts();

		  		Part p2 = (Part)parts.get(INPUT_MSG_PARTNAME); 
		  		if(parts.size() > 0){
		  			 Map.Entry firstEntry = (Map.Entry)parts.entrySet().iterator().next();
		  			 namespace = ((Part)firstEntry.getValue()).getElementName().getNamespaceURI();
		  		}
		  	  }	
	  }
	  return namespace;
}


  /**
   * @param user
   * @param password
   * @return the authentication object the metadata home takes
   */
  public static Serializable createAuthObject(String user, String password) {
    return new String[] { user, password };
  }

  /**
   * Connects to the metadata home of the server at the one port given.
   */
  public static MetaData retrieveMetaData(String host, Serializable auth, int wsdlPort, IProgressMonitor monitor)
  	throws MetaDataLookupFailedException {
    return retrieveMetaData(host, auth, wsdlPort, wsdlPort, monitor);
  }

  public static MetaData retrieveMetaData(String host, Serializable auth, int jndiPort, int wsdlPort, IProgressMonitor monitor)
  	throws MetaDataLookupFailedException {
  	  
    IProgressMonitor pm = monitor;
	if(pm == null) {
	  pm = new NullProgressMonitor();
	}
	pm.beginTask(Messages.getString("ISMetaDataLookup.GettingServiceDescription"), 3); //$NON-NLS-1$

    pm.worked(1);

    try {
      MetaData client = MetaData.connect(host, jndiPort, auth);
      pm.worked(3);
      return client;
    } catch (RemoteException e) {
      throw new MetaDataLookupFailedException(e.getMessage(), e);
    }
  }


  public static Integration createIntegrationService(String host, int port, IProgressMonitor monitor)
  	throws MetaDataLookupFailedException {
  	  
    IProgressMonitor pm = monitor;
	if(pm == null) {
	  pm = new NullProgressMonitor();
	}
	pm.beginTask(Messages.getString("ISMetaDataLookup.GettingServiceDescription"), 3); //$NON-NLS-1$

    pm.worked(1);

    IntegrationImpl client = new IntegrationImpl(host, port);
    
    pm.worked(3);
	
  	return client; 
  }

}
