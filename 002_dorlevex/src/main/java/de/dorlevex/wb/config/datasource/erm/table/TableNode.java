/*
 * Draws one database table as a white Piccolo box on the ERM canvas, with a title showing the
 * schema-qualified name and up to ten rows, each holding a column name and its type. The columns
 * come from the query service once through `loadColumns` and are kept sorted by name. `calcWidth`
 * sizes the box from them, and `displayColumns` rebuilds the visible rows starting at
 * `_firstColumn`. Tables with more than `MAX_COLS` columns also get arrow buttons, mouse-wheel
 * scrolling and a position bar, which move three columns per step. `_columnY` records a vertical
 * anchor for every column for `getColumnY`, and `refreshEdges` updates attached `LinkNode`s after
 * drags and scrolls.
 */
package de.dorlevex.wb.config.datasource.erm.table;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.config.datasource.erm.ERM;
import de.dorlevex.wb.config.datasource.erm.link.LinkHandler;
import de.dorlevex.wb.config.datasource.erm.link.LinkNode;
import de.dorlevex.ws.data.ColumnInfo;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.util.XMLHelper;

import edu.umd.cs.piccolo.event.PBasicInputEventHandler;
import edu.umd.cs.piccolo.event.PDragEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;
import edu.umd.cs.piccolo.nodes.PPath;
import edu.umd.cs.piccolo.nodes.PText;
import edu.umd.cs.piccolo.util.PBounds;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JPopupMenu;

import org.jibx.runtime.JiBXException;

public class TableNode extends PPath {
    public static final long serialVersionUID = 22L;

    private static final int TYPE_WIDTH = 60;
    private static final int SCROLL_WIDTH = 20;
    private static final int MIN_TABLE_WIDTH = 100;
    /**
     * At most this many rows are shown at once; a table with more columns gets the scroll arrows
     * and bar.
     */
    private static final int MAX_COLS = 10;
    private static final int TITLE_HEIGHT = 23;
    /**
     * Top of the first row, just below the title separator drawn at `TITLE_HEIGHT` 23; each later
     * row is `COLUMN_HEIGHT` lower (28, 42, 56, ...).
     */
    private static final int FIRST_COLUMN_Y = 28;
    private static final int COLUMN_HEIGHT = 14;

    private static final int PADDING = 5;

    private static final Font font = new Font("Courier New", Font.PLAIN, 12);


    private static final Font titleFont = new Font(font.getName(), Font.BOLD, font.getSize());

    private DatabaseType _database;

    private ERM _erm;

    private String _schema;

    private String _name;

    /**
     * Maps column name to type; being a `TreeMap`, it iterates in sorted name order, and
     * `_firstColumn` counts positions in that order.
     */
    private Map<String, String> _columns = new TreeMap<String, String>();

    private List<LinkNode> _edges = new ArrayList<LinkNode>();

    /**
     * Node-local y anchor per column name: the row centre for shown columns, `FIRST_COLUMN_Y` for
     * columns scrolled off above, and the y below the last shown row for columns scrolled off
     * below.
     */
    private Map<String, Double> _columnY = new HashMap<String, Double>();

    /**
     * Name and type nodes added by the latest `displayColumns` call, so the next call can remove
     * exactly those before adding new rows.
     */
    private Set<Object> _visibleColumns = new HashSet<Object>();

    /**
     * Index, in sorted order, of the first shown column; the scroll methods keep it between 0 and
     * column count minus `MAX_COLS`.
     */
    private int _firstColumn = 0;

    private PPath _up;

    private PPath _down;

    private PPath _bar;

    /**
     * Length of the bar's track, which is the room for the bar between the two arrows.
     */
    private float _barHeight;

