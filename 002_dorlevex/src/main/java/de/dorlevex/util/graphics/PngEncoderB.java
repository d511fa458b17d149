package de.dorlevex.util.graphics;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Encodes an image as PNG (by javax.imageio).
 */
public class PngEncoderB {

	private final BufferedImage _image;

	/**
	 * @param encodeAlpha false to drop the alpha channel
	 * @param filter PNG filter type; javax.imageio chooses the filters itself
	 */
	public PngEncoderB(final BufferedImage image, final boolean encodeAlpha, final int filter) {
		if (encodeAlpha) {
			_image = image;
		} else {
			_image = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			_image.createGraphics().drawImage(image, 0, 0, null);
		}
	}

	/**
	 * @return the PNG bytes, null if the image can't be encoded
	 */
	public byte[] pngEncode() {
		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(_image, "png", out);
			return out.toByteArray();
		} catch (final IOException e) {
			return null;
		}
	}
}
