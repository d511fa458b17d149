package de.dorlevex.gui.util.wizard;

/**
 * A dialog that leads through pages (WizardPanel) that share one context.
 */
public interface Wizard {

	WizardContext getContext();

	boolean isFinished();
}
