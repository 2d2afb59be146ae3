package pridanor.ecore;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Moves the tree divider to the header divider when the right header changes size. */
class RightHeaderSizeListener extends ComponentAdapter {

	final ForestPanel panel;

	RightHeaderSizeListener(ForestPanel pan) {
		panel = pan;
	}

	public void componentResized(ComponentEvent e) {
		panel.setDividerLocation();
	}

}
