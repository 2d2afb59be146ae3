/*
 * A JButton whose constructors each delegate to the matching JButton constructor, then set the
 * hand cursor. The button therefore shows a pointing hand on hover however it was built.
 */
package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.io.Serializable;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class RButton extends JButton implements Serializable {
	/**
	 * A fixed serial version keeps the serialized form tied to this value rather than to a
	 * computed one.
	 */
	private static final long serialVersionUID = 1L;
	
	public RButton() {
		super();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public RButton(Action a) {
		super(a);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public RButton(Icon icon) {
		super(icon);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public RButton(String text) {
		super(text);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public RButton(String text, Icon icon) {
		super(text, icon);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