    public TableNode(ERM erm, DatabaseType database, String schema, String name) throws SOAPException, JiBXException {
        this._erm = erm;
        this._database = database;
        this._schema = schema;
        this._name = name;
        setPickable(true);
        setPaint(Color.WHITE);
        // `calcWidth` loads the columns first, so the map is filled before any width or scroll
        // decision below uses it.
        final int width = calcWidth();
        this.addInputEventListener(new PBasicInputEventHandler() {
            public void mousePressed(PInputEvent aEvent) {
                super.mousePressed(aEvent);
                if (aEvent.isRightMouseButton()) {
                    // Maps the pointer position through the camera's view transform so the popup
                    // opens under the pointer on the ERM component.
                    Point2D xy = aEvent.getCamera().getViewTransform().transform(aEvent.getPosition(), null);
                    JPopupMenu popup = new TablePopupMenu(TableNode.this._erm, TableNode.this, erm.getExplorerTab());
                    popup.show(TableNode.this._erm, (int) xy.getX(), (int) xy.getY());
                }
            }
        });

        this.addInputEventListener(new PDragEventHandler() {
            // While dragging, flags the ERM pan handler as dragging and refreshes edges on every
            // move, so the links follow the box; `stopDragActivity` clears the flag.
            protected void drag(PInputEvent aEvent) {
                super.drag(aEvent);
                TableNode.this._erm.getPanEventHandler().setIsDragging(true);
                TableNode.this.refreshEdges();
                aEvent.setHandled(true);
            }

            protected void stopDragActivity(PInputEvent aEvent) {
                TableNode.this._erm.getPanEventHandler().setIsDragging(false);
                TableNode.this.refreshEdges();
            }
        });

        String dn = getTableDisplayName();
        PText title = new PText(dn);
        title.setX(PADDING);
        title.setY(PADDING);
        title.setFont(titleFont);
        title.setPickable(false);
        addChild(title);

        // Separator under the title, spanning the full computed width.
        PPath l1 = PPath.createLine(0, TITLE_HEIGHT, width, TITLE_HEIGHT);
        l1.setPickable(false);
        addChild(l1);

        this.loadColumns();
        
        // Scroll controls exist only in this case; otherwise `_up`, `_down` and `_bar` stay null,
        // and `displayColumns` and `updateBar` check for that. The up arrow is a 10-wide triangle
        // at x = width - 15, y = 28.
        if (this._columns.size() > MAX_COLS) {
            float upY = FIRST_COLUMN_Y;
            float upX = width - SCROLL_WIDTH + PADDING;
            this._up = PPath.createPolyline(new float[] { upX + 5, upX + 0, upX + 10, upX + 5 }, new float[] {
                    upY + 0, upY + 10, upY + 10, upY + 0 });
            this._up.setPaint(Color.BLACK);
            addChild(this._up);
            this._up.addInputEventListener(new PBasicInputEventHandler() {
                public void mouseClicked(PInputEvent aEvent) {
                    TableNode.this.scrollUp();
                }

                // Marking drags on the arrow as handled keeps the table's own drag handlers from
                // moving the box when a drag starts on the arrow.
                public void mouseDragged(PInputEvent aEvent) {
                    aEvent.setHandled(true);
                }
            });

            // Top of the last visible row: 28 + 10*14 - 14 = 154; the down arrow is drawn there,
            // pointing downward.
            float downY = FIRST_COLUMN_Y + MAX_COLS * COLUMN_HEIGHT - COLUMN_HEIGHT;
            float downX = upX;
            this._down = PPath.createPolyline(new float[] { downX + 5, downX + 0, downX + 10, downX + 5 },
                    new float[] { downY + 10, downY + 0, downY + 0, downY + 10 });
            this._down.setPaint(Color.BLACK);
            addChild(this._down);
            this._down.addInputEventListener(new PBasicInputEventHandler() {
                public void mouseClicked(PInputEvent aEvent) {
                    TableNode.this.scrollDown();
                }

                public void mouseDragged(PInputEvent aEvent) {
                    aEvent.setHandled(true);
                }
            });

            this.addInputEventListener(new PBasicInputEventHandler() {
                public void mouseWheelRotated(PInputEvent aEvent) {
                    // Negative wheel rotation scrolls up; zero or positive scrolls down.
                    if (aEvent.getWheelRotation() < 0) {
                        TableNode.this.scrollUp();
                    } else {
                        TableNode.this.scrollDown();
                    }
                    aEvent.setHandled(true);
                }
            });
            
            // The bar's length is the shown fraction of the track. With 25 columns: 10/25 = 0.4,
            // barY1 = 43, `_barHeight` = 154 - 5 - 43 = 106, and barY2 = 43 + 42.4 = 85.4.
            float visibleColumnsPercent = (float)MAX_COLS/(float)this._columns.size();
            float barX1 = upX;
            float barX2 = barX1 + 10f;
            float barY1 = upY + 15f;
            this._barHeight = downY - 5f - barY1;
            float barY2 = barY1 + this._barHeight * visibleColumnsPercent;
            this._bar = PPath.createPolyline(new float[] {barX1, barX2, barX2, barX1, barX1}, new float[] {barY1, barY1, barY2, barY2, barY1});
            this._bar.setPaint(Color.WHITE);
            this._bar.setPickable(false);
            addChild(this._bar);
        }
        
        
        // The two vertical dividers, left of the type column and left of the scroll area, reach
        // only as far as the shown rows: with 10 rows they end at 23 + 140 + 5 = 168.
        int displayCols = Math.min(this._columns.size(), MAX_COLS);
        PPath l2 = PPath.createLine(width - SCROLL_WIDTH - TYPE_WIDTH, TITLE_HEIGHT, width - SCROLL_WIDTH - TYPE_WIDTH, TITLE_HEIGHT
                + displayCols * COLUMN_HEIGHT + PADDING);
        l2.setPickable(false);
        addChild(l2);
        PPath l3 = PPath.createLine(width - SCROLL_WIDTH, TITLE_HEIGHT, width - SCROLL_WIDTH, TITLE_HEIGHT + displayCols
                * COLUMN_HEIGHT + PADDING);
        l3.setPickable(false);
        addChild(l3);
 
        this.displayColumns();

        // Takes the height from the children plus padding, but forces the origin to the node's own
        // x/y and the width to the computed one; the path is then set to this rectangle so the
        // white fill and outline cover the whole box.
        PBounds b = getUnionOfChildrenBounds(null);
        b.x = getX();
        b.y = getY();
        b.width = width;
        b.height += PADDING;
        setBounds(b);

        Rectangle2D.Double rectange = new Rectangle2D.Double(b.x, b.y, b.width, b.height);

        setPathTo(rectange);
        this.addInputEventListener(new PDragEventHandler());
    }

