package de.dorlevex.gui.layout;

import javax.swing.SwingConstants;

/**
 * Layout constants; also extends SwingConstants.
 *
 * @see SwingConstants
 */
public interface UIConstants extends SwingConstants
	{
	int HGAP = 5;
	int VGAP = 5;
	public static final int CENTERED = 0;
	public static final int SCALED = 1;
	public static final int TILED = 2;
	}
