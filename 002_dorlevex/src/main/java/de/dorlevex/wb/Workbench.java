/*
 * Starts the client: main shows the login dialog, and once the user has logged in, open stores the
 * server, the role flags and the main frame in static fields and starts a keep-alive task. The
 * instance registered by setInstance answers the IOlapGUI calls by delegating to those statics:
 * service lookups go to the server wrapper, and window and message calls go to the frame and
 * MessagePanel. Static helpers open or raise internal frames on the desktop and copy files and
 * folders recursively between local disk and the repository. The desktop, content and explorer
 * getters return null until open has built the frame.
 */
package de.dorlevex.wb;

import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.explorer.ExplorerPanel;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.Cookies;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.util.error.ErrorHelper;
import de.dorlevex.util.file.FileUtils;
import de.dorlevex.wb.login.LoginDialog;
import de.dorlevex.wb.login.ServerWrapper;
import de.dorlevex.ws.interfaces.LicenseService;
import de.dorlevex.ws.interfaces.QueryService;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.ws.interfaces.UserService;
import de.dorlevex.xml.property.basic.PropertyChangeListener;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Timer;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The workbench: its main logs in and opens the main window; it is the
 * IOlapGUI that the rest of the program talks to.
 */
public class Workbench extends IOlapGUI {

	/**
	 * Milliseconds a status message stays, added to the current time in showStatus.
	 */
	private static final long STATUS_TIME = 5000;

	/**
	 * Milliseconds an error stays in the message panel, added to the current time in showError.
	 */
	private static final long ERROR_TIME = 30000;

	/**
	 * Passed to MessagePanel as the delay argument for progress messages.
	 */
	private static final long PROGRESS_DELAY = 500;

	/**
	 * Set once by open; the service, session and URL getters below all delegate to it.
	 */
	private static ServerWrapper _server;

	private static WorkbenchFrame _frame;

	private static boolean _administrator;

	private static boolean _powerUser;

	private static boolean _manager;

	/**
	 * Both checks start switched on; the setters only store the flag.
	 */
	private boolean _checkSQLExpressions = true;

	private boolean _checkExpressions = true;

	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(new PlasticXPLookAndFeel());
			// The modal dialog blocks setVisible until the user logs in or closes it; then it and
			// its owner window are disposed.
			LoginDialog dialog = new LoginDialog();
			dialog.setModal(true);
			dialog.setVisible(true);
			dialog.dispose();
			dialog.getOwner().dispose();
			if (!dialog.isLoggedIn()) {
				// Exits with status 0 when isLoggedIn is false; any Throwable during startup
				// prints its trace and exits with status 1.
				System.exit(0);
			}
			open(dialog.getServer());
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Opens the main window for a server the user has logged in to.
	 */
	public static void open(ServerWrapper server) throws SOAPException {
		_server = server;
		// The instance is registered before the license service is queried and before the frame is
		// built.
		setInstance(new Workbench());
		LicenseService licenseService = server.getLicenseService();
		_administrator = licenseService.isAdministrator();
		// an administrator opens a session of the highest type (ServerWrapper.login) and may do what a power user does
		_powerUser = _administrator || licenseService.isPowerUser();
		_manager = licenseService.isManager();
		// A daemon Timer, so its thread does not keep the JVM running on its own.
		new KeepApliveTask(new Timer(true), licenseService).schedule();
		// The role flags are all set before the frame is constructed.
		_frame = new WorkbenchFrame();
	}

	public static ServerWrapper getServer() {
		return _server;
	}

	public static boolean isAdministrator() {
		return _administrator;
	}

	public static boolean isPowerUser() {
		return _powerUser;
	}

	public static boolean isManager() {
		return _manager;
	}

	public static JDesktopPane getDesktopPanel() {
		return _frame == null ? null : _frame.getDesktopPanel();
	}

	public static BasicInternalFrame getSelectedFrame() {
		return _frame == null ? null : _frame.getSelectedFrame();
	}

