/*
 * Drives the module view of a workbench started on a temporary workspace seeded with the example
 * process. It checks the context menu offered for each selected tree item, that running one action
 * changes a later menu, and that opening a process and adding an activity enables Save until Save
 * is chosen. Widgets are worked through SWT listener notifications (Show, Selection,
 * DefaultSelection) rather than real input. Widgets.select expands tree items by label prefix, and
 * the menu helper reads labels after a Show event.
 */
package com.ibm.is.bpel.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

import com.ibm.wbit.bpel.Activity;
import com.ibm.wbit.ui.host.WIDHost;
import com.ibm.wbit.ui.host.WIDWorkbench;

/**
 * The window a user works in (WIDWorkbench, with 004_ui, 007_esd and 012_product): the module view's context menu
 * offers the popup actions registered for the selected object and runs them; opening a process puts it in the editor;
 * File > Save (Ctrl+S) is enabled while the editor is dirty.
 */
class ModuleViewTest {

	@Test
	void theModuleViewOffersTheRegisteredActionsAndOpensAProcess() throws Exception {
		// A new directory under target on each run keeps workspaces from earlier runs out;
		// createDirectories makes target first because createTempDirectory needs an existing
		// parent.
		Path workspace = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "module-view-workspace");
		// The process must sit in an Orders folder, the name later passed to WIDWorkbench.open and
		// used as the first label of each tree path.
		Files.copy(Path.of("examples/ui/OrderProcess.bpel"), Files.createDirectories(workspace.resolve("Orders")).resolve("OrderProcess.bpel"));
		WIDHost host = WIDHost.start(workspace.toFile(), new File("004_ui"), new File("007_esd"), new File("012_product"));
		Tree view = WIDWorkbench.open(host, "Orders").getModuleView();
		Menu file = host.getShell().getMenuBar().getItem(0).getMenu();
		// Sending Show lets any listeners that fill the menu on display run before its items are
		// counted.
		file.notifyListeners(SWT.Show, new Event());
		// Save is taken as the second-to-last File item, so reordering that menu breaks this
		// lookup.
		MenuItem save = file.getItem(file.getItemCount() - 2);
		assertFalse(save.isEnabled(), "no editor open");

		// assertEquals compares the lists element by element, so both the labels and their order
		// must match.
		assertEquals(List.of("Import SAP Metadata...", "Replay SAP Metadata Import..."), menu(view, "Orders"));
		assertEquals(List.of("Open", "Create SQL Support Types", "Refactor"), menu(view, "Orders", "Processes", "OrderProcess"));
		// Index 1 is Create SQL Support Types in the menu just read for OrderProcess.
		UITestHost.select(view.getMenu().getItem(1));
		assertEquals(List.of("Refactor"), menu(view, "Orders", "Business Objects", "DataSource"), "dmaTypes.xsd, created by the action, is read");

		TreeItem process = Widgets.select(view, "Orders", "Processes", "OrderProcess");
		Event open = new Event();
		open.item = process;
		// DefaultSelection, with the item set, is the event a double-click sends.
		view.notifyListeners(SWT.DefaultSelection, open);
		assertEquals("OrderProcess.bpel", host.getEditor().getEditModelClient().getEditModel().getPrimaryFile().getName());
		// Adding the first palette entry's activity makes the editor dirty, which is what enables
		// Save.
		Activity added = (Activity) host.getEditor().createActivity(host.getEditor().getPaletteEntries().get(0));
		assertTrue(save.isEnabled(), "Ctrl+S saves the changed process");
		UITestHost.select(save);
		assertFalse(save.isEnabled());
		// The file on disk must contain the new activity's name as an attribute, so Save really
		// wrote it.
		assertTrue(Files.readString(workspace.resolve("Orders/OrderProcess.bpel")).contains("name=\"" + added.getName() + "\""), "with the new activity's name");
	}

	/** The labels of the context menu of the item on the path. */
	private static List<String> menu(Tree view, String... path) {
		// The item is selected before the menu is shown, so the menu's Show listeners see this
		// item.
		Widgets.select(view, path);
		Menu menu = view.getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		List<String> labels = new ArrayList<String>();
		for (MenuItem item : menu.getItems()) {
			labels.add(item.getText());
		}
		// Labels come back in menu order, which the callers compare exactly.
		return labels;
	}
}
