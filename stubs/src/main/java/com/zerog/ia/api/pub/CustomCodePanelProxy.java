// Stand-in for the installer host's com.zerog.ia.api.pub.CustomCodePanelProxy (not served by any registry):
// a panel's access to the installer variables.
package com.zerog.ia.api.pub;

import java.util.Map;

public class CustomCodePanelProxy extends InstallerProxy {
    public CustomCodePanelProxy(Map<String, Object> variables) {
        super(variables);
    }

    /** The host's part: hands this proxy to the panel and lets it build its UI. */
    public boolean setupUI(CustomCodePanel panel) {
        panel.customCodePanelProxy = this;
        return panel.setupUI(this);
    }
}
