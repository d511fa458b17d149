/*
 * Embeds a native web browser in a Swing panel with a vertical back/forward toolbar on the east
 * side. The native interface is opened once per JVM through a static flag before any browser
 * component is created. Every navigation method queues its call onto the Swing event thread and
 * does nothing while the browser component is absent.
 */
package de.dorlevex.wb.query.viewer;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

public class Browser  extends JPanel {

	private static final long serialVersionUID = 1L;

	private BasicToolBar jBrowserToolBar = new BasicToolBar(JToolBar.VERTICAL);

	private String homeURL;

	private JWebBrowser webBrowser;

	/**
	 * Shared by all instances; it only becomes true after a successful open, so a failed open is
	 * retried by the next Browser.
	 */
	private static boolean initialized = false; 

	public Browser() {
		// The native interface must be open before the JWebBrowser is created below. Any exception
		// here is printed and leaves webBrowser null, which the navigation methods check for.
		try {
			init();

			setLayout(new BorderLayout());

	        // Heavyweight tooltips are needed so they can appear above the native browser surface
	        // instead of behind it.
	        ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

	        JButton jBackButton = jBrowserToolBar.createButton(IOlapGUI.loadIcon("icon_back.gif"), "Back");
			jBrowserToolBar.add(jBackButton);
			jBackButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					back();
				}
			});
			JButton jForwardButton = jBrowserToolBar.createButton(IOlapGUI.loadIcon("icon_forward.gif"), "Forward");
			jBrowserToolBar.add(jForwardButton);
			add(jBrowserToolBar, BorderLayout.EAST);
			jForwardButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					forward();
				}
			});

			// The proxy hierarchy option lets the native component coexist with other Swing
			// components.
			webBrowser = new JWebBrowser(JWebBrowser.proxyComponentHierarchy());
			webBrowser.setMenuBarVisible(false);
			webBrowser.setBarsVisible(false);
			webBrowser.setStatusBarVisible(false);
			add(webBrowser, BorderLayout.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void init() {
		if (!initialized) {
			try {
				NativeInterface.open();
				initialized = true;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returning false tells Swing that children may overlap, so repaints go through the full
	 * hierarchy around the native component.
	 */
	@Override
	public boolean isOptimizedDrawingEnabled() {
		return false;
	}

	/**
	 * Navigation is deferred to the event thread, so it may run after this method returns.
	 */
	public void setURL(final String url) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (webBrowser != null) {
					webBrowser.navigate(url);
				}
			}
		});
	}

	public void back() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (webBrowser != null) {
					webBrowser.navigateBack();
				}
			}
		});
	}

	public void forward() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (webBrowser != null) {
					webBrowser.navigateForward();
				}
			}
		});
	}

	public void refresh() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (webBrowser != null) {
					webBrowser.reloadPage();
				}
			}
		});
	}

	public void stop() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (webBrowser != null) {
					webBrowser.stopLoading();
				}
			}
		});
	}

	/**
	 * Navigates through setURL, so the same deferred event-thread path applies.
	 */
	public void home() throws FileNotFoundException {
		if (homeURL != null) {
			setURL(homeURL);
		}
	}
}
