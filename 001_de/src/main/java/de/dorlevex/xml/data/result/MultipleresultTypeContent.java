package de.dorlevex.xml.data.result;

import java.io.Serializable;

/**
 * Interface to outline everything that can content result is build of
 *
 */
@SuppressWarnings("all")
public interface MultipleresultTypeContent extends Serializable {


} // end of interface MultipleresultTypeContent
