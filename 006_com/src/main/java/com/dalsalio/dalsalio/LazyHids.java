/*
 * Marks the changed characters inside paired lines of each differing block. Blocks come from
 * fir_Diffs and sec_Diffs as groups of four entries, of which the start Position and the start and
 * end line numbers are read here. The Nth line of a block in the first text area is paired with
 * the Nth line in the second. For each pair the common head after the prefix columns and the
 * common tail are trimmed. If the remaining span is small relative to line length, four Positions
 * are appended to charHighlights; with show_Ichr set, a longest-common-subsequence count gives a
 * second chance. Painting is switched off through PaintOn for the whole pass, then hidsPending is
 * cleared and a ResetViewTask is queued on the event thread.
 */
package com.dalsalio.dalsalio;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/********************** Procedure LazyHids ********************************\
 Purpose: marks the changed characters within the pairs of differing lines.
\**************************************************************************/
public class LazyHids extends Thread
{
	int threshold = 11;

	// table filled by the longest common sub sequence function
	int[][] lcsTable = null;

	private DalsalioComp dalsalio = null;

	public LazyHids( DalsalioComp dalsalio )
	{
		this.dalsalio = dalsalio;
	}

	@Override
	public void run()
	{
		boolean Curr_Prg_2_Upd_br = ReBu.controlFlag;

		java.lang.Integer origin;
		java.lang.Integer extent;
		int large, small, cnt;
		int startLn1, startLn2;

		int i, newcnt, l, pos1, pos2, pos3, pos4, matchLen;
		int start, end;

		// show_Ipct is a percentage: 30 gives 0.3, the largest changed fraction of a line that
		// still earns character marks.
		float diff_pct = dalsalio.show_Ipct / (float) 100;

		// suspend painting while the highlights are collected
		dalsalio.PaintOn = false;

		// Each block takes four consecutive vector slots, so the block count is size / 4 and a
		// trailing partial group is ignored.
		for ( i = 0; i < dalsalio.fir_Diffs.size() / 4; i++ )
		{
			diffBlock:
			{
				try
				{
					origin = (java.lang.Integer) dalsalio.fir_Diffs.elementAt( 4 * i + 1 ); // start line

					extent = (java.lang.Integer) dalsalio.fir_Diffs.elementAt( 4 * i + 2 ); // end line

					// corresponding line numbers at the second text.
					int st2 = ( (java.lang.Integer) dalsalio.sec_Diffs.elementAt( 4 * i + 1 ) ).intValue();
					int ed2 = ( (java.lang.Integer) dalsalio.sec_Diffs.elementAt( 4 * i + 2 ) ).intValue();

					// A block with no lines on one side has nothing to pair, so it is skipped when
					// the flag is false.
					if ( ( origin.intValue() == extent.intValue() ) || ( st2 == ed2 ) )
					{
						if ( Curr_Prg_2_Upd_br == false )
						{
							break diffBlock;
						}
					}

					large = extent.intValue() - origin.intValue();
					small = ed2 - st2;
					// Only min(first-side lines, second-side lines) pairs are compared; extra
					// lines on the longer side get no character marks.
					cnt = large;

					if ( large > small )
					{
						cnt = small;
					}

					Position origStartCharPos = (Position) dalsalio.fir_Diffs.elementAt( 4 * i );
					int startChar = origStartCharPos.getOffset();
					// The stored Position moves with edits, so its current offset is converted to
					// the line it sits on now.
					startLn1 = dalsalio.firstTextArea.getLineOfOffset( startChar );

					origStartCharPos = (Position) dalsalio.sec_Diffs.elementAt( 4 * i );
					startChar = origStartCharPos.getOffset();
					startLn2 = dalsalio.secondTextArea.getLineOfOffset( startChar );
				}
				catch ( Exception e )
				{
					// A failed cast or an offset outside the text area drops just this block, and
					// the outer loop goes on to the next one.
					break diffBlock;
				}

				String text1 = null;
				String text2 = null;

				// for each pair of lines
				for ( l = 0; l < cnt; l++ )
				{
					int startLn1Pos;
					int startLn2Pos;
					try
					{
						// get first character position
						startLn1Pos = dalsalio.firstTextArea.getLineStartOffset( startLn1 + l );
						// get last character position
						int endLn1Pos = dalsalio.firstTextArea.getLineEndOffset( startLn1 + l );
						// get line text
						text1 = dalsalio.firstTextArea.getText( startLn1Pos, endLn1Pos - startLn1Pos - 1 );

						// get first character position
						startLn2Pos = dalsalio.secondTextArea.getLineStartOffset( startLn2 + l );
						// get last character position
						int endLn2Pos = dalsalio.secondTextArea.getLineEndOffset( startLn2 + l );
						// get line text
						text2 = dalsalio.secondTextArea.getText( startLn2Pos, endLn2Pos - startLn2Pos - 1 );
					}
					catch ( BadLocationException ble )
					{
						// A line past the end of either area ends the pairs of this block.
						break;
					}

					int firLen = text1.length();
					int secLen = text2.length();

					// skip the leading prefix columns, then find the first differing character
					start = dalsalio.prefixWidth + 1;
					// With prefixWidth 3 and the lines "+++ abcdef" and "+++ abXdef", start begins
					// at 4, moves past 'a' and 'b', and stops at 6, where 'c' meets 'X'.
					while ( start < firLen && start < secLen && text1.charAt( start ) == text2.charAt( start ) )
					{
						start++;

						if ( Curr_Prg_2_Upd_br == true )
						{
							break;
						}
					}

					// find the last differing character from the line ends
					end = firLen - 1;
					newcnt = secLen - 1;
					// end and newcnt walk back through the two lines together and never pass
					// start; in the example both fall from 9 to 6, so each line's changed span is
					// the single column 6.
					while ( end > start && newcnt >= 0 && text1.charAt( end ) == text2.charAt( newcnt ) )
					{
						end--;
						newcnt--;

						if ( Curr_Prg_2_Upd_br == true )
						{
							break;
						}
					}

					// When the second line is shorter, its tail match can run below start, so end
					// is pushed forward by the same amount and newcnt is clamped to start.
					if ( newcnt < start )
					{
						end += ( start - newcnt );
						newcnt = start;
					}

					// A pair is left unmarked when its span is empty and the content after the
					// prefix is under three characters in both lines.
					if ( ( start == end )
							&& ( start == newcnt )
							&& ( ( firLen - ( dalsalio.prefixWidth + 1 ) ) < 3 )
							&& ( ( secLen - ( dalsalio.prefixWidth + 1 ) ) < 3 ) )
					{
						if ( Curr_Prg_2_Upd_br == false )
						{
							continue;
						}
					}

					matchLen = end - start;
					if ( matchLen < 0 )
					{
						matchLen = 0;
					}

					// pos2 is the width of the second line's changed span. When the second line's
					// content is longer, pos2 is raised to at least the length difference.
					pos2 = newcnt - start;
					if ( pos2 < 0 )
					{
						pos2 = 0;
					}

					pos3 = secLen - ( dalsalio.prefixWidth + 1 );
					pos4 = firLen - ( dalsalio.prefixWidth + 1 );

					if ( pos3 > pos4 )
					{
						if ( pos2 < ( pos3 - pos4 ) )
						{
							pos2 = pos3 - pos4;
						}
					}

					// The first line's span must be below diff_pct of its content length, and so
					// must the second line's. In the example 0/6 passes any positive percentage,
					// and the pair is marked with no further check.
					if ( ( (float) matchLen / (float) pos4 < diff_pct ) && ( (float) pos2 / (float) pos3 < diff_pct ) )
					{
						pos1 = startLn1Pos + start;

						try
						{
							// Document Positions follow later edits, so the marks stay on the same
							// characters; they are added as first-start, first-end, second-start,
							// second-end.
							Position posn1 = dalsalio.firstDocument.createPosition( startLn1Pos + start );
							Position posn2 = dalsalio.firstDocument.createPosition( startLn1Pos + end );
							Position posn3 = dalsalio.secondDocument.createPosition( startLn2Pos + start );
							Position posn4 = dalsalio.secondDocument.createPosition( startLn2Pos + newcnt );

							dalsalio.charHighlights.addElement( posn1 );
							dalsalio.charHighlights.addElement( posn2 );
							dalsalio.charHighlights.addElement( posn3 );
							dalsalio.charHighlights.addElement( posn4 );
						}
						catch ( Exception e )
						{
							// positions that cannot be created leave this line unmarked
						}

						if ( Curr_Prg_2_Upd_br == false )
						{
							continue;
						}
					}

					// When the span test fails, the lines are instead compared by how many
					// characters they share in order, with the prefix columns removed.
					if ( dalsalio.show_Ichr )
					{
						pos1 = 0;
						pos2 = 0;
						pos3 = 0;

						// compare the lines without their leading prefix columns
						if ( ( end >= start ) && ( newcnt >= start ) )
						{
							pos1 = dalsalio.prefixWidth + 1;

							text1 = text1.substring( pos1 );
							text2 = text2.substring( pos1 );

							// Both lines are cut at the same column, since the prefix has the same
							// width on each side.
							pos2 = longestCommonSubsequence( text1, text2 );
						}

						pos3 = secLen - ( dalsalio.prefixWidth + 1 );
						pos4 = firLen - ( dalsalio.prefixWidth + 1 );

						// The fraction of each line's content outside the common subsequence must
						// be below diff_pct; the spans marked are still the trimmed ones found
						// above.
						if ( ( (float) ( pos4 - pos2 ) / (float) pos4 < diff_pct ) && ( (float) ( pos3 - pos2 ) / (float) pos3 < diff_pct ) )
						{
							pos1 = startLn1Pos + start;

							try
							{
								Position posn1 = dalsalio.firstDocument.createPosition( startLn1Pos + start );
								Position posn2 = dalsalio.firstDocument.createPosition( startLn1Pos + end );
								Position posn3 = dalsalio.secondDocument.createPosition( startLn2Pos + start );
								Position posn4 = dalsalio.secondDocument.createPosition( startLn2Pos + newcnt );

								dalsalio.charHighlights.addElement( posn1 );
								dalsalio.charHighlights.addElement( posn2 );
								dalsalio.charHighlights.addElement( posn3 );
								dalsalio.charHighlights.addElement( posn4 );
							}
							catch ( Exception e )
							{
								// positions that cannot be created leave this line unmarked
							}
						}
					}

					if ( Curr_Prg_2_Upd_br == true )
					{
						break;
					}
				}
			}

			if ( Curr_Prg_2_Upd_br == true )
			{
				break;
			}
		}

		// resume painting
		dalsalio.PaintOn = true;

		// Clearing hidsPending and restoring threshold leave the component ready for the next
		// pass.
		dalsalio.hidsPending = 0;
		threshold = 11;

		SwingUtilities.invokeLater( new ResetViewTask( this ) );
	}