	/**
	 * Shows a new internal frame, unless its constructor returned early, left
	 * unsized, because one with its title is open already.
	 */
	public static void showFrame(BasicInternalFrame frame) {
		JDesktopPane desktop = getDesktopPanel();
		for (Component c : desktop.getComponents()) {
			// The early return needs all three conditions: another component, a frame still at
			// width 0, and a JInternalFrame with an equal title; a frame that already has a size
			// is always added, even if its title repeats.
			if (c != frame && frame.getWidth() == 0 && c instanceof JInternalFrame && frame.getTitle().equals(((JInternalFrame) c).getTitle())) {
				return;
			}
		}
		// Frames are counted before the new one is added, so the cascade steps 20 pixels and wraps
		// after ten: with 3 open the frame goes to (60, 60), with 10 open back to (0, 0).
		int offset = 20 * (desktop.getAllFrames().length % 10);
		desktop.add(frame);
		frame.setLocation(offset, offset);
		frame.setVisible(true);
		try {
			// A vetoed selection is ignored and the frame stays shown.
			frame.setSelected(true);
		} catch (PropertyVetoException e) {
		}
		MessagePanel.moveAllToFront();
		refreshMenu();
	}

	/**
	 * Brings the open internal frame with this title to the front.
	 * 
	 * @return true if there is one
	 */
	public static boolean showExistingFrame(String title) {
		return showExistingFrame(title, JInternalFrame.class);
	}

	/**
	 * Brings the open internal frame of this type with this title to the front.
	 * 
	 * @return true if there is one
	 */
	public static boolean showExistingFrame(String title, Class<? extends JInternalFrame> type) {
		JDesktopPane desktop = getDesktopPanel();
		for (JInternalFrame frame : desktop.getAllFrames()) {
			// Only the first match in getAllFrames order is raised; the default type
			// JInternalFrame matches every internal frame.
			if (type.isInstance(frame) && title.equals(frame.getTitle())) {
				try {
					// The frame is restored from an icon before it is selected; if either step is
					// vetoed, it is still moved to the front.
					frame.setIcon(false);
					frame.setSelected(true);
				} catch (PropertyVetoException e) {
				}
				frame.moveToFront();
				return true;
			}
		}
		return false;
	}

	public static void refreshRepository() {
		_frame.getExplorerPanel().rebuild(true);
	}

	public static void refreshMenu() {
		((WorkbenchMenuBar) _frame.getJMenuBar()).refresh();
	}

