// Stand-in for the installer host's com.zerog.ia.api.pub.CustomCodePanel (not served by any registry):
// a panel the installer shows among its own steps.
package com.zerog.ia.api.pub;

import javax.swing.JPanel;

public abstract class CustomCodePanel extends JPanel {
    protected CustomCodePanelProxy customCodePanelProxy;

    public abstract boolean setupUI(CustomCodePanelProxy proxy);

    public void panelIsDisplayed() {
    }

    public boolean okToContinue() {
        return true;
    }

    public boolean okToGoPrevious() {
        return true;
    }

    public String getTitle() {
        return "";
    }
}
