package de.dorlevex.wb.config;

import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.config.dimension.Refreshable;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Panel mit Toolbar für ein CubeUsing Model
 */
public abstract class CubeUsingPanel extends JPanel implements Refreshable {

	public static final long serialVersionUID = 22L;

	/**
	 * Der ConfigEditor
	 */
	private ConfigEditorPanel _configEditor;
	
	/**
	 * Der JComponent des eigentlichen Editorpanels
	 */
	private JComponent _contentPanel;

	/**
	 * Die Toolbar des Panels, wird im East gesetzt
	 */
	private JToolBar _toolbar;

	/**
	 * Erzeugt eine neue CubeUsingPanel Komponente.
	 * @param editor der ConfigEditor
	 * @param icon das Icon des Panels
	 * @param caption der Titel des Panels
	 */
	public CubeUsingPanel(ConfigEditorPanel editor, Icon icon, String caption) {
		super(new BorderLayout());
		_configEditor = editor;
	}

	/**
	 * Liefert die den ConfigEditor
	 * @return der ConfigEditor
	 */
	public ConfigEditorPanel getEditor() {
		return _configEditor;
	}

	/**
	 * Neuer Aufbau des Editors, wird in der TabbedPane beim Selektieren aufgerufen.
	 */
	public void rebuild() {

		showPanel(buildStatusPanel(I18N.get("message.synchronize")));

		final boolean[] changed = new boolean[1];
		
        Thread thread = new Thread() {
            public void run() {
                try {
        			changed[0] = getEditor().getTempModelController().reloadOnChange();
                    SwingUtilities.invokeLater(new Runnable() {
						public void run() {
		                	showPanel(buildStatusPanel(I18N.get("message.display")));
						}
                    });
                    SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
				   			JComponent panel = buildPanel(changed[0]);
				            showPanel(panel);
						}
                    });
                } catch (final Exception e) {
                    SwingUtilities.invokeLater(new Runnable() {
						public void run() {
		                    Workbench.getInstance().showError(null, e);
		                    showPanel(buildStatusPanel(I18N.get("configeditor.error.dimension")));
						}
                    });
                }
            }
        };
        thread.start();
	}

    /**
     * Nachdem das Modell erfolgreich gelaufen ist, kann das Panel 
     * aufgebaut werden.
     * @param changed Wenn true, ist es wichtig, dass alle Daten neu geholt werden,
     * da die DB-Daten möglicherweise nicht mehr aktuell sind.
     * @return den JComponent mit dem eigentlichen Editorpanel
     */
    protected abstract JComponent buildPanel(boolean changed);

	/**
	 * Setzt die Toolbar des Panels
	 * @param toolbar die Toolbar, wird im East angezeigt
	 */
	public void setToolBar(JToolBar toolbar) {
		_toolbar = toolbar;
		_toolbar.setOrientation(SwingConstants.VERTICAL);
		add(_toolbar, BorderLayout.EAST);
	}

	protected void showPanel(JComponent panel) {
		_contentPanel = panel;
		if (isVisible()) {
			// Das Panel ist gerade sichtbar, also führen wir das remove()
			// ohne updateUI unsichtbar durch
			setVisible(false);
			setIgnoreRepaint(true);
			removeAll();
			setIgnoreRepaint(false);
			setVisible(true);
		} else {
			// Das Panel ist unsichtbar, alle Children entfernen
			removeAll();
		}
		if (_configEditor != null) {
			add(_contentPanel, BorderLayout.CENTER);
			if (_toolbar != null) {				
				add(_toolbar, BorderLayout.EAST);
			}
		}
		updateUI();
	}

	public JPanel buildStatusPanel(String message) {
		JPanel statusPanel = new JPanel(new BorderLayout());
		JLabel label = new JLabel(message);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setVerticalAlignment(SwingConstants.CENTER);
		statusPanel.add(label, BorderLayout.CENTER);
		return statusPanel;
	}
}
