package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.isd.integration.client.Integration;
import com.ibm.is.isd.integration.client.IntegrationException;
import com.ibm.is.isd.integration.client.ServiceBindingDetails;
import com.ibm.is.isd.integration.client.ServiceOperationDetails;
import com.ibm.is.isd.integration.client.Variable;
import com.ibm.is.isd.integration.client.impl.IntegrationImpl;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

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
  
  private static final String MDM_DEFAULT_OUTPUT_PARAM_NAME = "arg1"; //$NON-NLS-1$

  private static final String INPUT_MSG_PARTNAME = "body"; //$NON-NLS-1$
  
  /**
   * @param service
   * @param operation
   * @param host
   * @param port 
   * @param monitor
   * @throws IOException 
   */
  public static AdditionalWSDLInfo extractAdditionalWSDLInfo(InfoServerService service, InfoServerOperation operation, String host,
      int port, IProgressMonitor monitor) throws IOException {
	  IProgressMonitor pm = monitor;
	  if (pm == null) {
		pm = new NullProgressMonitor();
	  }
      pm.beginTask(Messages.getString("ISMetaDataLookup.RetrieveWSDLInfoTaskname"), 10);  //$NON-NLS-1$
	  
    AdditionalWSDLInfo info = new AdditionalWSDLInfo();
    String soapHttpBindingURL = null;
    ServiceBindingDetails[] bindingDetails = service.getBindingDetails();
    pm.subTask(Messages.getString("ISMetaDataLookup.RetrieveWSDLUrlTaskname"));  //$NON-NLS-1$
    // Get the URL for the SOAP/HTTP location (binding type 1)
    for (ServiceBindingDetails serviceBindingDetails : bindingDetails) {
    	if (serviceBindingDetails.getType() == 1) {
    		soapHttpBindingURL = serviceBindingDetails.getSoapHttpWsdlUri();
    		break;
    	}
    }
    pm.worked(1);
    
    String serviceName = service.getServiceInfo().getName();
    
    pm.subTask(Messages.getString("ISMetaDataLookup.LoadInfoTaskname"));  //$NON-NLS-1$
    // load the Service Description for the given service and finish up
    if ( soapHttpBindingURL != null ) {
        soapHttpBindingURL = MessageFormat.format("http://{0}:{1}{2}",  //$NON-NLS-1$
        		host, Integer.toString(port), soapHttpBindingURL );
        info.setServiceURI(soapHttpBindingURL);
        
        ResourceSetImpl resourceSet = new ResourceSetImpl();
        Resource wsdlResource = resourceSet.createResource(URI.createURI("dummy.wsdl")); //$NON-NLS-1$
        try {
          wsdlResource.load(service.getIntegrationService().getWsdl(soapHttpBindingURL), Collections.EMPTY_MAP);
        } catch (IntegrationException e) {
          if (e.getCause() == null) {
            throw new RuntimeException(e);
          }
          
          Throwable cause = e.getCause();
          if (cause instanceof IOException) {
            throw (IOException)cause;
          }
          else {
            // this should not happen; should return some data error type indicator
            throw new RuntimeException(cause);
          }
        }
        Definition serviceDefinition = (Definition)wsdlResource.getContents().get(0);
        
        QName serviceQName = new QName(serviceDefinition.getTargetNamespace(),serviceName);
        Service serviceObject = serviceDefinition.getService(serviceQName);
        String operationNamespace = null; 
        if (operation != null) {
        	operationNamespace = getNameSpaceFromMessage(serviceDefinition, serviceQName, operation.getOperation().getName());
        }
        if(operationNamespace == null) {
        	operationNamespace = serviceDefinition.getTargetNamespace();
        }
        info.setNamespace(operationNamespace);
        pm.worked(5);

        Map ports = serviceObject.getPorts();
        Map.Entry firstEntry = (Map.Entry)ports.entrySet().iterator().next();
        info.setPort(((Port)firstEntry.getValue()).getName());
        if (operation != null) {
        	extractParamInfoFromWSDL(operation, serviceDefinition);
        }
        pm.worked(4);
        info.setWsdlDefinition(serviceDefinition);
    }
    pm.done();
    
    return info;
  }
  
  static List getNestedElements(XSDElementDeclaration oInputDecl){
	  List elements = new ArrayList();
	  XSDTypeDefinition paramFrOper = oInputDecl.getTypeDefinition();
	  if ((paramFrOper) instanceof XSDComplexTypeDefinition){
		  
		  XSDComplexTypeDefinition xsdcomplex = (XSDComplexTypeDefinition) paramFrOper;
		  XSDParticle xsdParticleContent = (XSDParticle) xsdcomplex.getContent();
		  XSDModelGroup xsdModelGroupParticleContent = (XSDModelGroup) xsdParticleContent.getTerm();
		  for (Iterator itr = xsdModelGroupParticleContent.getContents().iterator(); itr.hasNext();) {
			  XSDParticle xsdp =(XSDParticle) itr.next();
			  XSDElementDeclaration p = (XSDElementDeclaration) xsdp.getContent();
			  elements.add(p);
		  }
	  }
	return elements;  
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


public static void extractParamInfoFromWSDL (InfoServerOperation operation, Definition definition){
		  
		  ServiceOperationDetails iOperation = operation.getOperation();
		  Map allPortTypes = definition.getPortTypes();
		  PortType portType = (PortType) allPortTypes.values().iterator().next();
		  Operation oper = portType.getOperation(iOperation.getName(),null, null);
		  Input input2 = oper.getInput();
		  Output output = oper.getOutput();
		  Map parts2 = input2.getMessage().getParts();
		  Map parts_out = output.getMessage().getParts();
		  Part input_prt = (Part) parts2.values().iterator().next();
		  Part out_p = (Part) parts_out.values().iterator().next();
		  QName input_el = input_prt.getElementName();
		  QName out_el = out_p.getElementName();
		  XSDTypeDefinition outputTypeDecl = null;
	      Map orderedParms = new LinkedHashMap();
		  for (Iterator itr4 = definition.getTypes().getExtensibilityElements().iterator(); itr4.hasNext();){
			  Object obj = itr4.next();
			  if (obj instanceof XSDSchemaExtensibilityElement) {
				  XSDSchema schema = ((XSDSchemaExtensibilityElement)obj).getSchema();
				  for (Iterator itr5 = schema.getElementDeclarations().iterator();itr5.hasNext();){
					  XSDElementDeclaration oDecl = (XSDElementDeclaration) itr5.next();
					  String operName = oDecl.getName();
					  if (out_el.getLocalPart().equals(operName)){
						  List oElements = getNestedElements(oDecl);
						  for (Iterator itr6 = oElements.iterator();itr6.hasNext();){
							  XSDElementDeclaration oParamDecl = (XSDElementDeclaration) itr6.next();
							  outputTypeDecl = oParamDecl.getTypeDefinition();						  
						  }
						} else if (input_el.getLocalPart().equals(operName)){
							  List iElements = getNestedElements(oDecl);
							  for (Iterator itr6 = iElements.iterator();itr6.hasNext();){
								    XSDElementDeclaration oParamDecl = (XSDElementDeclaration) itr6.next();
								    XSDTypeDefinition xsdDef = oParamDecl.getTypeDefinition();
								  orderedParms.put(oParamDecl.getName(), xsdDef);
							  }
						  }
				  }
 			  }
			  
		  }
		  Variable iVariable[] = new Variable[orderedParms.size()];
		  Variable oVariable = null;
		  int i = 0;
		  for (Iterator itr = orderedParms.entrySet().iterator(); itr.hasNext();){
			  Map.Entry e = (Map.Entry) itr.next();
			  XSDTypeDefinition xsdD = (XSDTypeDefinition) e.getValue();
			  QName qname = new QName(xsdD.getTargetNamespace(),xsdD.getName());			  
			  Variable oVar = iOperation.createParameter((String)e.getKey(), qname.toString());
			  iVariable[i] = oVar;
			  i++;
		  }
		  if (outputTypeDecl != null) {
		 	  QName out_qname = new QName(outputTypeDecl.getTargetNamespace(),outputTypeDecl.getName());
			  oVariable = iOperation.createParameter(MDM_DEFAULT_OUTPUT_PARAM_NAME, out_qname.toString());
			}	  
		 iOperation.setParameters(iVariable, oVariable);
	}

  static void cleanupWSDLDefinition(InfoServerService service, Definition serviceDefinition) {
    InfoServerOperation[] opers = service.getOperations();
    
    for ( int j = 0; j < opers.length; j++ ) {
   	    
   	  InfoServerOperation oper = opers[j];
  	   
  	  ServiceOperationDetails iOper = oper.getOperation();
  		  
  	  Map allPortTypes = serviceDefinition.getPortTypes();
  	  PortType portType = (PortType) allPortTypes.values().iterator().next();
  	  Operation oWsdlOper = portType.getOperation(iOper.getName(),null, null);
  	  Input input2 = oWsdlOper.getInput();
  		Output output = oWsdlOper.getOutput();
  	  Map parts2 = input2.getMessage().getParts();
  	  Map parts_out = output.getMessage().getParts();
  	  Part input_prt = (Part) parts2.values().iterator().next();
  	Part out_p = (Part) parts_out.values().iterator().next();
  	  QName input_el = input_prt.getElementName();
  	  QName out_el = out_p.getElementName();
  	  boolean typeFound = false;
  	  XSDSchema schemaForOperation = null;
  	  XSDElementDeclaration oInputDecl = null;
  	  XSDElementDeclaration oOutputDecl = null;
  	  for (Iterator itr4 = serviceDefinition.getTypes().getExtensibilityElements().iterator(); itr4.hasNext();){
  		  Object obj = itr4.next();
  		  if (obj instanceof XSDSchemaExtensibilityElement) {
  			XSDSchema schema = ((XSDSchemaExtensibilityElement)obj).getSchema();
  			for (Iterator itr5 = schema.getElementDeclarations().iterator();itr5.hasNext();){
 				  XSDElementDeclaration oDecl = (XSDElementDeclaration) itr5.next();
 				  String operName = oDecl.getName();
 				  if (out_el.getLocalPart().equals(operName)){
					  oOutputDecl = oDecl;
					} else if (input_el.getLocalPart().equals(operName)){
 					  oInputDecl = oDecl;
				  }
 			  }
  			  if (!typeFound && oInputDecl != null){
  				  typeFound = true;
  				  schemaForOperation = schema;
 		  	  }
  		  }
  	  }
  	  if (schemaForOperation != null) {
  		  EList elements = schemaForOperation.getContents();
  		  elements.remove(oInputDecl);
  		  elements.remove(oOutputDecl);
  	  }
    }

    EObject eObject = (EObject)serviceDefinition;

    // Clear bindings in service description
    EList bindings = (EList)eObject.eGet(WSDLPackage.eINSTANCE.getDefinition_EBindings());
    bindings.clear();
    
    // Clear messages in service description
    EList messages = (EList)eObject.eGet(WSDLPackage.eINSTANCE.getDefinition_EMessages());
    messages.clear();
    
    // Clear port types in service description
    EList portTypes = (EList)eObject.eGet(WSDLPackage.eINSTANCE.getDefinition_EPortTypes());
    portTypes.clear();
    
    // Clear services in service description
    EList services = (EList)eObject.eGet(WSDLPackage.eINSTANCE.getDefinition_EServices());
    services.clear();
	  	  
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
