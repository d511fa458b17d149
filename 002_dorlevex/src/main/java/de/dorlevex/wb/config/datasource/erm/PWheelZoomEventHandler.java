package de.dorlevex.wb.config.datasource.erm;

import edu.umd.cs.piccolo.PCamera;
import edu.umd.cs.piccolo.event.PBasicInputEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;

import java.awt.geom.Point2D;

/**
 * Zooms the ERM with the mouse wheel around the mouse position, within the
 * same scale limits as the zoom buttons of the ERM panel.
 */
public class PWheelZoomEventHandler extends PBasicInputEventHandler {

	private static final double MIN_SCALE = 0.1;
	private static final double MAX_SCALE = 1.0;

	@Override
	public void mouseWheelRotated(PInputEvent event) {
		PCamera camera = event.getCamera();
		double scale = camera.getViewScale();
		double newScale = scale * (event.getWheelRotation() < 0 ? 1.1 : 0.9);
		newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
		Point2D position = event.getPosition();
		camera.scaleViewAboutPoint(newScale / scale, position.getX(), position.getY());
		event.setHandled(true);
	}
}
