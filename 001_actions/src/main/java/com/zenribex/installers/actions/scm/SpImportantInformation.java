/*
 * Builds an HTML notice of post-install problems and hands it to the installer through the
 * $IMPORTANT_INFO$ variable. install reads exit codes and choices that earlier install steps left
 * in installer variables, adds a bold header and a message for each problem found, and sets the
 * variable only when at least one message was added. On Linux it also builds a per-feature table
 * of installed binaries and plugins, then runs ldd on the files of the chosen features to check
 * that their system libraries are present. The static feature table is rebuilt on every check, so
 * it reflects the current directory variables.
 */
package com.zenribex.installers.actions.scm;

import com.zenribex.installers.SpIACommon;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.ArrayList;
import java.util.HashMap;

public class SpImportantInformation extends com.zerog.ia.api.pub.CustomCodeAction {

    public String getInstallStatusMessage() {
        return "Checking for important information...";
    }

    private final boolean DEBUG_MSGS = false;

    /**
     * Each check appends to htmlTop and sets showTheInstaller. The order of the checks is the
     * order of the sections in the notice.
     */
    public void install(InstallerProxy ip) throws InstallException {

        // The opening div is closed at the end of install, so every section added in between
        // inherits this font styling.
        String htmlTop = "<div style=\"font-family:Arial,sans-serif; font-size:1em;\">";
        String importantInfo = "";
        boolean showTheInstaller = false;
        // Print debug messages to stdout
        boolean showDebugMsgs = true;

        if (showDebugMsgs) {
            System.out.println("(D) ------ Start of SpImportantInformation --------");
        }

        // VC 2005
        importantInfo += checkMSVC(ip, "2005", "32");

        importantInfo += checkMSVC(ip, "2005", "64");

        // VC 2010
        importantInfo += checkMSVC(ip, "2010", "32");

        importantInfo += checkMSVC(ip, "2010", "64");

        // VC 2013
        importantInfo += checkMSVC(ip, "2013", "32");

        importantInfo += checkMSVC(ip, "2013", "64");

        // VC 2017
        importantInfo += checkMSVC(ip, "2017", "32");

        importantInfo += checkMSVC(ip, "2017", "64");

        // Each checkMSVC call returns an empty string when its runtime installer succeeded or did
        // not run. A non-empty total therefore means at least one runtime failed.
        if (importantInfo.length() > 0) {
            showTheInstaller = true;
            htmlTop += importantInfo;
        }

        // Java 32-bit JRE on Linux
        String java32InfoTxt = checkLinux32JRE(ip);
        if (!java32InfoTxt.isEmpty()) {
            htmlTop += java32InfoTxt;
            showTheInstaller = true;
        }

        // Show that PostgreSQL install may have failed
        String pgExitCode = SpIACommon.getVariable(ip, "$POSTGRES_EXITCODE$");
        // An empty exit code means the database install step never ran, so only a non-empty value
        // other than "0" is reported. For example, "1" adds the section and "" adds nothing.
        if (pgExitCode.length() > 0 && pgExitCode.equals("0") == false) {
            showTheInstaller = true;
            htmlTop += formatHeader("Problem installing PostgreSQL 9.5");
            htmlTop += "The PostgreSQL installer reported an error during installation. You will need to install PostgreSQL manually.<br /><br />";
        }

        // Show that PostgreSQL setup may have failed
        pgExitCode = SpIACommon.getVariable(ip, "$POSTGRES_SETUP_EXITCODE$");
        if (pgExitCode.length() > 0 && pgExitCode.equals("0") == false) {
            showTheInstaller = true;
            htmlTop += formatHeader("Problem setting up PostgreSQL 9.5");
            htmlTop += "The PostgreSQL createdb command reported an error. Check postgres_createdb.log for error details.<br /><br />";
        }

        // On Windows, Show SCM Analyze Utility message if Server is selected and no DB type is set
        if (SpIACommon.getOS() == SpIACommon.OSType.windows) {
            String dbType = SpIACommon.getVariable(ip, "$SCM_SERVER_DBTYPE$");
            // This is a substring search in the comma-separated feature list, so any feature name
            // containing "SCMServer" also matches.
            boolean isServerFeatureSelected = (SpIACommon.getVariable(ip, "$CHOSEN_INSTALL_FEATURE_LIST$").indexOf("SCMServer")) != -1;
            // The message appears only when no database type was recorded and the server feature
            // is being installed.
            if (dbType.length() == 0 && isServerFeatureSelected) {
                showTheInstaller = true;
                htmlTop += formatHeader("Surround SCM Analyze Utility");
                htmlTop += "Before you run the Surround SCM Server, please run the Surround SCM Analyze Utility to analyze and repair data integrity issues.<br /><br />";
            }
        }

        // Show the user that they need to do 64-bit data migration steps
        if (SpIACommon.getVariable(ip, "$64BIT_INSTALLER$").equals("1") && (SpIACommon.getVariable(ip, "$CHOSEN_INSTALL_FEATURE_LIST$").indexOf("LSServer") >= 0)) {
            String oldLS32Directory = SpIACommon.getVariable(ip, "PREV_LS_DIR");
            String oldLS64Directory = SpIACommon.getVariable(ip, "PREV_LS64_DIR");
            // If the previous 64-bit version doesn't exist, but a 32-bit one does, show the user what they need to do when upgrading
            if (oldLS64Directory.length() == 0 && oldLS32Directory.length() != 0) {
                showTheInstaller = true;
                htmlTop += formatHeader("64-Bit License Server Upgrade");
                htmlTop += "The 32-bit Helix ALM License Server is currently installed. Before upgrading to the 64-bit license server, you must perform additional steps to provide access to the license server database. Refer to the Perforce knowledgebase (<a href=\"https://kb.example/s\">https://kb.example/s</a> )for more information.<br /><br />";
            }
        }

        // Show that Explorer needs to be restarted
        String explorerIntegration = SpIACommon.getVariable(ip, "$INT_EXPLORER$");
        boolean scmClientSelected = (SpIACommon.getVariable(ip, "$CHOSEN_INSTALL_FEATURE_LIST$").indexOf("SCMClient") >= 0);
        if (explorerIntegration.equals("1") && scmClientSelected) {
            showTheInstaller = true;
            htmlTop += formatHeader("Windows Explorer Integration");
            htmlTop += "You must restart your computer and either use single sign-on or select the 'Always log in with this username and password' option for the Windows Explorer integration to work.<br /><br />";
        }

        // Check for system libraries on Linux
        if (SpIACommon.getOS() == SpIACommon.OSType.linux)
        {
            // This runs ldd over the chosen features' files. A NonfatalInstallException from it
            // leaves install before the notice variable is set.
            boolean result = AreRequiredLibsPresent(ip);

            if (!result)
            {
                showTheInstaller = true;
                htmlTop += formatHeader("Required system libraries are not installed");
                htmlTop += "Some installed binaries are missing required system libraries. Go to the Perforce knowledgebase (<a href=\"https://kb.example/s\">https://kb.example/s</a> ) for more information.<br /><br />";
            }

        }

        // The closing tag is appended even when no section was added. The result is never
        // published in that case, because showTheInstaller stays false.
        htmlTop += "</div>";

        if (showDebugMsgs) {
            System.out.println("(D) Important Information HTML:");
            System.out.println("==============================================");
            System.out.println(htmlTop);
            System.out.println("=================-End Summary-================");
        }

        // Show the importantInfo panel and custom code information if needed
        if (showTheInstaller) {
            // When nothing was found, $IMPORTANT_INFO$ is left untouched rather than cleared, so
            // it keeps whatever value it already had.
            ip.setVariable("$IMPORTANT_INFO$", htmlTop);
        } else {
            if (showDebugMsgs) {
                System.out.println("(D) No important messages");
            }

        }

        if (showDebugMsgs) {
            System.out.println("(D) ------ End of SpImportantInformation --------");
        }
    }