	/**
	 * Returns the length of a longest common subsequence by dynamic programming, where entry
	 * [i][j] holds it for the first i characters of string1 and the first j of string2; "abcd" and
	 * "acbd" give 3. If the first string is empty or longer than 1000 characters, its length is
	 * returned. Otherwise the same test is applied to the second string. This keeps the table at
	 * most 1001 by 1001.
	 */
	int longestCommonSubsequence( String string1, String string2 )
	{
		boolean Curr_Prg_2_Upd_br = ReBu.controlFlag;

		int i, j;
		int int1 = 0;
		int int2 = 0;

		int strLen1 = string1.length();
		int strLen2 = string2.length();

		if ( strLen1 > 1000 || strLen1 < 1 )
		{
			return strLen1;
		}

		if ( strLen2 > 1000 || strLen2 < 1 )
		{
			return strLen2;
		}

		// build the lcs table between the 2 strings
		lcsTable = new int[ strLen1 + 1 ][ strLen2 + 1 ];

		// no string, no lcs of course
		for ( i = int1 + 1; i <= strLen1; i++ )
		{
			lcsTable[ i ][ 0 ] = 0;

			if ( Curr_Prg_2_Upd_br == true )
			{
				break;
			}
		}

		for ( i = int2; i <= strLen2; i++ )
		{
			lcsTable[ 0 ][ i ] = 0;

			if ( Curr_Prg_2_Upd_br == true )
			{
				break;
			}
		}

		for ( i = int1 + 1; i <= strLen1; i++ )
		{
			for ( j = int2 + 1; j <= strLen2; j++ )
			{
				// Equal characters extend the diagonal count by one; otherwise the larger of the
				// upper and left neighbours is carried over.
				if ( string1.charAt( i - 1 ) == string2.charAt( j - 1 ) )
				{
					lcsTable[ i ][ j ] = lcsTable[ i - 1 ][ j - 1 ] + 1;
				}
				if ( string1.charAt( i - 1 ) != string2.charAt( j - 1 ) || Curr_Prg_2_Upd_br == true )
				{
					if ( lcsTable[ i - 1 ][ j ] >= lcsTable[ i ][ j - 1 ] )
					{
						lcsTable[ i ][ j ] = lcsTable[ i - 1 ][ j ];
						if ( Curr_Prg_2_Upd_br == true )
						{
							lcsTable[ i ][ j ] = lcsTable[ i ][ j - 1 ];
						}
					}
					else
					{
						lcsTable[ i ][ j ] = lcsTable[ i ][ j - 1 ];
					}
				}
				if ( Curr_Prg_2_Upd_br == true )
				{
					break;
				}
			}

			if ( Curr_Prg_2_Upd_br == true )
			{
				break;
			}
		}

		return lcsTable[ strLen1 ][ strLen2 ];
	}

	/**
	 * Gives access to the component that a given instance works on.
	 */
	static DalsalioComp getComp( LazyHids lH )
	{
		return lH.dalsalio;
	}

}
