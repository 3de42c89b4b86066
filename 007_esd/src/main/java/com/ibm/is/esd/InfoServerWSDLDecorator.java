/*
 * Overlays an Information Server icon on Logical View images of web service port artifacts and
 * imports whose WSDL carries an Information Server annotation, and leaves every other element's
 * image undecorated. Each composite image is built once per source image, cached in a map and
 * reused while it is not disposed. dispose releases all cached composites, so the decorator owns
 * them and callers must not dispose them.
 */
package com.ibm.is.esd;

import com.ibm.etools.wsdl.Definition;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.wbit.ui.logicalview.model.WebServiceImportElement;
import com.ibm.wbit.ui.logicalview.model.WebServicePortArtifact;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A decorator that overlays an Information Server icon on WSDL nodes in the Logical View.
 */
public class InfoServerWSDLDecorator extends LabelProvider implements ILabelDecorator {
	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Example Corp\n" + // $NON-NLS-1$
			"5724-I66\n" + // $NON-NLS-1$
			"\u00a9 Copyright Example Corporation 2007 - All Rights Reserved.\n" + // $NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + // $NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Keyed by the undecorated source image; the values are composites this decorator created and
	 * must dispose.
	 */
	private final Map decoratedImages = new HashMap();

	/**
	 * @return the small overlayed Information Server icon
	 */
	public static ImageDescriptor getInfoServiceDecoratorImage() {
		return UIPlugin
				.getDefault().getImageRegistry().getDescriptor("obj9/datasrc_ovr.gif"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelDecorator#decorateImage(org.eclipse.swt.graphics.Image, java.lang.Object)
	 */
	public Image decorateImage(Image image, Object element) {
		Definition wsdl = null;
		// Only these two element types yield a WSDL definition; for any other element, null keeps
		// the original image.
		if (element instanceof WebServicePortArtifact)
			wsdl = WSDLPopupAction
					.getWSDLDefinition((WebServicePortArtifact) element);
		else if (element instanceof WebServiceImportElement)
			wsdl = WSDLPopupAction
					.getWSDLDefinition((WebServiceImportElement) element);
		else
			return null;

		// determine if we are annotated to an IS web service
		if (WSDLAnnotator.getInfoServiceAnnotationFromWSDL(wsdl) == null)
			return null;

		Image cached = (Image) decoratedImages.get(image);
		// A cached composite that was disposed elsewhere is rebuilt, and put below replaces its
		// entry.
		if (cached != null && !cached.isDisposed())
			return cached;

		// The anonymous descriptor below can only read a final local, so the parameter is copied.
		final Image i = image;
		CompositeImageDescriptor cid = new CompositeImageDescriptor() {
			protected void drawCompositeImage(int width, int height) {
				drawImage(i.getImageData(), 0, 0);
				// The overlay is drawn after the base image, so it sits on top at the top-left
				// corner.
				drawImage(getInfoServiceDecoratorImage().getImageData(), 0, 0);
			}

			protected Point getSize() {
				// The result takes the base image's size, so the overlay never enlarges it.
				ImageData data = i.getImageData();
				return new Point(data.width, data.height);
			}
		};

		Image decorated = cid.createImage();
		decoratedImages.put(image, decorated);
		return decorated;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelDecorator#decorateText(java.lang.String, java.lang.Object)
	 */
	public String decorateText(String text, Object element) {
		// Null leaves the label text unchanged.
		return null;
	}

	public void dispose() {
		for (Iterator it = decoratedImages.values().iterator(); it.hasNext();) {
			Image img = (Image) it.next();
			if (img != null && !img.isDisposed())
				img.dispose();
		}
		// Drops references to the disposed images so none are reused.
		decoratedImages.clear();
		super.dispose();
	}
}
