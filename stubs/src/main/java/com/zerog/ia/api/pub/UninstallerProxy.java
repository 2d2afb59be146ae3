// Stand-in for the installer host's com.zerog.ia.api.pub.UninstallerProxy (not served by any registry).
package com.zerog.ia.api.pub;

import java.util.Map;

public class UninstallerProxy extends InstallerProxy {
    public UninstallerProxy(Map<String, Object> variables) {
        super(variables);
    }
}
