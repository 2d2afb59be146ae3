// Stand-in for the installer host's com.zerog.ia.api.pub.InstallException (not served by any registry).
package com.zerog.ia.api.pub;

public class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
