/*
 * Publishes query or result XML as a temporary repository resource and opens its HTML rendering
 * from the frontend in a browser. The browser is created lazily on the first show. Session cookies
 * are passed as URL parameters.
 */
package de.dorlevex.wb.query.viewer;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.Cookies;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.BorderLayout;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JPanel;

public class PreviewPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private Browser browser;
	private RepositoryService repositoryService;
	private String folder;

	public PreviewPanel(RepositoryService repositoryService, String folder) throws MalformedURLException, FileNotFoundException {
		super(new BorderLayout());
		this.repositoryService = repositoryService;
		this.folder = folder;
	}

	public void showError(String text, Exception e) {
		removeAll();
	}

	public void showStatus(String text) {

	}

	/**
	 * The repository returns the stored resource path, which show turns into the HTML URL. Any
	 * failure is printed and nothing is displayed.
	 */
	public void adhocQuery(String name, String queryXML) {
		try {
			String path = repositoryService.setTemporaryResource(queryXML, "query");
			show(path, true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void show(String path, boolean includeFolder) throws FileNotFoundException {
		// Replaces the extension with ".html", so "tmp/abc.query" becomes "tmp/abc.html". A path
		// without a dot makes substring throw, which the callers' catch prints.
		int index = path.lastIndexOf('.');
		path = path.substring(0, index) + ".html";
		
		Cookies cookies = ((Workbench) Workbench.getInstance()).getCookies();
		String frontendURL = IOlapGUI.getInstance().getFrontendURL();
		String url = frontendURL + "/";
		if (includeFolder) {
			if (folder != null && folder.length() > 0) {
				url += folder + "/";
			}
		}
		// Builds a URL of the form
		// frontend/folder/path?__hidePortalPermanent=true&__lang=xx&COOKIE_name=value. Only cookie
		// values are URL-encoded in UTF-8; names are appended as they are.
		url += path + "?__hidePortalPermanent=true&__lang=" + I18N.getLocale().getLanguage();
		for (String name : cookies.getNames()) {
			url += "&COOKIE_" + name + "=" + URLEncoder.encode(cookies.getValue(name), StandardCharsets.UTF_8);
		}
		IOlapGUI.getInstance().hasFrontendURL();

		// Reuses one browser across calls; it is added on first use and after hideBrowser.
		if (browser == null) {
			browser = new Browser();
			add(browser, BorderLayout.CENTER);
		}

		// Refreshes the layout so a newly added browser becomes visible before navigation.
		updateUI();

		browser.setURL(url);
	}

	public void showResult(String resultXML) {
		try {
			String path = repositoryService.setTemporaryResource(resultXML, "result");
			show(path, true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		if (browser != null) {
			browser.stop();
		}
	}

	public void hideBrowser() {
		if (browser != null) {
			browser.stop();
			remove(browser);
			browser = null;
		}
	}
}