	/**
	 * Stores a local file, or a folder with all it holds, in a folder of the
	 * repository; asks before it replaces a file, unless replaceAll.
	 * 
	 * @return replaceAll, or true if the user answered "yes to all"
	 */
	public static boolean importFile(String folder, File file, boolean replaceAll) throws Exception {
		RepositoryService rs = getInstance().getRepositoryService();
		// For example, folder "/reports" and file a.xml give "/reports/a.xml"; for a directory,
		// this path becomes the parent of its children.
		String path = folder + "/" + file.getName();
		if (file.isDirectory()) {
			// An existing repository folder is reused, and its other contents stay.
			if (!rs.resourceExists(path)) {
				rs.createFolder(path);
			}
			for (File child : file.listFiles()) {
				// replaceAll is passed along the recursion, so "yes to all" for one file holds for
				// every file imported after it, also in sibling folders.
				replaceAll = importFile(path, child, replaceAll);
			}
			return replaceAll;
		}
		if (!replaceAll && rs.resourceExists(path)) {
			String[] options = { I18N.get("button.yes"), I18N.get("button.yestoall"), I18N.get("button.no") };
			int choice = JOptionPane.showOptionDialog(getInstance().getContentPanel(), I18N.get("confirm.replaceresource") + "\n" + path,
					null, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			// Choice 0 (yes) replaces only this file, and 1 (yes to all) replaces it and all later
			// ones; "no" or closing the dialog (-1) skips this file and returns false.
			if (choice != 0 && choice != 1) {
				return false;
			}
			replaceAll = choice == 1;
		}
		// The whole file is read into memory and stored in one call.
		rs.storeResource(path, Files.readAllBytes(file.toPath()));
		return replaceAll;
	}

	/**
	 * Writes a file of the repository into a local folder.
	 */
	public static File exportFile(File targetFolder, String fileName) throws SOAPException, IOException {
		File file = new File(targetFolder, FileUtils.getFileName(fileName));
		// Files.write with no options creates the local file or overwrites an existing one.
		Files.write(file.toPath(), getInstance().getRepositoryService().loadResource(fileName));
		return file;
	}

	/**
	 * Writes a folder of the repository with all it holds into a local folder.
	 */
	public static File exportFolder(File targetFolder, String folderName) throws SOAPException, IOException {
		String name = FileUtils.getFileName(folderName);
		// An empty name, as for the repository root, becomes a local folder named repository.
		File folder = new File(targetFolder, name.length() == 0 ? "repository" : name);
		folder.mkdirs();
		RepositoryService rs = getInstance().getRepositoryService();
		// Subfolders are written first, each into its own local folder, then the files of this
		// folder.
		for (String child : rs.listFolders(folderName, "admin")) {
			exportFolder(folder, child);
		}
		for (String child : rs.listResources(folderName, "admin")) {
			exportFile(folder, child);
		}
		return folder;
	}

	public void toggleLog() {
		_frame.toggleLog();
	}

	public Cookies getCookies() {
		return _server.getCookies();
	}

	@Override
	public Container getContentPanel() {
		return _frame == null ? null : _frame.getContentPane();
	}

	@Override
	public JFrame getContentFrame() {
		return _frame;
	}

	@Override
	public void showMessage(String title, String message) {
		JOptionPane.showMessageDialog(getContentPanel(), message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	@Override
	public void showError(String message, Throwable t) {
		if (t != null) {
			t.printStackTrace();
			// With no text given, the error's message stands alone; otherwise it follows as "text:
			// error message".
			message = (message == null || message.length() == 0 ? "" : message + ": ") + ErrorHelper.getErrorMessage(t);
		}
		// Before the frame exists there is no desktop for MessagePanel, so a modal dialog shows
		// the error instead.
		if (getDesktopPanel() == null) {
			JOptionPane.showMessageDialog(null, message, null, JOptionPane.ERROR_MESSAGE);
		} else {
			MessagePanel.showMessage(message, MessagePanel.TYPE_ERROR, 0, System.currentTimeMillis() + ERROR_TIME);
		}
	}

	@Override
	public long showModalError(String message) {
		showError(message, null);
		return -1;
	}

	@Override
	public long showDelayedProgress(String message) {
		// Expiring at Long.MAX_VALUE, the message stays until hideModalProgress is called with the
		// returned slot.
		return MessagePanel.showMessage(message, MessagePanel.TYPE_PROGRESS, PROGRESS_DELAY, Long.MAX_VALUE);
	}

	@Override
	public void hideModalProgress(long slot) {
		MessagePanel.hidePanel(slot);
	}

	@Override
	public void showStatus(String message) {
		MessagePanel.showMessage(message, MessagePanel.TYPE_INFO, 0, System.currentTimeMillis() + STATUS_TIME);
	}

	@Override
	public ExplorerPanel getExplorerPanel() {
		return _frame == null ? null : _frame.getExplorerPanel();
	}

	@Override
	public void showProperties(PropertySource node, PropertyChangeListener parent) {
		_frame.getPropertyEditor().display(node, parent);
	}

	@Override
	public ModelInformationProvider getPropertyContainer() {
		BasicInternalFrame frame = getSelectedFrame();
		// Null unless the selected frame also implements ModelInformationProvider.
		return frame instanceof ModelInformationProvider ? (ModelInformationProvider) frame : null;
	}

	@Override
	public boolean stopEditing() {
		return _frame.getPropertyEditor().stopEditing();
	}

	@Override
	public LicenseService getLicenseService() {
		return _server.getLicenseService();
	}

	@Override
	public QueryService getQueryService() {
		return _server.getQueryService();
	}

	@Override
	public RepositoryService getRepositoryService() {
		return _server.getRepositoryService();
	}

	@Override
	public UserService getUserService() {
		return _server.getUserService();
	}

	@Override
	public String getSessionId() {
		return _server.getSessionId();
	}

	@Override
	public String getWebServiceURL() {
		return _server.composeWebServiceURL();
	}

	@Override
	public boolean hasFrontendURL() {
		return _server.hasFrontendURL();
	}

	@Override
	public String getFrontendURL() {
		return _server.composeFrontendURL();
	}

	@Override
	public String getUserName() {
		return _server.getUserName();
	}

	@Override
	public void toggleChat() {
		_frame.toggleChat();
	}

	@Override
	public void setCheckSQLExpressions(boolean val) {
		_checkSQLExpressions = val;
	}

	@Override
	public boolean checkSQLExpressions() {
		return _checkSQLExpressions;
	}

	@Override
	public void setCheckExpressions(boolean val) {
		_checkExpressions = val;
	}

	@Override
	public boolean checkExpressions() {
		return _checkExpressions;
	}
}
