/*
 * Builds the right-click menu for a single query header, and its own items edit the HeaderType
 * model in place: they insert or remove entries in the shared headers list, add nested child
 * headers, or set string properties such as formula, sort, drilldown, alignment, text and format.
 * Each action records editor.addUndoPoint() first and changes the model second. It then calls
 * editor.refreshParent() when the list structure or orientation changes, or editor.refresh() when
 * only this header's properties change. The vertical flag decides how aggregation formulas and
 * drilldown padding are built. The optional delete and text items are chosen from the header's
 * state when the menu is built, not when it is clicked.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.ListDialog;
import de.dorlevex.gui.property.editor.BasicEditorDialog;
import de.dorlevex.gui.property.editor.expression.ExpressionEditor;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.KeyInfo;
import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class HeaderPopupMenu extends JPopupMenu {

	private static final long serialVersionUID = 22L;

	/**
	 * headers must be the list that holds header, because the insert, aggregation and delete
	 * actions locate header in it with indexOf or remove.
	 */
	public HeaderPopupMenu(final HeaderPanel editor, final List<HeaderType> headers, final HeaderType header, final boolean vertical) {
		super();
		try {
			// Read once here and captured by the two fact-list actions, while the formula and sort
			// expression editors ask editor.getModelName() again each time they open.
			final String modelName = editor.getModelName();

			CopyPasteHelper.add(this, editor);

			JMenu addMenu = new JMenu(I18N.get("queryeditor.header.menu.addheader"));
			add(addMenu);

			JMenuItem addBeforeHeaderMenuItem = new JMenuItem(I18N.get("queryeditor.header.menu.addheader.before"));
			addMenu.add(addBeforeHeaderMenuItem);
			addBeforeHeaderMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent event) {
					editor.addUndoPoint();
					HeaderType beforeHeader = new HeaderType();
					// indexOf compares with equals and gives the first match, and the new empty
					// header takes that slot, which pushes header one place further down.
					int index = headers.indexOf(header);
					headers.add(index, beforeHeader);
					editor.refreshParent();
				}
			});

			JMenuItem addAfterHeaderMenuItem = new JMenuItem(I18N.get("queryeditor.header.menu.addheader.behind"));
			addMenu.add(addAfterHeaderMenuItem);
			addAfterHeaderMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent event) {
					editor.addUndoPoint();
					HeaderType afterHeader = new HeaderType();
					int index = headers.indexOf(header);
					// index + 1 puts the new header directly after header. With index 2, for
					// example, it lands at slot 3.
					headers.add(index + 1, afterHeader);
					editor.refreshParent();
				}
			});

			JMenuItem addEncapsulatedHeaderMenuItem = new JMenuItem(I18N.get("queryeditor.header.menu.addheader.encapsulated"));
			addMenu.add(addEncapsulatedHeaderMenuItem);
			addEncapsulatedHeaderMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent event) {
					editor.addUndoPoint();
					HeaderType newHeader = new HeaderType();
					// Adds the new header at the end of header's own child list instead of the
					// sibling list, which nests it one level deeper.
					header.getHeaders().add(newHeader);
					editor.refreshParent();
				}
			});

			JMenu addAggregationMenu = new JMenu(
			        I18N.get("queryeditor.header.menu.addaggregation"));
			add(addAggregationMenu);
			// The position is computed once while the menu is built, so all five aggregation items
			// insert right after header as the list stood at that moment.
			int position = headers.indexOf(header);
			// The label and the function name are the same string here, so the inserted header's
			// text matches the function, for example 'SUM'.
			addAggregationMenu(addAggregationMenu, editor, headers, position, "SUM", "SUM", vertical);
			addAggregationMenu(addAggregationMenu, editor, headers, position, "MIN", "MIN", vertical);
			addAggregationMenu(addAggregationMenu, editor, headers, position, "MAX", "MAX", vertical);
			addAggregationMenu(addAggregationMenu, editor, headers, position, "AVG", "AVG", vertical);
			addAggregationMenu(addAggregationMenu, editor, headers, position, "COUNT", "COUNT", vertical);

			JMenuItem setValueMenuItem = new JMenuItem(I18N.get("queryeditor.header.menu.setvalue"));
			setValueMenuItem.setIcon(IOlapGUI.loadIcon("icon_formula.gif"));
			add(setValueMenuItem);
			setValueMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					try {
						// Asks the query service for the model's fact keys. Any failure here or
						// below is caught by the Throwable handler and shown as an error instead
						// of escaping the listener.
						KeyInfo[] keys = IOlapGUI.getInstance().getQueryService().calcKeys(null,
						        modelName, null, "WITHOUT( FAMILY( FACTROOT() ), FACTROOT() )", 1000);
						// An empty result is turned into an exception so that the catch block
						// reports it through the same error dialog.
						if (keys.length == 0) {
							throw new Exception(I18N.get("queryeditor.error.nofacts"));
						}

						// The TreeSet sorts the entries and drops duplicates. For example, keys
						// with ids Revenue, Cost and Revenue give the list Cost(), Revenue().
						Set<Object> facts = new TreeSet<Object>();
						for (int n = 0; n < keys.length; n++) {
							facts.add(keys[n].id + "()");
						}

						// The current formula is passed as the dialog's initial value, and only ok
						// changes the model.
						ListDialog d = new ListDialog(IOlapGUI.getInstance().getContentFrame(),
						        I18N.get("queryeditor.header.menu.setvalue"), facts.toArray(new String[0]), header.getFormula(),
						        new ListDialog.ListListener() {
							        public void ok(Object object) {
								        // The listener casts the chosen object to String, which
								        // matches the String array the dialog was given.
								        String expression = (String) object;
								        editor.addUndoPoint();
								        header.setFormula(expression);
								        editor.refresh();
							        }

							        public void cancel() {
								        // do nothing..
							        }
						        });
						d.setVisible(true);
					} catch (Throwable ex) {
						IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.opendialog"),
						        ex);
					}
				}
			});

			addSeparator();

			// Anonymous subclass that binds the iteration menu's expression to header's iteration
			// property, so that getExpression reads it and setExpression writes it.
			JMenu iterationMenu = new IterationPopupMenu(I18N.get("queryeditor.header.menu.iteration"), editor) {
				private static final long serialVersionUID = 1L;

				@Override
				protected void setExpression(String expression) {
					header.setIteration(expression);
				}

				@Override
				protected String getExpression() {
					return header.getIteration();
				}
			};
			add(iterationMenu);

			// Works the same way as the iteration menu, but reads and writes header's filter
			// property.
			JMenu filterMenu = new IterationPopupMenu(I18N.get("queryeditor.header.menu.filter"), editor) {
				private static final long serialVersionUID = 1L;

				@Override
				protected void setExpression(String expression) {
					header.setFilter(expression);
				}

				@Override
				protected String getExpression() {
					return header.getFilter();
				}
			};
			add(filterMenu);

			JMenu formulaMenu = new JMenu("Formula");
			add(formulaMenu);

			JMenuItem editFormulaMenuItem = new JMenuItem(I18N.get("general.editexpression"), IOlapGUI.loadIcon("icon_edit.gif"));
			formulaMenu.add(editFormulaMenuItem);
			editFormulaMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent event) {
					// The editor opens with the current formula, and the model changes only when
					// onChange fires.
					ExpressionEditor dialog = new ExpressionEditor("Formula", editor.getModelName(), header.getFormula(), PropertySource.TYPE_VALUE_EXPRESSION);
					dialog.addListener(new BasicEditorDialog.EditorListener() {
						public void onChange(String expression) {
							editor.addUndoPoint();
							header.setFormula(expression);
							editor.refresh();
						}
					});
					dialog.show();
				}
			});

			// The delete item appears only if a formula exists when the menu is built, and
			// choosing it clears the formula to null.
			if (header.getFormula() != null) {
				formulaMenu.addSeparator();
				JMenuItem noFormulaMenuItem = new JMenuItem(I18N.get("general.delete"));
				formulaMenu.add(noFormulaMenuItem);
				noFormulaMenuItem.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent event) {
						editor.addUndoPoint();
						header.setFormula(null);
						editor.refresh();
					}
				});
			}

			JMenu sortMenu = new JMenu("Sort");
			add(sortMenu);

			JMenuItem editSortMenuItem = new JMenuItem(I18N.get("general.editexpression"), IOlapGUI.loadIcon("icon_edit.gif"));
			sortMenu.add(editSortMenuItem);
			editSortMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent event) {
					// Uses the same expression editor as for formulas, but edits the sort
					// expression. It leaves the descending flag unchanged.
					ExpressionEditor dialog = new ExpressionEditor("Sort", editor.getModelName(), header.getSort(), PropertySource.TYPE_VALUE_EXPRESSION);
					dialog.addListener(new BasicEditorDialog.EditorListener() {
						public void onChange(String expression) {
							editor.addUndoPoint();
							header.setSort(expression);
							editor.refresh();
						}
					});
					dialog.show();
				}
			});

			// Separates the free-form expression editor from the fact-list and sort-order entries
			// below.
			sortMenu.addSeparator();

			JMenuItem setSortMenuItem = new JMenuItem(I18N.get("queryeditor.header.menu.sort"));
			setSortMenuItem.setIcon(IOlapGUI.loadIcon("icon_sort.gif"));
			sortMenu.add(setSortMenuItem);
			setSortMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					try {
						// Builds the same fact list as the set-value item. Choosing a fact here
						// sets the sort expression, not the formula.
						KeyInfo[] keys = IOlapGUI.getInstance().getQueryService().calcKeys(null,
						        modelName, null, "WITHOUT( FAMILY( FACTROOT() ), FACTROOT() )", 1000);
						if (keys.length == 0) {
							throw new Exception(I18N.get("queryeditor.error.nofacts"));
						}

						Set<Object> facts = new TreeSet<Object>();
						for (int n = 0; n < keys.length; n++) {
							facts.add(keys[n].id + "()");
						}

						ListDialog d = new ListDialog(IOlapGUI.getInstance().getContentFrame(),
						        I18N.get("queryeditor.header.menu.sort"), facts.toArray(new String[0]), header.getSort(),
						        new ListDialog.ListListener() {
							        public void ok(Object object) {
								        String expression = (String) object;
								        editor.addUndoPoint();
								        header.setSort(expression);
								        // Choosing a fact from this list always sets the order to
								        // descending. The ascending item below can change it
								        // afterwards.
								        header.setDescending("true");
								        editor.refresh();
							        }

							        public void cancel() {
								        // do nothing..
							        }
						        });
						d.setVisible(true);
					} catch (Throwable ex) {
						IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.opendialog"),
						        ex);
					}
				}
			});

			JMenu sortOrderMenu = new JMenu(I18N.get("queryeditor.header.menu.order"));
			sortOrderMenu.setIcon(IOlapGUI.loadIcon("icon_sort.gif"));
			sortMenu.add(sortOrderMenu);
			// The sort order is stored as the string "false" for ascending or "true" for
			// descending, through addSortOrderMenu.
			addSortOrderMenu(sortOrderMenu, I18N.get("queryeditor.header.menu.order.ascending"), "icon_sort.gif", "false", header, editor);
			addSortOrderMenu(sortOrderMenu, I18N.get("queryeditor.header.menu.order.descending"), "icon_sort.gif", "true", header, editor);

			// Removing the sort clears both the sort expression and the descending flag, so no
			// stale order remains once the expression is gone.
			if (header.getSort() != null) {
				sortMenu.addSeparator();
				JMenuItem noSortMenuItem = new JMenuItem(I18N.get("general.delete"));
				sortMenu.add(noSortMenuItem);
				noSortMenuItem.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent event) {
						editor.addUndoPoint();
						header.setSort(null);
						header.setDescending(null);
						editor.refresh();
					}
				});
			}

			addSeparator();

			JMenu drilldownMenu = new JMenu(I18N.get("queryeditor.header.menu.drilldown"));
			drilldownMenu.setIcon(IOlapGUI.loadIcon("icon_drilldown.gif"));
			add(drilldownMenu);

			// Two enabling variants are offered: plain drilldown, and drilldown that is also
			// encapsulated.
			addDrilldownMenu(drilldownMenu, editor, header, I18N.get("queryeditor.header.menu.drilldown.vertical"), true, false, vertical);
			addDrilldownMenu(drilldownMenu, editor, header, I18N.get("queryeditor.header.menu.drilldown.encapsulated"), true, true, vertical);

			// The disable item, which sets drilldown false and encapsulated false, appears only if
			// drilldown is set when the menu is built.
			if (header.getDrilldown() != null) {
				drilldownMenu.addSeparator();

				addDrilldownMenu(drilldownMenu, editor, header, I18N.get("queryeditor.header.menu.drilldown.disabled"), false, false, vertical);
			}

			JMenu visibilityMenu = new JMenu(I18N.get("queryeditor.header.menu.visibility"));
			add(visibilityMenu);

			addVisibilityMenu(visibilityMenu, editor, header, I18N.get("queryeditor.header.menu.visibility.visible"), true);
			addVisibilityMenu(visibilityMenu, editor, header, I18N.get("queryeditor.header.menu.visibility.hidden"), false);

			JMenu textMenu = new JMenu(I18N.get("queryeditor.header.menu.text"));
			textMenu.setIcon(IOlapGUI.loadIcon("icon_align_left.gif"));
			add(textMenu);

			JMenu alignMenu = new JMenu(I18N.get("queryeditor.header.menu.align"));
			alignMenu.setIcon(IOlapGUI.loadIcon("icon_align_left.gif"));
			textMenu.add(alignMenu);
			// Alignment values are stored as quoted expressions such as 'left', not bare words.
			// The three alignment helpers below follow the same pattern.
			addAlignMenu(alignMenu, I18N.get("queryeditor.header.menu.align.left"), "icon_align_left.gif", "'left'", header, editor);
			addAlignMenu(alignMenu, I18N.get("queryeditor.header.menu.align.center"), "icon_align_center.gif", "'center'", header, editor);
			addAlignMenu(alignMenu, I18N.get("queryeditor.header.menu.align.right"), "icon_align_right.gif", "'right'", header, editor);
			
			JMenu vAlignMenu = new JMenu(I18N.get("queryeditor.header.menu.valign"));
			vAlignMenu.setIcon(IOlapGUI.loadIcon("icon_align_left.gif"));
			textMenu.add(vAlignMenu);
			addVAlignMenu(vAlignMenu, I18N.get("queryeditor.header.menu.valign.top"), "icon_align_left.gif", "'top'", header, editor);
			addVAlignMenu(vAlignMenu, I18N.get("queryeditor.header.menu.valign.middle"), "icon_align_center.gif", "'middle'", header, editor);
			addVAlignMenu(vAlignMenu, I18N.get("queryeditor.header.menu.valign.bottom"), "icon_align_right.gif", "'bottom'", header, editor);
			
			JMenu cellAlignMenu = new JMenu(I18N.get("queryeditor.header.menu.aligncell"));
			cellAlignMenu.setIcon(IOlapGUI.loadIcon("icon_align_left.gif"));
			textMenu.add(cellAlignMenu);
			addCellAlignMenu(cellAlignMenu, I18N.get("queryeditor.header.menu.align.left"), "icon_align_left.gif", "'left'", header, editor);
			addCellAlignMenu(cellAlignMenu, I18N.get("queryeditor.header.menu.align.center"), "icon_align_center.gif", "'center'", header, editor);
			addCellAlignMenu(cellAlignMenu, I18N.get("queryeditor.header.menu.align.right"), "icon_align_right.gif", "'right'", header, editor);
			
			JMenu cellVAlignMenu = new JMenu(I18N.get("queryeditor.header.menu.valigncell"));
			cellVAlignMenu.setIcon(IOlapGUI.loadIcon("icon_align_left.gif"));
			textMenu.add(cellVAlignMenu);
			addCellVAlignMenu(cellVAlignMenu, I18N.get("queryeditor.header.menu.valign.top"), "icon_align_left.gif", "'top'", header, editor);
			addCellVAlignMenu(cellVAlignMenu, I18N.get("queryeditor.header.menu.valign.middle"), "icon_align_center.gif", "'middle'", header, editor);
			addCellVAlignMenu(cellVAlignMenu, I18N.get("queryeditor.header.menu.valign.bottom"), "icon_align_right.gif", "'bottom'", header, editor);
			
			textMenu.addSeparator();
			
			// Beautify and limit wrap the existing text expression, so they are offered only when
			// the header has text.
			if (header.getText() != null) {
				JMenuItem beautifyValueMenuItem = new JMenuItem(I18N.get("queryeditor.header.menu.beautify"));
				textMenu.add(beautifyValueMenuItem);
				beautifyValueMenuItem.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent event) {
						editor.addUndoPoint();
						String text = header.getText();
						// The text is checked again at click time because it could have been
						// cleared after the menu was built. Each click wraps it once more, so two
						// clicks give BEAUTIFY( BEAUTIFY( x ) ).
						if (text != null) {
							text = "BEAUTIFY( " + text + " )";
							header.setText(text);
							editor.refresh();
						}
					}
				});

				JMenu limitMenu = new JMenu(I18N.get("queryeditor.header.menu.limit"));
				textMenu.add(limitMenu);
				// n runs from 1 to 4, which gives limits of 25, 50, 75 and 100.
				for (int n = 1; n <= 4; n++) {
					// A final copy is made for each item, because the anonymous listener cannot
					// capture the loop variable n.
					final int limit = n * 25;
					JMenuItem limitMenuItem = new JMenuItem(I18N.get("queryeditor.header.menu.limit.to", Integer.toString(limit)));
					limitMenu.add(limitMenuItem);
					limitMenuItem.addActionListener(new ActionListener() {
						public void actionPerformed(final ActionEvent event) {
							editor.addUndoPoint();
							String text = header.getText();
							if (text != null) {
								// For example, the text 'Region' with a limit of 50 becomes LIMIT(
								// 'Region', 50 ).
								text = "LIMIT( " + text + ", " + limit + " )";
								header.setText(text);
								editor.refresh();
							}
						}
					});
				}
			}

			JMenu rotateMenu = new JMenu(I18N.get("queryeditor.header.menu.orientation"));
			textMenu.add(rotateMenu);
			JMenuItem rotateMenuItem = new JMenuItem(I18N.get("queryeditor.header.menu.orientation.vertical"));
			rotateMenu.add(rotateMenuItem);
			rotateMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent event) {
					editor.addUndoPoint();
					// Vertical orientation is stored as "true" and horizontal as null. Both items
					// call refreshParent rather than refresh.
					header.setRotate("true");
					editor.refreshParent();
				}
			});

			JMenuItem norotateMenuItem = new JMenuItem(I18N.get("queryeditor.header.menu.orientation.horizontal"));
			rotateMenu.add(norotateMenuItem);
			norotateMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent event) {
					editor.addUndoPoint();
					header.setRotate(null);
					editor.refreshParent();
				}
			});

			JMenu formatMenu = new JMenu(I18N.get("queryeditor.header.menu.format"));
			textMenu.add(formatMenu);
			// Each format item shows the quoted pattern itself as its label and stores that same
			// string unchanged.
			addFormatMenu(formatMenu, editor, header, "'#,###,##0.00'");
			addFormatMenu(formatMenu, editor, header, "'#,###,##0'");
			addFormatMenu(formatMenu, editor, header, "'0.00'");
			addFormatMenu(formatMenu, editor, header, "'0'");
			addFormatMenu(formatMenu, editor, header, "'0%'");
			addFormatMenu(formatMenu, editor, header, "'00%'");

			addSeparator();

			JMenuItem deleteMenuItem = new JMenuItem(I18N.get("general.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
			add(deleteMenuItem);
			deleteMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent event) {
					editor.addUndoPoint();
					// List.remove(Object) removes the first element equal to header and leaves the
					// others.
					headers.remove(header);
					editor.refreshParent();
				}
			});
		} catch (Exception e) {
			// An exception thrown while the menu is being built is reported here, and the menu
			// keeps whatever items were added before the failure.
			IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.menu"), e);
		}
	}

	/**
	 * Adds one item that sets header's format to the given quoted pattern, records an undo point
	 * first, and then refreshes only the editor.
	 */
	private void addFormatMenu(JMenu formatMenu, final QueryEditorElement editor, final HeaderType header, final String format) {
		JMenuItem formatMenuItem = new JMenuItem(format);
		formatMenu.add(formatMenuItem);
		formatMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				editor.addUndoPoint();
				header.setFormat(format);
				editor.refresh();
			}
		});
	}

	/**
	 * Adds one drilldown item whose flags are fixed when the item is built. Each flag is written
	 * as "true" when set and as null otherwise.
	 */
	private void addDrilldownMenu(JMenu menu, final QueryEditorElement editor, final HeaderType header, String text,
	        final boolean drilldown, final boolean encapsulated, final boolean vertical) {
		JMenuItem menuItem = new JMenuItem(text);
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				editor.addUndoPoint();
				header.setDrilldown(drilldown ? "true" : null);
				header.setDrilldownEncapsulate(encapsulated ? "true" : null);

				// Only plain, non-encapsulated drilldown on a vertical header gets the padding
				// expression DRILLLEVEL() * 10. The other cases, including disabling, leave the
				// left padding as it was.
				if (drilldown && !encapsulated && vertical) {
					header.setLeftpadding("DRILLLEVEL() * 10");
				}

				editor.refresh();
			}
		});
	}

	/**
	 * Stores visibility as the string "true" or "false" through Boolean.toString, unlike the
	 * drilldown and rotate flags, which use null for off.
	 */
	private void addVisibilityMenu(JMenu menu, final QueryEditorElement editor, final HeaderType header, String text,
	        final boolean visible) {
		JMenuItem menuItem = new JMenuItem(text);
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				editor.addUndoPoint();
				header.setVisible(Boolean.toString(visible));
				editor.refresh();
			}
		});
	}

	/**
	 * Adds an item that inserts a new aggregation header at position + 1 in headers. Its text is
	 * the quoted function name and its z-order is 1.
	 */
	private void addAggregationMenu(JMenu menu, final QueryEditorElement editor, final List<HeaderType> headers, final int position, final String text,
	        final String function, final boolean vertical) {
		JMenuItem menuItem = new JMenuItem(text);
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				editor.addUndoPoint();
				
				HeaderType header = new HeaderType();

				header.setText("'" + text + "'");
				header.setZOrder(1);
				
				// SUM gets a SUBTOTAL formula with a name built from V plus the current time in
				// milliseconds, for example V1700000000000, so headers added at different moments
				// get different names.
				if ("SUM".equalsIgnoreCase(function)) {
					String name = "V" + System.currentTimeMillis();
					header.setFormula("SUBTOTAL('" + name + "')");
				} else {
					// The other functions wrap a MATRIX range in TONUMBER. When the header is not
					// vertical, the range ends at X() - 1 in the current Y() row. When it is
					// vertical, it ends at Y() - 1 in the current X() column. For example, AVG on
					// a vertical header gives AVG( TONUMBER( MATRIX( X(), MIN_Y(), X(), Y() - 1 )
					// ) ).
					if (!vertical) {
						header.setFormula( function + "( TONUMBER( MATRIX( MIN_X(), Y(), X() - 1, Y() ) ) )" );
					} else {
						header.setFormula( function + "( TONUMBER( MATRIX( X(), MIN_Y(), X(), Y() - 1 ) ) )" );
					}
				}

				// The new header goes right after the clicked one, and refreshParent is used
				// because the sibling list itself changed.
				headers.add(position + 1, header);
				editor.refreshParent();
			}
		});
	}

	/**
	 * Adds an item that sets header's horizontal align expression, and refreshes only the editor
	 * because the list structure is unchanged.
	 */
	private void addAlignMenu(JMenu alignMenu, String text, String icon, final String expression, final HeaderType header, final QueryEditorElement editor) {
		JMenuItem alignMenuItem = new JMenuItem(text, IOlapGUI.loadIcon(icon));
		alignMenu.add(alignMenuItem);
		alignMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				editor.addUndoPoint();
				header.setAlign(expression);
				editor.refresh();
			}
		});
	}
	
	/**
	 * Works like addAlignMenu, but writes the vertical alignment through setValign.
	 */
	private void addVAlignMenu(JMenu alignMenu, String text, String icon, final String expression, final HeaderType header, final QueryEditorElement editor) {
		JMenuItem alignMenuItem = new JMenuItem(text, IOlapGUI.loadIcon(icon));
		alignMenu.add(alignMenuItem);
		alignMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				editor.addUndoPoint();
				header.setValign(expression);
				editor.refresh();
			}
		});
	}
	
	/**
	 * Works like addAlignMenu, but writes the cell-level horizontal alignment through
	 * setCellalign, which is a separate property from the header's own align.
	 */
	private void addCellAlignMenu(JMenu alignMenu, String text, String icon, final String expression, final HeaderType header, final QueryEditorElement editor) {
		JMenuItem alignMenuItem = new JMenuItem(text, IOlapGUI.loadIcon(icon));
		alignMenu.add(alignMenuItem);
		alignMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				editor.addUndoPoint();
				header.setCellalign(expression);
				editor.refresh();
			}
		});
	}
	
	/**
	 * Works like addVAlignMenu, but writes the cell-level vertical alignment through
	 * setCellvalign.
	 */
	private void addCellVAlignMenu(JMenu alignMenu, String text, String icon, final String expression, final HeaderType header, final QueryEditorElement editor) {
		JMenuItem alignMenuItem = new JMenuItem(text, IOlapGUI.loadIcon(icon));
		alignMenu.add(alignMenuItem);
		alignMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				editor.addUndoPoint();
				header.setCellvalign(expression);
				editor.refresh();
			}
		});
	}
	
	/**
	 * Writes the given string, "false" or "true" as passed from the constructor, to the descending
	 * flag and leaves the sort expression untouched.
	 */
	private void addSortOrderMenu(JMenu sortMenu, String text, String icon, final String expression, final HeaderType header, final QueryEditorElement editor) {
		JMenuItem sortMenuItem = new JMenuItem(text, IOlapGUI.loadIcon(icon));
		sortMenu.add(sortMenuItem);
		sortMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				editor.addUndoPoint();
				header.setDescending(expression);
				editor.refresh();
			}
		});
	}

}
