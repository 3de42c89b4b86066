/*
 * Stand-in for com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory of IBM's tabbed property
 * framework: the Eclipse tabbed property widget factory.
 */
package com.ibm.xtools.common.ui.properties;

public class TabbedPropertySheetWidgetFactory extends org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory {
}
