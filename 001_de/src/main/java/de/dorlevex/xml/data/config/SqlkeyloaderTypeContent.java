/*
 * Empty marker interface typing the entries of the SQL key loader's content list.
 */
package de.dorlevex.xml.data.config;

public interface SqlkeyloaderTypeContent {

}
