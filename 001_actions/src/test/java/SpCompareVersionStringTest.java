/*
 * Runs SpCompareVersionString on a map-backed proxy and checks the text it leaves in
 * COMPARE_VER_RESULT: "-1", "0" or "1" for the order, "-2" for bad input.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zerog.ia.api.pub.InstallerProxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class SpCompareVersionStringTest {
    static Object compare(String v1, String v2) throws Exception {
        Map<String, Object> vars = new HashMap<String, Object>();
        // A null argument leaves the variable unset instead of setting it to an empty value.
        if (v1 != null) vars.put("CMP_VERSION1", v1);
        if (v2 != null) vars.put("CMP_VERSION2", v2);
        new SpCompareVersionString().install(new InstallerProxy(vars));
        return vars.get("COMPARE_VER_RESULT");
    }

    @Test
    void comparesVersionsIntoResult() throws Exception {
        // "2.1.0" before "2.10" means the parts compare as numbers (1 < 10), not as text.
        assertEquals("-1", compare("2.1.0", "2.10"));
        assertEquals("1", compare("1.10", "1.9"));
        assertEquals("0", compare("4.0.2", "4.0.2"));
    }

    @Test
    void badArgumentsGiveMinusTwo() throws Exception {
        assertEquals("-2", compare("1.a", "1.2"));
        assertEquals("-2", compare("1.2", null));
    }
}
