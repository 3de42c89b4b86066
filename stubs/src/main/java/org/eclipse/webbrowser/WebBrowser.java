/*
 * Stand-in for org.eclipse.webbrowser.WebBrowser of the Eclipse web browser plug-in (not served): only the members the plug-in calls.
 */
package org.eclipse.webbrowser;

public class WebBrowser {
}