    /**
     * Same result as `getQualifiedName`: "schema.name", or just the name when no schema is set.
     */
    private String getTableDisplayName() {
        String dn = this._name;
        if (this._schema != null) {
            dn = this._schema + "." + this._name;
        }
        return dn;
    }
    
    private void updateBar() {
        if (this._bar != null) {
            // Moves the bar down in proportion to `_firstColumn`. With 25 columns at the maximum
            // start 15, the offset is 15/25*106 = 63.6, and the bar ends at 85.4 + 63.6 = 149,
            // exactly the track end.
            double translation =  (double)this._firstColumn / (double)this._columns.size() * (double)this._barHeight;
            this._bar.setOffset(new Point2D.Double(0, translation));
        }
    }

    public String getSchema() {
        return this._schema;
    }

    public String getName() {
        return this._name;
    }

    public String getQualifiedName() {
        if (this._schema == null) {
            return this._name;
        }
        return this._schema + "." + this._name;
    }

    /**
     * Queries only while the map is empty. It sends a copy of the database config with the ERM's
     * model name set, marshalled to XML, and asks for this table's columns by unqualified name; a
     * repeated name overwrites the earlier entry. An empty result leaves the map empty, so each
     * later call queries again. Any failure adds a single "<ERROR>" entry, which also stops
     * further retries.
     */
    public void loadColumns() {
        try {
            if (this._columns.size() == 0) {
                // synchronous server call
                DatabaseType dbCopy = XMLHelper.copyObject(this._database);
                dbCopy.setModel(this._erm.getModelName());
                String databaseXML = XMLHelper.marshalToString(dbCopy);
                ColumnInfo[] columnInfos = IOlapGUI.getInstance().getQueryService().listColumnInfos(databaseXML, this._name);
                for (int f = 0; f < columnInfos.length; f++) {
                    this._columns.put(columnInfos[f].name, columnInfos[f].type);
                }
            }
        } catch (Throwable t) {
            this._columns.put("<ERROR>", "<ERROR>");
        }
    }

    /**
     * Edges added here are the ones `refreshEdges` updates after drags and scrolls.
     */
    public void addEdge(LinkNode anEdge) {
        this._edges.add(anEdge);
    }

    public void refreshEdges() {
        for (LinkNode edge : this._edges) {
            edge.refresh();
        }
    }

    /**
     * Returns the node-local anchor recorded by the last `displayColumns` call, or 0 for a name it
     * doesn't know.
     */
    public double getColumnY(String aColumn) {
        Double d = this._columnY.get(aColumn);
        if (d == null) {
            return 0;
        }
        return d.doubleValue();
    }

