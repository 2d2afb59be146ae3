/*
 * Applies a spot highlight described by a SpotLiteState and records it on the owning component.
 * run reaches the owner, position, metrics and color through SpotLiteState.getAccess and
 * SpotLiteAccess's getters, which are re-read on every use. It calls SpotLite on one or two text
 * areas, depending on split view and ReBu.flag. It then stores the offset both as a plain int and
 * as a document Position, and paints the highlight pane at once.
 */
package com.dalsalio.dalsalio;

class SpotLiteRefresh implements Runnable
    {
    private final SpotLiteState context;

    SpotLiteRefresh(SpotLiteState context)
        {
        this.context = context;
        } // SpotLiteRefresh()

    public void run()
        {
        // Outside split view the alternate area gets the highlight, and the main area also gets it
        // when ReBu.flag is non-zero. In split view only the main area is highlighted.
        if (!DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).split_View)
            {
            DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).SpotLite(
                DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).altArea,
                SpotLiteAccess.getPosition(SpotLiteState.getAccess(context)),
                SpotLiteAccess.getMetrics(SpotLiteState.getAccess(context)),
                SpotLiteAccess.getColor(SpotLiteState.getAccess(context)));
            if ((ReBu.flag != 0))
                DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).SpotLite(
                    DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).mainArea,
                    SpotLiteAccess.getPosition(SpotLiteState.getAccess(context)),
                    SpotLiteAccess.getMetrics(SpotLiteState.getAccess(context)),
                    SpotLiteAccess.getColor(SpotLiteState.getAccess(context)));
            }
        else 
            DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).SpotLite(
                DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).mainArea,
                SpotLiteAccess.getPosition(SpotLiteState.getAccess(context)),
                SpotLiteAccess.getMetrics(SpotLiteState.getAccess(context)),
                SpotLiteAccess.getColor(SpotLiteState.getAccess(context)));
        // This int copy stays fixed, while highlightPosition below moves with edits.
        // MergeResetRefresh puts this field back to -1.
        DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).highlightOffset =
            SpotLiteAccess.getPosition(SpotLiteState.getAccess(context));
        // createPosition throws BadLocationException for an offset outside mainDoc. The catch then
        // leaves the previous highlightPosition in place, although highlightOffset is already
        // updated.
        try { DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).highlightPosition =
            DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).mainDoc.createPosition(
                SpotLiteAccess.getPosition(SpotLiteState.getAccess(context))); } catch (Exception g) { }
        // Paints the whole highlight pane synchronously, so the new mark shows before run returns.
        DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).highlightPane.paintImmediately
            (0,0,DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).highlightPane.getWidth(),
            DalsalioAttActs.getOwner(SpotLiteAccess.getAttActs(SpotLiteState.getAccess(context))).highlightPane.getHeight());
        } // run()
    } // class SpotLiteRefresh
