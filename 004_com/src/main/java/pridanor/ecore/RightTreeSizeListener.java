package pridanor.ecore;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps the header divider at the tree divider when the right tree changes size. */
class RightTreeSizeListener extends ComponentAdapter {

	final ForestPanel panel;

	RightTreeSizeListener(ForestPanel pan) {
		panel = pan;
	}

	public void componentResized(ComponentEvent e) {
		panel.setHeadersDividerLocation();
	}

}
