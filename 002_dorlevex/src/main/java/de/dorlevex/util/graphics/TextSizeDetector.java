/*
 * Measures the pixel size a string takes in a given font, either rotated, split at newlines, or
 * word-wrapped to a maximum width. The constructor does all the work and the getters only return
 * its results. A bundled bold Arial font and one identity-transform render context are loaded once
 * and shared by all instances. Any failure during measurement falls back to a rough estimate
 * instead of propagating.
 */
package de.dorlevex.util.graphics;

import de.dorlevex.util.StringHelper;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;

public class TextSizeDetector {

  /**
   * Built once in the static block and used for every measurement.
   */
  private static FontRenderContext _fontRenderContext;
  
  private static Font arialFont;
  
  static {
    try {
      // If loading fails, the exception is only printed and arialFont stays null, so the
      // constructor builds a system font instead.
      InputStream in = TextSizeDetector.class.getResourceAsStream("ARIALBD.TTF");
      arialFont = Font.createFont(Font.TRUETYPE_FONT, in);
      in.close();
    } catch (FontFormatException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }   
    _fontRenderContext = new FontRenderContext(new AffineTransform(), false, false);       
  }
      
  private int width;
  private int height;
  private int lines;
  /**
   * In word-wrap mode this is the widest line that fits, or a single word wider than maxWidth;
   * otherwise it equals width.
   */
  private int neededWidth;
  /** formatted text */
  private String text;
    
  public TextSizeDetector(
      String text,
      String type,
      int fontSize,
      boolean bold,
      boolean rotated,      
      int maxWidth) 
  {
    // The size is raised by one before any font is built, so the fallback height also uses the
    // raised value.
    fontSize++;
    if (text == null) {
      width = 0;
      height = 0;
      lines = 0;
    } else {
      try {
        Font font;
        // The bundled Arial is used only for bold Arial requests; every other combination asks AWT
        // for a font by name.
        if (bold && "arial".equalsIgnoreCase(type) && arialFont != null) {
          font = arialFont.deriveFont((float) fontSize).deriveFont(Font.BOLD);
        } else {
          int style = 0;
          if (bold) {
            style |= Font.BOLD;
          }
          font = new Font(type, style, fontSize);
        }
        Rectangle2D rect = font.getStringBounds(text, _fontRenderContext);
        // This first measurement treats the raw text as one line, before literal backslash-n
        // sequences become line breaks.
        this.width = (int) Math.ceil(rect.getWidth());
        this.height = (int) Math.ceil(rect.getHeight());

        // Turns the two-character sequence backslash, n into a real newline; the result is what
        // getText returns.
        text = StringHelper.replace(text, "\\n", "\n");
        this.text = text;
        // check if lines
        if (!rotated) {
          // Without a width limit the text is only split at newlines: lines is the line count and
          // width the widest line.
          if (maxWidth <= 0) {
            String [] textLines = StringHelper.splitString(text, "\n");
            lines = textLines.length;
            this.width = 0;
            for (String textLine: textLines) {
              rect = font.getStringBounds(textLine, _fontRenderContext);
              this.width = Math.max(this.width, (int) Math.ceil(rect.getWidth()));   
            }
            neededWidth = width;
          } else {
            lines = 1;
            neededWidth = 0;
            // check if word wrap
            int pos = 0;
            int wordsInLine = 0;
            StringBuffer wordSB;
            StringBuffer lineSB = new StringBuffer();
            char c;
            boolean linefeed = false;
            while (pos < text.length()) {
              wordSB = new StringBuffer();
              while (pos < text.length()) {
                c = text.charAt(pos++);
                if (c == '\n') {
                  linefeed = true;
                  break;
                }
                // Every whitespace character ends a word, so two adjacent spaces yield an empty
                // word and a double space in the measured line.
                if (Character.isWhitespace(c)) {
                  break;
                }
                wordSB.append(c);
              }
              wordsInLine++;
              if (lineSB.length() > 0) {
                lineSB.append(' ');
              }
              lineSB.append(wordSB);
              rect = font.getStringBounds(lineSB.toString(), _fontRenderContext); 
              int lineWidth = (int) rect.getWidth();
              if (lineWidth > maxWidth) {
                // A lone word wider than maxWidth is not broken. Its width raises neededWidth, the
                // line buffer is cleared, and a newline directly after it is not counted.
                if (wordsInLine == 1) {
                  wordsInLine = 0;
                  lineSB = new StringBuffer();
                  neededWidth = Math.max(neededWidth, lineWidth);
                  linefeed = false;
                } else {
                  lines++;
                  lineSB = wordSB;
                  wordsInLine = 1;
                }
              } else {
                neededWidth = Math.max(neededWidth, lineWidth);
              }
              // A newline in the text adds a line and starts an empty line buffer.
              if (linefeed) {
                lines++;
                wordsInLine = 0;
                lineSB = new StringBuffer();
              }
              linefeed = false;
            }
          }
        } else {
          // Rotated text takes the bounds with width and height exchanged and always counts as one
          // line.
          int swap = width;
          width = height;
          height = swap;
          neededWidth = width;
          lines = 1;
        }
      } catch (Throwable t) {
        // every error goes to here
        width = text.length() * 7;
        height = (int) (fontSize * 1.5);
        lines = 1;
      }      
    }
  }
  
  public int getWidth() {
    return width;
  }
  
  public int getHeight() {
    return height;
  }
  
  public int getLines() {
    return lines;
  }
  
  public String getText() {
    return text;
  }
  
  public int getNeededWidth() {
    return neededWidth;
  }
  
}
