package com.ibm.is.bpel.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/** All the controls of a type under a dialog, and a tree worked as a user would (beside UITestHost's helpers). */
public class Widgets {

	/** The controls of the type under the control, in order. */
	public static <T extends Control> List<T> find(Control control, Class<T> type) {
		List<T> result = new ArrayList<T>();
		if (type.isInstance(control)) {
			result.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				result.addAll(find(child, type));
			}
		}
		return result;
	}

	/** Opens the items of the tree along the path of labels (each the start of a label) and selects the last. */
	public static TreeItem select(Tree tree, String... path) {
		TreeItem[] items = tree.getItems();
		TreeItem item = null;
		for (String label : path) {
			item = java.util.Arrays.stream(items).filter(i -> i.getText().startsWith(label)).findFirst().get();
			notify(tree, SWT.Expand, item);
			items = item.getItems();
		}
		tree.setSelection(item);
		notify(tree, SWT.Selection, item);
		return item;
	}

	private static void notify(Widget widget, int type, Widget item) {
		Event event = new Event();
		event.item = item;
		widget.notifyListeners(type, event);
	}
}
