/*
 * Builds the right-click menu for one block in the query editor, where each action edits the
 * block's data model and then asks a panel to redraw. Every action records an undo point on the
 * block's panel before it changes anything, then refreshes the element whose content changed: the
 * block's own panel for local edits, the parent or grandparent panel for moves, or the whole query
 * editor when the block becomes the root. Which entries appear is decided once, when the menu is
 * built, from the block's state and from what kind of panels hold it. An exception while building
 * is reported through the GUI's error dialog, and items added before it stay in the menu.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.editor.BasicEditorDialog;
import de.dorlevex.gui.property.editor.expression.ExpressionEditor;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.data.query.QueryType;
import de.dorlevex.xml.data.query.SelectorType;
import de.dorlevex.xml.design.BlockDesignHelper;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class BlockPopupMenu extends JPopupMenu {

  private static final long serialVersionUID = 22L;

  /**
   * The editor is the panel showing this block, and list is the content list that holds the block
   * inside its container; only the final Delete entry uses list.
   */
  public BlockPopupMenu(final BlockPanel editor, final BlockType block, final List<BlockTypeContent> list) {
    try {
      // Copy and paste entries come first and act on the block's panel.
      CopyPasteHelper.add(this, editor);

      // The Format submenu's getBlock returns this same block, so each format choice changes it in
      // place; refresh redraws this panel and gives keyboard focus back to it.
      final JMenu formatMenu = new BlockTypeMenu(I18N.get("queryeditor.td.menu.format"), editor) {

        private static final long serialVersionUID = 1L;

        @Override
        protected void refresh() {
          editor.refresh();
          editor.requestFocusInWindow();
        }

        @Override
        protected BlockType getBlock() {
          return block;
        }
      };
      add(formatMenu);

      // Offered only while the block has no selector, so this menu never adds a second one; the
      // new selector is appended at the end of the block's content.
      if (block.findSelector() == null) {
        final JMenuItem selectorItem = new JMenuItem(I18N.get("queryeditor.td.menu.addselector"), IOlapGUI.loadIcon("icon_selector_single.gif"));
        add(selectorItem);
        selectorItem.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(final ActionEvent event) {
            editor.addUndoPoint();
            final SelectorType selector = new SelectorType();
            block.getContent().add(selector);
            editor.refresh();
          }
        });
      }

      // Data blocks get an entry that appends an empty query, while other blocks get a submenu
      // that adds a nested block.
      if (block.isDataBlock()) {
        final JMenuItem queryItem = new JMenuItem(I18N.get("queryeditor.td.menu.addquery"), IOlapGUI.loadIcon("icon_format_table.gif"));
        add(queryItem);
        queryItem.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(final ActionEvent event) {
            editor.addUndoPoint();
            final QueryType query = new QueryType();
            block.getContent().add(query);
            editor.refresh();
          }
        });
      } else {
        final JMenu addBlockMenu = new BlockTypeMenu(I18N.get("queryeditor.td.menu.addblock"), editor) {

          private static final long serialVersionUID = 1L;

          @Override
          protected void refresh() {
            editor.refresh();
            editor.requestFocusInWindow();
          }

          @Override
          protected BlockType getBlock() {
            // BlockTypeMenu calls getBlock once per chosen item, after it records the undo point,
            // so each choice appends exactly one new child block and then formats that child
            // rather than this block.
            final BlockType newBlock = new BlockType();
            block.getContent().add(newBlock);
            return newBlock;
          }
        };
        add(addBlockMenu);
      }

      addSeparator();

      // The text submenu sets the block title in one of two ways, as an expression or as a
      // literal, and offers Delete when a title exists.
      final JMenu textMenu = new JMenu(I18N.get("queryeditor.td.menu.settext"));
      add(textMenu);

      final JMenuItem editTextExpressionItem = new JMenuItem(I18N.get("general.editexpression"), IOlapGUI.loadIcon("icon_edit.gif"));
      textMenu.add(editTextExpressionItem);
      editTextExpressionItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          // The expression editor starts from the current title, and the undo point is taken only
          // when onChange reports a committed expression.
          final ExpressionEditor expEditor = new ExpressionEditor("Title", editor.getModelName(), block.getTitle(), PropertySource.TYPE_STRING_EXPRESSION);
          expEditor.addListener(new BasicEditorDialog.EditorListener() {
            @Override
            public void onChange(final String expression) {
              editor.addUndoPoint();
              block.setTitle(expression);
              editor.refresh();
            }
          });
          expEditor.show();
        }
      });

      textMenu.addSeparator();

      final JMenuItem editTextItem = new JMenuItem(I18N.get("queryeditor.td.menu.entertitle"), IOlapGUI.loadIcon("icon_edit.gif"));
      textMenu.add(editTextItem);
      editTextItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          final String newTitle = JOptionPane.showInputDialog("Title", "");
          // A cancelled dialog returns null and leaves the title as it was.
          if (newTitle != null) {
            // The typed text is wrapped in single quotes so that it is stored as a quoted string
            // literal; entering Sales stores 'Sales'.
            block.setTitle("'" + newTitle + "'");
            editor.refresh();
          }
        }
      });

      // Delete appears only when a title is set, and clearing it stores null.
      if (block.getTitle() != null) {
        textMenu.addSeparator();
        final JMenuItem deleteTextItem = new JMenuItem(I18N.get("general.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
        textMenu.add(deleteTextItem);
        deleteTextItem.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(final ActionEvent event) {
            editor.addUndoPoint();
            block.setTitle(null);
            editor.refresh();
          }
        });
      }

      final JMenuItem removeDesignItem = new JMenuItem(I18N.get("general.removedesign"), IOlapGUI.loadIcon("icon_clear.gif"));
      add(removeDesignItem);
      removeDesignItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          BlockDesignHelper.removeDesign(block);
          editor.refresh();
        }
      });

      addSeparator();

      // The parent panel is read once while the menu is built, and the wrap, pull-up and root
      // actions use that value.
      final QueryEditorElement parentElement = editor.getParentElement();

      final JMenuItem wrapItem = new JMenuItem(I18N.get("queryeditor.td.menu.wrap"), IOlapGUI.loadIcon("icon_orientation_vertical.png"));
      add(wrapItem);
      wrapItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          // Wrap current
          final BlockType newBlock = new BlockType();
          newBlock.setFormat("vertical");
          List<BlockTypeContent> siblings;
          newBlock.getContent().add(block);
          if (parentElement instanceof BlockPanel) {
            final BlockPanel parent = (BlockPanel) parentElement;
            siblings = parent.getBlock().getContent();
          } else if (parentElement instanceof MultipleQueryPanel) {
            final MultipleQueryPanel parent = (MultipleQueryPanel) parentElement;
            siblings = parent.getMultipleQuery().getContent();
          } else {
            siblings = new ArrayList<BlockTypeContent>();
          }
          // The index is read before the removal, so the wrapper takes the same slot; wrapping B
          // in [A, B, C] gives [A, V(B), C].
          final int index = siblings.indexOf(block);
          siblings.remove(block);
          siblings.add(index, newBlock);

          // The parent panel is refreshed because its content list now holds the wrapper instead
          // of this block.
          parentElement.refresh();
        }
      });

      // Pull-up and make-root are offered only when the parent panel is a block panel, and pull-up
      // also needs the grandparent panel to be a block panel.
      if (parentElement instanceof BlockPanel) {
        final QueryEditorElement grandparentElement = parentElement.getParentElement();
        if (grandparentElement instanceof BlockPanel) {
          final BlockType parentBlock = (BlockType) parentElement.getData();
          final BlockType grandparentBlock = (BlockType) grandparentElement.getData();
          // add parent action
          final JMenuItem pullUpItem = new JMenuItem(I18N.get("queryeditor.td.menu.pullup"), IOlapGUI.loadIcon("icon_up.gif"));
          add(pullUpItem);
          pullUpItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
              editor.addUndoPoint();
              // removeElement runs first, so the index read next is the parent block's position in
              // the grandparent's content; with grandparent content [P, X], block B ends up as [B,
              // P, X].
              editor.removeElement();
              final int index = grandparentBlock.getContent().indexOf(parentBlock);
              grandparentBlock.getContent().add(index, editor.getBlock());
              grandparentElement.refresh();
            }
          });
        }
        // add root action
        final JMenuItem asRootItem = new JMenuItem(I18N.get("queryeditor.td.menu.root"), IOlapGUI.loadIcon("icon_up.gif"));
        add(asRootItem);
        asRootItem.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(final ActionEvent event) {
            editor.addUndoPoint();
            editor.removeElement();
            final MultiplequeryType query = editor.getQueryEditor().getMultipleQuery();
            // Every top-level entry of the multiple query is cleared, leaving this block as its
            // only content, so the whole query editor is redrawn.
            query.getContent().clear();
            query.getContent().add(editor.getBlock());
            editor.getQueryEditor().refresh();
          }
        });
      }

      addSeparator();

      final JMenuItem deleteItem = new JMenuItem(I18N.get("general.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
      add(deleteItem);
      deleteItem.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent event) {
          editor.addUndoPoint();
          // The block is removed from the container list given to the constructor, and
          // refreshParent redraws that container.
          list.remove(block);
          editor.refreshParent();
        }
      });
    } catch (final Exception e) {
      IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.menu"), e);
    }
  }

}
