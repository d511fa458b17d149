/*
 * Builds the log view's toolbar: a level selector, clear, collapse and expand buttons, an optional
 * global filter pair, save, and hide. Every change of level or filter goes through updateListener,
 * which replaces the server log listener on the panel's LogThread. The constructor ends by calling
 * it once, so the listener matches the initial selection.
 */
package de.dorlevex.wb.log;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.Workbench;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JToolBar;

public class LogToolbar extends BasicToolBar {

	private static final long serialVersionUID = 22L;

	/**
	 * The thread shared with the panel; every listener change goes through it.
	 */
	private LogThread _thread;
	private JComboBox<String> _level;
	private JButton _setLocalButton;
	private JButton _setGlobalButton;

	public LogToolbar(final LogPanel panel) throws SOAPException {
		super(JToolBar.HORIZONTAL);
		
		_thread = panel.getThread();
		
		add(panel.getActivityLabel());
		
		_level = new JComboBox<String>();
		add(_level);
		_level.setMaximumSize(new Dimension(100, 25));
		_level.setToolTipText("Log-level");
		// Order matters: the selected index is passed as the level, with NONE at 0 and TRACE at 5.
		_level.addItem("NONE");
		_level.addItem("ERROR");
		_level.addItem("WARN");
		_level.addItem("INFO");
		_level.addItem("DEBUG");
		_level.addItem("TRACE");
		_level.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					updateListener();
				} catch (Exception ex) {
					IOlapGUI.getInstance().showError(I18N.get("log.error.changelevel"), ex);
				}
			}
		});

		addSeparator();
		
		JButton clearButton = createButton("icon_clear.gif", I18N.get("log.toolbar.clear"));
		add(clearButton);
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				_thread.clear();
			}
		});

		JButton collapseButton = createButton("icon_collapse.gif", I18N.get("log.toolbar.collapse"));
		add(collapseButton);
		collapseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.collapse();
			}
		});
		
		JButton expandButton = createButton("icon_expand.gif", I18N.get("log.toolbar.expand"));
		add(expandButton);
		expandButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.expand();
			}
		});

		// Only administrators and managers get the filter pair. For other users _setLocalButton
		// stays null and updateListener always asks for a local listener.
		if (Workbench.isAdministrator() || Workbench.isManager()) {
			_setGlobalButton = createButton("icon_filter.gif", I18N.get("log.toolbar.filteroff"));
			add(_setGlobalButton);
			_setLocalButton = createButton("icon_filter_shaded.gif", I18N.get("log.toolbar.filteron"));
			_setLocalButton.setVisible(false);
			add(_setLocalButton);
			// Only one of the two buttons shows at a time. Clicking the global button shows the
			// local one, and updateListener reads that visibility as the global flag.
			_setGlobalButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					try {
						_setGlobalButton.setVisible(false);
						_setLocalButton.setVisible(true);
						updateListener();
					} catch (Exception ex) {
						IOlapGUI.getInstance().showError(I18N.get("log.error.changelevel"), ex);
					}
				}
			});
			_setLocalButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					try {
						_setGlobalButton.setVisible(true);
						_setLocalButton.setVisible(false);
						updateListener();
					} catch (Exception ex) {
						IOlapGUI.getInstance().showError(I18N.get("log.error.changelevel"), ex);
					}
				}
			});
		}
		
		addSeparator();

		JButton saveButton = createButton("icon_save.gif", I18N.get("log.toolbar.save"));
		add(saveButton);
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					JFileChooser fileChooser = new JFileChooser();
					fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
					fileChooser.setDialogTitle(I18N.get("log.toolbar.save"));
					fileChooser.setFileHidingEnabled(false);
					// The file is written only when the dialog is approved; cancelling changes
					// nothing.
					int returnVal = fileChooser.showDialog(IOlapGUI.getInstance().getContentPanel(), "Save");
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File logFile = fileChooser.getSelectedFile();
						panel.saveLog(logFile);
					}
				} catch (Exception ex) {
					IOlapGUI.getInstance().showError(I18N.get("log.error.save"), ex);
				}
			}
		});

		addSeparator();
		
		JButton logViewButton = createButton("icon_close.gif", I18N.get("log.toolbar.hide"));
		add(logViewButton);
		logViewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				((Workbench) IOlapGUI.getInstance()).toggleLog();
			}
		});

		// The items were added before the action listener, so the default first selection (NONE)
		// raised no event. This call applies it and drops any listener the thread still held.
		updateListener();
	}

	private void updateListener() throws SOAPException {
		// True only while the local button shows, that is, after the global button was clicked;
		// false when the pair was never created.
		boolean global = _setLocalButton != null && _setLocalButton.isVisible();
		int level = _level.getSelectedIndex();
		_thread.createLogListener(level, global);
	}

}
