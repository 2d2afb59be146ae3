/*
 * Applies the syntax style chosen for the first file's path to the component's documents. Each run
 * decrements synHisPending and, while requests remain, re-posts itself to the event queue and
 * returns when the flag is false, so the styling happens once the count has drained. Syntax types,
 * filters and scheme are created on first use and kept on the component for later runs. A full run
 * styles the diff, first and second documents, and a partial run styles only the single document.
 */
package com.dalsalio.dalsalio;

import java.awt.Frame;

import javax.swing.SwingUtilities;

// applies the syntax style of the current file to the text documents,
// requeuing itself while further requests are pending.
public class LazySynHis extends Thread
{
	private Frame parent;

	private boolean repaint;

	private boolean partial;

	private DalsalioComp dalsalio;

	private SyntaxFTDialog typesDialog = null;

	public LazySynHis( Frame parent, DalsalioComp dalsalio, boolean repaint, boolean partial )
	{
		this.parent = parent;
		this.dalsalio = dalsalio;
		this.repaint = repaint;
		this.partial = partial;
	}

	@Override
	public void run()
	{
		boolean Curr_Prg_2_Upd_br = ReBu.controlFlag;

		// Every run counts down once, so the re-posted runs drain the count.
		dalsalio.synHisPending--;

		if ( dalsalio.synHisPending > 0 )
		{
			SwingUtilities.invokeLater( this );
			if ( Curr_Prg_2_Upd_br == false )
			{
				return;
			}
		}

		if ( dalsalio.dalsalioSyntaxTypes == null )
		{
			if ( typesDialog == null )
			{
				typesDialog = new SyntaxFTDialog( parent, true, dalsalio );
			}

			dalsalio.dalsalioSyntaxTypes = typesDialog.getSynftdata();
		}

		if ( dalsalio.dalsalioSyntaxFilters == null )
		{
			// read the syntax filter rules
			dalsalio.dalsalioSyntaxFilters = new SyntaxFilters( dalsalio );
		}

		String syntaxStyle = dalsalio.dalsalioSyntaxFilters.getSyntaxStyleForFile( dalsalio.fir_pathName );

		if ( dalsalio.dalsalioSyntaxScheme == null )
		{
			dalsalio.dalsalioSyntaxScheme = new SyntaxScheme( true );
		}

		dalsalio.SyntaxStyle = syntaxStyle;

		styleBlock:
		{
			if ( partial == false )
			{
				if ( dalsalio.diffDocument != null )
				{
					// setTokenBOL receives 2 * prefixWidth + 1 for the diff document, prefixWidth
					// + 1 for the two side documents and 1 for the single document.
					dalsalio.diffDocument.setTokenBOL( 2 * dalsalio.prefixWidth + 1 );
					dalsalio.diffDocument.setSyntaxStyle( syntaxStyle );
				}
				if ( dalsalio.firstDocument != null )
				{
					dalsalio.firstDocument.setTokenBOL( dalsalio.prefixWidth + 1 );
					dalsalio.firstDocument.setSyntaxStyle( syntaxStyle );
				}
				if ( dalsalio.secondDocument == null )
				{
					// Without a second document the single document is not styled either.
					break styleBlock;
				}
				dalsalio.secondDocument.setTokenBOL( dalsalio.prefixWidth + 1 );
				dalsalio.secondDocument.setSyntaxStyle( syntaxStyle );

				if ( Curr_Prg_2_Upd_br == false )
				{
					break styleBlock;
				}
			}

			if ( dalsalio.singleDocument != null )
			{
				dalsalio.singleDocument.setTokenBOL( 1 );
				dalsalio.singleDocument.setSyntaxStyle( syntaxStyle );
			}
		}

		if ( repaint == true )
		{
			dalsalio.RePaint_Immed();
		}
	}
}
