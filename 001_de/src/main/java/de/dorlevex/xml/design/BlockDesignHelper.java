package de.dorlevex.xml.design;

import de.dorlevex.xml.data.query.BlockType;

/**
 * removes the design settings (size, colors, font, border and padding) of a block.
 */
public class BlockDesignHelper {

	public static void removeDesign(BlockType block) {
		block.setWidth(null);
		block.setHeight(null);
		block.setBackground(null);
		block.setColor(null);
		block.setFont(null);
		block.setFontSize(null);
		block.setFontWeight(null);
		block.setBorder(null);
		block.setPadding(null);
	}

}
