/*
 * A fixed status bar: a toolbar that cannot be floated, holding one sunken panel. The panel's
 * label shows the text from the latest showStatus call, and each call replaces the previous text.
 */
package de.dorlevex.gui.component;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class StatusPanel
	extends JToolBar {

	private static final long	serialVersionUID	= 1L;

	private JLabel              _statusLabel        = null;
	
    public StatusPanel() {
		
		super(SwingConstants.HORIZONTAL);

		setFloatable(false);
	
        _statusLabel = new JLabel();
        _statusLabel.setBorder( BorderFactory.createEmptyBorder( 0, 1, 0, 1) );
        
        final JPanel statusPanel = new JPanel( new BorderLayout() );
        statusPanel.setBorder( BorderFactory.createLoweredBevelBorder() );
        // The very large preferred width lets the panel take all the width the toolbar gives it,
        // at a preferred height of 20 pixels.
        statusPanel.setPreferredSize( new Dimension( 10000, 20 ) );
        statusPanel.add( _statusLabel, BorderLayout.CENTER );
        
        add( statusPanel );
	}
	
	/**
	 * Replaces the text in place. Nothing is queued or kept from earlier calls.
	 */
	public void showStatus(final String message) {
	    _statusLabel.setText( message );
	}
	
	
}
