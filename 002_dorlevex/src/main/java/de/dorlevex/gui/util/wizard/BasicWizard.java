/*
 * Runs a modal dialog that moves page by page: the current page is swapped into the centre panel,
 * pages left by Next are kept for Back, and Finish or Cancel hides the dialog. All four buttons
 * route to actionPerformed, which validates the current page before it moves on. A
 * WizardValidationException keeps the page in place and puts its message in the red label above
 * the buttons. Each page gets the one shared WizardContext each time it is shown.
 */
package de.dorlevex.gui.util.wizard;

import com.jgoodies.forms.factories.ButtonBarFactory;

import de.dorlevex.lang.I18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A modal dialog that leads through pages: Back, Next, Finish and Cancel. A page goes on only
 * when its entries pass its validation; else the wizard shows the reason and stays.
 * The subclass fills the context, calls start(), and the caller shows the dialog.
 */
public class BasicWizard extends JDialog implements Wizard, ActionListener {

	private static final long serialVersionUID = 22L;

	private final WizardContext _context = new WizardContext();
	/**
	 * Pages left by Next, newest last; Back takes them from the end.
	 */
	private final LinkedList<WizardPanel> _previousPanels = new LinkedList<WizardPanel>();
	private WizardPanel _panel;
	/**
	 * Set only in wizardFinished; Cancel hides the dialog with this still false.
	 */
	private boolean _finished = false;

	private final JPanel _pagePanel = new JPanel(new BorderLayout());
	private final JLabel _messageLabel = new JLabel(" ");
	private final JButton _backButton = new JButton(I18N.get("button.back"));
	private final JButton _nextButton = new JButton(I18N.get("button.next"));
	private final JButton _finishButton = new JButton(I18N.get("button.finish"));
	private final JButton _cancelButton = new JButton(I18N.get("button.cancel"));

	public BasicWizard(final Frame owner, final String title, final WizardPanel firstPanel) {
		super(owner, title, true);
		_panel = firstPanel;
		_messageLabel.setForeground(Color.RED);
		final JButton[] buttons = { _backButton, _nextButton, _finishButton, _cancelButton };
		final JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		southPanel.add(_messageLabel, BorderLayout.NORTH);
		southPanel.add(ButtonBarFactory.buildRightAlignedBar(buttons), BorderLayout.SOUTH);
		final JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.add(_pagePanel, BorderLayout.CENTER);
		contentPanel.add(southPanel, BorderLayout.SOUTH);
		setContentPane(contentPanel);
		for (final JButton button : buttons) {
			button.addActionListener(this);
		}
		setSize(new Dimension(575, 250));
	}

	public WizardContext getContext() {
		return _context;
	}

	public boolean isFinished() {
		return _finished;
	}

	/**
	 * Shows the first page
	 */
	public void start() {
		// Because the dialog is modal, the caller's later setVisible(true) blocks until Finish or
		// Cancel hides it.
		showPanel(_panel);
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Called when the last page has passed its validation; closes the wizard
	 */
	public void wizardFinished(final Wizard wizard) {
		_finished = true;
		setVisible(false);
	}

	public void actionPerformed(final ActionEvent event) {
		try {
			if (event.getSource() == _backButton) {
				// Back is enabled only while this list is not empty, so removeLast finds an entry;
				// the page shown again is not validated.
				showPanel(_previousPanels.removeLast());
			} else if (event.getSource() == _nextButton) {
				// Validation runs before the page is pushed, so a page that fails is not added to
				// the history and stays shown.
				_panel.validateNext();
				_previousPanels.add(_panel);
				showPanel(_panel.next());
			} else if (event.getSource() == _finishButton) {
				_panel.validateFinish();
				wizardFinished(this);
			} else {
				// Cancel hides the dialog without finishing.
				setVisible(false);
			}
		} catch (final WizardValidationException e) {
			_messageLabel.setText(e.getMessage());
		}
	}

	private void showPanel(final WizardPanel panel) {
		_panel = panel;
		// The context is set and display() runs before the component is added, so the page is
		// rebuilt from the current entries each time, also when reached by Back.
		panel.setWizardContext(_context);
		panel.display();
		_pagePanel.removeAll();
		_pagePanel.add(panel.getComponent(), BorderLayout.CENTER);
		_pagePanel.revalidate();
		_pagePanel.repaint();
		// A single space rather than empty text keeps the label's height, so the layout does not
		// jump when a message appears.
		_messageLabel.setText(" ");
		_backButton.setEnabled(!_previousPanels.isEmpty());
		_nextButton.setEnabled(panel.hasNext());
		_finishButton.setEnabled(panel.canFinish());
	}
}
