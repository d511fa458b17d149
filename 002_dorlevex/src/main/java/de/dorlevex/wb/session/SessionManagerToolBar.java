/*
 * Vertical toolbar for the session manager with refresh and kill buttons that call back into the
 * owning frame. Each button catches its own exceptions and reports them through the GUI error
 * dialog, using a separate message key for display errors and for kill errors.
 */
package de.dorlevex.wb.session;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class SessionManagerToolBar extends BasicToolBar {

    private static final long serialVersionUID = 22L;

    public SessionManagerToolBar(final SessionManagerFrame frame) {
        super(JToolBar.VERTICAL);
        JButton refreshButton = createButton("icon_refresh.gif", I18N.get("sessionmanager.toolbar.refresh"));
        add(refreshButton);
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                try {
                    frame.reload();
                }
                catch (Exception e) {
                    IOlapGUI.getInstance().showError(I18N.get("sessionmanager.error.display"), e);
                }
            }
        });

        JButton killButton = createButton("icon_delete.gif", I18N.get("sessionmanager.toolbar.kill"));
        add(killButton);
        killButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // An attempt to kill one's own session surfaces here as the kill error.
                try {
                    frame.killSessions();
                }
                catch (Exception e) {
                    IOlapGUI.getInstance().showError(I18N.get("sessionmanager.error.kill"), e);
                }
            }
        });

    }
}
