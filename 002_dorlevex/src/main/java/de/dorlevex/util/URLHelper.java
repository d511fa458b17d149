/*
 * Builds and resolves link strings: it appends query parameters, joins relative links to a base,
 * collapses /../ segments and reads a remote image's size. makeAbsolute(link, base) joins the
 * parts, then repeatedly replaces the text before the first /../ with FileUtils.getFolder of that
 * text until no /../ remains.
 */
package de.dorlevex.util;

import de.dorlevex.util.file.FileUtils;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import javax.imageio.ImageIO;

public class URLHelper {
	private static String[] _urlEncodings;
	
	public static String extendUrl(String baseurl, String parameter) {
		if (baseurl == null || baseurl.length() == 0) {
			return parameter;
		}
		if (parameter == null) {
			return baseurl;
		}
		// A question mark anywhere means a query already exists, so later parameters join with &.
		if (baseurl.indexOf("?") == -1) {
			return baseurl + "?" + parameter;
		}
		return baseurl + "&" + parameter;
	}
	
	public static String encodeURL(String url) {
		if (url == null) {
			return null;
		}
		return URLEncoder.encode(url);
	}
	
	public static String encodeLinkWithBase(String link, String base) {
		if (link == null || base == null) {
			return link;
		} else if (link.startsWith("http://") || link.startsWith("https://")) {
			return link;
		} else {
			if (!link.startsWith("/")) {
				link = base + "/" + link;
			} else {
				int index = base.lastIndexOf("/");
				if (index != -1) {
					link = base.substring(0, index) + link;
				}
			}
			return link;
		}
	}
	
	public static Dimension imageWidth(String path) {
		try {
			URL url = new URL(path);
			InputStream is = url.openStream();
			try {
				BufferedImage img = ImageIO.read(is);
				return new Dimension(img.getWidth(), img.getHeight());
			} finally {
				is.close();
			}
		} catch (Throwable ex) {
			return null;
		}
		
	}
	
	public static boolean isAbsolute(String link) {
		if (link == null) {
			return false;
		}
		// Lowercasing makes the scheme check case-insensitive.
		link = link.toLowerCase();
		if (link.startsWith("/")) {
			return true;
		}
		if (link.startsWith("http://")) {
			return true;
		}
		if (link.startsWith("https://")) {
			return true;
		}
		return false;
	}
	
	public static String makeAbsolute(String link, String base) {
		if (link == null) {
			return null;
		}
		if (link.startsWith("/") || base == null) {
			return makeAbsolute(link);
		}
		return makeAbsolute(base + "/" + link);
	}
	
	public static String makeAbsolute(String link) {
		int index = link.indexOf("/../");
		if (index == -1) {
			return link;
		}
		String end = link.substring(index + 4);
		String start = link.substring(0, index);
		return makeAbsolute(FileUtils.getFolder(start) + "/" + end);
	}
}
