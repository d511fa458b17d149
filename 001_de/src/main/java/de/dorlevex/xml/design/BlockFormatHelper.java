package de.dorlevex.xml.design;

import de.dorlevex.xml.data.query.AttributeType;
import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.CommentType;
import de.dorlevex.xml.data.query.QueryType;

import java.util.Iterator;

/**
 * switches a block to one of the content formats of the block menu. Chart formats are easychart
 * blocks whose chart type is kept in the dynamic attribute "format" of the block.
 */
public class BlockFormatHelper {

	public static void setTableFormat(BlockType block) {
		removeComments(block);
		block.setFormat("table");
	}

	public static void setLineChartFormat(BlockType block) {
		setChartFormat(block, "'line'");
	}

	public static void setSplineChartFormat(BlockType block) {
		setChartFormat(block, "'spline'");
	}

	public static void setBarChartFormat(BlockType block) {
		setChartFormat(block, "'bar'");
		setAttribute(block, "barAlignment", "'horizontal'");
	}

	public static void setColumnChartFormat(BlockType block) {
		setChartFormat(block, "'bar'");
		setAttribute(block, "barAlignment", "'vertical'");
	}

	public static void setPieChartFormat(BlockType block) {
		setChartFormat(block, "'pie'");
	}

	public static void setPlotterChartFormat(BlockType block) {
		setChartFormat(block, "'plotter'");
	}

	public static void setBarLineChartFormat(BlockType block) {
		setChartFormat(block, "'bar_line'");
	}

	public static void setBarSplineChartFormat(BlockType block) {
		setChartFormat(block, "'bar_spline'");
	}

	public static void setBarPieChartFormat(BlockType block) {
		setChartFormat(block, "'bar_pie'");
	}

	public static void setGeoChartFormat(BlockType block) {
		removeComments(block);
		block.setFormat("geochart");
	}

	public static void setIFrameFormat(BlockType block) {
		removeQueries(block);
		removeComments(block);
		block.setFormat("iframe");
	}

	public static void setIncludeFormat(BlockType block) {
		removeQueries(block);
		removeComments(block);
		block.setFormat("include");
	}

	/**
	 * a comment block shows the comment of its content, so one is added when the block has none.
	 */
	public static void setCommentFormat(BlockType block) {
		removeQueries(block);
		block.setFormat("comment");
		for (BlockTypeContent c : block.getContent()) {
			if (c instanceof CommentType) {
				return;
			}
		}
		block.getContent().add(new CommentType());
	}

	public static void removeQueries(BlockType block) {
		for (Iterator<BlockTypeContent> i = block.getContent().iterator(); i.hasNext();) {
			if (i.next() instanceof QueryType) {
				i.remove();
			}
		}
	}

	public static void removeComments(BlockType block) {
		for (Iterator<BlockTypeContent> i = block.getContent().iterator(); i.hasNext();) {
			if (i.next() instanceof CommentType) {
				i.remove();
			}
		}
	}

	private static void setChartFormat(BlockType block, String chartFormat) {
		removeComments(block);
		block.setFormat("easychart");
		setAttribute(block, "format", chartFormat);
	}

	/**
	 * sets the value of the dynamic attribute with the given name, adding the attribute if needed.
	 */
	private static void setAttribute(BlockType block, String name, String value) {
		for (BlockTypeContent c : block.getContent()) {
			if (c instanceof AttributeType && name.equals(((AttributeType) c).getName())) {
				((AttributeType) c).setValue(value);
				return;
			}
		}
		AttributeType attribute = new AttributeType();
		attribute.setName(name);
		attribute.setValue(value);
		block.getContent().add(attribute);
	}

}
