package de.dorlevex.gui.util.wizard;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A wizard page with neither a next page nor a finish, until the subclass says otherwise.
 */
public abstract class BasicWizardPanel extends JPanel implements WizardPanel {

	private static final long serialVersionUID = 22L;

	private WizardContext _context = null;

	public void setWizardContext(final WizardContext context) {
		_context = context;
	}

	public WizardContext getWizardContext() {
		return _context;
	}

	public boolean hasNext() {
		return false;
	}

	public void validateNext() throws WizardValidationException {
	}

	public WizardPanel next() {
		return null;
	}

	public boolean canFinish() {
		return false;
	}

	public void validateFinish() throws WizardValidationException {
	}

	public JComponent getComponent() {
		return this;
	}
}
