package com.valbevan.misc;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A transparent component that covers a region of the GUI and intercepts
 * the mouse events aimed at it. Every mouse and mouse motion event is
 * forwarded to the deepest component of the target container found under
 * the pointer. Events over no component at all are consumed.
 */
public class GlassPanel extends JComponent {
	//----------------------------------------------
	// BEGIN MEMBER VARIABLE
	//----------------------------------------------
	
	/**
	 * The container to which all mouse events that are not consumed
	 * should be forwarded to. This is where the mouse event will be
	 * retargeted.
	 */
	protected Container targetContainer = null;

	/**
	 * The component to which the last forwarded mouse event was
	 * targeted, or null if the last event was over no component.
	 */
	protected Component mouseEventTarget = null;
	
	//----------------------------------------------
	// END MEMBER VARIABLES
	//----------------------------------------------
	
	/**
	 * Creates the glass panel with the target container that the
	 * mouse events will eventually be forwarded to.
	 * 
	 * @param c The container that the mouse events will be retargeted
	 * for.
	 */
	public GlassPanel(Container c) {
		// Remember the target container.
		this.targetContainer = c;
		
		// Enable the mouse events on the glass panel.
		this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		// Without enableEvents the process methods run only when listeners are registered. Motion
		// events have their own mask, so both are needed for moves and drags to be forwarded too.
		this.enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		
		// Set the minimum size of the glass panel.
		this.setMinimumSize(new Dimension(50, 50));
		
		// Set the glass panel non-opaque so it does not affect the
		// container visually.
		this.setOpaque(false);
		
		// Set the glass pane visible.
		this.setVisible(true);
	}

	/**
	 * Mouse and mouse motion events are not handled here but forwarded
	 * to the component under the pointer.
	 */
	public void processMouseEvent(MouseEvent e) {
		// Do the forwarding.
		this.forwardMouseEvent(e);
	}
	/**
	 * Moves and drags take the same route as clicks, so the target is looked up again for every
	 * motion event and can change in the middle of a drag.
	 */
	public void processMouseMotionEvent(MouseEvent e) {
		// Do the forwarding.
		this.forwardMouseEvent(e);
	}
	
	/**
	 * Sets the container that the mouse events will be forwarded
	 * to.
	 * 
	 * @param c The target container for the forwarded mouse events.
	 */
	public void setTargetContainer(Container c) {
		// Takes effect from the next event. The last mouse event target stays as it is until then.
		this.targetContainer = c;
	}
	
	/**
	 * Retrieves the container that the mouse events are forwarded
	 * to.
	 * 
	 * @return The container associated with this class.
	 */
	public Container getTargetContainer() {
		return this.targetContainer;
	}
	
	/**
	 * Retrieves the registered mouse event target component.
	 * @return The registered mouse event target component.
	 */
	public Component getMouseEventTarget() {
		return this.mouseEventTarget;
	}
	
	/**
	 * Forwards a mouse event to the deepest component of the target
	 * container at the event's location. If there is no component at
	 * that location the event is consumed instead.
	 * 
	 * @param e The mouse event to be forwarded.
	 */
	private void forwardMouseEvent(MouseEvent e) {
		MouseEvent containerEvent = SwingUtilities.convertMouseEvent(this, e, this.targetContainer);
		// Stored in a field so that retargetMouseEvent and getMouseEventTarget see the same
		// component. It becomes null whenever the pointer is over no component.
		this.mouseEventTarget = SwingUtilities.getDeepestComponentAt(this.targetContainer, containerEvent.getX(), containerEvent.getY());
		if (this.mouseEventTarget == null) {
			// The event is over a non-component so consume the event
			// since it is captured by the glass pane.
			e.consume();
		}
		else {
			// Convert the event into the coordinates of the mouse
			// event target component and retarget it there.
			MouseEvent targetEvent = SwingUtilities.convertMouseEvent(this.targetContainer, containerEvent, this.mouseEventTarget);
			// Called only with a non-null target and with coordinates already in that target's
			// space. Overrides may rely on both.
			this.retargetMouseEvent(targetEvent);
		}
	}
	
	/**
	 * The routine for forwarding a mouse event to its destination. Subclasses
	 * may override it so the routing can be changed.
	 * 
	 * @param e The event to be forwarded.
	 */
	protected void retargetMouseEvent(MouseEvent e) {
		// Dispatch a new event whose source is the mouse event target.
		MouseEvent retargetMouseEvent = new MouseEvent(this.mouseEventTarget, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger());
		// The copy keeps the ID, time, modifiers, click count and popup flag but takes the target
		// as its source, so the target sees the event as its own.
		this.mouseEventTarget.dispatchEvent(retargetMouseEvent);
	}
}
