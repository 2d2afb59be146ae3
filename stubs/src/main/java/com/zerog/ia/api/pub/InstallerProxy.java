// Stand-in for the installer host's com.zerog.ia.api.pub.InstallerProxy (not served by any registry):
// installer variables kept in a map, read through $NAME$ references.
package com.zerog.ia.api.pub;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallerProxy {
    private static final Pattern REFERENCE = Pattern.compile("\\$([A-Za-z0-9_]+)\\$");

    protected final Map<String, Object> variables;

    /** The host hands in its variables; the proxy reads and writes that same map. */
    public InstallerProxy(Map<String, Object> variables) {
        this.variables = variables;
    }

    /** Replaces each $NAME$ in text with that variable's value, an unset one with "". */
    public String substitute(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = REFERENCE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Object value = variables.get(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Sets a variable named NAME or $NAME$; returns its former value. */
    public Object setVariable(String name, Object value) {
        return variables.put(bareName(name), value);
    }

    static String bareName(String name) {
        if (name.length() > 1 && name.startsWith("$") && name.endsWith("$")) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }
}
