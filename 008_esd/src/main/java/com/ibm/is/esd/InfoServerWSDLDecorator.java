/*
 * Label decorator that overlays a small icon on the images of web service ports and web service
 * imports whose WSDL definition yields service data from WSDLAnnotator. decorateImage resolves the
 * element's WSDL through WSDLPopupAction, checks it for that data, and only then builds the
 * overlay. Each composite is cached per source image until dispose releases it. Text labels are
 * never changed.
 */
package com.ibm.is.esd;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.wbit.ui.logicalview.model.WebServiceImportElement;
import com.ibm.wbit.ui.logicalview.model.WebServicePortArtifact;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.wst.wsdl.Definition;

/**
 * A decorator image (very) lightly decorates (adds a small icon to) an existing image. 
 *
 */
public class InfoServerWSDLDecorator extends LabelProvider implements ILabelDecorator
{
      public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
                                                   "5724-I66\n" + //$NON-NLS-1$
                                                   "© Copyright IBM Corporation 2007 - All Rights Reserved.\n" + //$NON-NLS-1$
                                                   "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                                   "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" //$NON-NLS-1$
                                                   .intern();

      /**
       * Keys are the undecorated source images and values the composites built from them; this
       * decorator owns and disposes only the values.
       */
      private final Map decoratedImages = new HashMap();

      public static ImageDescriptor getInfoServiceDecoratorImage()
      {
         // Looked up by key in the plug-in's image registry, so the overlay descriptor is shared
         // rather than created per call.
         return UIPlugin.getDefault().getImageRegistry().getDescriptor("obj9/datasrc_ovr.gif"); //$NON-NLS-1$
      }
      
      public Image decorateImage(final Image image, Object element)
      {

         Definition wsdl = null;

         if (element instanceof WebServicePortArtifact)
         {
            wsdl = WSDLPopupAction.getWSDLDefinition((WebServicePortArtifact) element);
         }
         else if (element instanceof WebServiceImportElement)
         {
            wsdl = WSDLPopupAction.getWSDLDefinition((WebServiceImportElement) element);
         }
         else
            return null;

         // Is this an InformationServer Web service?
         ServiceImportData data = WSDLAnnotator.getInfoServiceAnnotationFromWSDL(wsdl);
         // A null result tells JFace to leave the image undecorated, which covers unrelated
         // elements, a missing WSDL and a WSDL without service data.
         if (data == null)
            return null;

         // A cached composite that was already disposed falls through and is rebuilt, and the put
         // below replaces the stale entry.
         Image cached = (Image) decoratedImages.get(image);
         if (cached != null && !cached.isDisposed())
            return cached;

         // The composite takes its size from the base image, and the overlay is drawn at 0,0 after
         // the base so it sits on top in the upper-left corner.
         CompositeImageDescriptor complex = new CompositeImageDescriptor()
         {
            protected void drawCompositeImage(int width, int height)
            {
               ImageData bottom = image.getImageData();
               drawImage(bottom, 0, 0);
               ImageData overlay = getInfoServiceDecoratorImage().getImageData();
               drawImage(overlay, 0, 0);
            }

            protected Point getSize()
            {
               ImageData sz = image.getImageData();
               return new Point(sz.width, sz.height);
            }

         };
         Image decorated = complex.createImage();
         decoratedImages.put(image, decorated);
         return decorated;
      }

      public void dispose()
      {
         // Source images are not disposed here because callers own them; clearing the map
         // afterwards lets a later decorateImage call rebuild its composites.
         for (Iterator it = decoratedImages.values().iterator(); it.hasNext();)
         {
            Image img = (Image) it.next();
            if (!img.isDisposed())
               img.dispose();
         }
         decoratedImages.clear();
         super.dispose();
      }

      public String decorateText(String text, Object element)
      {
         return null; // no text decoration
      }

}
