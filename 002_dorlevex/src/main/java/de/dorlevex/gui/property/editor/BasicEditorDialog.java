/*
 * Provides a modal editor for a single expression string, built by show() as a text area beside a
 * help tree, an error area below and OK, Check and Cancel buttons. Subclasses supply validation
 * through check, plus the tree model and its renderer; the model is fetched on a background thread
 * and installed on the event thread. The stored expression marks line breaks with a line-break
 * character, which showLineBreaks turns into newlines for editing and hideLineBreaks turns back
 * before listeners get the result on OK. Window bounds and divider positions live in static
 * fields, so they are shared by every instance.
 */
package de.dorlevex.gui.property.editor;

import com.jgoodies.forms.factories.ButtonBarFactory;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.property.editor.expression.ComponentWrapper;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.util.error.ErrorHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

public abstract class BasicEditorDialog extends JDialog	implements KeyListener, WindowListener {
    private static final long serialVersionUID = 1L;

    private static final boolean MODAL = true;
	
	/**
	 * Shared saved bounds, all zero until rememberSize first runs; show() takes width or height
	 * zero to mean no saved size and centres a 600x400 window instead.
	 */
	private static int x;
	private static int y;
	private static int width;
	private static int height;
	private static int horizontalSplitLocation;
	private static int verticalSplitLocation;

	/**
	 * Expression in its encoded form with line-break characters; replaced on OK and compared
	 * against the edited text in windowClosing.
	 */
	private String _expression;
	private JTextArea _textArea;
	private JTextArea _errorArea;
	/**
	 * Set only by Cancel and Escape; OK and closing the window leave it false.
	 */
	private boolean _cancelled = false;
	private List<EditorListener> listeners = new ArrayList<EditorListener>();

	private JSplitPane horizontalSplitPane;
	private JSplitPane verticalSplitPane;

	public interface EditorListener {
		public void onChange(String expression);
	}
	
	public BasicEditorDialog(JFrame owner, String title, String expression) {
		super(owner, title);
		setModal(MODAL);
		_expression = expression;
		addKeyListener(this);
		addWindowListener(this);
		// Before any bounds have been saved this applies zero bounds; show() sets the real size.
		setBounds(x,y,width,height);
	}

	public void addListener(EditorListener listener) {
		listeners.add(listener);
	}
	
