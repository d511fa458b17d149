/*
 * Builds and runs the main workbench window: a toolbar above nested split panes that hold the
 * explorer, the property editor, the chat, a desktop pane for internal frames, and the log. The
 * constructor builds the layout, restores the saved window geometry and only then places the
 * dividers, because their positions depend on the window height. Desktop and explorer panels sit
 * in static fields, so each new instance replaces those of earlier ones. Closing the window first
 * asks every internal frame to close, then ends the license session and saves the window geometry.
 */
package de.dorlevex.wb;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.component.SimpleInternalFrame;
import de.dorlevex.gui.explorer.ExplorerPanel;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.gui.property.table.single.PropertyEditorPanel;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.chat.ChatPanel;
import de.dorlevex.wb.explorer.repository.RepositoryTab;
import de.dorlevex.wb.explorer.repository.dnd.RepositoryTransferHandler;
import de.dorlevex.wb.license.AddLicenseDialog;
import de.dorlevex.wb.log.LogPanel;
import de.dorlevex.ws.interfaces.LicenseService;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;

public class WorkbenchFrame extends JFrame implements WindowListener {
	private final static int INITIAL_HEIGHT = 600;
	private final static int INITIAL_WIDTH = 800;

	private final static int DIVIDER_REPOSITORY = 300;
	private final static int DIVIDER_LOG = 200;

	private WorkbenchToolBar _mainToolbar = null;
	private static ExplorerPanel _explorerPanel = null;
	private SimpleInternalFrame _logPanel = null;
	private static JDesktopPane _desktopPanel = null;
	private JSplitPane _hSplitPanel = null;
	private JSplitPane _vlSplitPanel = null;
	private JSplitPane _chatSplitPanel;
	private JSplitPane _vrSplitPanel = null;
	private JPanel _rootPanel = null;
	private PropertyEditorPanel _propertyEditor;
	private ChatPanel chatPanel;

	public WorkbenchFrame() throws SOAPException {
		setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		String title = VersionInfo.getProject()
				+ " "
				+ VersionInfo.getVersion()
				+ " build "
				+ VersionInfo.getBuildNumber()
				+ " ["
				+ Workbench.getServer().getUserName()
				+ "@"
				+ Workbench.getServer().getURL()
				+ "]";
		setTitle(title);
		setIconImage(new ImageIcon(LogoLoader.getLogo16()).getImage());
		this._mainToolbar = new WorkbenchToolBar();
		_desktopPanel = new JDesktopPane();
		_desktopPanel.setTransferHandler(RepositoryTransferHandler.instance);
		// Each desktop resize redraws the message panel and then shrinks internal frames that no
		// longer fit.
		final ComponentListener resizeListener = new ComponentAdapter() {
			public void componentResized(final ComponentEvent e) {
				MessagePanel.redraw();
				fitPanels();
			}
		};
		_desktopPanel.addComponentListener(resizeListener);

		_explorerPanel = new ExplorerPanel(true);
		_explorerPanel.setPrimaryTab(I18N.get("repository"), "icon_repository.gif",
				new RepositoryTab());
		_propertyEditor = new PropertyEditorPanel();
		this._logPanel = LogPanel.create();
		chatPanel = new ChatPanel();
		// Resize weights decide who gets extra space: 0.9 gives the property editor most of it,
		// 1.0 gives all extra height to the desktop so the log keeps its height, and 0 gives all
		// extra width to the right side.
		_chatSplitPanel = Factory.createStrippedSplitPane(JSplitPane.VERTICAL_SPLIT,
				_propertyEditor, chatPanel, 0.9d);
		this._vlSplitPanel = Factory.createStrippedSplitPane(JSplitPane.VERTICAL_SPLIT,
				_explorerPanel, _chatSplitPanel, 0.5);
		_vrSplitPanel = Factory.createStrippedSplitPane(JSplitPane.VERTICAL_SPLIT,
				_desktopPanel, _logPanel, 1.0d);
		_hSplitPanel = Factory.createStrippedSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				_vlSplitPanel, _vrSplitPanel, 0d);

		_vlSplitPanel.setDividerSize(4);
		// A divider size of 0 leaves the chat split with no visible handle until showChat sets it
		// to 4.
		_chatSplitPanel.setDividerSize(0);
		_vrSplitPanel.setDividerSize(4);
		_hSplitPanel.setDividerSize(4);

