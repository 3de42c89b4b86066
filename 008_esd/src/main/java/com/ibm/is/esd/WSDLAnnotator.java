package com.ibm.is.esd;

import java.util.Iterator;

import javax.wsdl.extensions.soap.SOAPAddress;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.Types;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WSDLAnnotator
{
      public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
                                                   "5724-I66\n" + //$NON-NLS-1$
                                                   "© Copyright IBM Corporation 2007 - All Rights Reserved.\n" + //$NON-NLS-1$
                                                   "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                                   "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" //$NON-NLS-1$
                                                   .intern();

      public static final String ANNOTATION_NAMESPACE = "http://www.ibm.com/xmlns/prod/informationserver";
      public static final String ANNOTATION_ELEMENT = "informationService";

      /**
       * Attribute that defines the machine where the IS engine cluster is executing.
       */
      public static final String ANNOTATION_ATTRIBUTE_HOSTNAME = "hostName";

      /**
       * Attribute that defines the HTTP port to the IS engine dispatcher.
       */
      public static final String ANNOTATION_ATTRIBUTE_HTTPPORT = "httpPort";

      /**
       * Currently not used, intended to define the bootstrap port to the Engine dispatchers.
       */
      public static final String ANNOTATION_ATTRIBUTE_BOOTSTRAPPORT = "bootstrapPort";
      
      public static final String ANNOTATION_ATTRIBUTE_PROJECT = "project";
      
      public static final String ANNOTATION_ATTRIBUTE_APPLICATION = "application";

      public static final String ANNOTATION_ATTRIBUTE_SERVICE = "service";

      /**
       * Annotates the WSDL to identify it as an InformationService. The <i>wsdlDefinition</i> is modified in place.
       * 
       * @param wsdlDefinition
       * @param data
       */
      public static void annotateInformationServiceWSDL(Definition wsdlDefinition, ServiceImportData data)
      {
         // Check to see if this is already an service? If it is, then return
         ServiceImportData annotation = getInfoServiceAnnotationFromWSDL(wsdlDefinition);

         // Only an explicit annotation stops re-annotation. Data derived from the endpoint still
         // leads to the element being written.
         if (annotation != null && annotation.isExplicitAnnotation())
            return;

         Document doc = wsdlDefinition.getDocument();
         Element definition = wsdlDefinition.getElement();
         // TODO: Special case: if there are multiple <types> elements
         Types types = (Types) wsdlDefinition.getTypes();
         Element typesElement = types.getElement();

         Element service = doc.createElementNS(ANNOTATION_NAMESPACE, ANNOTATION_ELEMENT);
         service.setAttribute(ANNOTATION_ATTRIBUTE_HOSTNAME, data.getHostName());
         service.setAttribute(ANNOTATION_ATTRIBUTE_HTTPPORT, data.getHttpPortAsString());
         service.setAttribute(ANNOTATION_ATTRIBUTE_APPLICATION, data.getApplicationName());
         service.setAttribute(ANNOTATION_ATTRIBUTE_SERVICE, data.getServiceName());

         // The annotation goes directly after the types element. If types is the last child, its
         // next sibling is null and insertBefore appends at the end. A WSDL without types fails
         // earlier, when its element is read.
         definition.insertBefore(service, typesElement.getNextSibling());

      }

      /**
       * Is this WSDL an Information Service WSDL?
       * 
       * @param wsdlDefinition
       * @return ServiceImportData if wrapper, null otherwise.
       */
      public static ServiceImportData getInfoServiceAnnotationFromWSDL(Definition wsdlDefinition)
      {
         // Any exception (an unexpected extensibility element type, a malformed address, a short
         // path) makes the WSDL count as not an Information Service.
         try
         {
            if (wsdlDefinition == null)
               return null;

            Element element = wsdlDefinition.getElement();
            if (element == null)
               return null;

            // Only the first matching annotation element is read. Any others are ignored.
            NodeList nodes = element.getElementsByTagNameNS(ANNOTATION_NAMESPACE, ANNOTATION_ELEMENT);
            if (nodes.getLength() > 0)
            {
               Element ele = (Element) nodes.item(0);
               ServiceImportData data = new ServiceImportData();
               data.setHostName(ele.getAttribute(ANNOTATION_ATTRIBUTE_HOSTNAME));
               data.setHttpPortAsString(ele.getAttribute(ANNOTATION_ATTRIBUTE_HTTPPORT));
               data.setApplicationName(ele.getAttribute(ANNOTATION_ATTRIBUTE_APPLICATION));
               
               data.setServiceName(ele.getAttribute(ANNOTATION_ATTRIBUTE_SERVICE));

               // Mark this as an explicit annotation
               data.setExplicitAnnotation(true);

               return data;
            }
            else 
            {
               // Otherwise we'll parse the endpoint - assume it follows the format wisd/application/service
               for( @SuppressWarnings("unchecked")
                    Iterator iter=wsdlDefinition.getServices().values().iterator();iter.hasNext(); )
               {
                  Service service = (Service)iter.next();
                  
                  // Exactly one service is accepted. With none, both loops are skipped and the
                  // method returns null.
                  if( iter.hasNext() )					// Too many services
                	 return null;
                  
                  // More than one port is not supported
                  for( Iterator portIter=service.getPorts().values().iterator();portIter.hasNext();)
                  {
                     Port port = (Port)portIter.next();
                     
                     if( portIter.hasNext() )
                        return null;
                     
                     // The first extensibility element must be the SOAP address
                     SOAPAddress address = (SOAPAddress)port.getEExtensibilityElements().iterator().next();		
                     URI uri = URI.createURI(address.getLocationURI());
                     ServiceImportData data = new ServiceImportData();
					     
					 data.setHostName(uri.host());
					 data.setHttpPortAsString(uri.port()!=null ? uri.port() : "80");							
					    
					 // Paths longer than wisd/application/service are rejected. The host and port
					 // set above are discarded with the data.
					 if( uri.segmentCount()>3 )
					    return null;
					    
					 if( !uri.segment(0).equals("wisd") )
					    return null;
					    
					 data.setApplicationName(uri.segment(1));
					 data.setServiceName(uri.segment(2));
					    
					 // Derived from the endpoint, not an explicit annotation
					 data.setExplicitAnnotation(false);
					    				    
					 return data;
                  }		
               }
            }
         }
         catch( Exception e )
         {
            return null;
         }
         return null;
      }

}
