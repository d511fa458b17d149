package de.dorlevex.gui.component;

import javax.swing.JToolTip;

/**
 * A tool tip that shows each line of its text on a line of its own.
 */
public class JMultiLineToolTip extends JToolTip {

	private static final long serialVersionUID = 1L;

	@Override
	public void setTipText(final String tipText) {
		if (tipText == null) {
			super.setTipText(null);
		} else {
			super.setTipText("<html>" + tipText.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</html>");
		}
	}
}
