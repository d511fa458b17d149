/*
 * A Piccolo text node that displays a column name and keeps that name so `getName` can return it.
 */
package de.dorlevex.wb.config.datasource.erm.table;

import edu.umd.cs.piccolo.nodes.PText;

public class ColumnNode extends PText {
    public static final long serialVersionUID = 22L;

    private String _name;

    public ColumnNode(final String aName) {
        super(aName);
        this._name = aName;
    }
    
    public String getName() {
        return this._name;
    }

}
