package com.zenribex.installers;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Helpers shared by the installer's custom actions.
 */
public class SpIACommon {

    public enum OSType { windows, mac, linux, other }

    /**
     * Returns the value of an installer variable given as NAME or $NAME$; an unset variable
     * gives "".
     */
    public static String getVariable(InstallerProxy ip, String varname) {
        if (!varname.startsWith("$")) {
            varname = "$" + varname + "$";
        }
        String varval = ip.substitute(varname);
        if (varval == null) {
            varval = "";
        }
        return varval;
    }

    /** The operating system the installer runs on. */
    public static OSType getOS() {
        String osName = System.getProperty("os.name", "").toLowerCase();
        if (osName.startsWith("windows")) {
            return OSType.windows;
        }
        if (osName.startsWith("mac")) {
            return OSType.mac;
        }
        if (osName.startsWith("linux")) {
            return OSType.linux;
        }
        return OSType.other;
    }

    /**
     * Runs ldd on a file; returns false when ldd reports a library "not found".
     */
    public static boolean runLDD(String file) throws NonfatalInstallException {
        boolean allFound = true;
        try {
            ProcessBuilder pb = new ProcessBuilder("ldd", file);
            pb.redirectErrorStream(true);
            Process p = pb.start();
            BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = out.readLine()) != null) {
                if (line.contains("=> not found")) {
                    System.out.println("(D) " + file + ": " + line.trim());
                    allFound = false;
                }
            }
            p.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new NonfatalInstallException("ldd " + file + ": " + e.getMessage());
        }
        return allFound;
    }
}
