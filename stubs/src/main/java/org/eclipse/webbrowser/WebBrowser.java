/*
 * Stand-in for org.eclipse.webbrowser.WebBrowser of the Eclipse 3.0 web browser plug-in (not served): opens
 * URLs through the workbench's browser support.
 */
package org.eclipse.webbrowser;

import java.net.URL;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class WebBrowser {

	private static final WebBrowser CURRENT = new WebBrowser();

	public static WebBrowser getCurrentWebBrowser() {
		return CURRENT;
	}

	/** Opens the URL in the workbench's external browser. */
	public void openURL(URL url) {
		try {
			PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(url);
		} catch (PartInitException e) {
			throw new IllegalStateException(e);
		}
	}
}
