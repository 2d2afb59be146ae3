/*
 * Holds a line value, font metrics and a color, and applies them later on the thread that runs it.
 * run highlights that line in jiftex2 through SpotLite and records it in jtex2Pos. It then uses
 * the same value as an offset for a Position in jifDoc2 and repaints the component.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

class SpotLiteTask implements Runnable {
     final int line;
     final FontMetrics metrics;
     final Color color;
    final DalsalioEditActs acts;

    SpotLiteTask(final DalsalioEditActs edActParam, final int lineParam, final FontMetrics metricsParam, final Color colorParam) {
        super();
         this.acts = edActParam;
         this.line = lineParam;
         this.metrics = metricsParam;
         this.color = colorParam;
     }

    @Override
     public
     void run() {
         DalsalioEditActs.getComp(acts).SpotLite(DalsalioEditActs.getComp(acts).jiftex2, line, metrics, color);
         DalsalioEditActs.getComp(acts).jtex2Pos = line;
         // createPosition treats the value as a document offset. If it fails, for example on an
         // offset past the document's end, sec_Position keeps its old value while jtex2Pos is
         // already updated.
         try {
             DalsalioEditActs.getComp(acts).sec_Position = DalsalioEditActs.getComp(acts).jifDoc2.createPosition(line);
         } catch (final Exception e) {
             // ignore
         }

         // The repaint runs even when creating the position failed.
         DalsalioEditActs.getComp(acts).RePaint_Immed();
     }
 }
