/*
 * Rewrites a multiple-query document from its row, cell, comment and loose-select layout into a
 * single vertical top block. Rows and cells become blocks carrying their layout settings. Comments
 * are wrapped in comment blocks. All selects and select groups, including those inside rows and
 * cells, move into one selector. That selector goes at the end of the top block, and the query
 * content is then replaced by that one block.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.CommentType;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.data.query.QueryType;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.data.query.SelectgroupType;
import de.dorlevex.xml.data.query.SelectorType;
import de.dorlevex.xml.data.query.TdType;
import de.dorlevex.xml.data.query.TrType;

import java.util.ArrayList;

public class QueryConverter {

	public static void convert(MultiplequeryType query) {
		// If no select, select group, row, cell or comment sits directly in the content, the
		// document is left unchanged.
		if (!needsConversion(query)) return;
		BlockType topBlock = getTopBlock(query);
		if (topBlock == null) {
			topBlock = new BlockType();
			topBlock.setFormat("vertical");
			// convert builds a new list, so the clear() below leaves the top block's content
			// intact.
			topBlock.setContent(convert(query.getContent()));
		}
		// The selects are gathered from the original content, so this must run before the content
		// is cleared.
		SelectorType selector = createSelector(query.getContent());
		if (selector != null) {
			topBlock.getContent().add(selector);
		}
		// After this the content holds exactly one element, the top block.
		query.getContent().clear();
		query.getContent().add(topBlock);
	}
	
	private static BlockType getTopBlock(MultiplequeryType query) {
		// Looks for a single tr, but always returns null, so a new
		// top block is always created by the caller.
		BlockType topBlock = null;
		for (BlockTypeContent o : query.getContent()) {
			if (o instanceof TrType) {
				if (topBlock!=null) return null;
				topBlock = new BlockType();
			}
		}
		return null;
	}
	
	/**
	 * Only the direct content is checked. A document whose top level holds only blocks or queries
	 * counts as already converted.
	 */
	private static boolean needsConversion(MultiplequeryType query) {
		for (BlockTypeContent o : query.getContent()) {
			if (o instanceof SelectType) {
				return true;
			} else if (o instanceof SelectgroupType) {
				return true;
			} else if (o instanceof TrType) {
				return true;
			} else if (o instanceof TdType) {
				return true;
			} else if (o instanceof CommentType) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Recursive. Selects from nested rows and cells are appended in document order after those
	 * already found. The method returns null rather than an empty selector, so no empty selector
	 * is added.
	 */
	private static SelectorType createSelector(ArrayList<BlockTypeContent> content) {
		SelectorType selector = new SelectorType();
		selector.setOrientation("top");
		for (BlockTypeContent o : content) {
			if (o instanceof SelectType) {
				SelectType select = (SelectType) o;
				selector.getContent().add(select);
			} else if (o instanceof SelectgroupType) {
				SelectgroupType group = (SelectgroupType) o;
				selector.getContent().add(group);
			} else if ((o instanceof TrType) || (o instanceof TdType)) {
				// selects of a row or cell are skipped there too and join this selector
				SelectorType inner = createSelector(o instanceof TrType ? ((TrType) o).getContent() : ((TdType) o).getContent());
				if (inner != null) selector.getContent().addAll(inner.getContent());
			}
		}
		if (selector.getContent().isEmpty()) return null;
		return selector;
	}
	
	/**
	 * Builds a new list, leaving the input list untouched. Rows and cells recurse through their
	 * own convert overloads. Any type not named here is copied as it is.
	 */
	private static ArrayList<BlockTypeContent> convert(ArrayList<BlockTypeContent> content) {
		ArrayList<BlockTypeContent> newContent = new ArrayList<BlockTypeContent>();
		for(BlockTypeContent o : content) {
			if (o instanceof TrType) {
				TrType tr = (TrType) o;
				newContent.add(convert(tr));
			} else if (o instanceof TdType) {
				TdType td = (TdType) o;
				newContent.add(convert(td));
			} else if (o instanceof CommentType) {
				CommentType comment = (CommentType) o;
				newContent.add(convert(comment));
			} else if ((o instanceof SelectgroupType)||(o instanceof SelectType)) {
				// skip, these are moved into the selector
			} else {
				newContent.add(o);
			}
		}
		return newContent;
	}
	
	/**
	 * Layout settings move from the comment to the new block, and the comment's own copies are
	 * then set to null. copytoresult is also set to null on the comment but is not copied to the
	 * block.
	 */
	private static BlockType convert(CommentType comment) {
		BlockType block = new BlockType();
		block.setFormat("comment");
		block.setVisible(comment.getVisible());
		block.setBackground(comment.getBackground());
		block.setPagebreak(comment.getPagebreak());
		block.setExport(comment.getExport());
		block.setPadding(comment.getPadding());
		comment.setBackground(null);
		comment.setCopytoresult(null);
		comment.setExport(null);
		comment.setPagebreak(null);
		comment.setVisible(null);
		comment.setPadding(null);
		block.getContent().add(comment);
		return block;
	}

	private static BlockType convert(TrType tr) {
		BlockType block = new BlockType();
		block.setAnimationDelay(tr.getAnimationDelay());
		block.setExport(tr.getExport());
		block.setFilter(tr.getFilter());
		block.setIteration(tr.getIteration());
		block.setKeepTogether(tr.getKeepTogether());
		// A row's orientation becomes the block's format.
		block.setFormat(tr.getOrientation());
		block.setOrientation(null);
		block.setPagebreak(tr.getPagebreak());
		block.setTitle(tr.getTitle());
		block.setVisible(tr.getVisible());
		block.setContent(convert(tr.getContent()));
		return block;
	}

	private static BlockType convert(TdType td) {
		String format = td.getFormat();
		// A cell without a format is treated as a table, both for the block and for the query
		// count below.
		if (format==null) format = "table";
		// Create a new block with the specified default value
		BlockType block = new BlockType();
		block.setFormat(format);
		
		// td
		block.setAnimationDelay(td.getAnimationDelay());
		block.setBackground(td.getBackground());
		block.setBorder(td.getBorder());
		block.setColor(td.getColor());
		block.setExport(td.getExport());
		block.setExportTitle(td.getExportTitle());
		block.setFilter(td.getFilter());
		block.setFont(td.getFont());
		block.setFontSize(td.getFontSize());
		block.setFontWeight(td.getFontWeight());
		block.setHeight(td.getHeight());
		block.setIteration(td.getIteration());
		block.setKeepTogether(td.getKeepTogether());
		block.setName(td.getName());
		block.setPadding(td.getPadding());
		block.setPagebreak(td.getPagebreak());
		block.setTitle(td.getTitle());
		block.setTitleAlign(td.getTitleAlign());
		block.setVisible(td.getVisible());
		block.setWidth(td.getWidth());

		// fix calculated or default values
		if (block.getFormat()==null) block.setFormat("table");
		// A block whose cell had no border gets the quoted default color.
		if (block.getBorder()==null) block.setBorder("'#eeeeee'");

		boolean needsOuterBlock = false;
		// Only table cells with two or more direct queries are split. For example, a cell holding
		// query q1, a comment and query q2 becomes a vertical block of table[q1], a comment block
		// and table[q2], in that order.
		if ("table".equals(format)) {
			int queryCount = countQueries(td);
			if (queryCount>1) {
				needsOuterBlock = true;
			}
		}
		
		if (needsOuterBlock) {
			block.setFormat("vertical");
			for(BlockTypeContent c : td.getContent()) {
				if (c instanceof QueryType) {
					BlockType b = new BlockType();
					block.getContent().add(b);
					b.setFormat("table");
					b.getContent().add(c);
				} else {
					ArrayList<BlockTypeContent> single = new ArrayList<BlockTypeContent>();
					single.add(c);
					// Non-query children are converted one at a time through a single-item list,
					// so a select here produces nothing and a row or cell is converted as usual.
					block.getContent().addAll(convert(single));
				}
			}
		} else {
			block.setContent(convert(td.getContent()));
		}
		return block;
	}

	/**
	 * Counts only the direct query children of the cell. Queries nested deeper are not counted.
	 */
	private static int countQueries(TdType td) {
		int count = 0;
		for(BlockTypeContent c : td.getContent()) {
			if (c instanceof QueryType) {
				count++;
			} 
		}
		return count;
	}

}
