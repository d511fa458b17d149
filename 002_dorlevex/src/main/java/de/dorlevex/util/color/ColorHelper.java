/*
 * Converts between colour text and AWT Color objects. decodeColor accepts a fixed set of colour
 * names or a hex RGB code and falls back to a caller-supplied default. codeColor writes a Color
 * back as a "#RRGGBB" string, which decodeColor can read again.
 */
package de.dorlevex.util.color;

import java.awt.Color;

public class ColorHelper {

    public static Color decodeColor(String colorName, Color defaultColor) {
        // Null, empty and whitespace-only input all return defaultColor, which may itself be null.
        if ((colorName == null) || (colorName.trim().length() == 0)) {
            return defaultColor;
        }

        colorName = colorName.trim();
        if (colorName.equalsIgnoreCase("black"))
            return Color.BLACK;
        if (colorName.equalsIgnoreCase("blue")) {
            return Color.BLUE;
        }
        if (colorName.equalsIgnoreCase("cyan")) {
            return Color.CYAN;
        }
        if (colorName.equalsIgnoreCase("dark_gray")) {
            return Color.DARK_GRAY;
        }
        if (colorName.equalsIgnoreCase("darkgray")) {
            return Color.DARK_GRAY;
        }
        if (colorName.equalsIgnoreCase("gray")) {
            return Color.GRAY;
        }
        if (colorName.equalsIgnoreCase("green")) {
            return Color.GREEN;
        }
        if (colorName.equalsIgnoreCase("light_gray")) {
            return Color.LIGHT_GRAY;
        }
        if (colorName.equalsIgnoreCase("lightgray")) {
            return Color.LIGHT_GRAY;
        }
        if (colorName.equalsIgnoreCase("magenta")) {
            return Color.MAGENTA;
        }
        if (colorName.equalsIgnoreCase("orange")) {
            return Color.ORANGE;
        }
        if (colorName.equalsIgnoreCase("pink")) {
            return Color.PINK;
        }
        if (colorName.equalsIgnoreCase("red")) {
            return Color.RED;
        }
        if (colorName.equalsIgnoreCase("white")) {
            return Color.WHITE;
        }
        if (colorName.equalsIgnoreCase("yellow")) {
            return Color.YELLOW;
        }

        // Names are matched case-insensitively first. Anything else is read as hex RGB with an
        // optional leading "#", so "#FF8000" gives red 255, green 128 and blue 0.
        if (colorName.startsWith("#")) {
            colorName = colorName.substring(1);
        }
        // Any parse failure, such as non-hex text or a value above Integer.MAX_VALUE, falls
        // through to defaultColor. new Color(int) keeps only the low 24 bits, so the result is
        // always opaque.
        try {
            int code = Integer.parseInt(colorName, 16);
            return new Color(code);
        } catch (Throwable t) {
        }

        return defaultColor;
    }

    public static String codeColor(Color color) {
        if (color == null) {
            return null;
        }
        // getRGB packs alpha into the top byte. For an opaque colour the hex string has eight
        // digits, and dropping the first two leaves RRGGBB; for example, orange 0xFFFFC800 becomes
        // "#FFC800".
        String hex = Integer.toHexString(color.getRGB()).substring(2).toUpperCase();
        StringBuffer buffer = new StringBuffer();
        buffer.append("#");
        buffer.append(hex);
        return buffer.toString();
    }

}
