package pridanor.ecore;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Moves the tree divider to the header divider when the left header changes size. */
class LeftHeaderSizeListener extends ComponentAdapter {

	final ForestPanel panel;

	LeftHeaderSizeListener(ForestPanel pan) {
		panel = pan;
	}

	public void componentResized(ComponentEvent e) {
		panel.setDividerLocation();
	}

}
