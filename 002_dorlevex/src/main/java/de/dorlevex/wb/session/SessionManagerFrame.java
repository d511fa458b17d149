/*
 * Internal frame listing the server's sessions in a table, with a toolbar for refreshing and for
 * killing selected sessions. A single frame exists per title: a second construction shows the
 * existing one and returns early. Reload fetches sessions on a background thread, shows a status
 * label meanwhile, and then rebuilds the content panel from the table, the toolbar and a
 * session-count footer. Killing sessions reads the table's current model and ends with a reload.
 */
package de.dorlevex.wb.session;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.util.SizeKeepingTable;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.data.SessionInfo;
import de.dorlevex.ws.interfaces.LicenseService;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class SessionManagerFrame extends BasicInternalFrame {
    private static final long serialVersionUID = 22L;

    /**
     * Footer text giving the number of sessions loaded by the last reload.
     */
    private JLabel _sessionCountLabel = new JLabel();

    /**
     * Reused across reloads; each reload only replaces its model.
     */
    private JTable _table = new SizeKeepingTable();

    private JPanel _sessionCountPanel;

    private JPanel _contentPanel;

    public SessionManagerFrame() throws SOAPException {
        super(IOlapGUI.loadIcon("icon_session.gif"), I18N.get("sessionmanager.title"));
        
        // An early return leaves this instance without content, table setup or a reload.
        if (Workbench.showExistingFrame(getTitle())) {
            return;
        }

        _table.setFocusable(false);

        _sessionCountPanel = new JPanel(new BorderLayout());
        _sessionCountPanel.add(_sessionCountLabel, BorderLayout.WEST);
        _sessionCountPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));
        _contentPanel = new JPanel(new BorderLayout());
        setContentPane(_contentPanel);

        setSize(600, 400);
        show();

        reload();
    }

    /**
     * Reload the session data
     * 
     * @throws SOAPException
     */
    public void reload() throws SOAPException {
        // On any failure the error is reported and the status label replaces the table, so the
        // previous data is no longer shown.
        new Thread() {
            public void run() {
                try {
                    showStatus(I18N.get("message.synchronize"));

                    /**
                     * Load data
                     */
                    SessionInfo[] sessions = IOlapGUI.getInstance().getLicenseService().listSessions();

                    /**
                     * set data
                     */
                    SessionTableModel model = new SessionTableModel(sessions);
                    _table.setModel(model);
                    _sessionCountLabel.setText(I18N.get("sessionmanager.field.current", Integer.toString(sessions.length)));

                    /**
                     * setup gui
                     */
                    _contentPanel.removeAll();
                    _contentPanel.add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
                    _contentPanel.add(new SessionManagerToolBar(SessionManagerFrame.this), BorderLayout.EAST);
                    _contentPanel.add(_sessionCountPanel, BorderLayout.SOUTH);
                    _contentPanel.updateUI();
                } catch (Throwable e) {
                    IOlapGUI.getInstance().showError(I18N.get("sessionmanager.error.display"), e);
                    showStatus(I18N.get("sessionmanager.error.display"));
                }
            }
        }.start();
    }

    /**
     * Displays a status message
     * 
     * @param text
     *            Message text
     */
    private void showStatus(String text) {
        _contentPanel.removeAll();
        JLabel label = new JLabel(text);
        label.setHorizontalAlignment(JLabel.CENTER);
        _contentPanel.add(label, BorderLayout.CENTER);
        _contentPanel.updateUI();
    }

    /**
     * Kills the selected sessions
     * 
     * @throws SOAPException
     */
    public void killSessions() throws SOAPException {
        SessionTableModel model = (SessionTableModel) _table.getModel();
        LicenseService licenseService = IOlapGUI.getInstance().getLicenseService();
        String sessionId = IOlapGUI.getInstance().getSessionId();

        // The selection is scanned from its lowest to its highest index. Gaps are skipped with
        // isSelectedIndex, so for selected rows 1 and 3 the loop visits 1 to 3 and skips 2.
        int min = _table.getSelectionModel().getMinSelectionIndex();
        int max = _table.getSelectionModel().getMaxSelectionIndex();
        if (min != -1 && max != -1) {
            SessionInfo[] sessions = model.getSessions();
            for (int n = min; n <= max; n++) {
                if (!_table.getSelectionModel().isSelectedIndex(n)) {
                    continue;
                }
                // Row n is used directly as an index into the model's session array.
                String killId = sessions[n].id;
                // Reaching the caller's own session throws at once. Sessions earlier in the
                // selection are already killed, and the final reload is not reached.
                if (sessionId.equals(killId)) {
                    throw new SOAPException(I18N.get("sessionmanager.error.killown"));
                } else {
                    licenseService.killSession(killId);
                }
            }
        }
        reload();
    }
}
