package de.dorlevex.gui.dnd;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.Arrays;
import java.util.TooManyListenersException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel that objects are dragged from and dropped on, and that knows on which side of it
 * (north, east, south, west or centre) the mouse is during a drag. It draws a border whose four
 * sides have colours of their own, and highlights the side a drop would go to.
 */
public abstract class NESWPanel extends JPanel implements DndTarget, DropTargetListener {

	private static final long serialVersionUID = 22L;

	public static final int NORTH = 0;
	public static final int EAST = 1;
	public static final int SOUTH = 2;
	public static final int WEST = 3;
	public static final int CENTER = 4;
	/** no mouse position: the object comes from the copy and paste menu */
	public static final int PASTE = 5;

	/** share of the width or height next to an edge that counts as that side */
	private static final double EDGE = 0.25;

	private static final Stroke LINE = new BasicStroke(1);
	private static final Stroke DASHED_LINE = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] { 3, 3 }, 0);
	private static final Stroke HIGHLIGHT_LINE = new BasicStroke(3);

	private final Color[] _borderColors = new Color[4];
	private boolean _dashed;
	private int _orientation = CENTER;
	/** highlighted side, CENTER for all sides, -1 for none */
	private int _highlight = -1;

	public NESWPanel(final Color borderColor, final boolean dashed, final int inset, final Color background) {
		super(new BorderLayout());
		setBackground(background);
		setBorderColor(borderColor, inset, dashed);
		setTransferHandler(WBTransferHandler.getSingleton());
		try {
			getDropTarget().addDropTargetListener(this);
		} catch (final TooManyListenersException e) {
			e.printStackTrace();
		}
		addMouseMotionListener(new DragListener());
	}

	/**
	 * @return side of the last drag position: NORTH, EAST, SOUTH, WEST, CENTER, or PASTE
	 */
	public int getMouseOrientation() {
		return _orientation;
	}

	public void setPasteOrientation() {
		_orientation = PASTE;
	}

	public Object getData() {
		return null;
	}

	public void removeData(final Object data) {
	}

	public boolean canImport(final Object data) {
		return false;
	}

	public void importData(final Object data) {
	}

	public void refresh() {
	}

	public void highlightAll() {
		setHighlight(CENTER);
	}

	public void resetHighlight() {
		setHighlight(-1);
	}

	private void setHighlight(final int highlight) {
		_highlight = highlight;
		repaint();
	}

	public void setBorderColor(final Color color, final int inset, final boolean dashed) {
		Arrays.fill(_borderColors, color);
		_dashed = dashed;
		setBorder(BorderFactory.createEmptyBorder(inset, inset, inset, inset));
		repaint();
	}

	public void setNorthBorderColor(final Color color) {
		_borderColors[NORTH] = color;
		repaint();
	}

	public void setEastBorderColor(final Color color) {
		_borderColors[EAST] = color;
		repaint();
	}

	public void setSouthBorderColor(final Color color) {
		_borderColors[SOUTH] = color;
		repaint();
	}

	public void setWestBorderColor(final Color color) {
		_borderColors[WEST] = color;
		repaint();
	}

	public void dragEnter(final DropTargetDragEvent event) {
		dragOver(event);
	}

	public void dragOver(final DropTargetDragEvent event) {
		final double[] distances = { event.getLocation().getY() / getHeight(), 1 - event.getLocation().getX() / getWidth(),
				1 - event.getLocation().getY() / getHeight(), event.getLocation().getX() / getWidth() };
		_orientation = CENTER;
		for (int side = NORTH; side <= WEST; side++) {
			if (distances[side] < EDGE && (_orientation == CENTER || distances[side] < distances[_orientation])) {
				_orientation = side;
			}
		}
		if (canImport(WBTransferHandler.getSingleton().getTransferData())) {
			event.acceptDrag(event.getDropAction());
			setHighlight(_orientation);
		} else {
			event.rejectDrag();
			resetHighlight();
		}
	}

	public void dragExit(final DropTargetEvent event) {
		resetHighlight();
	}

	public void drop(final DropTargetDropEvent event) {
		resetHighlight();
	}

	public void dropActionChanged(final DropTargetDragEvent event) {
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);
		final Graphics2D g2 = (Graphics2D) g.create();
		final int right = getWidth() - 1;
		final int bottom = getHeight() - 1;
		final int[][] lines = { { 0, 0, right, 0 }, { right, 0, right, bottom }, { 0, bottom, right, bottom }, { 0, 0, 0, bottom } };
		for (int side = NORTH; side <= WEST; side++) {
			final boolean highlighted = _highlight == side || _highlight == CENTER;
			if (highlighted || _borderColors[side] != null) {
				g2.setColor(highlighted ? Color.BLUE : _borderColors[side]);
				g2.setStroke(highlighted ? HIGHLIGHT_LINE : _dashed ? DASHED_LINE : LINE);
				g2.drawLine(lines[side][0], lines[side][1], lines[side][2], lines[side][3]);
			}
		}
		g2.dispose();
	}
}
