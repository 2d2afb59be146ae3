/*
 * Runs the HTML export on its own thread. It first asks DalsalioHTMLActs to choose the save file
 * and writes the HTML only when that step returns a non-negative code.
 */
package com.dalsalio.dalsalio;

class HtmlConvertThread extends Thread {
  final DalsalioHTMLActs acts;
  HtmlConvertThread(DalsalioHTMLActs acts) {
    this.acts = acts;
  }
  public void run() {
    final int errorCode = DalsalioHTMLActs.selectSaveFile(acts);
    // A negative code stops the export and is printed to standard error after errorPrefix; for
    // example, code -2 is appended directly to the prefix.
    if (errorCode < 0) {
      System.err.println(errorPrefix + errorCode);
      return;
    }
    DalsalioHTMLActs.runSaveHtml(acts);
  }
  private final static String errorPrefix = decode("");

  // Strings are stored XOR-encoded with a repeating five-value key.
  private static String decode(String encoded) {
    final char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 18;
          break;
        case 1:
          key = 110;
          break;
        case 2:
          key = 22;
          break;
        case 3:
          key = 49;
          break;
        default:
          key = 18;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
