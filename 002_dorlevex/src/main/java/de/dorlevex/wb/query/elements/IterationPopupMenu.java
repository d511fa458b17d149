/*
 * Builds a Swing submenu that edits an iteration expression, which subclasses read and store
 * through the abstract getExpression and setExpression pair. The first item opens an expression
 * editor. The lookup, top-10, reverse and delete items are added only when an expression exists at
 * construction time. Every change runs in the same order: an undo point on the editor, then
 * setExpression, then editor.refresh(), so undo restores the previous expression. Lookup and
 * top-10 first ask the query service for fact keys of the model, show them in a list dialog, and
 * wrap the current expression around the chosen id. Failures go to IOlapGUI.showError instead of
 * propagating.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.ListDialog;
import de.dorlevex.gui.property.editor.BasicEditorDialog;
import de.dorlevex.gui.property.editor.expression.ExpressionEditor;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.KeyInfo;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Iteration popup menu
 *
 */
public abstract class IterationPopupMenu extends JMenu
{
    /** Java serialization help */
    private static final long serialVersionUID = 22L;


    /**
     * Constructor for IterationPopupMenu
     * @param title Menutitle
     * @param editor Editor
     */
    public IterationPopupMenu(String title, final HeaderPanel editor)
    {
        super(title);
        // The model name is captured once here and used by the lookup and top-10 queries, while
        // the edit item reads editor.getModelName() again on each click.
        final String modelName = editor.getModelName();

        try
        {
            // getExpression() runs inside this constructor, before any subclass constructor body,
            // so subclasses must answer it from state that is available at that point.
            JMenuItem editIterationExpressionItem = new JMenuItem(I18N.get("general.editexpression"), IOlapGUI.loadIcon("icon_edit.gif"));
            add(editIterationExpressionItem);
            editIterationExpressionItem.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    // The editor opens on the current expression with the key-expression property
                    // type, so it reflects any earlier rewrites made through this menu.
                    ExpressionEditor expEditor = new ExpressionEditor("Iteration", editor.getModelName(), getExpression(), PropertySource.TYPE_KEY_EXPRESSION);
                    expEditor.addListener(new BasicEditorDialog.EditorListener()
                    {
                        public void onChange(String expression)
                        {
                            // The undo point must be recorded before setExpression; otherwise undo
                            // would capture the already changed expression.
                            editor.addUndoPoint();
                            setExpression(expression);
                            editor.refresh();
                        }
                    });
                    expEditor.show();
                }
            });

            // The menu is built once, so this null check decides which items appear; an expression
            // set later only shows the extra items in a newly built menu.
            if(getExpression() != null)
            {
                addSeparator();

                // AddLookup
                JMenuItem lookupItem = new JMenuItem(I18N.get("queryeditor.header.menu.lookup"));
                add(lookupItem);
                lookupItem.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        try
                        {
                            // Fetches fact keys for the model captured at construction, using the
                            // fixed expression and 1000 as arguments.
                            KeyInfo[] facts = IOlapGUI.getInstance().getQueryService().calcKeys(null, modelName, null, "WITHOUT( FAMILY( FACTROOT() ), FACTROOT() )", 1000);
                            // An empty result is turned into an exception so that the catch below
                            // shows the no-facts message instead of an empty dialog.
                            if(facts.length == 0)
                                throw new Exception(I18N.get("queryeditor.error.nofacts"));

                            // Neue Liste
                            Set<Object> factList = new TreeSet<Object>();
                            // The TreeSet sorts the ids and drops duplicates before they are
                            // listed.
                            for(int n=0; n<facts.length; n++)
                                factList.add(facts[n].id);

                            // Only the first key's dimension is kept, and it qualifies whichever
                            // id the user picks.
                            final String factDimension = facts[0].dimension;

                            // Ein Liste anzeigen
                            ListDialog dialog = new ListDialog(IOlapGUI.getInstance().getContentFrame(), I18N.get("queryeditor.header.menu.lookup"), factList.toArray(new String[0]),
                                    null, new ListDialog.ListListener()
                                    {
                                        public void ok(Object element)
                                        {
                                            try
                                            {
                                                String fact = (String)element;
                                                editor.addUndoPoint();

                                                // Rewrite Iteration
                                                String iteration = getExpression();
                                                // With expression X, dimension D and chosen id F,
                                                // this yields "LOOKUP( X, D:'F' )".
                                                iteration = "LOOKUP( " + iteration + ", " + factDimension + ":'" + fact + "' )";

                                                // Expression neu setzen
                                                setExpression(iteration);

                                                editor.refresh();
                                            }
                                            catch(Exception e)
                                            {
                                                IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.changeelement"), e);
                                            }
                                        }

                                        public void cancel()
                                        {
                                        }
                                    });
                            // The rewrite happens only in the dialog's ok callback; cancel leaves
                            // the expression and the undo stack untouched.
                            dialog.setVisible(true);
                        }
                        catch(Throwable ex)
                        {
                            // Catching Throwable covers the no-facts exception, query service
                            // failures and dialog construction errors.
                            IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.opendialog"), ex);
                        }
                    }
                });

                // Top10
                JMenuItem topItem = new JMenuItem(I18N.get("queryeditor.header.menu.top10"));
                add(topItem);
                topItem.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        try
                        {
                            // Uses the same key query as lookup, but the dimension of the result
                            // is not needed here.
                            KeyInfo[] facts = IOlapGUI.getInstance().getQueryService().calcKeys(null, modelName, null, "WITHOUT( FAMILY( FACTROOT() ), FACTROOT() )", 1000);
                            if(facts.length == 0)
                                throw new Exception(I18N.get("queryeditor.error.nofacts"));

                            // Neue Liste
                            List<Object> factList = new ArrayList<Object>();
                            // Unlike lookup, ids stay in service order and duplicates are kept.
                            for(int n=0; n<facts.length; n++)
                                factList.add(facts[n].id);

                            // Ein Liste anzeigen
                            ListDialog dialog = new ListDialog(IOlapGUI.getInstance().getContentFrame(), I18N.get("queryeditor.header.menu.top10"), factList.toArray(new String[0]),
                                    null, new ListDialog.ListListener()
                                    {
                                        public void ok(Object element)
                                        {
                                            try
                                            {
                                                String fact = (String)element;
                                                editor.addUndoPoint();

                                                // Rewrite Iteration
                                                String iteration = getExpression();
                                                // With expression X and chosen id F, this yields
                                                // "SORT( X, F(), 10, true )", so the id is used as a
                                                // function call.
                                                iteration = "SORT( " + iteration + ", " + fact + "(), 10, true )";

                                                // Expression neu setzen
                                                setExpression(iteration);

                                                editor.refresh();
                                            }
                                            catch(Exception e)
                                            {
                                                IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.changeelement"), e);
                                            }
                                        }

                                        public void cancel()
                                        {
                                        }
                                    });
                            dialog.setVisible(true);
                        }
                        catch(Throwable ex)
                        {
                            IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.opendialog"), ex);
                        }
                    }
                });

                // Reverse
                JMenuItem reverseItem = new JMenuItem(I18N.get("queryeditor.header.menu.reverse"));
                add(reverseItem);
                reverseItem.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        try
                        {
                            editor.addUndoPoint();

                            // Rewrite Iteration
                            String iteration = getExpression();
                            // With expression X, this yields "REVERSE( X )"; repeated clicks nest
                            // further REVERSE wrappers.
                            iteration = "REVERSE( " + iteration + " )";

                            // Expression neu setzen
                            setExpression(iteration);

                            editor.refresh();
                        }
                        catch(Exception e)
                        {
                            IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.changeelement"), e);
                        }
                    }
                });

                addSeparator();
                JMenuItem deleteItem = new JMenuItem(I18N.get("general.delete"));
                add(deleteItem);
                deleteItem.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        try
                        {
                            editor.addUndoPoint();
                            // Clearing to null removes the iteration, so a newly built menu offers
                            // only the edit item.
                            setExpression(null);
                            editor.refresh();
                        }
                        catch(Exception e)
                        {
                            IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.changeelement"), e);
                        }
                    }
                });
            }
        }
        catch(Exception e)
        {
            // An exception while building leaves whatever items were already added in the menu.
            IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.menu"), e);
        }
    }

    /**
     * Set expression
     * @param expression Expression
     */
    protected abstract void setExpression(String expression);

    /**
     * Get expression
     * @return Expression
     */
    protected abstract String getExpression();
}
