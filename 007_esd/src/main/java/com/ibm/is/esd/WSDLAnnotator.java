package com.ibm.is.esd;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.Port;
import com.ibm.etools.wsdl.Service;
import com.ibm.etools.wsdl.Types;

import java.util.Iterator;

import javax.wsdl.extensions.soap.SOAPAddress;

import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * WSDLAnnotator processes to WSDL documents and adds an information service annotation. This is done
 * by adding an element called informationService in a custom name space. The tag is purely
 * informational, its not needed by the runtime to function.
 */
public class WSDLAnnotator {
  public final static String COPYRIGHT = new StringBuffer()
      .append("\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Inc. 2007 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
      .append("restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n").toString();

  public final static String ANNOTATION_NAMESPACE = "http://www.ibm.com/xmlns/prod/informationserver";
  public final static String ANNOTATION_ELEMENT = "informationService";
  public final static String ANNOTATION_ATTRIBUTE_HOSTNAME = "hostName";
  public final static String ANNOTATION_ATTRIBUTE_HTTPPORT = "httpPort";
  public final static String ANNOTATION_ATTRIBUTE_BOOTSTRAPPORT = "bootstrapPort";
  public final static String ANNOTATION_ATTRIBUTE_PROJECT = "project";
  public final static String ANNOTATION_ATTRIBUTE_APPLICATION = "application";
  public final static String ANNOTATION_ATTRIBUTE_SERVICE = "service";

  /**
   * Adds the specified information service to the WSDL definition. The data indicates the server name,
   * the http port, the isf application and the service.
   * 
   * @param wsdl WSDL Definition
   * @param data ServiceImportData with information service information.
   */
  public static void annotateInformationServiceWSDL(Definition wsdl,
      ServiceImportData data) {
    // check if the WSDL is already annotated
    ServiceImportData oldData = getInfoServiceAnnotationFromWSDL(wsdl);
    // Data guessed from the endpoint address has explicit set to false, so such a WSDL still gets
    // an element written.
    if (oldData != null && oldData.isExplicitAnnotation()) {
      // don't muck with annotated WSDLs
      return;
    }
    Document document = wsdl.getDocument();
    Element wsdlElement = wsdl.getElement();
    // place the informationService after the types element
    Element typeElement = ((Types) wsdl.getTypes()).getElement();

    // Only these four attributes are written, the same four that are read back when an annotation
    // is found.
    Element isfElement = document.createElementNS(ANNOTATION_NAMESPACE, ANNOTATION_ELEMENT);
    isfElement.setAttribute(ANNOTATION_ATTRIBUTE_HOSTNAME, data.getHostName());
    isfElement.setAttribute(ANNOTATION_ATTRIBUTE_HTTPPORT, data.getHttpPortAsString());
    isfElement.setAttribute(ANNOTATION_ATTRIBUTE_APPLICATION, data.getApplicationName());
    isfElement.setAttribute(ANNOTATION_ATTRIBUTE_SERVICE, data.getServiceName());
    // When types is the last child its next sibling is null, and DOM insertBefore with a null
    // reference appends, so the new element always lands directly after types.
    wsdlElement.insertBefore(isfElement, typeElement.getNextSibling());
  }

  /**
   * Determine if the WSDL definition has information server annotations that provide InformationServer
   * metadata information set.
   * 
   * @param wsdl WSDL definition to check
   * @return null if no association, else the information service data.
   */
  public static ServiceImportData getInfoServiceAnnotationFromWSDL(Definition wsdl) {
    Element wsdlElement = wsdl.getElement();
    if (wsdlElement == null) {
      // bad wsdl file link - give up
      return null;
    }
    // Matches at any depth below the definitions element; only the first match is read.
    NodeList nodeList = wsdlElement.getElementsByTagNameNS(ANNOTATION_NAMESPACE, ANNOTATION_ELEMENT);
    if (nodeList.getLength() > 0) {
      // have annotation
      Element isfElement = (Element) nodeList.item(0);
      ServiceImportData data = new ServiceImportData();
      data.setHostName(isfElement.getAttribute(ANNOTATION_ATTRIBUTE_HOSTNAME));
      data.setHttpPortAsString(isfElement.getAttribute(ANNOTATION_ATTRIBUTE_HTTPPORT));
      data.setApplicationName(isfElement.getAttribute(ANNOTATION_ATTRIBUTE_APPLICATION));
      data.setServiceName(isfElement.getAttribute(ANNOTATION_ATTRIBUTE_SERVICE));
      data.setExplicitAnnotation(true);
      return data;
    } else {
      // try and reverse engineer the non-annotated WSDLs to find the information service metadata
      // we require the WSDL to be infosrver based WSDL with one service with a single port that is
      // InfoServer based.
      try {
        // An empty services or ports map makes next() throw, so zero services or ports yields null
        // just as more than one does.
        Iterator iter = wsdl.getServices().values().iterator();
        Service service = (Service) iter.next();
        // we need there to be one service
        if (iter.hasNext()) {
          return null;
        }
        // we need there to be one port
        iter = service.getPorts().values().iterator();
        Port port = (Port) iter.next();
        if (iter.hasNext()) {
          return null;
        }
        // The pattern of the endpoint address is http://host:port/wisd/application/service

        // we need the infosrver soap extension
        SOAPAddress add = (SOAPAddress) port.getEExtensibilityElements().iterator().next();

        URI endpoint = URI.createURI(add.getLocationURI());

        // without a port the endpoint is at the http default port
        String httpPort = endpoint.port() != null ? endpoint.port() : "80";
        // make sure its a valid port
        Integer.parseInt(httpPort);

        ServiceImportData data = new ServiceImportData();
        data.setHostName(endpoint.host());
        data.setHttpPortAsString(httpPort);

        if (endpoint.segmentCount() > 3) {
          return null;
        }

        if (!endpoint.segment(0).equals("wisd")) {
          return null;
        }
        data.setApplicationName(endpoint.segment(1));
        data.setServiceName(endpoint.segment(2));
        data.setExplicitAnnotation(false);
        return data;
      } catch (Exception e) {
        return null;
      }
    }
  }
}
