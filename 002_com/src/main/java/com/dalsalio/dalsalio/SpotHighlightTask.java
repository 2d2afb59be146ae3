/*
 * Highlights a spot at a document offset. It draws the highlight in spotView, records the offset,
 * pins it as a Position in editDoc and then repaints.
 */
package com.dalsalio.dalsalio;

import java.awt.Color;
import java.awt.FontMetrics;

class SpotHighlightTask implements Runnable
{
  final int offset;
  final FontMetrics metrics;
  final Color color;
  final DalsalioEditActs acts;

  SpotHighlightTask (DalsalioEditActs a, int loc, FontMetrics fm, Color cc)
  {
    acts = a;
    offset = loc;
    metrics = fm;
    color = cc;
  }

  public void run()
  {
    DalsalioEditActs.getComp (acts).SpotLite (DalsalioEditActs.getComp (acts).spotView, offset, metrics, color);
    DalsalioEditActs.getComp (acts).spotOffset = offset;
    // An offset outside the document makes createPosition throw. The exception is swallowed, so
    // spotPosition keeps its old value.
    try
    {
      DalsalioEditActs.getComp (acts).spotPosition = DalsalioEditActs.getComp (acts).editDoc.createPosition (offset);
    }
    catch (Exception ex) {;}

    DalsalioEditActs.getComp (acts).RePaint_Immed();
  }
}
