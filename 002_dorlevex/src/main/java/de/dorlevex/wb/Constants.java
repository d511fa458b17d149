/*
 * Holds shared numeric limits; MAX_MESSAGE_COUNT sizes the message panel slots.
 */
package de.dorlevex.wb;

public interface Constants {
	public static final long serialVersionUID = 22;

	public static final int MAX_UNDO_STACK_SIZE = 25;

	public static final int MAX_MESSAGE_COUNT = 4;
}