    /**
     * Every section starts with a bold title followed by a line break. Its body text then ends
     * with two breaks to separate it from the next section.
     */
    private String formatHeader(String headerText) {
        return "<b>" + headerText + "</b><br />";
    }

    // VC runtime messages
    private String checkMSVC(InstallerProxy ip, String year, String bitWidth) {

        String importantInfo = "";

        // keyName is built but never read; only displayName and the variable name below are used.
        String keyName = year + "x" + bitWidth;
        String displayName = year + " x" + bitWidth;
        // The variable name is built from its parts. For example, year "2010" and bitWidth "64"
        // read $MSVC_2010x64_EXIT_CODE$.
        String exitCode = (String) SpIACommon.getVariable(ip, "$MSVC_"+year +"x" + bitWidth + "_EXIT_CODE$");
        // An empty code counts as not run. The codes "0", "3010" and "1638" are all treated as
        // non-errors, and any other value produces a message that quotes the code.
        boolean errorFound = exitCode.length() != 0 && exitCode.equals("0") == false && exitCode.equals("3010") == false && exitCode.equals("1638") == false;

        if (errorFound) {
            importantInfo += formatHeader("Problem installing Microsoft Visual C++ "+displayName+" redistributable package");
            importantInfo += "The Microsoft Visual C++ "+displayName+" redistributable installer failed and returned error code" 
				+ "[" + exitCode + "]. Search the Perforce knowledgebase "
                + "(<a href=\"https://kb.example/s\">https://kb.example/s</a>) "
                + "for troubleshooting help.<br /><br />";
        }

        return importantInfo;
    }

