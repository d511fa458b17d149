package de.dorlevex.xml.data.config;

/**
 * Marker for the elements that can appear in the content list of a key.
 */
public interface KeyTypeContent {

}
