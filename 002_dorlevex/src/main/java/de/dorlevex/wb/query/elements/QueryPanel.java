/*
 * Renders a query as a pivot-style grid. A corner panel sits at the top left, column headers are
 * built from the query's X header tree across the top, and row headers from its Y tree run down
 * the left. One cell panel is placed per pair of leaf headers. The constructor stores the query,
 * the list that contains it and the colour, then calls refresh, which clears and rebuilds every
 * child from the current model. Menu actions change the query and call refresh again.
 * countHeaderDepth and countHeaderLeafs measure the trees so that header spans and grid offsets
 * line up.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.lang.I18N;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.data.query.QueryType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.query.QueryPropertySource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class QueryPanel extends QueryEditorElement
{
   private static final long serialVersionUID = 22;

   private QueryType _query = null;

   /**
    * Block content list that holds the query; it is handed to the corner panel and popup menu, and
    * removeElement takes the query out of it.
    */
   private List<BlockTypeContent> _list = null;

   private Color _backgroundColor = null;

   public QueryPanel(QueryEditorPanel editor, BlockPanel parentPanel, QueryType query, List<BlockTypeContent> list, Color backgroundColor)
   {
      super(editor, parentPanel, backgroundColor, true, 5, backgroundColor);

      setLayout(new BorderLayout());

      _query = query;
      _list = list;
      _backgroundColor = backgroundColor;

      setBackground(_backgroundColor);

      refresh();
   }

   public void refresh()
   {
      removeAll();

      String text = I18N.get("queryeditor.title");

      add(new SeparatorPanel(text, _backgroundColor), BorderLayout.NORTH);

      JPanel grid = new JPanel(new GridBagLayout());

      add(grid, BorderLayout.WEST);

      GridBagConstraints gc = new GridBagConstraints();
      gc.fill = GridBagConstraints.BOTH;
      gc.weightx = 1.0;
      gc.weighty = 1.0;

      int cornerWidth = 1;
      int cornerHeight = 1;

      // The corner is as wide as the row tree is deep and as high as the column tree is deep, each
      // at least 1, so headers and cells start just past it even when an axis is empty.
      cornerWidth = Math.max(countHeaderDepth(_query.getY()), 1);
      cornerHeight = Math.max(countHeaderDepth(_query.getX()), 1);

      CornerPanel cornerPanel = new CornerPanel(getQueryEditor(), this, _query, _list, _backgroundColor);
      gc.gridx = 0;
      gc.gridy = 0;
      gc.gridwidth = cornerWidth;
      gc.gridheight = cornerHeight;
      grid.add(cornerPanel, gc);

      // The unclamped depth is passed, so an empty axis gets depth 0; in that case addHeaders
      // places no headers, only a spare panel at the start position.
      addHeaders(grid, _query.getX(), cornerWidth, 0, countHeaderDepth(_query.getX()), false);
      addHeaders(grid, _query.getY(), 0, cornerHeight, countHeaderDepth(_query.getY()), true);

      // countHeaderLeafs returns 1 for an empty axis, so at least one cell row and column exist.
      // Example: X holding A with three children plus B without children gives 3 + 1 = 4 columns.
      int cellsWidth = Math.max(countHeaderLeafs(_query.getX()), 1);
      int cellsHeight = Math.max(countHeaderLeafs(_query.getY()), 1);

      for (int xc = 0; xc < cellsWidth; xc++)
      {
         for (int yc = 0; yc < cellsHeight; yc++)
         {
            CellPanel cellPanel = new CellPanel(getQueryEditor(), this, _backgroundColor);
            gc.gridx = cornerWidth + xc;
            gc.gridy = cornerHeight + yc;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            grid.add(cellPanel, gc);
         }
      }
      updateUI();
   }

   public Object getData()
   {
      return _query;
   }

   /**
    * An empty or null list counts as one leaf, so a header without children takes exactly one
    * column or row, and a parent spans the sum of its children's leaves.
    */
   private int countHeaderLeafs(List<HeaderType> headers)
   {
      if (headers != null && headers.size() != 0)
      {
         int count = 0;
         for (HeaderType header : headers)
         {
            count += countHeaderLeafs(header.getHeaders());
         }
         return count;
      }
      return 1;
   }

   /**
    * Returns the number of header levels: 0 for a null or empty list, otherwise 1 plus the deepest
    * child list. Example: A with child a1, which has child a2, next to B gives 3.
    */
   private int countHeaderDepth(List<?> headers)
   {
      if (headers != null && headers.size() != 0)
      {
         int depth = 0;

         Iterator<?> i = headers.iterator();
         while (i.hasNext())
         {
            HeaderType header = (HeaderType) i.next();
            depth = Math.max(depth, countHeaderDepth(header.getHeaders()) + 1);
         }
         return depth;
      }
      return 0;
   }

   /**
    * Places each header at the running position, spanning its leaf count along the axis and one
    * level across. A header without children spans all remaining depth so that it reaches the
    * cells. Each call then recurses into the children one level further in and advances by the
    * leaf count. Example: horizontal, depth 2, A with a1 and a2, then B: A goes at (x,0) spanning
    * 2x1, a1 and a2 at row 1, and B at x+2 spanning 1x2.
    */
   private void addHeaders(JPanel grid, List<HeaderType> headers, int x, int y, int depth, boolean vertical)
   {
      GridBagConstraints gc = new GridBagConstraints();
      gc.fill = GridBagConstraints.BOTH;
      gc.weightx = 1.0;
      gc.weighty = 1.0;

      int gridX = x;
      int gridY = y;

      if (headers != null)
      {
         Iterator<?> i = headers.iterator();
         while (i.hasNext())
         {
            HeaderType header = (HeaderType) i.next();

            int leafsCount = countHeaderLeafs(header.getHeaders());

            int fillDepth = (header.getHeaders() != null && header.getHeaders().size() > 0) ? 1 : depth;

            HeaderPanel headerPanel = new HeaderPanel(getQueryEditor(), this, headers, header, vertical, _backgroundColor);
            gc.gridx = gridX;
            gc.gridy = gridY;
            gc.gridwidth = vertical ? fillDepth : leafsCount;
            gc.gridheight = vertical ? leafsCount : fillDepth;
            grid.add(headerPanel, gc);

            if (!vertical)
            {
               addHeaders(grid, header.getHeaders(), gridX, gridY + 1, depth - 1, vertical);
               gridX += leafsCount;
            }
            else
            {
               addHeaders(grid, header.getHeaders(), gridX + 1, gridY, depth - 1, vertical);
               gridY += leafsCount;
            }
         }
      }
      // Only the top-level call can add the placeholder, because nested horizontal calls have y of
      // at least 1 and nested vertical calls have x of at least 1. An empty axis therefore still
      // shows one labelled panel in its first slot.
      if ((headers == null || headers.size() == 0) && ((!vertical && y == 0) || (vertical && x == 0)))
      {
         String text = I18N.get(vertical ? "queryeditor.section.rows" : "queryeditor.section.columns");
         SparePanel sparePanel = new SparePanel(getQueryEditor(), this, headers, vertical, text, _backgroundColor);
         gc.gridx = gridX;
         gc.gridy = gridY;
         gc.gridwidth = 1;
         gc.gridheight = 1;
         grid.add(sparePanel, gc);
      }
   }

   public PropertySource getPropertySource()
   {
      return new QueryPropertySource(_query);
   }

   public JPopupMenu createPopUpMenu()
   {
      return new QueryPopupMenu(this, _query, _list);
   }

   /**
    * Always reports success; the caller must refresh the parent, since this panel's query is no
    * longer in the list.
    */
   protected boolean removeElement()
   {
      addUndoPoint();
      _list.remove(_query);
      return true;
   }
}
