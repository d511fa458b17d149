package de.dorlevex.wb;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.server.Server;
import de.dorlevex.soap.client.Cookies;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.login.ServerWrapper;
import de.dorlevex.ws.clients.LicenseServiceImpl;
import de.dorlevex.ws.clients.QueryServiceImpl;
import de.dorlevex.ws.clients.RepositoryServiceImpl;
import de.dorlevex.ws.clients.UserServiceImpl;
import de.dorlevex.ws.interfaces.LicenseService;
import de.dorlevex.ws.interfaces.QueryService;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.ws.interfaces.UserService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Opens the workbench for the tests on the server stand-in, behind the licence
 * check. The stand-in refuses every licence check, so a login through the
 * login dialog always ends there; instead the test connects the four clients
 * itself, starts the session (as ServerWrapper.login does once the licence
 * check has passed) and hands them to Workbench.open as a logged-in server.
 * One stand-in and one workbench serve all tests of the JVM; user.home points
 * at a new temporary folder, so the settings file is the tests' own.
 *
 * <pre>
 * &#64;BeforeAll static void open() throws Exception { WorkbenchTestHarness.open(); }
 *
 * WorkbenchTestHarness.answer("Reports", WorkbenchTestHarness.OK); // the next dialog: type, press OK
 * onEventThread(() -&gt; new CreateFolderAction("").actionPerformed(null)); // the program's own action
 * WorkbenchTestHarness.waitFor(() -&gt; ...);               // until the result shows
 * WorkbenchTestHarness.repository().resourceExists(...)   // what the stand-in holds
 * WorkbenchTestHarness.store("/a/b.query", xml);          // a file, with its folders
 * </pre>
 *
 * Everything that reaches the program's Swing code runs on the event thread,
 * as in the program: actions, popups and their items, buttons, frame methods,
 * drops, and the reading of components and what they show. onEventThread()
 * runs it there and waits for it, so a test sees what the code has done; an
 * action whose modal dialog answer(), choose() or onNextDialog() answers
 * returns once the dialog is answered, since the dialog's own event loop runs
 * the answer. Where the program goes on in threads of its own, waitFor() polls
 * on the event thread until the result shows; what the program runs off the
 * event thread (KeepApliveTask on its timer) the test runs on its own thread.
 * The user is an administrator (Workbench.isPowerUser() is true too); close
 * the frames a test opens (CloseAllAction), and leave the session alone:
 * ExitTest ends it, after all other test classes.
 */
public final class WorkbenchTestHarness {

	public static final String USER = "admin";

	public static final String PASSWORD = "secret";

	/** The labels of the option panes' buttons. */
	public static final String OK = UIManager.getString("OptionPane.okButtonText");

	public static final String YES = UIManager.getString("OptionPane.yesButtonText");

	private static final long TIMEOUT = 20000;

	private static Server _server;

	private static File _home;

	private WorkbenchTestHarness() {
	}

