package de.dorlevex.gui.util.wizard;

import javax.swing.JComponent;

/**
 * A page of a wizard.
 */
public interface WizardPanel {

	void setWizardContext(WizardContext context);

	WizardContext getWizardContext();

	/**
	 * Builds the page from the context; called each time the page is shown
	 */
	void display();

	boolean hasNext();

	/**
	 * Takes the entries into the context before the next page
	 */
	void validateNext() throws WizardValidationException;

	WizardPanel next();

	boolean canFinish();

	/**
	 * Takes the entries into the context before the wizard finishes
	 */
	void validateFinish() throws WizardValidationException;

	JComponent getComponent();
}
