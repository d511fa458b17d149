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
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
 * new CreateFolderAction("").actionPerformed(null);       // the program's own action
 * WorkbenchTestHarness.waitFor(() -&gt; ...);               // until the result shows
 * WorkbenchTestHarness.repository().resourceExists(...)   // what the stand-in holds
 * WorkbenchTestHarness.store("/a/b.query", xml);          // a file, with its folders
 * </pre>
 *
 * Call actions that ask something from the test thread, not the event thread:
 * their dialogs then block the test thread while answer(), choose() or
 * onNextDialog() answers them. Build and change Swing components inside
 * onEventThread(). The user is an administrator (Workbench.isPowerUser() is
 * true too); close the frames a test opens (CloseAllAction), and leave the
 * session alone: ExitTest ends it, after all other test classes.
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
		void answer(JDialog dialog);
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
								SwingUtilities.invokeAndWait(() -> answer.answer((JDialog) w));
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
	 * Waits until the condition holds, or fails after a while.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			pause(50);
		}
	}

	/**
	 * Runs the code on the event thread and waits for it.
	 */
	public static void onEventThread(Runnable code) throws Exception {
		SwingUtilities.invokeAndWait(code);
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
