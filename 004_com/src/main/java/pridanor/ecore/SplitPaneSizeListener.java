package pridanor.ecore;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps the header divider at the tree divider when the tree split pane changes size. */
class SplitPaneSizeListener extends ComponentAdapter {

	final ForestPanel panel;

	SplitPaneSizeListener(ForestPanel pan) {
		panel = pan;
	}

	public void componentResized(ComponentEvent e) {
		panel.setHeadersDividerLocation();
	}

}