    /**
     * Returns an empty string unless this is Linux and $INSTALL_32BIT$ is "1". It can return one
     * or two sections, depending on whether the client and server features are chosen.
     */
    private String checkLinux32JRE(InstallerProxy ip) {

        String importantInfo = "";

        boolean is32bitInstaller = SpIACommon.getVariable(ip, "$INSTALL_32BIT$").equals("1");
        // On Linux 32 bit, display a message about the JRE that we need
        if ((SpIACommon.getOS() == SpIACommon.OSType.linux) && is32bitInstaller) {
            // show Java message if the SCM Client and/or Server is selected
            boolean isClientFeatureSelected = (SpIACommon.getVariable(ip, "$CHOSEN_INSTALL_FEATURE_LIST$").indexOf("SCMClient") >= 0);
            if (isClientFeatureSelected) {
                importantInfo += formatHeader("Surround SCM Client and Java");
                importantInfo += "The Surround SCM Client Dalsalio diff/merge integration requires a valid Java runtime. You can configure the runtime in the Diff/Merge user options in the Surround SCM Client.<br /><br />";

            }
            boolean isServerFeatureSelected = (SpIACommon.getVariable(ip, "$CHOSEN_INSTALL_FEATURE_LIST$").indexOf("SCMServer") >= 0);
            if (isServerFeatureSelected) {
                importantInfo += formatHeader("Surround SCM Server and Java");
                importantInfo += "The Surround SCM Client Dalsalio diff/merge integration and file indexing feature require a valid Java runtime. You can configure the runtime in the Surround SCM Registry Utility.<br /><br />";
            }
        }

        return importantInfo;
    }


    // Tables for retrieving file dependencies (excluding libs provided by the OS)
    private static HashMap<String, ArrayList<String>> featureLDDCheckLists = null;

    /**
     * Convenience overload with an empty postfix, which gives the plain plugin file names.
     */
    private static void addAppDirPlugins(ArrayList<String> filesToCheck, String appDir, String libExtension)
    {
        addAppDirPlugins(filesToCheck, appDir, libExtension, "");
    }

    /**
     * Adds four plugin paths under appDir. For example, appDir "/a", postfix "SCM" and extension
     * "64.so" give "/a/platforms/libqxcbZenribexSCM64.so" plus three similar entries in the
     * platformthemes, printsupport and styles subfolders.
     */
    private static void addAppDirPlugins(ArrayList<String> filesToCheck, String appDir, String libExtension, String libPostfix)
    {
        filesToCheck.add(appDir + "/platforms/libqxcbZenribex" + libPostfix + libExtension);
        filesToCheck.add(appDir + "/platformthemes/libqgtk2Seapine" + libPostfix + libExtension);
        filesToCheck.add(appDir + "/printsupport/libcupsprintersupportZenribex" + libPostfix + libExtension);
        filesToCheck.add(appDir + "/styles/libqgtk2styleSeapine" + libPostfix + libExtension);
    }

