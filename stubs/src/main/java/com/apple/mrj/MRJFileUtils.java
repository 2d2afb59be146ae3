// Stand-in for com.apple.mrj.MRJFileUtils (Apple's old Mac OS runtime toolkit, MRJ): only
// openURL(String), which opens a URL in the desired browser. Maven Central serves just an
// empty compile stub of it (mrj:MRJToolkitStubs, whose openURL does nothing), so here the
// work is done through java.awt.Desktop.browse.
package com.apple.mrj;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class MRJFileUtils {

    public static void openURL(String url) throws IOException {
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            throw new IOException("no browser to open " + url);
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (URISyntaxException e) {
            throw new IOException(e.getMessage());
        }
    }
}
