/*
 * Renders text rotated into images and decodes the returned bytes with ImageIO to check their
 * size, background and ink. PNG output takes a fixed size and background colour. GIF output sizes
 * itself to the text on a transparent ground.
 */
package de.dorlevex.util.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

public class TextRotatorTest {

	private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

	/**
	 * Compares full ARGB values, so alpha must match as well as colour.
	 */
	private static boolean hasPixel(final BufferedImage image, final int rgb) {
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if (image.getRGB(x, y) == rgb) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void writesRotatedTextAsPng() throws Exception {
		// Asks for a 20 by 60 image with black text on white, and the decoded image must keep
		// exactly that size.
		final BufferedImage image = ImageIO.read(new ByteArrayInputStream(TextRotator.createRotatedText(FONT, Color.BLACK, Color.WHITE, "Store", 20, 60)));
		assertEquals(20, image.getWidth());
		assertEquals(60, image.getHeight());
		// The corner lies outside the text, so it shows the background.
		assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 0));
		assertTrue(hasPixel(image, Color.BLACK.getRGB()));
	}

	@Test
	public void writesRotatedTextAsGifOnATransparentGround() throws Exception {
		final BufferedImage image = ImageIO.read(new ByteArrayInputStream(TextRotator.createRotatedTextGif(FONT, Color.BLUE, "A long header")));
		// Rotated text runs vertically, so a long header gives an image taller than it is wide.
		assertTrue(image.getHeight() > image.getWidth());
		// Shifting right by 24 leaves the alpha byte, and 0 means the corner is fully transparent.
		assertEquals(0, image.getRGB(0, 0) >>> 24);
		assertTrue(hasPixel(image, Color.BLUE.getRGB()));
	}
}