		this._rootPanel = new JPanel(new BorderLayout());
		_rootPanel.add(_mainToolbar, BorderLayout.NORTH);
		_rootPanel.add(_hSplitPanel, BorderLayout.CENTER);

		setContentPane(this._rootPanel);
		// This must run before the divider calls below; with the default height of 600 the log
		// divider lands at 600 - 200 = 400.
		recallSize();
		_vlSplitPanel.setDividerLocation(350);
		_vrSplitPanel.setDividerLocation(getHeight() - DIVIDER_LOG);
		_hSplitPanel.setDividerLocation(DIVIDER_REPOSITORY);
		// Flips the log panel's current visibility once, so the starting state depends on how
		// LogPanel.create returns the panel.
		toggleLog();
		WorkbenchMenuBar menu = new WorkbenchMenuBar(this);
		setJMenuBar(menu);
		setVisible(true);
		addWindowListener(this);

		// When the server reports no licenses, a dialog to add one is opened. Any failure here is
		// only printed, so the window still finishes construction.
		try {
			LicenseService licenseService = IOlapGUI.getInstance().getLicenseService();
			if (licenseService.listLicenses().length == 0) {
				AddLicenseDialog dialog = new AddLicenseDialog(IOlapGUI.getInstance()
						.getContentFrame(), IOlapGUI.getInstance().getRepositoryService(), licenseService);
				dialog.setVisible(true);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks the desktop's children in order and returns the first selected BasicInternalFrame.
	 * Returns null when none is selected.
	 */
	public BasicInternalFrame getSelectedFrame() {
		Component[] components;
		int n;
		BasicInternalFrame frame;
		components = _desktopPanel.getComponents();
		for (n = 0; n < components.length; n++) {
			if (components[n] instanceof BasicInternalFrame) {
				frame = (BasicInternalFrame) components[n];
				if (frame.isSelected())
					return frame;
			}
		}
		return null;
	}

	/**
	 * Clips every non-iconified frame so its right and bottom edges stay inside the desktop,
	 * keeping its position. For example, with a desktop 800 wide, a frame at x = 600 with width
	 * 300 becomes 200 wide. Frames only ever shrink here; they are not enlarged again when the
	 * desktop grows.
	 */
	public void fitPanels() {
		Component[] components;
		int n;
		BasicInternalFrame frame;
		components = _desktopPanel.getComponents();
		int desktopWidth = _desktopPanel.getWidth();
		int desktopHeight = _desktopPanel.getHeight();
		for (n = 0; n < components.length; n++) {
			if (components[n] instanceof BasicInternalFrame) {
				frame = (BasicInternalFrame) components[n];
				if (frame.isIcon() == false) {
					int left = frame.getX();
					int top = frame.getY();
					int width = frame.getWidth();
					int height = frame.getHeight();
					if ((left + width) > desktopWidth)
						width = desktopWidth - left;
					if ((top + height) > desktopHeight)
						height = desktopHeight - top;
					frame.setSize(width, height);
				}
			}// END if COMPONENT instanceof BasicInternalFrame
		}
	}

	public JDesktopPane getDesktopPanel() {
		return _desktopPanel;
	}

	public ExplorerPanel getExplorerPanel() {
		return _explorerPanel;
	}

	/**
	 * Hiding the log also sets the divider size to 0 so no handle remains. Showing it restores a
	 * 4-pixel handle and puts the divider 200 pixels above the window height.
	 */
	public void toggleLog() {
		if (this._logPanel.isVisible()) {
			this._logPanel.setVisible(false);
			_vrSplitPanel.setDividerSize(0);
		} else {
			this._logPanel.setVisible(true);
			_vrSplitPanel.setDividerSize(4);
			_vrSplitPanel.setDividerLocation(getHeight() - DIVIDER_LOG);
		}
	}

	/**
	 * All five keys must be present, otherwise the 800x600 default is used. A value that fails to
	 * parse is printed and stops the remaining setters, so some settings may already be applied.
	 */
	public void recallSize() {
		try {
			WorkbenchPropertyStorage storage = WorkbenchPropertyStorage.getInstance();
			String state = storage.getProperty("de.dorlevex.wb.mainWindow.state");
			String left = storage.getProperty("de.dorlevex.wb.mainWindow.left");
			String top = storage.getProperty("de.dorlevex.wb.mainWindow.top");
			String width = storage.getProperty("de.dorlevex.wb.mainWindow.width");
			String height = storage.getProperty("de.dorlevex.wb.mainWindow.height");
			if (state == null || left == null || top == null || width == null
					|| height == null) {
				setSize(INITIAL_WIDTH, INITIAL_HEIGHT);
			} else {
				// The extended state is applied before the location and size.
				setExtendedState(Integer.parseInt(state));
				setLocation(Integer.parseInt(left), Integer.parseInt(top));
				setSize(Integer.parseInt(width), Integer.parseInt(height));
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Writes the same five keys that recallSize reads, then persists them.
	 */
	private void storeSize() throws IOException {
		WorkbenchPropertyStorage storage = WorkbenchPropertyStorage.getInstance();
		storage.setProperty("de.dorlevex.wb.mainWindow.state", Integer
				.toString(getExtendedState()));
		storage.setProperty("de.dorlevex.wb.mainWindow.width", Integer
				.toString(getWidth()));
		storage.setProperty("de.dorlevex.wb.mainWindow.height", Integer
				.toString(getHeight()));
		storage.setProperty("de.dorlevex.wb.mainWindow.left", Integer
				.toString((int) getLocation().getX()));
		storage.setProperty("de.dorlevex.wb.mainWindow.top", Integer
				.toString((int) getLocation().getY()));
		storage.storeProperties();
	}

	public void windowOpened(WindowEvent event) {
	}

	/**
	 * Listeners run before JFrame applies its default close operation, so the operation set here
	 * decides whether the application exits.
	 */
	public void windowClosing(WindowEvent event) {
		try {
			Component[] components = _desktopPanel.getComponents();
			boolean closeWorkbench = true;
			for (int n = 0; n < components.length; n++) {
				if (components[n] instanceof JInternalFrame) {
					JInternalFrame internalFrame = (JInternalFrame) components[n];
					// A frame whose close operation is still DO_NOTHING_ON_CLOSE after its close
					// action is treated as refusing. The scan then stops, although frames earlier
					// in the list have already been closed.
					internalFrame.doDefaultCloseAction();
					if (internalFrame.getDefaultCloseOperation() == WindowConstants.DO_NOTHING_ON_CLOSE) {
						closeWorkbench = false;
						break;
					}
				}
			}
			if (!closeWorkbench) {
				// Keeps the workbench open for this close attempt.
				setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				return;
			}
			LogPanel.destroyLogListener();
			// The session is ended on a separate thread so the wait below can be bounded.
			Thread logoffThread = new Thread() {
				public void run() {
					try {
						IOlapGUI.getInstance().getLicenseService().endSession();
						synchronized (this) {
							notifyAll();
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			};
			logoffThread.start();
			synchronized (logoffThread) {
				try {
					// Waits at most 30000 ms for the logoff, so an unresponsive server cannot hold
					// up shutdown. An interrupt just ends the wait.
					logoffThread.join(30000);
				} catch (InterruptedException e) {
				}
			}
			// Restores exiting, because an earlier refused close may have left DO_NOTHING_ON_CLOSE
			// in place.
			setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			try {
				storeSize();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			// Any unexpected failure cancels the close rather than exiting.
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		}
	}

	public void windowClosed(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowDeiconified(WindowEvent event) {
	}

	public void windowActivated(WindowEvent event) {
	}

	public void windowDeactivated(WindowEvent event) {
	}

	public PropertyEditorPanel getPropertyEditor() {
		return _propertyEditor;
	}

	/**
	 * Returns null when no frame is selected or when the selected frame does not provide model
	 * information.
	 */
	public String getModelName() throws Exception {
		BasicInternalFrame frame = getSelectedFrame();
		if (frame instanceof ModelInformationProvider) {
			ModelInformationProvider container = (ModelInformationProvider) frame;
			return container.getModelInformation().getModelName();
		}
		return null;
	}

	/**
	 * Hiding the chat also collapses its divider to 0. Showing it goes through showChat.
	 */
	public void toggleChat() {
		if (this.chatPanel.isVisible()) {
			this.chatPanel.setVisible(false);
			_chatSplitPanel.setDividerSize(0);
		} else {
			showChat();
		}
	}

	public void showChat() {
		this.chatPanel.setVisible(true);
		_chatSplitPanel.setDividerSize(4);
		// This leaves the chat 100 pixels at the bottom. For example, a split 500 high puts the
		// divider at 400.
		_chatSplitPanel.setDividerLocation(_chatSplitPanel.getHeight() - 100);
		_chatSplitPanel.invalidate();
	}

}
