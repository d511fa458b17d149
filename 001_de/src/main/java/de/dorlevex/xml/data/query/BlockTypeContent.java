package de.dorlevex.xml.data.query;

/**
 * Marker interface to identify all elements that can be part of the block
 * context.
 */
public interface BlockTypeContent extends MultipleQueryContent{

}
