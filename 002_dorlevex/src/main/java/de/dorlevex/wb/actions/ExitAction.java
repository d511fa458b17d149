/*
 * Exits the application by running the workbench frame's window-closing logic directly and then,
 * only if that frame is set to exit on close, ending the JVM.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.wb.WorkbenchFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Action implementation for application exit
 */
public class ExitAction implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent event) {
    	try {
    		WorkbenchFrame frame = (WorkbenchFrame)IOlapGUI.getInstance().getContentFrame(); 
    		frame.windowClosing(null);
    		if( frame.getDefaultCloseOperation( ) == JFrame.EXIT_ON_CLOSE )
    	 	    System.exit(0); 
    	} catch (Exception e) {
    		// Errors print a stack trace only.
    		e.printStackTrace();
    	}
	}
}
