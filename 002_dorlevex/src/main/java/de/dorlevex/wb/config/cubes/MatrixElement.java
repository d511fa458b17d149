package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.NESWPanel;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.property.basic.PropertyChangeEvent;
import de.dorlevex.xml.property.basic.PropertyChangeListener;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;

/**
 * Base class of the cells of the cube matrix
 */
public abstract class MatrixElement extends NESWPanel implements MouseListener, KeyListener, PropertyChangeListener
{
	private static final long serialVersionUID = 22L;

	/** Background of the headers and of cells without own colour */
	public static final Color BACKGROUND = new Color(238, 238, 238);

	private CubesEditorPanel _editor;

	private Dimension _defaultSize;

	/**
	 * @param editor the cubes editor
	 * @param dashed dashed border
	 * @param borderColor border colour, null for none
	 * @param background background colour, null for the default background
	 */
	public MatrixElement(CubesEditorPanel editor, boolean dashed, Color borderColor, Color background)
	{
		super(borderColor, dashed, 1, background == null ? BACKGROUND : background);
		setFocusable(true);
		_editor = editor;
		addMouseListener(this);
		addKeyListener(this);
	}

	public CubesEditorPanel getEditor()
	{
		return _editor;
	}

	public ConfigurationType getConfiguration()
	{
		return _editor.getConfigEditor().getConfiguration();
	}

	public ModelInformation getModelInformation()
	{
		return _editor.getConfigEditor().getModelInformation();
	}

	public void addUndoPoint()
	{
		_editor.addUndoPoint();
	}

	/**
	 * Sets the preferred, minimum and maximum size of the cell
	 */
	public void setDefaultSize(Dimension size)
	{
		_defaultSize = size;
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);
	}

	public Dimension getDefaultSize()
	{
		return _defaultSize;
	}

	/**
	 * @return the properties shown when the cell is clicked, by default none
	 */
	protected PropertySource createPropertySource()
	{
		return null;
	}

	/**
	 * @return the popup menu of the cell, by default none
	 */
	public JPopupMenu createPopUpMenu()
	{
		return null;
	}

	/**
	 * Removes the cell's element (Delete key)
	 * @return true if the element was removed
	 */
	protected boolean removeElement()
	{
		return false;
	}

	public void mouseClicked(MouseEvent event)
	{
	}

	public void mousePressed(MouseEvent event)
	{
		if (!maybeShowPopup(event) && event.getButton() == MouseEvent.BUTTON1)
		{
			requestFocus();
			IOlapGUI.getInstance().showProperties(createPropertySource(), this);
		}
	}

	public void mouseReleased(MouseEvent event)
	{
		maybeShowPopup(event);
	}

	public void mouseEntered(MouseEvent event)
	{
	}

	public void mouseExited(MouseEvent event)
	{
	}

	private boolean maybeShowPopup(MouseEvent event)
	{
		if (event.isPopupTrigger())
		{
			JPopupMenu popup = createPopUpMenu();
			if (popup != null)
			{
				popup.show(event.getComponent(), event.getX(), event.getY());
				return true;
			}
		}
		return false;
	}

	public void keyPressed(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.VK_DELETE)
		{
			addUndoPoint();
			if (removeElement())
			{
				refresh();
			}
		}
	}

	public void keyReleased(KeyEvent event)
	{
	}

	public void keyTyped(KeyEvent event)
	{
	}

	public void beforePropertyChange(PropertyChangeEvent event)
	{
		addUndoPoint();
	}

	public void afterPropertyChange(PropertyChangeEvent event)
	{
		refresh();
	}
}
