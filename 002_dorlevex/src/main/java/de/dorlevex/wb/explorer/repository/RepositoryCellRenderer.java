/*
 * Tree cell renderer that picks an icon, and for configuration files a bold font, from the node's
 * wrapper type and file suffix. The icons are loaded once in the constructor and reused for every
 * cell.
 */
package de.dorlevex.wb.explorer.repository;

import de.dorlevex.gui.IOlapGUI;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class RepositoryCellRenderer extends DefaultTreeCellRenderer {
  private static final long serialVersionUID = 22L;

  private Icon _repositoryIcon;
  private Icon _queryIcon;
  private Icon _pivotIcon;
  private Icon _configIcon;
  private Icon _resultIcon;
  private Icon _imageIcon;
  private Icon _linkIcon;

  public RepositoryCellRenderer() {
    _repositoryIcon = IOlapGUI.loadIcon("icon_repository.gif");
    _queryIcon = IOlapGUI.loadIcon("icon_query.gif");
    _pivotIcon = IOlapGUI.loadIcon("icon_pivot.gif");
    _configIcon = IOlapGUI.loadIcon("icon_config.gif");
    _resultIcon = IOlapGUI.loadIcon("icon_result.gif");
    _imageIcon = IOlapGUI.loadIcon("icon_image.gif");
    _linkIcon = IOlapGUI.loadIcon("icon_querylink.gif");
  }

  public Component getTreeCellRendererComponent(
      JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // The superclass call comes first so that it sets the text and default icons. The branches
    // below replace the icon only for recognised nodes, and folder wrappers or unmatched suffixes
    // keep the default.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

    Font defaultFont = getFont();
    Font normalFont = new Font(defaultFont.getFamily(), Font.PLAIN, defaultFont.getSize());
    Font boldFont = new Font(defaultFont.getFamily(), Font.BOLD, defaultFont.getSize());
    // The renderer component is reused for every row, so the plain font is reset on each call.
    // Without this, the bold from a .config row would carry over to rows painted after it.
    setFont(normalFont);

    if (value instanceof RepositoryWrapper) {
      setIcon(_repositoryIcon);
    } else if (value instanceof FileWrapper) {
      FileWrapper wrapper = (FileWrapper) value;
      if (wrapper.getFileName().endsWith(".query")) {
        setIcon(_queryIcon);
      } else if (wrapper.getFileName().endsWith(".pivot")) {
        setIcon(_pivotIcon);
      } else if (wrapper.getFileName().endsWith(".link")) {
        setIcon(_linkIcon);
      } else if (wrapper.getFileName().endsWith(".config")) {
        setIcon(_configIcon);
        setFont(boldFont);
      } else if (wrapper.getFileName().endsWith(".result")) {
        setIcon(_resultIcon);
      } else if (wrapper.getFileName().endsWith(".gif")) {
        setIcon(_imageIcon);
      } else if (wrapper.getFileName().endsWith(".jpg")) {
        setIcon(_imageIcon);
      }
    }
    return (this);
  }
}
