/*
 * Builds a panel whose north area is a header, made of a gradient title panel and an optional tool
 * bar, with a replaceable component in the centre. The header colours come from
 * GradientInternalFrame's title UI. Both setters replace whatever was there before and lay the
 * panel out again.
 */
package de.dorlevex.gui.component;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * A titled panel: a gradient header with icon, title and an optional tool bar above the content.
 */
public class SimpleInternalFrame extends JPanel {

	private static final long serialVersionUID = 1L;

	private JPanel _header;
	private JToolBar _toolBar;
	private Component _content;

	public SimpleInternalFrame(final Icon icon, final String title) {
		this(icon, title, null, null);
	}

	public SimpleInternalFrame(final Icon icon, final String title, final JToolBar toolBar, final JComponent content) {
		super(new BorderLayout());
		final JLabel titleLabel = new JLabel(title, icon, SwingConstants.LEADING);
		titleLabel.setForeground(GradientInternalFrame.TitlelessInternalFrameUI.getTextForeground(true));
		final GradientPanel gradientPanel = new GradientPanel(new BorderLayout(), GradientInternalFrame.TitlelessInternalFrameUI.getHeaderBackground());
		gradientPanel.add(titleLabel, BorderLayout.WEST);
		gradientPanel.setBorder(BorderFactory.createEmptyBorder(3, 4, 3, 1));
		_header = new JPanel(new BorderLayout());
		_header.add(gradientPanel, BorderLayout.CENTER);
		_header.setBorder(new RaisedHeaderBorder());
		add(_header, BorderLayout.NORTH);
		// The constructor goes through the setters, so a null tool bar or a null content leaves
		// that area empty.
		setToolBar(toolBar);
		setContent(content);
	}

	public void setToolBar(final JToolBar toolBar) {
		// The old tool bar must be removed explicitly, because adding a new one to the east area
		// would leave the old one as a child of the header.
		if (_toolBar != null) {
			_header.remove(_toolBar);
		}
		_toolBar = toolBar;
		if (toolBar != null) {
			_header.add(toolBar, BorderLayout.EAST);
		}
		_header.revalidate();
	}

	public void setContent(final Component content) {
		if (_content != null) {
			remove(_content);
		}
		_content = content;
		if (content != null) {
			add(content, BorderLayout.CENTER);
		}
		// revalidate lays the panel out again, and repaint clears the area of a removed content
		// when nothing replaces it.
		revalidate();
		repaint();
	}
}
