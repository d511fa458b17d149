package de.dorlevex.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JComponent;

public class TableLayout implements Serializable, LayoutManager2, UIConstants 
	{
	/**
	 * Data object for storing component cell constraints.
	 */
	protected class CellData 
		{
		/** Indicates if given cell is the origin/zero point for cell spanning. */
		public boolean origin = true;
		/** 
		 * Cell component; also set on the cells covered by a span.
		 */
		public JComponent component;
		/**
		 * Cell's layout constraint.
		 */
		public CellConstraint constraint;
		}
	private static final CellConstraint DEFAULT_CONSTRAINT = new CellConstraint(1);
	/** The number of rows in the grid; 0 means rows are added as needed. */
	private int numRows;
	/** The number of columns in the grid; 0 means columns are added as needed. */
	private int numCols;
	/** The horizontal gap between columns.  The default value is 5. */
	private int hGap;
	/** The vertical gap between rows.  The default value is 5. */
	private int vGap;
	/** Store for row data. */
	private ArrayList<ArrayList<CellData>> rows = new ArrayList<ArrayList<CellData>>();
	/** Holds temporary insert position. */
	private Point cell = new Point();
	/** Last preferred size for layout container. */
	private Dimension preferredSize;
	/** Determines the extra space behavior for the last column in the grid. */
	private boolean fillLastColumn;
	/** Determines the extra space behavior for the last row in the grid. */
	private boolean fillLastRow;
	/**
	 * Creates a new layout manager with default values; i.e. rows are 
	 * dynamically allocated, there are 2 columns, the last column fills
	 * the remaining width, the horizontal and vertical gaps are set to 5 pixels.
	 */
	public TableLayout() 
		{
		this(0, 2, HGAP, VGAP, true, false);
		}
	/**
	 * Creates a new layout manager with the specified number of rows and columns.
	 */
	public TableLayout(int numRows, int numCols) 
		{
		this(numRows, numCols, HGAP, VGAP, true, false);
		}
	/**
	 * Creates a new layout manager with the specified number of rows, columns and
	 * horizontal and vertical gaps.
	 */
	public TableLayout(int numRows, int numCols, int hGap, int vGap) 
		{
		this(numRows, numCols, hGap, vGap, true, false);
		}
	/**
	 * Creates a new layout manager with the specified number of rows and columns,
	 * the last column and row configuration.
	 */
	public TableLayout(int numRows, int numCols, boolean fillLastColumn, boolean fillLastRow) 
		{
		this(numRows, numCols, HGAP, VGAP, fillLastColumn, fillLastRow);
		}
	/**
	 * Creates a new layout manager with the specified number of rows, columns,
	 * gaps and the last column and row configuration.
	 */
	public TableLayout(int numRows, int numCols, int hGap, int vGap, boolean fillLastColumn, boolean fillLastRow) 
		{
		if (numRows == 0 && numCols == 0) 
			{
			throw new IllegalArgumentException("numRows and numCols arguments cannot both be 0.");
			}
		this.numRows = numRows;
		this.numCols = numCols;
		setHGap(hGap);
		setVGap(vGap);
		setFillLastColumn(fillLastColumn);
		setFillLastRow(fillLastRow);
		}
	/** Returns the horizontal gap between columns. */
	public int getHGap() 
		{
		return hGap;
		}
	/** Sets the horizontal gap between columns. */
	public void setHGap(int h) 
		{
		hGap = h;
		}
	/** Returns the vertical gap between rows. */
	public int getVGap() 
		{
		return vGap;
		}
	/** Sets the vertical gap between rows. */
	public void setVGap(int v) 
		{
		vGap = v;
		}
	/**
	 * Indicates if last column is stretched to fill any space remaining in
	 * the container.
	 */
	public boolean isFillLastColumn()
		{
		return this.fillLastColumn;
		}
	/**
	 * Sets the last column stretch property.
	 */
	public void setFillLastColumn(boolean fillLastColumn)
		{
		this.fillLastColumn = fillLastColumn;
		}
	/**
	 * Indicates if last row is stretched to fill any space remaining in
	 * the container.
	 */
	public boolean isFillLastRow()
		{
		return this.fillLastRow;
		}
	/**
	 * Sets the last row stretch property.
	 */
	public void setFillLastRow(boolean fillLastRow)
		{
		this.fillLastRow = fillLastRow;
		}
	/**
	 * Does nothing; components are not removed from the cell data.
	 * @param comp the component
	 */
	public void removeLayoutComponent(Component comp) 
		{
		}
	/**
	 * Lays out the specified container using this layout.  This method reshapes the
	 * components in the specified target container in order to satisfy the 
	 * constraints of the layout.
	 */
	public void layoutContainer(Container parent) 
		{
		if (this.preferredSize == null)
			{
			this.preferredSize = new Dimension();
			}
		if (parent.getComponentCount() == 0)
			{
			Insets emptyInsets = parent.getInsets();
			this.preferredSize.setSize(emptyInsets.left + emptyInsets.right, emptyInsets.top + emptyInsets.bottom);
			return;
			}
		int[] preferredRowHeights = null;
		int[] preferredColumnWidths = null;
		if (parent.getComponentCount() > 0 && preferredRowHeights == null)
			{
			int rowCount = this.rows.size();
			preferredRowHeights = new int[rowCount];
			
			preferredColumnWidths = new int[this.rows.get(0).size()];
			
			for (int i = 0; i < rowCount; i++)
				{
				ArrayList<CellData> row = this.rows.get(i);
				int colCount = row.size();
				for (int j = 0; j < colCount; j++)
					{
					CellData cellData = getCellData(i, j);
					if (cellData != null && cellData.component != null)
						{
						Dimension size = cellData.component.getPreferredSize();
						int spanRows = cellData.constraint.getRowSpan();
						int spanCols = cellData.constraint.getColSpan();
						preferredRowHeights[i] = Math.max(spanRows > 1 ? size.height / spanRows : size.height, preferredRowHeights[i]);
						// cells spanning to the end of the row don't widen the column.
						if (spanCols != 0)
							{
							preferredColumnWidths[j] = Math.max(size.width / spanCols, preferredColumnWidths[j]);
							}
						}
					}
				}
			}
		Insets insets = parent.getInsets();
		int rowCount = this.rows.size();
		Rectangle rect = new Rectangle(0, insets.top, 0, 0);
		for (int i = 0; i < rowCount; i++)
			{
			rect.x = insets.left;
			ArrayList<CellData> row = this.rows.get(i);
			int colCount = row.size();
			for (int j = 0; j < colCount; j++) 
				{
				CellData cellData = getCellData(i, j);
				if (cellData != null && cellData.component != null && cellData.origin)
					{
					// colspan handling
					int colSpan = cellData.constraint.getColSpan();
					switch (colSpan)
						{
						case 0:
							colSpan = colCount - j;
						default:
							rect.width = 0;
							for (int k = j; k < j+colSpan; k++)
								{
								rect.width += preferredColumnWidths[k];
								rect.width += k + 1 < j+colSpan ? hGap : 0;
								}
							j += colSpan - 1;
							break;
						case 1:
							rect.width = preferredColumnWidths[j];
						}
						// last column "fill"
						if (j+1 == colCount && this.fillLastColumn && cellData.constraint.getAlign() != CellConstraint.TagValue.LEFT)
							{
							rect.width = Math.max(rect.width, parent.getSize().width - rect.x - insets.right);
							}
					// rowspan handling
					int rowSpan = cellData.constraint.getRowSpan();
					switch (rowSpan)
						{
						case 0:
							rowSpan = this.numRows - i;
							// Fall thru for rowSpan calc
						default:
							rect.height = 0;
							for (int k = i; k < i+rowSpan; k++)
								{
								rect.height += preferredRowHeights[k];
								rect.height += k + 1 < i+rowSpan ? vGap : 0;
								}
							break;
						case 1: // rowSpan == 1:
							rect.height = preferredRowHeights[i];
							break;
						}
					// last row "fill"
					if (i+1 == rowCount && this.fillLastRow && cellData.constraint.getVAlign() != CellConstraint.TagValue.TOP)
						{
						rect.height = Math.max(rect.height, parent.getSize().height - rect.y - insets.bottom);
						}
					setComponentBounds(cellData.component, cellData.constraint, rect);
					}
				else
					{
					rect.width = preferredColumnWidths[j];
					}
				rect.x += rect.width + hGap;
				}
			rect.y += preferredRowHeights[i] + this.vGap;
			}
		// Save preferred dims for min/pref/max routines.
		preferredSize.width = insets.left + insets.right + ((preferredColumnWidths.length - 1) * hGap);
		preferredSize.height = insets.top + insets.bottom + ((preferredRowHeights.length - 1) * vGap);
		for (int i = 0; i < preferredRowHeights.length; i++)
			{
			preferredSize.height += preferredRowHeights[i];
			}
		for (int i = 0; i < preferredColumnWidths.length; i++)
			{
			preferredSize.width += preferredColumnWidths[i];
			}
		}
	public void addLayoutComponent(String name, Component comp)
		{
		assert false;
		}
	/**
	 * Calculates the minimum size dimensions for the specified container, given the 
	 * components it contains.
	 * @see #preferredLayoutSize
	 */
	public Dimension minimumLayoutSize(Container parent) 
		{
		return preferredLayoutSize(parent);
		}
	/**
	 * Calculates the preferred size dimensions for the specified container, given the 
	 * components it contains.
	 * @see #minimumLayoutSize
	 */
	public Dimension preferredLayoutSize(Container parent) 
		{
		if (this.preferredSize == null)
			{
			layoutContainer(parent);
			}
		return this.preferredSize;
		}
	public float getLayoutAlignmentX(Container target)
		{
		return 0;
		}
	public float getLayoutAlignmentY(Container target)
		{
		return 0;
		}
	public void invalidateLayout(Container target)
		{
		this.preferredSize = null;
		layoutContainer(target);
		}
	public Dimension maximumLayoutSize(Container target)
		{
		return preferredLayoutSize(target);
		}
	public void addLayoutComponent(Component comp, Object constraints)
		{
		if (constraints == null)
			{
			constraints = DEFAULT_CONSTRAINT;
			}
		if (constraints instanceof String)
			{
			constraints = new CellConstraint((String)constraints);
			}
		assert constraints instanceof CellConstraint;
		// Inserting component into the current cell.
		CellData cellData = getCellData(this.cell.y, this.cell.x);
		// See if current cell is already used.
		if (cellData.component != null)
			{
			// Iterate until no more cells found.
			while (cellData.component != null)
				{
				// Advance to the next column.
				nextColumn();
				cellData = getCellData(this.cell.y, this.cell.x);
				}
			// Place the component in the next free cell.
			cellData.component = (JComponent) comp;
			cellData.constraint = (CellConstraint) constraints;
			processSpan(cellData);
			}
		else
			{
			// Current cell is free; simply place the component.
			cellData.component = (JComponent) comp;
			cellData.constraint = (CellConstraint) constraints;
			processSpan(cellData);
			}
		}
	protected void processSpan(CellData cellData)
		{
		int rowSpan = cellData.constraint.getRowSpan();
		int colSpan = cellData.constraint.getColSpan();
		// colSpan only considered if rowSpan is 1.
		if (rowSpan != 1)
			{
			int lastRow = rowSpan == 0 ? this.numRows : (this.cell.y + rowSpan);
			for (int i = this.cell.y, starty = this.cell.y; i < lastRow; i++)
				{
				CellData newCell = getCellData(i, this.cell.x);
				newCell.origin = i == starty;
				newCell.component = cellData.component;
				newCell.constraint = cellData.constraint;
				}
			}
		else if (colSpan != 1)
			{
			int lastCol = colSpan == 0 ? this.numCols : (this.cell.x + colSpan);
			for (int i = this.cell.x, startx = this.cell.x; i < lastCol; i++)
				{
				CellData newCell = getCellData(this.cell.y, i);
				newCell.origin = i == startx;
				newCell.component = cellData.component;
				newCell.constraint = cellData.constraint;
				if (i + 1 < lastCol)
					{
					nextColumn();
					}
				}
			}
		}
	/**
	 * Gets the specified row data.
	 */
	protected ArrayList<CellData> getRow(int rowIndex)
		{
		ArrayList<CellData> row = null;
		int size = this.rows.size();
		assert rowIndex <= size;
		if (rowIndex == size) 
			{
			if (this.numCols > 0)
				{
				row = new ArrayList<CellData>(this.numCols);
				for (int j = 0; j < this.numCols; j++)
					{
					row.add(new CellData());
					}
				}
			else
				{
				row = new ArrayList<CellData>();
				}
			this.rows.add(row);
			}
		return this.rows.get(rowIndex);
		}
	/**
	 * Gets the specified cell data.
	 */
	protected final CellData getCellData(int rowIndex, int colIndex) 
		{
		ArrayList<CellData> row = getRow(rowIndex);
		int size = row.size();
		if (colIndex >= size) 
			{
			for (int i = size; i <= colIndex; i++) 
				{
				row.add(new CellData());
				}
			}
		return row.get(colIndex);
		}
	/**
	 * Advance cell position (adjusting if needed).
	 */
	protected final void nextColumn()
		{
		this.cell.x++;
		if (this.numCols != 0 && this.cell.x == this.numCols)
			{
			this.cell.x = 0;
			this.cell.y++;
			}
		if (this.numRows != 0 && this.cell.y > this.numRows)
			{
			throw new ArrayIndexOutOfBoundsException(this.cell.y);
			}
		}
	/**
	 * Sets the bounds for the specified component.
	 */
	protected final void setComponentBounds(JComponent comp, CellConstraint constraint, Rectangle bounds)
		{
		// determine preferred size
		Dimension size = comp.getPreferredSize();
		int x = bounds.x;
		int y = bounds.y;
		CellConstraint.TagValue align = constraint.getAlign();
		CellConstraint.TagValue vAlign = constraint.getVAlign();
		if (align == CellConstraint.TagValue.CENTER)
			{
			x = ((bounds.x) + (bounds.width - size.width) / 2);
			}
		else if (align == CellConstraint.TagValue.RIGHT)
			{
			x = Math.max(bounds.x, bounds.x + bounds.width - size.width);
			}
		else if (align == CellConstraint.TagValue.FILL)
			{
			size.width = bounds.width;
			}
		if (vAlign == CellConstraint.TagValue.MIDDLE)
			{
			y = ((bounds.y) + (bounds.height - size.height) / 2);
			}
		else if (vAlign == CellConstraint.TagValue.BOTTOM)
			{
			y = Math.max(bounds.y, bounds.y + bounds.height - size.height);
			}
		else if (vAlign == CellConstraint.TagValue.FILL)
			{
			size.height = bounds.height;
			}
		comp.setBounds(x, y, size.width, size.height);
		}
	/**
	 * Get a light weight component with zero preferred size that can be added
	 * to a container as a cell placeholder.
	 */
	public static JComponent getFillerComponent()
		{
		return new JComponent()
			{
			public Dimension getPreferredSize()
				{
				return new Dimension(0, 0);
				}
			};
		}
	}
