/*
 * Stand-in for com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage of IBM's tabbed property framework:
 * the Eclipse tabbed property sheet page, handing out IBM's widget factory.
 */
package com.ibm.xtools.common.ui.properties;

import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public class TabbedPropertySheetPage extends org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage {

	private TabbedPropertySheetWidgetFactory widgetFactory;

	public TabbedPropertySheetPage(ITabbedPropertySheetPageContributor contributor) {
		super(contributor);
	}

	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		if (widgetFactory == null) {
			widgetFactory = new TabbedPropertySheetWidgetFactory();
		}
		return widgetFactory;
	}

	public void dispose() {
		if (widgetFactory != null) {
			widgetFactory.dispose();
			widgetFactory = null;
		}
		super.dispose();
	}
}
