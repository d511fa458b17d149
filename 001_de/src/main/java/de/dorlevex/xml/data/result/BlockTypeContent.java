/*
 * Marker interface with no members. BlockType and ColumnInfoType implement it, so
 * BlockType.content can hold either.
 */
package de.dorlevex.xml.data.result;

import java.io.Serializable;

public interface BlockTypeContent extends Serializable {

}
