/*
 * Checks when SpImportantInformation writes HTML to IMPORTANT_INFO and when it leaves that
 * variable unset. The license server upgrade note is expected only with the 64-bit flag, LSServer
 * among the chosen features, and a previous 32-bit directory but no previous 64-bit one. Exit
 * codes produce notes only for the values the test treats as failures.
 */
package com.zenribex.installers.actions.scm;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class SpImportantInformationTest {
    static String info(String... nameValues) throws Exception {
        Map<String, Object> vars = new HashMap<String, Object>();
        // Arguments come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nameValues.length; i += 2) vars.put(nameValues[i], nameValues[i + 1]);
        new SpImportantInformation().install(new InstallerProxy(vars));
        return (String) vars.get("IMPORTANT_INFO");
    }

    @Test
    void licenseServerUpgradeNeedsServerFeature() throws Exception {
        String html = info("64BIT_INSTALLER", "1", "CHOSEN_INSTALL_FEATURE_LIST", "LSServer,LSAdmin",
            "PREV_LS_DIR", "/opt/ls32");
        assertTrue(html.contains("64-Bit License Server Upgrade") && html.endsWith("</div>"));
        // The same setup without LSServer in the feature list must produce no note at all.
        assertNull(info("64BIT_INSTALLER", "1", "CHOSEN_INSTALL_FEATURE_LIST", "LSAdmin", "PREV_LS_DIR", "/opt/ls32"));
        // An existing PREV_LS64_DIR also suppresses the upgrade note.
        assertNull(info("64BIT_INSTALLER", "1", "CHOSEN_INSTALL_FEATURE_LIST", "LSServer",
            "PREV_LS_DIR", "/opt/ls32", "PREV_LS64_DIR", "/opt/ls64"));
    }

    @Test
    void exitCodesReportOnlyFailures() throws Exception {
        // 3010, 1638 and 0 all count as success here, so nothing is written.
        assertNull(info("MSVC_2013x64_EXIT_CODE", "3010", "MSVC_2017x32_EXIT_CODE", "1638", "POSTGRES_EXITCODE", "0"));
        String html = info("MSVC_2013x64_EXIT_CODE", "5", "POSTGRES_SETUP_EXITCODE", "2");
        assertTrue(html.contains("Visual C++ 2013 x64") && html.contains("[5]"));
        assertTrue(html.contains("Problem setting up PostgreSQL"));
    }
}
