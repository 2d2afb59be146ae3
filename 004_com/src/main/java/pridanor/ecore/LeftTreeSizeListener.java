package pridanor.ecore;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps the header divider at the tree divider when the left tree changes size. */
class LeftTreeSizeListener extends ComponentAdapter {

	final ForestPanel panel;

	LeftTreeSizeListener(ForestPanel pan) {
		panel = pan;
	}

	public void componentResized(ComponentEvent e) {
		panel.setHeadersDividerLocation();
	}

}
