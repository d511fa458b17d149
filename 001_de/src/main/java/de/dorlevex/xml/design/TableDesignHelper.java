/*
 * Clears every styling value of a query table by setting it to null: first the eleven corner
 * settings on the query itself, then, through a private overload, the styling of each header and
 * its cells on both axes. The overload calls itself on each header's own sub-header list, so
 * nested headers at any depth are cleared in the same pass.
 */
package de.dorlevex.xml.design;

import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.data.query.QueryType;

import java.util.List;

/**
 * removes the design settings of a query table: the styling of its corner and the styling of all
 * its headers and their cells, sub-headers included.
 */
public class TableDesignHelper {

	public static void removeDesign(QueryType query) {
		query.setCorneralign(null);
		query.setCornervalign(null);
		query.setCornerfont(null);
		query.setCornerfontsize(null);
		query.setCornerfontweight(null);
		query.setCornercolor(null);
		query.setCornerbackground(null);
		query.setCornerleftcolor(null);
		query.setCornerrightcolor(null);
		query.setCornertopcolor(null);
		query.setCornerbottomcolor(null);
		// Java picks the private List overload here. Both axis lists must be non-null, or the
		// for-each throws a NullPointerException.
		removeDesign(query.getX());
		removeDesign(query.getY());
	}

	private static void removeDesign(List<HeaderType> headers) {
		for (HeaderType header : headers) {
			header.setAlign(null);
			header.setValign(null);
			header.setFont(null);
			header.setFontsize(null);
			header.setFontweight(null);
			header.setColor(null);
			header.setBackground(null);
			header.setLeftcolor(null);
			header.setRightcolor(null);
			header.setTopcolor(null);
			header.setBottomcolor(null);
			header.setLeftpadding(null);
			header.setRightpadding(null);
			header.setToppadding(null);
			header.setBottompadding(null);
			header.setCellalign(null);
			header.setCellvalign(null);
			header.setCellfont(null);
			header.setCellfontsize(null);
			header.setCellfontweight(null);
			header.setCellcolor(null);
			header.setCellbackground(null);
			header.setCellleftcolor(null);
			header.setCellrightcolor(null);
			header.setCelltopcolor(null);
			header.setCellbottomcolor(null);
			header.setCellleftpadding(null);
			header.setCellrightpadding(null);
			header.setCelltoppadding(null);
			header.setCellbottompadding(null);
			// Recursion ends at headers whose sub-header list is empty.
			removeDesign(header.getHeaders());
		}
	}

}