	/**
	 * Rebuilds the whole content pane on each call; if a SOAPException escapes, the error is
	 * reported and the dialog is not shown.
	 */
	public void show() {
		try {
			JPanel contentPanel =  new JPanel(new BorderLayout());
			setContentPane(contentPanel);
			_textArea = new JTextArea();
			_textArea.setText(showLineBreaks(_expression));
			_textArea.addKeyListener(this);

	        final JTree tree = new JTree();
	        // Stays hidden until the background load installs a non-null model.
	        tree.setVisible(false);
	        tree.setRootVisible(false);
	        tree.setShowsRootHandles(false);
	        tree.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
	        loadAndSetTreeModel(tree);
	        tree.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {				
					// A double-click turns a ComponentWrapper into a HelpWrapper whose notation is
					// its component's toString, and unwraps a DefaultMutableTreeNode to its user
					// object; any other node is ignored.
					if (e.getClickCount() > 1 && tree.getSelectionPath() != null) {
						Object node = tree.getSelectionPath().getLastPathComponent();					
						if (node instanceof ComponentWrapper) {
							ComponentWrapper component = (ComponentWrapper)node;
							node = new HelpWrapper(component.getText(), component.getComponent().toString());
						}
						else if (node instanceof DefaultMutableTreeNode) {
							DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)node;
							node = dmtn.getUserObject();
						}
						if (!(node instanceof HelpWrapper)) {
							return;
						}
						HelpWrapper wrapper = (HelpWrapper)node;
						if (wrapper.getNotation() != null) {
							String notation = wrapper.getNotation();
							int insertPos = _textArea.getCaretPosition();
							if (_textArea.getSelectionStart() != -1) {
								insertPos = _textArea.getSelectionStart();
								_textArea.replaceSelection(notation);
							} else {
								_textArea.insert(notation, insertPos);
							}
							// Selects the placeholder between the first '<' and the last '>' so
							// typing replaces it; e.g. "SUM(<expr>)" inserted at 10 gives start 4
							// and stop 9, selecting 14 to 20, exactly "<expr>". Without brackets
							// the whole insert is selected.
							int start = notation.indexOf("<");
							int stop = notation.lastIndexOf(">");
							if (start != -1 && stop != -1) {
								_textArea.setSelectionStart(insertPos + start);
								_textArea.setSelectionEnd(insertPos + stop + 1);
							} 
							else {
								_textArea.setSelectionStart(insertPos);
								_textArea.setSelectionEnd(insertPos + notation.length());
							}
							_textArea.requestFocus();
						}
						e.consume();
					}
				}
	        });
	        
			horizontalSplitPane = Factory.createStrippedSplitPane(
					JSplitPane.HORIZONTAL_SPLIT, 
					Factory.createStrippedScrollPane(_textArea),
					Factory.createStrippedScrollPane(tree),
					0.5);
			horizontalSplitPane.setDividerSize(4);
			// Initial divider positions in pixels, replaced by the saved ones further down once a
			// size has been remembered.
			horizontalSplitPane.setDividerLocation(400);
			
			_errorArea = new JTextArea();
			_errorArea.setForeground(Color.RED);
			_errorArea.setEditable(false);
			_errorArea.setFocusable(false);

			verticalSplitPane = Factory.createStrippedSplitPane(
					JSplitPane.VERTICAL_SPLIT, horizontalSplitPane, 
					Factory.createStrippedScrollPane(_errorArea),
					1.0);
			verticalSplitPane.setDividerSize(4);
			verticalSplitPane.setDividerLocation(250);
			
			contentPanel.add(verticalSplitPane, BorderLayout.CENTER);
			
			// The split panes are still created in this case, because rememberSize reads their
			// divider locations.
			if (showTextAreaOnly()) {
				contentPanel.removeAll();
				contentPanel.add(_textArea);				
			}
		
			JButton checkButton = new JButton(I18N.get("button.check"));
			checkButton.setMnemonic('c');
			checkButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					try {
						String expression = _textArea.getText();
						// For blank text nothing is checked and the error area keeps whatever it
						// showed before.
						if (expression != null && expression.trim().length() > 0) {
							try {
								// The finally block restores the cursor even when check throws;
								// the exception then reaches the outer catch and is shown in red.
								setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
								check(expression);
								_errorArea.setForeground(Color.BLACK);
								_errorArea.setText(I18N.get("message.noerrors"));
							} finally {
								setCursor(Cursor.getDefaultCursor());
							}
						}
					} catch (Exception e) {
						String message = ErrorHelper.getErrorMessage(e);
						_errorArea.setForeground(Color.RED);
						_errorArea.setText(message);
					}
					_textArea.requestFocus();
				}
			});

			JButton okButton = new JButton(I18N.get("button.ok"));
			okButton.setMnemonic('o');
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					try {
						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						String expression = _textArea.getText();
						// Blank text is stored as null without checking; a failed check throws
						// before any listener is told, so the dialog stays open and shows an
						// error.
						if (expression != null && expression.trim().length() > 0) {
							// Check it
							check(expression);
						} else {
							expression = null;
						}
						// Listeners receive the encoded form, before the dialog is hidden.
						_expression = hideLineBreaks(expression);
						for (EditorListener l : listeners) {
							l.onChange(_expression);
						}
						rememberSize();
						setVisible(false);
					} catch (Exception e) {
						IOlapGUI.getInstance().showError(I18N.get("error.expression"), e);
					} finally {
						setCursor(Cursor.getDefaultCursor());
					}
				}
			});
			
			JButton cancelButton = new JButton(I18N.get("button.cancel"));
			cancelButton.setMnemonic('a');
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					_cancelled = true;
					rememberSize();
					setVisible(false);
				}
			});
			
			JPanel buttonPanel = ButtonBarFactory.buildRightAlignedBar(okButton, checkButton, cancelButton);
			buttonPanel.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
			contentPanel.add(buttonPanel, BorderLayout.SOUTH);
			
			// Zero means no dialog has been closed through a path that saves bounds, so a default
			// size centred on the screen is used.
			if (width == 0 || height == 0) {
				setSize(600, 400);
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				setLocation((int)(screenSize.getWidth()/2-getWidth()/2), (int)(screenSize.getHeight()/2-getHeight()/2));
			} else {
				setSize(width, height);
				setLocation(x,y);
				horizontalSplitPane.setDividerLocation(horizontalSplitLocation);
				verticalSplitPane.setDividerLocation(verticalSplitLocation);
			}
			super.show();
		} catch (SOAPException e) {
			IOlapGUI.getInstance().showError(I18N.get("error.openwindow"), e);
		}
	}

	/**
	 * Calls getTreeModel off the event thread and posts the tree update back with invokeLater;
	 * errors are reported from the background thread, and the tree then stays hidden.
	 */
	private void loadAndSetTreeModel(final JTree tree) throws SOAPException {
		Thread t = new Thread() {
			public void run() {
				try {
				final TreeModel listModel = getTreeModel();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (listModel != null) {
						    tree.setVisible(true);
						    tree.setModel(listModel);
						    tree.setCellRenderer(getTreeCellRenderer());
						} else {
						    tree.setVisible(false);						    	
						}
					}
				});
				} catch (Throwable e) {
					IOlapGUI.getInstance().showError(I18N.get("error.openwindow"), e);					
				}
			}
		};
		t.start();
	}
	
	/**
	 * Replaces each line-break character with a newline; with the default backslash, "a\b" shows
	 * as "a", a newline, then "b". A null character leaves the text unchanged.
	 */
	protected String showLineBreaks(String expression) {
		if (expression == null) {
			return null;
		}
		Character lbc = getLineBreakCharacter();
		if (lbc == null) {
			return expression;
		}
		StringBuffer result = new StringBuffer();
		for (int n = 0; n < expression.length(); n++) {
			char c = expression.charAt(n);
			if (c == lbc) {
				result.append('\n');
			} else {
				result.append(c);
			}
		}
		return result.toString();		
	}

	/**
	 * Subclasses may return null to turn line-break conversion off in both directions.
	 */
	protected Character getLineBreakCharacter() {
		return new Character('\\');
	}

	/**
	 * Each '\n' and each '\r' becomes one line-break character, so "\r\n" yields two. Any
	 * line-break character already in the text passes through unchanged.
	 */
	protected String hideLineBreaks(String expression) {
		if (expression == null) {
			return null;
		}
		Character lbc = getLineBreakCharacter();
		if (lbc == null) {
			return expression;
		}
		StringBuffer result = new StringBuffer();
		for (int n = 0; n < expression.length(); n++) {
			char c = expression.charAt(n);
			switch (c) {
			case '\n':
			case '\r':
				result.append(lbc);
				break;
			default:
				result.append(c);
				break;
			}
		}
		return result.toString();		
	}
	
	public boolean isCancelled() {
		return _cancelled;
	}
	
	/**
	 * Registered on both the dialog and the text area; hides without saving bounds or asking about
	 * unsaved changes.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			_cancelled = true;
			setVisible(false);
			e.consume();
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Signals an invalid expression by throwing; the Check button shows the message from
	 * ErrorHelper.
	 */
	protected abstract void check(String expression) throws SOAPException;

	protected abstract TreeModel getTreeModel() throws SOAPException;

	protected abstract TreeCellRenderer getTreeCellRenderer();

	protected boolean showTextAreaOnly() {
		return false;
	}

	public void windowActivated(WindowEvent arg0) {}

	public void windowClosed(WindowEvent arg0) {}

	/**
	 * Runs before the dialog's default close operation, so it saves bounds, sets HIDE_ON_CLOSE,
	 * and switches to DO_NOTHING_ON_CLOSE only when the text changed and the user does not
	 * confirm. Blank text against a stored null counts as unchanged.
	 */
	public void windowClosing(WindowEvent arg0) {
		rememberSize();
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		String expression = _textArea.getText();
		if (expression == null) {
			return;
		}
		expression = hideLineBreaks(expression);
		if (!expression.equals(_expression) && !(_expression == null && expression.trim().length() == 0)) {
			if (JOptionPane.showConfirmDialog(this, "Ignore changes?", "Expression has changed", 
					JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
				setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			}
		}
	}

	/**
	 * Needs the split panes that show() creates, so it only works after show() has run; it is
	 * called from OK, Cancel and windowClosing.
	 */
	private void rememberSize() {
		x=getX();
		y=getY();
		width=getWidth();
		height=getHeight();
		horizontalSplitLocation = horizontalSplitPane.getDividerLocation();
		verticalSplitLocation = verticalSplitPane.getDividerLocation();
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}
}
