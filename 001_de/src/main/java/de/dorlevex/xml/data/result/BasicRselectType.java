/*
 * Marker interface with no members; implementers are only required to be Serializable.
 */
package de.dorlevex.xml.data.result;

import java.io.Serializable;

public interface BasicRselectType extends Serializable {

}
