package com.ibm.is.bpel.ui;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.views.properties.tabbed.ISection;

import com.ascential.rti.metadata.MetaData;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.Sequence;
import com.ibm.wbit.bpel.ui.BPELEditor;
import com.ibm.wbit.ui.host.WIDHost;

/**
 * The test host of com.ibm.is.bpel.ui: the stand-in WID (WIDHost) with the plug-in 004_ui, started once on a fresh
 * workspace on the test thread (under Xvfb), processes opened in its BPEL editor, and the widgets of its property
 * sheet and dialogs found and worked as a user would.
 */
public final class UITestHost {

	/**
	 * This counts opened files, so each open() writes a new file: Process1.bpel, Process2.bpel,
	 * and so on.
	 */
	private static int fFiles;

	private UITestHost() {
	}

	public static WIDHost host() throws Exception {
		// The host starts once per JVM. Later calls reuse it and its workspace.
		if (WIDHost.getCurrent() == null) {
			Path workspace = Path.of("target/ui-test-workspace");
			if (Files.exists(workspace)) {
				try (Stream<Path> files = Files.walk(workspace)) {
					// Reverse order deletes files before their directories. Failed deletes are
					// ignored.
					files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
				}
			}
			WIDHost.start(workspace.toFile(), new File("004_ui"));
			// what the plug-in and the property sheet log is shown in the test's output
			org.eclipse.core.runtime.Platform.addLogListener((status, plugin) -> System.err.println(status));
			org.eclipse.jface.util.Policy.setLog(status -> System.err.println(status));
		}
		return WIDHost.getCurrent();
	}

	/**
	 * Points the services tier stand-in at a copy of the example settings (with the files beside them) whose web
	 * server listens on a free port (other builds on this machine may hold the example's); returns that port.
	 */
	public static int tier(String settings) throws Exception {
		Path example = Path.of(settings).getParent();
		Path copy = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "tier");
		try (Stream<Path> files = Files.walk(example)) {
			// skip(1) leaves out the example directory itself. The walk lists a directory before
			// its contents, so copying it first creates the directory its files go into.
			for (Path file : (Iterable<Path>) files.skip(1)::iterator) {
				Files.copy(file, copy.resolve(example.relativize(file).toString()));
			}
		}
		int port;
		// Binding port 0 lets the system choose a free port. The socket is closed so the tier can
		// bind that port.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Path file = copy.resolve(Path.of(settings).getFileName());
		// Only the literal "httpPort=9080" is replaced, so settings with another port keep theirs.
		Files.writeString(file, Files.readString(file).replace("httpPort=9080", "httpPort=" + port));
		System.setProperty(MetaData.SETTINGS_PROPERTY, file.toString());
		return port;
	}

	/** Opens a new copy of the example process (examples/ui/OrderProcess.bpel). */
	public static BPELEditor open() throws Exception {
		return open(Files.readString(Path.of("examples/ui/OrderProcess.bpel")));
	}

	/** Opens the process text as a new .bpel file of the module "Module". */
	public static BPELEditor open(String bpel) throws Exception {
		// Pre-increment makes the first file Process1.bpel.
		return host().openEditor(ProcessFixture.file(host().createProject("Module"), "Process" + (++fFiles) + ".bpel", bpel));
	}

	/** Adds an activity from the palette entry of the type, as the user does, which selects it. */
	public static Invoke add(BPELEditor editor, Class<?> entry) {
		// This takes the first palette entry of the type and throws if none is registered.
		return (Invoke) editor.createActivity(editor.getPaletteEntries().stream().filter(entry::isInstance).findFirst().orElseThrow());
	}

	public static Sequence sequence(BPELEditor editor) {
		return (Sequence) editor.getProcess().getActivity();
	}

	/** The section of the type that the property sheet shows. */
	public static <T extends ISection> T section(Class<T> type) throws Exception {
		for (ISection section : host().getPropertySheet().getCurrentTab().getSections()) {
			if (type.isInstance(section)) {
				return type.cast(section);
			}
		}
		throw new AssertionError("No " + type.getSimpleName() + " shown");
	}

	/** The first visible control of the type under the root that the test accepts. */
	public static <T extends Control> T find(Control root, Class<T> type, Predicate<T> test) {
		// Invisible controls are skipped, e.g. those on pages not shown.
		return Widgets.find(root, type).stream().filter(c -> c.isVisible() && test.test(c)).findFirst().orElse(null);
	}

	/** Presses the enabled button with the label (mnemonics aside) under the root. */
	public static void press(Control root, String label) {
		// '&' is stripped on both sides, so "&OK" matches "OK".
		Button button = find(root, Button.class, b -> b.isEnabled() && b.getText().replace("&", "").equals(label.replace("&", "")));
		if (button == null) {
			throw new AssertionError("No button " + label);
		}
		select(button);
	}

	/** Tells the widget's selection listeners that it is selected. */
	public static void select(Widget widget) {
		widget.notifyListeners(SWT.Selection, new Event());
	}

	/** Answers the next dialog over the window that the answer fits (the answer presses one of its buttons). */
	public static void onDialog(Consumer<Shell> answer) throws Exception {
		Display display = host().getDisplay();
		// Arrays let the lambda schedule itself again and count its tries while staying
		// effectively final.
		Runnable[] poll = new Runnable[1];
		int[] tries = { 0 };
		poll[0] = () -> {
			for (Shell shell : display.getShells()) {
				// The main window is skipped. An AssertionError from the answer means this is not
				// its dialog. Other exceptions propagate.
				if (shell != WIDHost.getCurrent().getShell() && shell.isVisible()) {
					try {
						answer.accept(shell);
						return;
					} catch (AssertionError e) {
						// not (yet) the dialog that the answer is for
					}
				}
			}
			// After 200 retries 50 ms apart (about 10 s), polling stops without failing.
			if (tries[0]++ < 200) {
				display.timerExec(50, poll[0]);
			}
		};
		// The poll runs on the UI thread only while events are dispatched, e.g. by the dialog's
		// own loop. Call this before the code that opens the dialog.
		display.timerExec(50, poll[0]);
	}
}
