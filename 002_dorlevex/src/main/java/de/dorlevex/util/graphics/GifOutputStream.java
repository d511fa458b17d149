package de.dorlevex.util.graphics;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Writes images as GIF (by javax.imageio) to a stream.
 */
public class GifOutputStream extends FilterOutputStream {

	public GifOutputStream(final OutputStream out) {
		super(out);
	}

	/**
	 * Writes an image of at most 256 colours.
	 * @param delay display time of the image in an animation; a single image has none
	 * @param transparentColor the colour that is transparent in the GIF
	 */
	public void write(final BufferedImage image, final int delay, final Color transparentColor) throws IOException {
		final int width = image.getWidth();
		final int height = image.getHeight();
		final Map<Integer, Integer> palette = new LinkedHashMap<Integer, Integer>();
		palette.put(transparentColor.getRGB() | 0xFF000000, 0);
		final int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
		final byte[] indices = new byte[pixels.length];
		for (int n = 0; n < pixels.length; n++) {
			final int rgb = pixels[n] | 0xFF000000;
			if (!palette.containsKey(rgb)) {
				if (palette.size() == 256) {
					throw new IOException("More than 256 colours");
				}
				palette.put(rgb, palette.size());
			}
			indices[n] = palette.get(rgb).byteValue();
		}
		final int[] colors = new int[palette.size()];
		for (final Map.Entry<Integer, Integer> entry : palette.entrySet()) {
			colors[entry.getValue()] = entry.getKey();
		}
		final IndexColorModel colorModel = new IndexColorModel(8, colors.length, colors, 0, false, 0, DataBuffer.TYPE_BYTE);
		final BufferedImage gif = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_INDEXED, colorModel);
		gif.getRaster().setDataElements(0, 0, width, height, indices);
		ImageIO.write(gif, "gif", out);
	}
}
