package com.valbevan.dirpane;

import java.io.File;
import java.util.regex.Pattern;

/**
 * A filter keeping the files whose name matches a wildcard pattern
 * ('*' any characters, '?' one character, letter case ignored).
 * Directories always pass, so the user can still move through the folders.
 * "*.*", "*" and an empty pattern accept every file.
 */
public class PatternSearcher extends FileFilter {

  private final FileSystem model;
  private final String pattern;
  private final Pattern regex;

  /**
   * @param model   the file system of the pane, telling directories from files
   * @param pattern the wildcard pattern typed by the user
   */
  public PatternSearcher(FileSystem model, String pattern) {
    this.model = model;
    this.pattern = pattern.trim();
    String p = (this.pattern.length() == 0 || this.pattern.equals("*.*")) ? "*" : this.pattern;
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < p.length(); i++) {
      char c = p.charAt(i);
      buf.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
    }
    regex = Pattern.compile(buf.toString(), Pattern.CASE_INSENSITIVE);
  }

  public boolean accept(File f) {
    return model.isTraversable(f) || regex.matcher(f.getName()).matches();
  }

  public String getDescription() {
    return pattern;
  }

}
