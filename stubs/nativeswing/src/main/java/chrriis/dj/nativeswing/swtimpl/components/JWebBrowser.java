package chrriis.dj.nativeswing.swtimpl.components;

// Stand-in for an embedded web browser library that no registry serves: a plain Swing browser
// that fetches each page over HTTP, shows it in a JEditorPane and keeps a back/forward history.

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;

/**
 * A web browser component.
 */
public class JWebBrowser extends JPanel {

  private static final long serialVersionUID = 1L;

  private final JEditorPane _page = new JEditorPane();
  private final JLabel _status = new JLabel(" ");
  private final List<String> _history = new ArrayList<String>();
  private int _current = -1;
  private Thread _loader;

  /**
   * The option that the real library needs to mix native and Swing components; the stand-in ignores it.
   * @return The option.
   */
  public static Object proxyComponentHierarchy() {
    return "proxyComponentHierarchy";
  }

  /**
   * The constructor.
   * @param options Options (ignored).
   */
  public JWebBrowser(Object... options) {
    super(new BorderLayout());
    _page.setEditable(false);
    _page.addHyperlinkListener(e -> {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
        navigate(e.getURL().toString());
      }
    });
    add(new JScrollPane(_page), BorderLayout.CENTER);
    add(_status, BorderLayout.SOUTH);
  }

  public void setMenuBarVisible(boolean visible) {
    // the stand-in has no menu bar
  }

  public void setBarsVisible(boolean visible) {
    // the stand-in has no button or location bar
  }

  public void setStatusBarVisible(boolean visible) {
    _status.setVisible(visible);
  }

  /**
   * Loads a page and adds it to the history, dropping the pages ahead of the current one.
   * @param url The page.
   * @return True.
   */
  public synchronized boolean navigate(String url) {
    while (_history.size() > _current + 1) {
      _history.remove(_history.size() - 1);
    }
    _history.add(url);
    _current = _history.size() - 1;
    load(url);
    return true;
  }

  public synchronized void navigateBack() {
    if (_current > 0) {
      load(_history.get(--_current));
    }
  }

  public synchronized void navigateForward() {
    if (_current + 1 < _history.size()) {
      load(_history.get(++_current));
    }
  }

  public synchronized void reloadPage() {
    if (_current >= 0) {
      load(_history.get(_current));
    }
  }

  public synchronized void stopLoading() {
    if (_loader != null) {
      _loader.interrupt();
      _loader = null;
    }
  }

  private void load(final String url) {
    stopLoading();
    _status.setText(url);
    final Thread loader = new Thread("browser") {
      @Override
      public void run() {
        String type = "text/html";
        String text;
        try {
          URLConnection connection = new URL(url).openConnection();
          InputStream in = connection instanceof HttpURLConnection
              && ((HttpURLConnection) connection).getResponseCode() >= 400
              ? ((HttpURLConnection) connection).getErrorStream() : connection.getInputStream();
          if (connection.getContentType() != null) {
            type = connection.getContentType().split(";")[0].trim();
          }
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          if (in != null) {
            in.transferTo(out);
            in.close();
          }
          text = out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
          type = "text/plain";
          text = url + "\n\n" + e;
        }
        final String contentType = type.startsWith("text/html") ? "text/html" : "text/plain";
        final String content = text;
        SwingUtilities.invokeLater(() -> {
          if (isInterrupted()) {
            return;
          }
          _page.setContentType(contentType);
          if (_page.getDocument() instanceof HTMLDocument) {
            try {
              ((HTMLDocument) _page.getDocument()).setBase(new URL(url));
            } catch (IOException e) {
              // a page that was loaded has a valid address
            }
          }
          _page.setText(content);
          _page.setCaretPosition(0);
          _status.setText(url);
        });
      }
    };
    _loader = loader;
    loader.setDaemon(true);
    loader.start();
  }
}
