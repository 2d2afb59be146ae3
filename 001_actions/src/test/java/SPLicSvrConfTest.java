/*
 * Checks that SPLicSvrConf, run where /etc/splicsvr.conf is absent, sets LSCONF_EXISTS to "no" and
 * leaves LSSERVER_PORT_CONF unset.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.zerog.ia.api.pub.InstallerProxy;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class SPLicSvrConfTest {
    @Test
    void missingConfSetsNo() throws Exception {
        // assumeFalse skips the test, rather than failing it, on a machine that has the file.
        assumeFalse(new File("/etc/splicsvr.conf").exists());
        Map<String, Object> vars = new HashMap<String, Object>();
        new SPLicSvrConf().install(new InstallerProxy(vars));
        assertEquals("no", vars.get("LSCONF_EXISTS"));
        assertFalse(vars.containsKey("LSSERVER_PORT_CONF"));
    }
}
