/*
 * Shows one select element of a block as a small labelled box. The box has an icon chosen by
 * select type, a label built from name, options and default value, a tooltip with the details and
 * a preferred size from defaults or the element's own width and height. It takes part in drag and
 * drop: a drop on the centre of the box changes this select, while a drop on an edge inserts a new
 * or converted element into the shared list before or after it. Every change to the list is
 * followed by refreshParent, because the list belongs to the surrounding block.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.KeyExpression;
import de.dorlevex.gui.dnd.expressions.TextExpression;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.StringHelper;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.data.query.SelectgroupType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.query.SelectPropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class SelectPanel extends QueryEditorElement
{
   private static final long serialVersionUID = 22;

   private SelectType _select = null;

   private List<BlockTypeContent> _list = null;

   @SuppressWarnings({ "unchecked", "rawtypes" })
   public SelectPanel(QueryEditorPanel editor, QueryEditorElement parentPanel, List<?> list, SelectType select)
   {
      super(editor, parentPanel, Color.GRAY, false, 2, Color.WHITE);

      // Raw cast so the block's list of unknown element type can take both select and select group
      // entries.
      _list = (List) list;
      _select = select;

      refreshInternal();
   }

   public void refreshInternal()
   {
      removeAll();

      Icon icon = null;

      // The type must be non-null here, since equals is called on it. An unrecognised type leaves
      // the icon null, so no icon panel is added.
      String type = _select.getType();
      if (type.equals("single"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_single.gif");
      }
      else if (type.equals("multiple"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_multiple.gif");
      }
      else if (type.equals("input"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_input.gif");
      }
      else if (type.equals("suggestbox"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_input.gif");
      }
      else if (type.equals("interval"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_interval.gif");
      }
      else if (type.equals("radio"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_radio.gif");
      }
      else if (type.equals("checkbox"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_checkbox.gif");
      }
      else if (type.equals("const"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_const.gif");
      }
      else if (type.equals("hierarchy"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_hierarchy.gif");
      }
      else if (type.equals("hierarchy-applet"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_hierarchy.gif");
      }
      else if (type.equals("hierarchy-tree"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_hierarchy.gif");
      }
      else if (type.equals("multiple-hierarchy-tree"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_hierarchy.gif");
      }
      else if (type.equals("button"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_button.gif");
      }
      else if (type.equals("calendar"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_calendar.gif");
      }
      else if (type.equals("calendar-interval"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_calendar.gif");
      }
      else if (type.equals("slider"))
      {
         icon = IOlapGUI.loadIcon("icon_selector_slider.png");
      }

      if (icon != null)
      {
         JPanel iconPanel = new JPanel(new BorderLayout());
         add(iconPanel, BorderLayout.WEST);
         iconPanel.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 3));
         iconPanel.setBackground(getBackground());
         JLabel iconLabel = new JLabel(icon);
         iconPanel.add(iconLabel, BorderLayout.CENTER);
      }

      // The label and the tooltip are built together. Example: name "y", options "a", default "1"
      // gives the label "y: a [1]" and the tooltip "Name: y", a blank line, "Options: a", then
      // "Default: 1" on the next line. The title appears only in the tooltip.
      String text = "";
      String popup = "";

      if (_select.getName() != null)
      {
         text += _select.getName() + ": ";
         popup += "Name: " + _select.getName() + "\n";
      }

      if (_select.getTitle() != null)
      {
         if (popup.length() > 0) popup += "\n";
         popup += "Title: " + _select.getTitle() + "\n";
      }

      if (_select.getOptions() != null)
      {
         text += _select.getOptions();
         if (popup.length() > 0) popup += "\n";
         popup += "Options: " + _select.getOptions();
      }

      if (_select.getDefaultValue() != null)
      {
         if (text.length() > 0) text += " ";
         text += "[" + _select.getDefaultValue() + "]";

         if (popup.length() > 0) popup += "\n";
         popup += "Default: " + _select.getDefaultValue();
      }

      text = StringHelper.limit(text, 35);
      setToolTipText(popup);
      JLabel label = new JLabel(text);
      label.setFont(new Font(IOlapGUI.FONTNAME_DEFAULT, Font.PLAIN, 11));
      add(label, BorderLayout.CENTER);

      // Default box is 100x22; multiple and calendar types get 175x135 so their larger widgets
      // fit.
      int width = 100;
      int height = 22;

      if ("multiple".equals(type) || "calendar".equals(type) || "calendar-interval".equals(type))
      {
         width = 175;
         height = 135;
      }

      // An explicit width overrides the default. An unparsable value prints its stack trace and
      // keeps the default, and either way the result is raised to at least 50 (the height below to
      // at least 10).
      if (_select.getWidth() != null)
      {
         try
         {
            width = Integer.parseInt(_select.getWidth());
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
         width = Math.max(width, 50);
      }

      if (_select.getHeight() != null)
      {
         try
         {
            height = Integer.parseInt(_select.getHeight());
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
         height = Math.max(height, 10);
      }

      setPreferredSize(new Dimension(width, height));

      updateUI();
   }

   /**
    * refresh delegates to the parent; refreshInternal is what rebuilds this box's own contents.
    */
   public void refresh()
   {
      refreshParent();
   }

   public Object getData()
   {
      return _select;
   }

   /**
    * A select never accepts itself. The centre accepts only key and text expressions, which edit
    * this select; edges also accept selects and select groups, which are inserted as neighbours.
    */
   public boolean canImport(Object data)
   {
      if (data == _select) return false;
      if (getMouseOrientation() == CENTER)
      {
         if (data instanceof KeyExpression || data instanceof TextExpression) return true;
         else return false;
      }
      else
      {
         if (data instanceof KeyExpression || data instanceof TextExpression || data instanceof SelectType || data instanceof SelectgroupType) return true;
         else return false;
      }
   }

   public void importData(Object data)
   {
      try
      {
         addUndoPoint();

         if (data instanceof KeyExpression)
         {
            KeyExpression keyExpression = (KeyExpression) data;
            // A centre drop appends to the options with " | " as separator. Example: options "A"
            // plus dropped key "B" gives "A | B". An edge drop instead wraps the key in a new
            // single select.
            if (getMouseOrientation() == CENTER)
            {
               if (_select.getOptions() == null)
               {
                  _select.setOptions(keyExpression.getExpression());
               }
               else
               {
                  _select.setOptions(_select.getOptions() + " | " + keyExpression.getExpression());
               }
            }
            else
            {
               SelectType select = new SelectType();
               select.setType("single");
               select.setOptions(keyExpression.getExpression());
               addSelect(select);
            }
         }
         else if (data instanceof TextExpression)
         {
            TextExpression textExpression = (TextExpression) data;
            if (getMouseOrientation() == CENTER)
            {
               // A centre drop replaces the select's text with the expression rather than
               // appending to it.
               _select.setText(textExpression.getExpression());
            }
            else
            {
               SelectType select = new SelectType();
               select.setType("single");
               select.setText(textExpression.getExpression());
               addSelect(select);
            }
         }
         else if (data instanceof SelectType)
         {
            // Dropped selects and groups pass through XMLHelper.copyObject before insertion.
            addSelect((SelectType) XMLHelper.copyObject(data));
         }
         else if (data instanceof SelectgroupType)
         {
            addSelect((SelectgroupType) XMLHelper.copyObject(data));
         }
         // The property view then shows this select's properties, even after an edge drop has
         // inserted a different element.
         IOlapGUI.getInstance().showProperties(getPropertySource(), this);
      }
      catch (Throwable e)
      {
         IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.import"), e);
      }
   }

   /**
    * Inserts relative to this select's index in the shared list. North and west use that index,
    * and east, south and paste use index + 1. Example: in [s0, this, s2], WEST gives [s0, new,
    * this, s2] and SOUTH gives [s0, this, new, s2]. Any other orientation inserts nothing, but the
    * parent is still refreshed.
    */
   private void addSelect(BlockTypeContent select)
   {
      int position = _list.indexOf(_select);
      // insert before or after this select, depending on the mouse orientation
      switch (getMouseOrientation())
      {
      case NORTH:
      case WEST:
         _list.add(position, select);
         break;
      case EAST:
      case SOUTH:
      case PASTE:
         _list.add(position + 1, select);
         break;
      default:
         break;
      }
      refreshParent();
   }

   /**
    * Removes the given object from the shared list by equals and rebuilds the parent so that its
    * box disappears.
    */
   public void removeData(Object data)
   {
      _list.remove(data);
      refreshParent();
   }

   public PropertySource getPropertySource()
   {
      return new SelectPropertySource(_select);
   }

   public JPopupMenu createPopUpMenu()
   {
      return new SelectPopupMenu(this, _list, _select);
   }

   /**
    * Always reports success; the caller refreshes the parent, since this select is no longer in
    * the list.
    */
   protected boolean removeElement()
   {
      addUndoPoint();
      _list.remove(_select);
      return true;
   }
}
