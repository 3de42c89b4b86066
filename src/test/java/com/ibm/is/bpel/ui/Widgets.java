package com.ibm.is.bpel.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/** All the controls of a type under a dialog, and a tree and a table worked as a user would (beside UITestHost's helpers). */
public class Widgets {

	/** The controls of the type under the control, in order. */
	public static <T extends Control> List<T> find(Control control, Class<T> type) {
		List<T> result = new ArrayList<T>();
		// The control itself comes first, then its descendants depth first.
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
			// This takes the first item whose label starts with the text. get() throws if there is
			// none. Expand is sent before reading the children, so children filled on expansion
			// exist.
			item = java.util.Arrays.stream(items).filter(i -> i.getText().startsWith(label)).findFirst().get();
			notify(tree, SWT.Expand, item);
			items = item.getItems();
		}
		// setSelection notifies no listeners, so Selection is sent by hand.
		tree.setSelection(item);
		notify(tree, SWT.Selection, item);
		return item;
	}

	/** Clicks the cell of the table, presses the button of its dialog cell editor and then leaves the cell. */
	public static void editCell(Table table, int row, int column) {
		// Pending events are drained first so the table's layout, and the cell bounds, are
		// current.
		while (table.getDisplay().readAndDispatch()) {
		}
		table.setSelection(row);
		Rectangle cell = table.getItem(row).getBounds(column);
		Event click = new Event();
		// One pixel inside the top-left corner puts the click within the cell.
		click.x = cell.x + 1;
		click.y = cell.y + 1;
		click.button = 1;
		table.notifyListeners(SWT.MouseDown, click);
		// The first visible button under the table is taken as the cell editor's button.
		Button button = find(table, Button.class).stream().filter(Button::isVisible).findFirst().get();
		button.notifyListeners(SWT.Selection, new Event());
		// FocusOut makes the cell editor leave the cell.
		button.notifyListeners(SWT.FocusOut, new Event());
	}

	private static void notify(Widget widget, int type, Widget item) {
		Event event = new Event();
		event.item = item;
		widget.notifyListeners(type, event);
	}
}
