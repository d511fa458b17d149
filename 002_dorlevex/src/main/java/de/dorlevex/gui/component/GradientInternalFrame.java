/*
 * An internal frame whose standard title bar is replaced by a custom header: a gradient panel
 * holding the title label, with a toolbar of frame buttons on its right. The nested UI builds this
 * header when the base UI asks for the north pane and keeps references to its parts. It then
 * refreshes the header's color, opacity and text when the frame is activated, deactivated or
 * retitled. Header colors come from UIManager keys, with fallbacks through several keys.
 */
package de.dorlevex.gui.component;

import com.jgoodies.looks.LookUtils;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class GradientInternalFrame
	extends JInternalFrame {

	private static final long	serialVersionUID	= 1L;

	/**
	 * This is an inner class, so the calls to getTitle and getFrameIcon in buildHeader reach the
	 * enclosing frame, because BasicInternalFrameUI has no such methods.
	 */
	public class TitlelessInternalFrameUI
		extends BasicInternalFrameUI {

		private GradientInternalFrame   _frame          = null;
		private GradientPanel           _gradientPanel;
		private JLabel                  _titleLabel;
		private JPanel                  _headerPanel;

		public TitlelessInternalFrameUI(final GradientInternalFrame b) {
			super(b);
			_frame = b;
		}

		@Override
		protected JComponent createNorthPane(final JInternalFrame w) {
			// This is the only place the header fields get set. Until the base UI calls this while
			// installing, those fields are null and updateHeader cannot run.
			return buildHeader(null);
		}

		private JPanel buildHeader(final JToolBar bar) {
			_titleLabel = new JLabel(getTitle(), getFrameIcon(), SwingConstants.LEADING);
			_titleLabel.setForeground(getTextForeground(_frame.isSelected()));
			_gradientPanel = new GradientPanel(new BorderLayout(), getHeaderBackground());
			_titleLabel.setOpaque(false);
			_gradientPanel.add(_titleLabel, BorderLayout.WEST);
			_gradientPanel.setBorder(BorderFactory.createEmptyBorder(3, 4, 3, 1));
			_headerPanel = new JPanel(new BorderLayout());
			_headerPanel.add(_gradientPanel, BorderLayout.CENTER);
			_headerPanel.setBorder(new RaisedHeaderBorder());
			// The outer header's opacity is fixed at build time. Later selection changes only
			// switch the gradient panel's opacity in updateHeader.
			_headerPanel.setOpaque(_frame.isSelected());

			// The toolbar reads the frame's maximizable flag once here, so changing that flag
			// later does not add or remove buttons.
			_headerPanel.add(new GradientInternalFrameToolBar(_frame), BorderLayout.EAST);

			return _headerPanel;
		}

		/**
		 * Lookup order: the SimpleInternalFrame key first, then the gradient key when Windows XP
		 * styling is enabled, then the plain active title background. Inactive frames get the same
		 * color, hidden by a non-opaque panel.
		 */
		protected static Color getHeaderBackground() {
			Color c = UIManager.getColor("SimpleInternalFrame.activeTitleBackground");

			if (c != null) {
				return c;
			}

			if (LookUtils.IS_LAF_WINDOWS_XP_ENABLED) {
				c = UIManager.getColor("InternalFrame.activeTitleGradient");
			}

			return c != null ? c : UIManager.getColor("InternalFrame.activeTitleBackground");

		}

		/**
		 * Selected frames try the active title key and fall back to the internal frame's active
		 * foreground. Unselected frames try the inactive key and fall back to the ordinary label
		 * color.
		 */
		protected static Color getTextForeground(final boolean selected) {
			final Color c = UIManager.getColor(selected ? "SimpleInternalFrame.activeTitleForeground" : "SimpleInternalFrame.inactiveTitleForeground");

			if (c != null) {
				return c;
			}

			return UIManager.getColor(selected ? "InternalFrame.activeTitleForeground" : "Label.foreground");
		}

		private void updateHeader(final boolean selected) {
			_gradientPanel.setBackground(getHeaderBackground());
			_gradientPanel.setOpaque(selected);
			_titleLabel.setText(getTitle());
			_titleLabel.setForeground(getTextForeground(selected));
			_headerPanel.repaint();
		}

		@Override
		protected void deactivateFrame(final JInternalFrame f) {
			// The header is updated before the base class handles deactivation. activateFrame
			// below keeps the same order.
			updateHeader(false);
			super.deactivateFrame(f);
		}

		@Override
		protected void activateFrame(final JInternalFrame f) {
			updateHeader(true);
			super.activateFrame(f);
		}

	}

	public GradientInternalFrame(final Icon icon, final String title) {
		super(title, true, true, true, true);
		setFrameIcon(icon);
		// Installing this UI makes the base class call createNorthPane, which builds the header
		// and its toolbar.
		setUI(new TitlelessInternalFrameUI(this));
	}

	@Override
	public void setTitle(final String val) {
		// Keeps the header label in step with the title. isSelected is the frame's own protected
		// field.
		super.setTitle(val);
		((TitlelessInternalFrameUI) getUI()).updateHeader(isSelected);
	}

}
