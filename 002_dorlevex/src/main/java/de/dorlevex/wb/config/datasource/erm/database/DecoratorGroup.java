package de.dorlevex.wb.config.datasource.erm.database;

import edu.umd.cs.piccolo.PNode;
import edu.umd.cs.piccolo.util.PBounds;
import edu.umd.cs.piccolo.util.PPaintContext;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

/**
 * Group of the tables of one database in the ERM: draws a frame with the
 * database name around its tables, which stay draggable on their own.
 */
public class DecoratorGroup extends PNode {

	public static final long serialVersionUID = 22L;

	private static final int MARGIN = 10;
	private static final int TITLE_HEIGHT = 16;

	private String _databaseName;

	public DecoratorGroup(String databaseName) {
		_databaseName = databaseName;
		setPaint(Color.GRAY);
	}

	/**
	 * The frame follows the tables: called whenever a child's bounds change.
	 */
	@Override
	protected void layoutChildren() {
		PBounds tables = getUnionOfChildrenBounds(null);
		if (tables.isEmpty()) {
			resetBounds();
		} else {
			setBounds(tables.getX() - MARGIN, tables.getY() - MARGIN - TITLE_HEIGHT,
					tables.getWidth() + 2 * MARGIN, tables.getHeight() + 2 * MARGIN + TITLE_HEIGHT);
		}
	}

	@Override
	protected void paint(PPaintContext context) {
		PBounds bounds = getBoundsReference();
		if (bounds.isEmpty()) {
			return;
		}
		Graphics2D g = context.getGraphics();
		g.setPaint(getPaint());
		g.draw(new RoundRectangle2D.Double(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), 15, 15));
		g.drawString(_databaseName, (float) (bounds.getX() + MARGIN), (float) (bounds.getY() + TITLE_HEIGHT));
	}
}