    /**
     * Replaces the static table with a fresh map keyed by exact feature names: SCMClient,
     * SCMServer, SCMProxyServer, LSAdmin and LSServer. Each key holds absolute file paths built
     * from the current directory variables.
     */
    private static void buildFeatureLDDChecklist(InstallerProxy ip)
    {
        String binDir = (String) SpIACommon.getVariable(ip, "$BINARY_DIR_1$");
        String scmAppDir = (String) SpIACommon.getVariable(ip, "$APPLICATION_DIR_1$");
        String lsAppDir = (String) SpIACommon.getVariable(ip, "$LSAPPLICATION_DIR_1$");
        boolean is32bit = SpIACommon.getVariable(ip, "$INSTALL_32BIT$").equals("1");
    
        // The bitness picks both the plugin file suffix and the plugin subfolder. For example,
        // 64-bit with scmAppDir "/opt/s" gives "64.so" and "/opt/s/qtplugins/64".
        String ext = is32bit ? "32.so" : "64.so";
        String qtPluginDir = scmAppDir + "/qtplugins/" + (is32bit ? "32" : "64");
            
        featureLDDCheckLists = new HashMap<String, ArrayList<String>>();

        ArrayList<String> filesToCheck = new ArrayList<String>();

        filesToCheck.add(binDir + "/scmgui");

        addAppDirPlugins(filesToCheck, qtPluginDir, ext);
        // There is no slash before "scm", so the second plugin set sits in a sibling folder such
        // as "/opt/s/qtplugins/64scm", and its file names carry the "SCM" postfix.
        addAppDirPlugins(filesToCheck, qtPluginDir + "scm", ext, "SCM");

        featureLDDCheckLists.put("SCMClient", filesToCheck);

        // Server
        filesToCheck = new ArrayList<String>();

        filesToCheck.add(binDir + "/scmserver");
        filesToCheck.add(scmAppDir + "/scmregistryutil");
        filesToCheck.add((qtPluginDir + "/platforms/libqoffscreen.so"));

        addAppDirPlugins(filesToCheck, qtPluginDir, ext);

        featureLDDCheckLists.put("SCMServer", filesToCheck);

        // Proxy Server
        filesToCheck = new ArrayList<String>();

        filesToCheck.add(binDir + "/scmproxyserver");
        filesToCheck.add(scmAppDir + "/scmregistryutil");

        addAppDirPlugins(filesToCheck, qtPluginDir, ext);

        featureLDDCheckLists.put("SCMProxyServer", filesToCheck);

        // License Administrator


        filesToCheck = new ArrayList<String>();
        filesToCheck.add(binDir + "/lsadmin");

        // The license administrator's plugins come from the license application directory, not the
        // plugin folder used above.
        addAppDirPlugins(filesToCheck, lsAppDir, ext, "");

        featureLDDCheckLists.put("LSAdmin", filesToCheck);

        // License Server

        filesToCheck = new ArrayList<String>();

        // The license server list has only the binary and one platform plugin, with no call to
        // addAppDirPlugins.
        filesToCheck.add(binDir + "/splicsvr");
        filesToCheck.add(lsAppDir + "/platforms/libqoffscreen.so");

        featureLDDCheckLists.put("LSServer", filesToCheck);

    }

    // Run ldd to see if any required libs are missing for the files
    // of the chosen features.
    public static boolean AreRequiredLibsPresent(InstallerProxy ip) throws NonfatalInstallException
    {
        boolean result = true;

        // The table must be built before the lookups below. Otherwise featureLDDCheckLists could
        // be null or hold paths from older variable values.
        buildFeatureLDDChecklist(ip);

        String featuresWithFiles = (SpIACommon.getVariable(ip, "$CHOSEN_INSTALL_FEATURE_LIST$"));

        if (featuresWithFiles.length() > 0) {
            // Names are split on commas without trimming, so a name with surrounding spaces will
            // not match a table key and its files are skipped.
            String[] possibleFeatures = featuresWithFiles.split(",");

            // Several features share files, such as scmregistryutil and the common plugins. This
            // list makes sure each path goes to ldd at most once.
            ArrayList<String> checkedFiles = new ArrayList<String>();

            for (String feature : possibleFeatures)
            {
                ArrayList<String> files = featureLDDCheckLists.get(feature);

                if (files != null) {
                    for (String file : files)
                    {
                        if (!checkedFiles.contains(file))
                        {
                            // Because && short-circuits, runLDD is no longer called once any file
                            // has failed. Later files are still recorded as checked, and the
                            // result stays false.
                            result = result && SpIACommon.runLDD(file);
                            checkedFiles.add(file);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns a single line help string of what it is doing at uninstallation
     * time
     */
    public String getUninstallStatusMessage() {
        // Returns null here, while the other actions return an empty string for the same method.
        return null;
    } // end getUninstallStatusMessage().

    /**
     * Nothing to undo, because install only sets an installer variable.
     */
    public void uninstall(UninstallerProxy up) throws InstallException {
    }

} // end class
