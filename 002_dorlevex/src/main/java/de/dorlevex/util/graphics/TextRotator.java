/*
 * Renders a string as an image rotated by 270 degrees and returns it encoded as PNG or GIF bytes.
 * Both encoders go through createBI. It sizes the image from the font's string bounds unless sizes
 * are given, fills the background and draws the text under a rotation. The PNG path hands the
 * image to PngEncoderB, and the GIF path to GifOutputStream writing into an in-memory buffer.
 */
package de.dorlevex.util.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TextRotator {

  public static byte[] createRotatedText(Font font, Color fgColor, Color bgColor, String s) {
    // Passing -1 for both sizes makes createBI derive the image size from the text bounds.
    return createRotatedText(font, fgColor, bgColor, s, -1, -1);
  }
  
  public static byte[] createRotatedText(Font font, Color fgColor, Color bgColor, String s, int dx, int dy) {
    BufferedImage bi = createBI(font, dx, dy, fgColor, bgColor, s);
    return new PngEncoderB(bi, true, 2).pngEncode();
  }

  public static byte[] createRotatedTextGif(Font font, Color fgColor, String s) throws IOException {
    // The same near-white colour fills the image and is also handed to the GIF writer together
    // with the image.
    Color bgColor = new Color(255, 254, 253);
    BufferedImage bi = createBI(font, -1, -1, fgColor, bgColor, s);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    GifOutputStream gout = new GifOutputStream(out);
    gout.write(bi, 0, bgColor);
    gout.close();
    return out.toByteArray();
  }

  private static BufferedImage createBI(
      Font font, 
      int dx,
      int dy, 
      Color fgColor, 
      Color bgColor, 
      String s)
  {
    if (s == null) {
      s = "";
    }
    // A negative value in either size recomputes both. Example: bounds 80.4 wide and 14.6 high
    // round to dy 80 and dx 15.
    if (dx < 0 || dy < 0) {
      // text is drawn rotated, so text width and height are swapped
      FontRenderContext frc = new FontRenderContext(new AffineTransform(), false, false);
      Rectangle2D rect = font.getStringBounds(s, frc);
      dy = (int) (rect.getWidth() + 0.5);
      dx = (int) (rect.getHeight() + 0.5);

    }
    // Empty text measures zero, and a BufferedImage needs sizes of at least 1.
    if (dx == 0) {
      dx = 1;
    }
    if (dy == 0) {
      dy = 1;
    }
    
    BufferedImage bi = new BufferedImage(dx, dy, BufferedImage.TYPE_INT_ARGB);
    Graphics2D gi = bi.createGraphics();
    gi.setBackground(bgColor);
    gi.clearRect(0, 0, dx, dy);
    AffineTransform at = new AffineTransform();
    at.setToRotation(Math.toRadians(270), dx / 2 + font.getSize() / 3, dy / 2);
    gi.setTransform(at);
    gi.setColor(fgColor);
    gi.setFont(font);
    // With dx 15 and dy 80, integer division gives x = -(65/2)+3 = -29 and y = 40 in rotated
    // space.
    gi.drawString(s, -(dy - dx) / 2 + 3, dy / 2);
    return bi;
  }

  
}
