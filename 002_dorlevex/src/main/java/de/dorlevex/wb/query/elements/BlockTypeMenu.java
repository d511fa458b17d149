/*
 * Abstract submenu of layout orientations and content formats for a block, where each subclass
 * chooses which block is changed (getBlock) and how the view is redrawn (refresh). Every item runs
 * the same steps in the same order: it records an undo point on the editor element, fetches the
 * block from getBlock, applies one BlockFormatHelper change and calls refresh. Because the undo
 * point comes before getBlock, it is recorded ahead of any model change, including one that a
 * subclass makes inside getBlock. An exception while the items are being built is shown through
 * the GUI's error dialog, and items added before it remain.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.design.BlockFormatHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public abstract class BlockTypeMenu extends JMenu {

  private static final long serialVersionUID = 22L;

  /**
   * getBlock is called once for each selected item, when it is clicked and not when the menu is
   * built, so it may return an existing block or create a new one at that moment.
   */
  protected abstract BlockType getBlock();

  /**
   * refresh is called after every format change to bring the view back in line with the model.
   */
  protected abstract void refresh();

  /**
   * The editor element is used only for undo points; all redrawing goes through the abstract
   * refresh.
   */
  public BlockTypeMenu(final String text, final QueryEditorElement editor) {
    super(text);
    try {
      // The four orientation entries share addOrientationMenu, and each passes its own fixed
      // format string to it.
      addOrientationMenu(editor, I18N.get("queryeditor.td.menu.format.vertical"), IOlapGUI.loadIcon("icon_orientation_vertical.png"), "vertical");
      addOrientationMenu(editor, I18N.get("queryeditor.td.menu.format.horizontal"), IOlapGUI.loadIcon("icon_orientation_horizontal.png"), "horizontal");
      addOrientationMenu(editor, I18N.get("queryeditor.td.menu.format.tabbed"), IOlapGUI.loadIcon("icon_orientation_tabbed.png"), "tabbed");
      addOrientationMenu(editor, I18N.get("queryeditor.td.menu.format.animated"), IOlapGUI.loadIcon("icon_orientation_animated.png"), "animated");

      addSeparator();

      // Each format item below calls a different BlockFormatHelper setter but otherwise follows
      // the same steps: undo point, getBlock, setter, refresh.
      final JMenuItem tableFormatItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.table"), IOlapGUI.loadIcon("icon_format_table.gif"));
      add(tableFormatItem);
      tableFormatItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setTableFormat(block);
          refresh();
        }
      });

      // The chart submenu holds the single-chart formats and a nested submenu for combined charts.
      final JMenu chartMenu = new JMenu(I18N.get("queryeditor.td.menu.format.chart"));
      add(chartMenu);

      final JMenuItem linechartFormatItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.chart.line"), IOlapGUI.loadIcon("icon_linechart.gif"));
      chartMenu.add(linechartFormatItem);
      linechartFormatItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setLineChartFormat(block);
          refresh();
        }
      });

      // The smooth-line item maps to the spline setter, and the combined bar and smooth-line item
      // maps to setBarSplineChartFormat in the same way.
      final JMenuItem splinechartFormatItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.chart.smoothline"), IOlapGUI.loadIcon("icon_splinechart.gif"));
      chartMenu.add(splinechartFormatItem);
      splinechartFormatItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setSplineChartFormat(block);
          refresh();
        }
      });

      final JMenuItem barchartFormatItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.chart.bar"), IOlapGUI.loadIcon("icon_barchart.gif"));
      chartMenu.add(barchartFormatItem);
      barchartFormatItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setBarChartFormat(block);
          refresh();
        }
      });

      final JMenuItem columnchartFormatItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.chart.column"), IOlapGUI.loadIcon("icon_columnchart.gif"));
      chartMenu.add(columnchartFormatItem);
      columnchartFormatItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setColumnChartFormat(block);
          refresh();
        }
      });

      final JMenuItem pichartFormatItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.chart.pie"), IOlapGUI.loadIcon("icon_piechart.gif"));
      chartMenu.add(pichartFormatItem);
      pichartFormatItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setPieChartFormat(block);
          refresh();
        }
      });

      final JMenuItem plotterChartFormatItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.chart.plotter"), IOlapGUI.loadIcon("icon_bubblechart.gif"));
      chartMenu.add(plotterChartFormatItem);
      plotterChartFormatItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setPlotterChartFormat(block);
          refresh();
        }
      });

      // Combined charts get their own nested submenu inside the chart submenu, and all three of
      // its items reuse the bar chart icon.
      final JMenu comboChartMenu = new JMenu(I18N.get("queryeditor.td.menu.format.chart.combo"));
      chartMenu.add(comboChartMenu);

      final JMenuItem barLineChartFormatItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.chart.combo.barline"), IOlapGUI.loadIcon("icon_barchart.gif"));
      comboChartMenu.add(barLineChartFormatItem);
      barLineChartFormatItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setBarLineChartFormat(block);
          refresh();
        }
      });

      final JMenuItem barSmoothlineChartFormatItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.chart.combo.barsmoothline"), IOlapGUI.loadIcon("icon_barchart.gif"));
      comboChartMenu.add(barSmoothlineChartFormatItem);
      barSmoothlineChartFormatItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setBarSplineChartFormat(block);
          refresh();
        }
      });

      final JMenuItem barPieChartFormatItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.chart.combo.barpie"), IOlapGUI.loadIcon("icon_barchart.gif"));
      comboChartMenu.add(barPieChartFormatItem);
      barPieChartFormatItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setBarPieChartFormat(block);
          refresh();
        }
      });

      // The geo chart item is added to this menu directly, not to the chart submenu, and it reuses
      // the line chart icon.
      final JMenuItem geochartItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.geochart"), IOlapGUI.loadIcon("icon_linechart.gif"));
      add(geochartItem);
      geochartItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setGeoChartFormat(block);
          refresh();
        }
      });

      addSeparator();

      // After the separator, the iframe, include and comment formats form the last group of the
      // menu.
      final JMenuItem iframeItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.iframe"), IOlapGUI.loadIcon("icon_html.png"));
      add(iframeItem);
      iframeItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setIFrameFormat(block);
          refresh();
        }
      });

      final JMenuItem includeItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.include"), IOlapGUI.loadIcon("icon_querylink.gif"));
      add(includeItem);
      includeItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setIncludeFormat(block);
          refresh();
        }
      });

      final JMenuItem commentItem = new JMenuItem(I18N.get("queryeditor.td.menu.format.comment"), IOlapGUI.loadIcon("icon_comment.gif"));
      add(commentItem);
      commentItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final BlockType block = getBlock();
          BlockFormatHelper.setCommentFormat(block);
          refresh();
        }
      });
    } catch (final Exception e) {
      // Items built before the failure stay in the menu, and the error is shown with the shared
      // menu-error message.
      IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.menu"), e);
    }
  }

  /**
   * Adds one orientation item to this menu, and the string it captures becomes the block's format
   * when the item is chosen.
   */
  private void addOrientationMenu(final QueryEditorElement editor, final String text, final ImageIcon icon, final String orientation) {
    final JMenuItem orientationItem = new JMenuItem(text, icon);
    add(orientationItem);
    orientationItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent event) {
        editor.addUndoPoint();
        final BlockType block = getBlock();
        // removeQueries and removeComments run on the block before the new format is stored, so an
        // orientation change always comes after both removals.
        BlockFormatHelper.removeQueries(block);
        BlockFormatHelper.removeComments(block);
        // The format stored is the plain string captured for the item, such as "tabbed".
        block.setFormat(orientation);
        refresh();
      }
    });
  }

}
