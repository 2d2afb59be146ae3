// Stand-in for the installer host's com.zerog.ia.api.pub.CustomCodeAction (not served by any registry):
// an action the installer runs at install and uninstall time.
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction {
    public abstract void install(InstallerProxy ip) throws InstallException;

    public abstract void uninstall(UninstallerProxy up) throws InstallException;

    public abstract String getInstallStatusMessage();

    public abstract String getUninstallStatusMessage();
}
