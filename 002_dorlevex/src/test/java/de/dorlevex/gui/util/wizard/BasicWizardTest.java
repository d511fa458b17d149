/*
 * Steps a BasicWizard through two pages by clicking its buttons, found by their localized labels.
 * It checks that a failed validateNext keeps the wizard on the page and shows the exception's
 * message. It also checks that back returns to the first page with its value, and that only the
 * finish button finishes the wizard. State moves between the pages through the wizard context.
 */
package de.dorlevex.gui.util.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.lang.I18N;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

public class BasicWizardTest {

	/** a page that asks for a name, as the database wizard's first page */
	private static class NamePage extends BasicWizardPanel {
		private static final long serialVersionUID = 1L;
		/**
		 * Package-private so that the test can fill it in between clicks, in place of a text
		 * field.
		 */
		String name;

		@Override
		public void display() {
			// Reads the value back from the context, so a return via back shows what validateNext
			// stored.
			name = (String) getWizardContext().getAttribute("NAME");
		}

		@Override
		public boolean hasNext() {
			return true;
		}

		@Override
		public void validateNext() throws WizardValidationException {
			// A null name fails validation, and the wizard then shows this text and stays on the
			// page.
			if (name == null) {
				throw new WizardValidationException("name missing");
			}
			getWizardContext().setAttribute("NAME", name);
		}

		@Override
		public WizardPanel next() {
			return new LastPage();
		}
	}

	private static class LastPage extends BasicWizardPanel {
		private static final long serialVersionUID = 1L;

		@Override
		public void display() {
		}

		@Override
		public boolean canFinish() {
			return true;
		}
	}

	/**
	 * Searches the component tree depth first and clicks every button whose text matches the key's
	 * translation, not just the first one.
	 */
	private static void click(final Container c, final String key) {
		for (final Component child : c.getComponents()) {
			if (child instanceof AbstractButton && I18N.get(key).equals(((AbstractButton) child).getText())) {
				((AbstractButton) child).doClick();
			} else if (child instanceof Container) {
				click((Container) child, key);
			}
		}
	}

	/**
	 * Returns the first label, in depth-first order, whose text is anything but a single space,
	 * which is treated as empty.
	 */
	private static String message(final Container c) {
		for (final Component child : c.getComponents()) {
			if (child instanceof JLabel && !" ".equals(((JLabel) child).getText())) {
				return ((JLabel) child).getText();
			} else if (child instanceof Container && message((Container) child) != null) {
				return message((Container) child);
			}
		}
		return null;
	}

	@Test
	public void goesThroughThePagesAndStaysWhereAnEntryIsMissing() {
		final NamePage first = new NamePage();
		final BasicWizard wizard = new BasicWizard(null, "test", first);
		wizard.start();
		click(wizard, "button.next");
		assertEquals("name missing", message(wizard));
		// The failed validation kept the wizard on the first page.
		assertFalse(isShown(wizard, LastPage.class));
		first.name = "DB";
		click(wizard, "button.next");
		assertTrue(isShown(wizard, LastPage.class));
		click(wizard, "button.back");
		assertTrue(isShown(wizard, NamePage.class));
		assertEquals("DB", first.name);
		click(wizard, "button.next");
		// Reaching the last page is not enough: only the finish click sets isFinished.
		assertFalse(wizard.isFinished());
		click(wizard, "button.finish");
		assertTrue(wizard.isFinished());
		// The name was stored in the context by validateNext on the second click on next.
		assertEquals("DB", wizard.getContext().getAttribute("NAME"));
	}

	/**
	 * True if any component at any depth is an instance of the page class.
	 */
	private static boolean isShown(final Container c, final Class<?> page) {
		for (final Component child : c.getComponents()) {
			if (page.isInstance(child) || child instanceof Container && isShown((Container) child, page)) {
				return true;
			}
		}
		return false;
	}
}
