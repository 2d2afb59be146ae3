// Stand-in for the installer host's com.zerog.ia.api.pub.NonfatalInstallException (not served by any registry).
package com.zerog.ia.api.pub;

public class NonfatalInstallException extends InstallException {
    public NonfatalInstallException(String message) {
        super(message);
    }
}
