package chrriis.dj.nativeswing.swtimpl;

// Stand-in for an embedded web browser library that no registry serves: the browser here is
// plain Swing, so there is no native interface to open.

/**
 * Opens the native interface the browser needs.
 */
public final class NativeInterface {

  private NativeInterface() {
  }

  /**
   * Opens the interface; later calls do nothing.
   */
  public static void open() {
    // nothing native to start
  }
}
