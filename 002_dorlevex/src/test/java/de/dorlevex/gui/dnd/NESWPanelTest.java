/*
 * Drives a NESWPanel with synthetic drag events and checks which side, the centre or paste it
 * reports for each mouse point.
 */
package de.dorlevex.gui.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;

import org.junit.jupiter.api.Test;

public class NESWPanelTest {

	/**
	 * Fires a move-action dragOver at the point, then reads the orientation that the panel worked
	 * out from that event.
	 */
	private static int orientationAt(final NESWPanel panel, final int x, final int y) {
		panel.dragOver(new DropTargetDragEvent(panel.getDropTarget().getDropTargetContext(), new Point(x, y), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_COPY_OR_MOVE));
		return panel.getMouseOrientation();
	}

	@Test
	public void tellsTheSideOfTheMouseDuringADrag() {
		final NESWPanel panel = new NESWPanel(null, false, 4, null) {
			private static final long serialVersionUID = 1L;
		};
		panel.setSize(200, 40);
		assertEquals(NESWPanel.NORTH, orientationAt(panel, 100, 2));
		assertEquals(NESWPanel.EAST, orientationAt(panel, 190, 20));
		assertEquals(NESWPanel.SOUTH, orientationAt(panel, 100, 38));
		assertEquals(NESWPanel.WEST, orientationAt(panel, 10, 20));
		assertEquals(NESWPanel.CENTER, orientationAt(panel, 100, 20));
		// in a corner the nearer edge counts, relative to the size
		assertEquals(NESWPanel.WEST, orientationAt(panel, 2, 8));
		// Distances are compared as fractions of the panel size. At (2, 8) the west gap is 2/200 =
		// 1% and the north gap is 8/40 = 20%, so WEST wins. At (180, 39) the south gap is 1/40 =
		// 2.5% and the east gap is 20/200 = 10%, so SOUTH wins.
		assertEquals(NESWPanel.SOUTH, orientationAt(panel, 180, 39));
		// Paste is set directly and does not depend on a mouse position.
		panel.setPasteOrientation();
		assertEquals(NESWPanel.PASTE, panel.getMouseOrientation());
	}
}