	/**
	 * Starts the stand-in and opens the main window, once for the JVM.
	 */
	public static synchronized void open() throws Exception {
		if (_server != null) {
			return;
		}
		_home = Files.createTempDirectory("workbench-test").toFile();
		System.setProperty("user.home", _home.getPath());
		_server = new Server(0, new File(_home, "server"), USER + ":" + PASSWORD);
		_server.start();
		final ServerWrapper server = new ConnectedServer(getURL());
		// the stand-in holds no licence: the main window offers to add one; close that dialog
		answer(null, I18N.get("button.close"));
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					Workbench.open(server);
				} catch (SOAPException e) {
					e.printStackTrace();
				}
			}
		});
		waitFor(() -> Workbench.getDesktopPanel() != null && Workbench.getDesktopPanel().isShowing());
	}

	/**
	 * The URL of the stand-in's services, as a user would enter it in the server list.
	 */
	public static String getURL() {
		return "http://localhost:" + _server.getPort() + "/iolapWS";
	}

	public static Server server() {
		return _server;
	}

	public static File home() {
		return _home;
	}

	public static RepositoryService repository() {
		return IOlapGUI.getInstance().getRepositoryService();
	}

	/**
	 * Stores a file in the stand-in's repository, with the folders it lies in.
	 */
	public static void store(String path, String content) throws SOAPException {
		RepositoryService rs = repository();
		for (int i = path.indexOf('/', 1); i > 0; i = path.indexOf('/', i + 1)) {
			String folder = path.substring(0, i);
			if (!rs.resourceExists(folder)) {
				rs.createFolder(folder);
			}
		}
		rs.storeResource(path, content.getBytes());
	}

	/**
	 * Answers the next dialog that shows: types the text into its first text
	 * field (unless text is null) and presses the button with that label.
	 * Returns at once; the answer is given when the dialog shows.
	 */
	public static void answer(final String text, final String button) {
		onNextDialog(dialog -> {
			if (text != null) {
				find(dialog, JTextComponent.class).get(0).setText(text);
			}
			for (AbstractButton b : find(dialog, AbstractButton.class)) {
				if (button.equals(b.getText())) {
					b.doClick();
					return;
				}
			}
			throw new AssertionError("no button " + button + " in " + dialog.getTitle());
		});
	}

	/**
	 * Answers the next file chooser that shows with these files.
	 */
	public static void choose(final File... files) {
		onNextDialog(dialog -> {
			JFileChooser chooser = find(dialog, JFileChooser.class).get(0);
			if (chooser.isMultiSelectionEnabled()) {
				chooser.setSelectedFiles(files);
			} else {
				chooser.setSelectedFile(files[0]);
			}
			chooser.approveSelection();
		});
	}

	public interface DialogAnswer {
		void answer(JDialog dialog) throws Exception;
	}

	/**
	 * Hands the next dialog that shows to the answer, on the event thread.
	 */
	public static void onNextDialog(final DialogAnswer answer) {
		final List<Window> before = new ArrayList<Window>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				before.add(w);
			}
		}
		new Thread() {
			public void run() {
				long end = System.currentTimeMillis() + TIMEOUT;
				while (System.currentTimeMillis() < end) {
					for (final Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && !before.contains(w)) {
							try {
								onEventThread(() -> answer.answer((JDialog) w));
							} catch (Exception e) {
								e.printStackTrace();
							}
							return;
						}
					}
					pause(50);
				}
			}
		}.start();
	}

	/**
	 * The components of this class inside the container, in the order shown.
	 */
	public static <T> List<T> find(Container container, Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				result.add(type.cast(c));
			}
			if (c instanceof Container) {
				result.addAll(find((Container) c, type));
			}
		}
		return result;
	}

	/**
	 * Polls on the event thread until the value is neither null nor false,
	 * and returns it; fails after a while.
	 */
	public static <T> T waitFor(Callable<T> value) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		for (;;) {
			T result = onEventThread(value);
			if (result != null && !Boolean.FALSE.equals(result)) {
				return result;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			pause(50);
		}
	}

	/**
	 * Notes, for each component that is added to or removed from the container
	 * from now on, whether the event thread did it.
	 */
	public static List<Boolean> changes(Container container) throws Exception {
		List<Boolean> onEventThread = new CopyOnWriteArrayList<Boolean>();
		ContainerListener listener = new ContainerListener() {
			public void componentAdded(ContainerEvent e) {
				onEventThread.add(SwingUtilities.isEventDispatchThread());
			}

			public void componentRemoved(ContainerEvent e) {
				onEventThread.add(SwingUtilities.isEventDispatchThread());
			}
		};
		onEventThread(() -> container.addContainerListener(listener));
		return onEventThread;
	}

	public interface EventCode {
		void run() throws Exception;
	}

	public static void onEventThread(EventCode code) throws Exception {
		onEventThread(() -> {
			code.run();
			return null;
		});
	}

	/**
	 * Runs the code on the event thread and waits for it; returns its value and
	 * throws what it throws. On the event thread (in a dialog's answer) it runs at once.
	 */
	public static <T> T onEventThread(Callable<T> code) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			return code.call();
		}
		List<T> result = new ArrayList<T>();
		List<Throwable> error = new ArrayList<Throwable>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.add(code.call());
			} catch (Exception | Error e) {
				error.add(e);
			}
		});
		if (error.isEmpty()) {
			return result.get(0);
		}
		if (error.get(0) instanceof Error) {
			throw (Error) error.get(0);
		}
		throw (Exception) error.get(0);
	}

	public static JFrame mainWindow() {
		return IOlapGUI.getInstance().getContentFrame();
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * A server entry whose clients the test has connected and whose session it
	 * has started itself.
	 */
	private static class ConnectedServer extends ServerWrapper {

		private LicenseServiceImpl _license;

		private RepositoryService _repository;

		private QueryService _query;

		private UserService _user;

		private String _session;

		ConnectedServer(String url) throws IOException, SOAPException {
			super("stand-in", url, "", USER, PASSWORD, null, null);
			_license = new LicenseServiceImpl(url, USER, PASSWORD);
			_license.ping();
			_session = _license.startSessionExt(0, "en", false, 310);
			Cookies cookies = _license.getCookies();
			_repository = new RepositoryServiceImpl(url, USER, PASSWORD, cookies);
			_query = new QueryServiceImpl(url, USER, PASSWORD, cookies);
			_user = new UserServiceImpl(url, USER, PASSWORD, cookies);
		}

		public LicenseService getLicenseService() {
			return _license;
		}

		public RepositoryService getRepositoryService() {
			return _repository;
		}

		public QueryService getQueryService() {
			return _query;
		}

		public UserService getUserService() {
			return _user;
		}

		public String getSessionId() {
			return _session;
		}

		public Cookies getCookies() {
			return _license.getCookies();
		}
	}
}
