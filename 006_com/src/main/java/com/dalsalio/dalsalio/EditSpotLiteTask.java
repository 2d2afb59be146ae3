/*
 * Highlights one line in the jiftex1 pane through SpotLite, stores that line as jtex1Pos and as a
 * Position in jifDoc1, then repaints at once.
 */
package com.dalsalio.dalsalio;

class EditSpotLiteTask implements Runnable { //Simple holder class for the SpotLite UI runnable.
  final int line;
  final java.awt.FontMetrics metrics;
  final java.awt.Color color;
  final DalsalioEditActs acts;
  EditSpotLiteTask(DalsalioEditActs acts, int line, java.awt.FontMetrics metrics, java.awt.Color color) {
    this.acts = acts;
    this.line = line;
    this.metrics = metrics;
    this.color = color;
  }
  public void run() {
    DalsalioEditActs.getComp(acts).SpotLite(DalsalioEditActs.getComp(acts).jiftex1,
                                          line, metrics, color);
    DalsalioEditActs.getComp(acts).jtex1Pos = line;
    // A failure of createPosition, such as for a value past the end of jifDoc1, is ignored, so
    // fir_Position keeps its previous value.
    try {
      DalsalioEditActs.getComp(acts).fir_Position =
        DalsalioEditActs.getComp(acts).jifDoc1.createPosition(line);
    } catch(Exception find) { }
    DalsalioEditActs.getComp(acts).RePaint_Immed();
  }
}