    /**
     * Estimates 8 units per character. The title counts only beyond its first 10 characters, with
     * a floor of 100; any longer column name widens it; type and scroll widths are then added.
     * Example: a 20-character title gives 80, raised to 100; a 15-character column gives 120; the
     * result is 120 + 60 + 20 = 200.
     */
    private int calcWidth() throws SOAPException, JiBXException {
        this.loadColumns();

        int width = Math.max(MIN_TABLE_WIDTH, (getTableDisplayName().length() - 10) * 8);
        for (String n : this._columns.keySet()) {
            width = Math.max(width, n.length() * 8);
        }
        return width + TYPE_WIDTH + SCROLL_WIDTH;
    }
    
    /**
     * Rebuilds the visible rows from scratch: removes the previous ones, skips `_firstColumn`
     * names, adds up to `MAX_COLS` rows, and records anchors for the rest. It then moves the bar
     * and refreshes edges so links land on the new positions.
     */
    private void displayColumns() throws SOAPException, JiBXException {
        this.removeChildren(_visibleColumns);

        int width = calcWidth();
        
        int y = FIRST_COLUMN_Y;
        int count = 0;
        this._columnY.clear();
        this._visibleColumns.clear();
        Iterator<String> i = this._columns.keySet().iterator();
        
        // Each arrow is painted white, and turns black only if there are columns hidden on its
        // side. The skip loop relies on `_firstColumn` not exceeding the column count, which the
        // scroll clamps ensure.
        if (this._up != null) {
            this._up.setPaint(Color.WHITE);
            for (int f=0;f<this._firstColumn;f++) {
                String columnName = i.next();
                this._columnY.put(columnName, new Double(FIRST_COLUMN_Y));
                this._up.setPaint(Color.BLACK);
            }
        }
        
        while (i.hasNext()) {
            String columnName = i.next();
            String columnType = this._columns.get(columnName);

            
            ColumnNode column = new ColumnNode(columnName);
            column.setX(PADDING);
            column.setY(y);
            column.setFont(font);
            column.setPickable(true);
            column.setPaint(Color.WHITE);
            this.addChild(column);
            this._visibleColumns.add(column);
            // Only the name node is pickable and carries a `LinkHandler` built from the config
            // editor and database; the type text beside it is not pickable.
            column.addInputEventListener(new LinkHandler(this._erm.getConfigEditor(), this._database));

            PText type = new PText(columnType);
            type.setX(width - TYPE_WIDTH - SCROLL_WIDTH + PADDING);
            type.setY(y);
            type.setWidth(TYPE_WIDTH);
            type.setFont(font);
            type.setPickable(false);
            this.addChild(type);
            this._visibleColumns.add(type);
            
            // The anchor is the row's vertical centre: row top (28, 42, ...) plus half the text
            // height.
            double cy = y + column.getHeight() / 2.0;
            this._columnY.put(columnName, new Double(cy));
            y += COLUMN_HEIGHT;
            
            count++;
            // Stopping here leaves the iterator on the first column hidden below, which the next
            // block consumes.
            if (count >= MAX_COLS) {
                break;
            }   
        }

        if (this._down != null) {
            this._down.setPaint(Color.WHITE);
            while (i.hasNext()) {
                String columnName = i.next();
                this._columnY.put(columnName, new Double(y));
                this._down.setPaint(Color.BLACK);
            }
        }
        this.updateBar();
        this.refreshEdges();
    }
    
    private void scrollUp() {
        try {
            // Moves back three columns, clamped at 0; for example, 2 becomes 0. Exceptions from
            // redrawing are ignored.
            this._firstColumn = Math.max(this._firstColumn - 3, 0);
            this.displayColumns();
        } catch (Throwable t) {
            
        }
    }
    
    private void scrollDown() {
        try {
            // Moves forward three columns but no further than count minus `MAX_COLS`, so the last
            // page is always full. With 25 columns, 12 becomes min(15, 15) = 15, showing columns
            // 16 to 25.
            this._firstColumn = Math.min(this._firstColumn + 3, this._columns.size() - MAX_COLS);
            this.displayColumns();
        } catch (Throwable t) {
            
        }
    }
    
    public DatabaseType getDatabase() {
        return this._database;
    }

}
