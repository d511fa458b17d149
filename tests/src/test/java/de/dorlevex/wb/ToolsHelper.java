package de.dorlevex.wb;

import static de.dorlevex.wb.WorkbenchTestHarness.onEventThread;
import static de.dorlevex.wb.WorkbenchTestHarness.waitFor;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.interfaces.LicenseService;
import de.dorlevex.ws.interfaces.QueryService;
import de.dorlevex.ws.interfaces.UserService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * For the tests of the Tools menu's frames: the workbench of
 * WorkbenchTestHarness, and ways to reach the components of its frames.
 */
abstract class ToolsHelper {

	@BeforeAll
	static void open() throws Exception {
		WorkbenchTestHarness.open();
	}

	/**
	 * Closes the internal frames a test opened.
	 */
	@AfterEach
	void closeFrames() throws Exception {
		onEventThread(() -> {
			for (JInternalFrame frame : Workbench.getDesktopPanel().getAllFrames()) {
				((BasicInternalFrame) frame).close();
				Workbench.getDesktopPanel().remove(frame);
			}
		});
	}

	static LicenseService license() {
		return IOlapGUI.getInstance().getLicenseService();
	}

	static QueryService query() {
		return IOlapGUI.getInstance().getQueryService();
	}

	static UserService users() {
		return IOlapGUI.getInstance().getUserService();
	}

	static <T> T window(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	/**
	 * The first component of the type below the container that passes the test.
	 */
	static <T> T first(Container container, Class<T> type, Predicate<T> test) {
		for (T component : WorkbenchTestHarness.find(container, type)) {
			if (test.test(component)) {
				return component;
			}
		}
		return null;
	}

	static <T> T first(Container container, Class<T> type) {
		return first(container, type, c -> true);
	}

	private static AbstractButton button(Container container, String key) throws Exception {
		return waitFor(() -> first(container, AbstractButton.class, b -> I18N.get(key).equals(b.getToolTipText()) || I18N.get(key).equals(b.getText())));
	}

	/**
	 * Clicks the button whose tool tip or text is the text of the key.
	 */
	static void click(Container container, String key) throws Exception {
		AbstractButton button = button(container, key);
		onEventThread(() -> button.doClick());
	}

	/**
	 * Clicks the button later, for a button that opens a modal dialog.
	 */
	static void clickLater(Container container, String key) throws Exception {
		SwingUtilities.invokeLater(button(container, key)::doClick);
	}

	/**
	 * Chooses the item of a menu of the main window's menu bar.
	 */
	static void choose(String menu, String key) throws Exception {
		onEventThread(() -> {
			JMenu items = first(WorkbenchTestHarness.mainWindow().getJMenuBar(), JMenu.class, m -> m.getText().equals(I18N.get(menu)));
			for (Component item : items.getMenuComponents()) {
				if (item instanceof JMenuItem && ((JMenuItem) item).getText().equals(I18N.get(key))) {
					((JMenuItem) item).doClick();
				}
			}
		});
	}

	/**
	 * Chooses the item of the Tools menu, and returns the internal frame of the type that it shows.
	 */
	static <T extends JInternalFrame> T menu(String key, Class<T> type) throws Exception {
		choose("menu.tools", key);
		return waitFor(() -> first(Workbench.getDesktopPanel(), type));
	}

	/**
	 * Answers the confirmation that the button asks for with yes.
	 */
	static void confirm(Container container, String key) throws Exception {
		WorkbenchTestHarness.answer(null, WorkbenchTestHarness.YES);
		clickLater(container, key);
	}
}
