/*
 * Marker type with no members, for the elements a time-key loader's content list accepts.
 */
package de.dorlevex.xml.data.config;

public interface TimekeyloaderTypeContent {
}
