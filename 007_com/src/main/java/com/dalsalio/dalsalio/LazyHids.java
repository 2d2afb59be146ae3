/*
 * Background thread that finds the changed span inside paired lines of each diff block. Each block
 * has four entries in comp.fir_Diffs and four in comp.Oe. For each line pair it trims the common
 * prefix from column Vd+1 and the common suffix, and it adds four Positions to comp.Ld when the
 * changed span is small enough. When done it clears comp.nc and queues a HidesUpdater on the Swing
 * event thread.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public class LazyHids extends Thread
{
    private DalsalioComp comp;
    int resetValue = 11;

    public LazyHids(DalsalioComp com)
    {
	super();
	comp = com;
    }

    public void run()
    {
        boolean debug = ReBu.debug;
	// Percentage to fraction, e.g. 25 becomes 0.25.
	float show = comp.show_Ipct/100.0f;

	// Entries come in fours: a Position at n*4, and Integers at n*4+1 and n*4+2; any leftover
	// partial group is not visited.
	for (int n = 0; n < comp.fir_Diffs.size() / 4; ++n)
	{
	    int ADiffLen;
	    int ratorig;
	    int destorig;
	    try {
		int Ns = ((Integer) comp.fir_Diffs.elementAt(n*4+1)).intValue();
		int Nd = ((Integer) comp.fir_Diffs.elementAt(n*4+2)).intValue();
		int Ne = ((Integer) comp.Oe.elementAt(n*4+1)).intValue();
		int Nf = ((Integer) comp.Oe.elementAt(n*4+2)).intValue();

		if (Ns == Nd || Ne == Nf) {
		    if (!debug) {
			continue;
		    }
		}

		int Len1 = Nd - Ns;
		int Len2 = Nf - Ne;

		// Only the shorter side's line count is paired: 5 lines against 3 gives 3 pairs.
		int ADiffLenTmp = Len1 > Len2 ? Len2 : Len1;
		ADiffLen = ADiffLenTmp;

		int foo = ((Position) comp.fir_Diffs.elementAt(n*4)).getOffset();
		ratorig = comp.p.getLineOfOffset(foo);

		foo = ((Position) comp.Oe.elementAt(n*4)).getOffset();
		destorig = comp.q.getLineOfOffset(foo);
	    } catch (Exception Ex) {
		// the lines of this diff cannot be located, skip it
		if (debug) {
		    break;
		}
		continue;
	    }

	    String raton, destn;

	    for ( int jj = 0; jj < ADiffLen; ++jj) {
		int os, oq;
		try {
		    os = comp.p.getLineStartOffset(ratorig+jj);
		    int oe = comp.p.getLineEndOffset(ratorig+jj);
		    // The length oe-os-1 leaves out the line's last character.
		    raton  = comp.p.getText(os,oe-os-1);
		    oq = comp.q.getLineStartOffset(destorig+jj);
		    oe = comp.q.getLineEndOffset(destorig+jj);
		    destn  = comp.q.getText(oq,oe-oq-1);
		} catch (BadLocationException E) {
		    // A line index past the end of either text ends this block.
		    break;
		}

		int Diff_len1 = raton.length();
		int Diff_len2 = destn.length();

		int DiffStart = comp.Vd+1;
		int max = Diff_len1 < Diff_len2 ? Diff_len1 : Diff_len2;

		// Stops at the first differing column, or at the shorter line's length.
		while ((DiffStart < max)
			&& raton.charAt(DiffStart) == destn.charAt(DiffStart))
		{
		    DiffStart++;
		    if (debug) {
			break;
		    }
		}

		/* so DiffStart is at the first different site */

		int DiffEnd = Diff_len1-1;  int ddd = Diff_len2-1;

		// Matches from both line ends; DiffEnd indexes raton and ddd indexes destn.
		while( DiffEnd > DiffStart && ddd >= 0 &&
		  (raton.charAt(DiffEnd) == destn.charAt(ddd)) )
		{
		    DiffEnd--;
		    ddd--;
		    if (debug) {
			break;
		    }
		}

		/* so DiffEnd and ddd are at the last different sites */

		/* Keep the right-hand end from falling before DiffStart,
		   so there is still something to highlight. */
		if ( ddd < DiffStart ) {
		    // Example: DiffStart 4 and ddd 2 shift DiffEnd up by 2 and set ddd to 4.
		    DiffEnd += DiffStart - ddd;
		    ddd = DiffStart;
		}
		int trailing = Diff_len1 - (comp.Vd+1);
		int trailing2 = Diff_len2 - (comp.Vd+1);

		if (!debug) {
		    if (DiffStart == DiffEnd && DiffStart == ddd
			    && trailing < 3 && trailing2 < 3)
		    {
			continue;
		    }
		}

		// Clamped to 1, so the ratio below is never zero.
		int Lenp = DiffEnd - DiffStart;
		if (Lenp <= 0) {
		    Lenp = 1;
		}
		int Lenq = ddd - DiffStart;
		if (Lenq <= 0) {
		    Lenq = 1;
		}

		// Example: trailing 20 and Lenp 4 give 0.2, under a show of 0.25. A trailing of 0 gives
		// Infinity, which fails the test.
		if (Lenp/(float)trailing < show &&
		    Lenq/(float)trailing2 < show)
		{
		    try {
			// All four positions are created before any is added, so a failure leaves comp.Ld in
			// whole groups of four.
			Position p = comp.Sd.createPosition(os+DiffStart);
			Position q = comp.Sd.createPosition(os+DiffEnd);
			Position r = comp.Td.createPosition(oq+DiffStart);
			Position s = comp.Td.createPosition(oq+ddd);
			comp.Ld.addElement( p );
			comp.Ld.addElement( q );
			comp.Ld.addElement( r );
			comp.Ld.addElement( s );
		    } catch (Exception ex) {}
		}
		if (debug) {
		    break;
		}
	    }
	    if (debug) {
		break;
	    }
	}
	comp.nc = 0;
	resetValue = 11;

	// Runs once all blocks are processed.
	SwingUtilities.invokeLater(new HidesUpdater(this));
    }

    // Lets HidesUpdater reach the component being compared.
    static DalsalioComp getComp(LazyHids hids) {
	return hids.comp;
    }
}
