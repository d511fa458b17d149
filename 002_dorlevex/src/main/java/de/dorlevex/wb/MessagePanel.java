/*
 * Shows short notifications as panels stacked in the bottom-right corner of the workbench desktop,
 * with at most MAX_MESSAGE_COUNT of them kept in the static _slots array. showMessage hands out an
 * id and, on a new thread, waits out any delay before building a panel in a free slot. Each panel
 * then runs its own thread that slides it up to its target, lets it drop into a freed slot below,
 * hides it after its deadline and finally removes it from the desktop. Callers keep the id to hide
 * the message later through hidePanel(long).
 */
package de.dorlevex.wb;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.util.graphics.TextSizeDetector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class MessagePanel extends JPanel {

	public static final int TYPE_INFO = 0;

	public static final int TYPE_PROGRESS = 1;

	public static final int TYPE_ERROR = 2;

	private static final int WIDTH = 300;

	private static final int MAX_HEIGHT = 200;

	/**
	 * Index 0 is the bottom-most panel and higher indexes stack above it; a null entry is a free
	 * slot.
	 */
	private static MessagePanel[] _slots = new MessagePanel[Constants.MAX_MESSAGE_COUNT];

	/**
	 * Ids of messages still waiting out their delay; removing an id before the delay ends drops
	 * that message.
	 */
	private static Set<Long> _delayedMessages = Collections
			.synchronizedSet(new HashSet<Long>());

	/**
	 * Incremented under the class lock so that concurrent callers each get a distinct id.
	 */
	private static long _nextId = 0;

	private long _id;

	private int _type;

	/**
	 * Absolute deadline compared with System.currentTimeMillis(), not a duration.
	 */
	private long _timeout;

	private int _slot;

	/**
	 * Distance in pixels from the bottom of the visible desktop up to the panel's top edge; 0
	 * places the panel just below view.
	 */
	private int _currentPosition;

	private int _targetPosition;

	private JTextPane _label;

	private JDesktopPane _desktopPanel = null;

	/**
	 * Once set, the animation thread slides the panel down to 0 and removes it.
	 */
	private boolean _isCancelled = false;

	/**
	 * Returns the id at once while display happens asynchronously, so the id can be passed to
	 * hidePanel(long) before the panel exists; a deadline already past hides the panel as soon as
	 * it has slid in.
	 */
	public static long showMessage(final String text, final int type,
			final long delay, final long timeout) {
		final long id;
		synchronized (MessagePanel.class) {
			id = _nextId++;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					if (delay > 0) {
						_delayedMessages.add(id);
						Thread.sleep(delay);
						// hidePanel(long) removed the id during the sleep, so the message is
						// dropped.
						if (!_delayedMessages.contains(id)) {
							return;
						}
						_delayedMessages.remove(id);
					}
					synchronized (MessagePanel.class) {
					// Force-hides every error panel currently shown before the new message is
					// placed.
					if (type == TYPE_ERROR) {
						for (int n = 0; n < _slots.length; n++) {
							if (_slots[n] != null
									&& _slots[n]._type == TYPE_ERROR) {
								_slots[n].hidePanel(true);
							}
						}
					}
					int slot = findSlot();
					// With all slots full, the bottom panel is forced out and the others shift
					// down one slot; with 4 slots, A,B,C,D become B,C,D and the new panel takes
					// slot 3.
					if (slot == -1) {
						_slots[0].hidePanel(true);
						for (int n = 1; n < Constants.MAX_MESSAGE_COUNT; n++) {
							_slots[n - 1] = _slots[n];
							_slots[n - 1].setSlotTarget(n - 1);
						}
						slot = Constants.MAX_MESSAGE_COUNT - 1;
					}
					_slots[slot] = new MessagePanel(id, text, type, slot,
							delay, timeout);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}.start();
		return id;
	}

	/**
	 * Returns the lowest free slot index, or -1 when every slot is taken.
	 */
	private static int findSlot() {
		for (int n = 0; n < Constants.MAX_MESSAGE_COUNT; n++) {
			if (_slots[n] == null) {
				return n;
			}
		}
		return -1;
	}

	/**
	 * Brings each shown panel to the front of its layer in the desktop.
	 */
	public static void moveAllToFront() {
		for (int n = 0; n < Constants.MAX_MESSAGE_COUNT; n++) {
			if (_slots[n] != null) {
				_slots[n].moveToFront();
			}
		}
	}

	private void moveToFront() {
		_desktopPanel.moveToFront(this);
	}

	public MessagePanel(long id, String status, int type, int slot,
			long delay, long timeout) throws Exception {
		super(new BorderLayout());
		_id = id;
		_timeout = timeout;
		_type = type;
		_slot = slot;
		_desktopPanel = Workbench.getDesktopPanel();
		_currentPosition = 0;
		// Registering before setSlotTarget makes this panel's own height part of its target
		// offset.
		_slots[_slot] = this;
		Font font = new Font(IOlapGUI.FONTNAME_DEFAULT, Font.PLAIN, 12);
		_label = new JTextPane();
		_label.setFont(font);
		_label.setEditable(false);
		this.add(Factory.createStrippedScrollPane(_label), BorderLayout.CENTER);
		Color textColor = null, borderColor = null, backgroundColor = null;
		ImageIcon image = null;
		switch (type) {
		case TYPE_INFO:
			textColor = Color.BLACK;
			borderColor = Color.BLACK;
			backgroundColor = Color.WHITE;
			image = IOlapGUI.loadIcon("icon_info.gif");
			break;
		case TYPE_PROGRESS:
			textColor = Color.BLACK;
			borderColor = Color.BLACK;
			backgroundColor = new Color(187, 187, 255);
			image = IOlapGUI.loadIcon("icon_progress.gif");
			break;
		case TYPE_ERROR:
			textColor = Color.WHITE;
			borderColor = Color.BLACK;
			backgroundColor = Color.RED;
			image = IOlapGUI.loadIcon("icon_warn.gif");
			break;
		}
		JLabel imageLabel = new JLabel(image);
		imageLabel.setVerticalAlignment(SwingConstants.TOP);
		imageLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		imageLabel.setFont(font);
		this.add(imageLabel, BorderLayout.WEST);
		setText(status, borderColor, backgroundColor, textColor);
		TextSizeDetector size = new TextSizeDetector(status,
				IOlapGUI.FONTNAME_DEFAULT, 12, false, false, MessagePanel.WIDTH);
		int lines = size.getLines();
		// Height is lines times size.getHeight() plus 10, at least 24 and at most MAX_HEIGHT: 3
		// lines at 15 give 55, 1 line at 12 gives 24, 20 lines at 15 give 200.
		int height = Math.max(lines * size.getHeight() + 10, 24);
		height = Math.min(height, MAX_HEIGHT);
		// Starts hidden at offset 0, just below the visible bottom edge; showPanel shows it and
		// slides it up.
		this.setVisible(false);
		this.setSize(WIDTH, height);
		setPosition();
		_desktopPanel.add(this);
		_desktopPanel.moveToFront(this);
		setSlotTarget(slot);
		// A click dismisses the panel through the id-based hidePanel, which forces error panels
		// out too.
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				hidePanel(_id);
				_slots[_slot] = null;
				_isCancelled = true;
			}
		});
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		showPanel();
	}

	public long getId() {
		return _id;
	}

	/**
	 * Returns the slot holding the panel with this id, or -1 if no shown panel has it.
	 */
	public static int findPanel(final long id) {
		for (int n = 0; n < Constants.MAX_MESSAGE_COUNT; n++) {
			if (_slots[n] != null && _slots[n].getId() == id) {
				return n;
			}
		}
		return -1;
	}

	public void setText(String text, Color borderColor, Color backgroundColor, Color textColor) {
		this.setBackground(backgroundColor.darker());
		this.setBorder(BorderFactory.createLineBorder(borderColor));
		_label.setBackground(backgroundColor);
		_label.setForeground(textColor);
		_label.setText(text);
		updateUI();
	}

	/**
	 * Runs the panel's life on its own thread: it moves up 4 pixels per 10 ms and down 2 pixels
	 * per 10 ms toward its target, drops into an empty slot directly below, hides itself after the
	 * deadline, and otherwise polls every 100 ms.
	 */
	public void showPanel() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					if (_isCancelled) {
						return;
					}
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							MessagePanel.this.setVisible(true);
							MessagePanel.this.updateUI();
						}
					});
					// animate the panel until it is cancelled and has slid out
					while (!_isCancelled || _targetPosition != _currentPosition) {
						if (_currentPosition < _targetPosition) {
							_currentPosition += 4;
							_currentPosition = Math.min(_currentPosition,
									_targetPosition);
							setPosition();
							synchronized (this) {
								wait(10);
							}
						} else if (_currentPosition > _targetPosition) {
							_currentPosition -= 2;
							_currentPosition = Math.max(_currentPosition,
									_targetPosition);
							setPosition();
							Thread.sleep(10);
						} else if (_slot > 0 && _slots[_slot - 1] == null) {
							synchronized (MessagePanel.class) {
								if (_slots[_slot - 1] == null) {
									_slots[_slot - 1] = _slots[_slot];
									_slots[_slot] = null;
									setSlotTarget(_slot - 1);
								}
							}
							Thread.sleep(10);
						} else if (System.currentTimeMillis() > _timeout) {
							hidePanel(true);
						} else {
							Thread.sleep(100);
						}
					}
					// Waits on the event dispatch thread so the panel is removed from the desktop
					// before this thread ends.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							MessagePanel.this.setVisible(false);
							_desktopPanel.remove(MessagePanel.this);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * For a message still in its delay, removing its id makes the waiting showMessage thread drop
	 * it; if the id is not yet in the set, it first waits 100 ms so that thread can add it.
	 */
	public static void hidePanel(long id) {
		int slot = findPanel(id);
		if (slot == -1) {
			try {
				if (!_delayedMessages.contains(new Long(id))) {
					synchronized (_delayedMessages) {
						_delayedMessages.wait(100);
					}
				}
				_delayedMessages.remove(new Long(id));
			} catch (Exception e) {
			}
		} else if (slot < 0 || _slots[slot] == null) {
			return;
		} else {
			_slots[slot].hidePanel(true);
		}
	}

	/**
	 * @param force Error messages will only be hidden if force is true
	 */
	public void hidePanel(boolean force) {
		// Without force, error panels stay shown while info and progress panels are hidden.
		if (_type != TYPE_ERROR || force) {
			synchronized (MessagePanel.class) {
				_targetPosition = 0;
				_isCancelled = true;
				_slots[_slot] = null;
			}
		}
	}

	/**
	 * Target is slot + 1 pixels of gap plus the heights of the panels in slots 0 up to this one:
	 * at slot 1 over a 24-pixel panel and 55 high itself, it gets 2 + 24 + 55 = 81.
	 */
	private void setSlotTarget(int slot) {
		_slot = slot;
		_targetPosition = _slot + 1;
		for (int n = 0; n <= _slot; n++) {
			if (_slots[n] != null) {
				_targetPosition += _slots[n].getHeight();
			}
		}
	}

	/**
	 * Recomputes each shown panel's location from the current desktop size.
	 */
	public static void redraw() {
		for (int n = 0; n < Constants.MAX_MESSAGE_COUNT; n++) {
			MessagePanel panel = _slots[n];
			if (panel != null) {
				panel.setPosition();
			}
		}
	}

	/**
	 * Puts the right edge 1 pixel inside the visible right edge and the top _currentPosition
	 * pixels above the visible bottom, applied on the event dispatch thread.
	 */
	public void setPosition() {
		try {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					MessagePanel.this.setLocation(_desktopPanel
							.getVisibleRect().width
							- MessagePanel.this.getWidth() - 1, _desktopPanel
							.getVisibleRect().height
							- _currentPosition);
				}
			});
		} catch (Exception e) {
		}
	}
}
