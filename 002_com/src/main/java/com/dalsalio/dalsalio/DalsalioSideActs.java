package com.dalsalio.dalsalio;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;

import javax.help.HelpSet;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.tree.TreePath;

public class DalsalioSideActs
{
   private Frame        frame;
   private DalsalioComp   comp;
   TabdOptsDialog       tabdOptsDialog     = null;
   IgnorePanel          ignorePanel        = null;
   ShowPanel            showPanel          = null;
   FolderShowPanel      folderShowPanel    = null;
   FolderComparePanel   folderComparePanel = null;
   CompareMergePanel    compareMergePanel  = null;
   TabdStylDialog       styleDialog        = null;
   FontPanel            fontPanel          = null;
   ColorPanel           colorPanel         = null;
   StylePanel           stylePanel         = null;
   EncodDialog          encodDialog        = null;
   ShortcutDialog       shortcutDialog     = null;
   SyntaxStylesDialog   syntaxStylesDialog = null;
   // option values captured before the options dialog is shown
   boolean  prevIgnoreCase;
   boolean  prevIgnoreWhitespace;
   boolean  prevIgnoreLeadingspace;
   boolean  prevIgnoreEmbeddedspace;
   boolean  prevIgnoreTrailingspace;
   boolean  prevIgnoreBlanklines;
   boolean  prevIgnoreField;
   boolean  prevIgnoreRexps;
   boolean  prevIgnoreCase4Merge;
   boolean  prevIgnoreWhitespace4Merge;
   boolean  prevIgnoreLeadingspace4Merge;
   boolean  prevIgnoreEmbeddedspace4Merge;
   boolean  prevIgnoreTrailingspace4Merge;
   boolean  prevIgnoreBlanklines4Merge;
   boolean  prevIgnoreField4Merge;
   boolean  prevIgnoreRexps4Merge;
   boolean  prevShowIgDifs;
   int      prevIfldBegin;
   int      prevIfldEnd;
   int      prevTreeExpressionCount;
   String[] prevTreeExpressionStarts;
   String[] prevTreeExpressionTypes;
   int      prevTabsat;
   boolean  prevShowOnly;
   boolean  prevShowLino;
   boolean  prevShowSynt;
   int      prevContext;
   boolean  prevShowText;
   int      prevWhenAt;
   boolean  prevShowWhen;
   boolean  prevShowIdif;
   int      prevShowIpct;
   boolean  prevShowIstr;
   boolean  prevShowIchr;
   boolean  prevShowAlsl;
   String   prevIgnoreSubdirs;
   String   prevIgnoreFiles;
   String   prevIgnoreTypes;
   boolean  prevIgnoreMdat;
   boolean  prevIgnoreFsiz;
   boolean  prevVerifyCbxb;
   boolean  prevVerifyCtxt;
   boolean  prevVerifySubf;
   boolean  prevIgnoreSymlinks;
   boolean  prevIafe;
   boolean  prevIate;
   boolean  prevShowSubs;
   boolean  prevShowArcs;
   boolean  prevShowDetails;
   boolean  prevShowDefaultFont;
   boolean  prevShowMats;
   boolean  prevShowAdds;
   boolean  prevShowDels;
   boolean  prevShowChgs;
   boolean  prevJiffOnsw;
   int      prevSmatExts;
   boolean  prevSmergePromote;
   private static final String[] encryptedStrings;
   private static final String[] decryptedStrings;

   static
   {
      String[] strings = new String[33];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char segmentLength = '\n';
      int pos = -1;
      int key = 120;
      boolean secondData = false;
      while ( true )
      {
         pos++;
         char[] chars = data.substring( pos, pos + segmentLength ).toCharArray();
         int index = 0;
         // every segment is decoded at least once
         do
         {
            int mask;
            switch ( index % 7 )
            {
               case 0:
                  mask = 100;
                  break;
               case 1:
                  mask = 115;
                  break;
               case 2:
                  mask = 43;
                  break;
               case 3:
                  mask = 93;
                  break;
               case 4:
                  mask = 32;
                  break;
               case 5:
                  mask = 39;
                  break;
               default:
                  mask = 42;
                  break;
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
         }
         while ( index < chars.length );
         strings[count++] = new String( chars ).intern();
         pos += segmentLength;
         if ( pos < dataLength )
         {
            segmentLength = data.charAt( pos );
            continue;
         }
         if ( secondData )
            break;
         data = "";
         dataLength = "".length();
         segmentLength = '\u000f';
         pos = -1;
         key = 47;
         secondData = true;
      }
      encryptedStrings = strings;
      decryptedStrings = new String[33];
   }
   
   public DalsalioSideActs(Frame dalsalioFrame,DalsalioComp dalsalioComponent)
   {
      frame = dalsalioFrame;
      comp  = dalsalioComponent;
      ignorePanel        = null;
      showPanel          = null;
      folderShowPanel    = null;
      folderComparePanel = null;
      compareMergePanel  = null;
      fontPanel          = null;
      colorPanel         = null;
      stylePanel         = null;
      encodDialog        = null;
      shortcutDialog     = null;
   }
   
   void clearComponentRefs()
   {
      comp.diffBuffer = null;
      comp.togetherPane.removeMouseWheelListener(comp);
      comp.firstPane.removeMouseWheelListener(comp);
      comp.secondPane.removeMouseWheelListener(comp);
      comp.thirdPane.removeMouseWheelListener(comp);
      comp.fourthPane.removeMouseWheelListener(comp);
      FocusManager.setCurrentManager(null);
      comp.togetherSyntaxDoc = null;
      comp.mergeSyntaxDoc    = null;
      comp.firstSyntaxDoc    = null;
      comp.secondSyntaxDoc   = null;
      comp.firstLineData     = null;
      comp.secondLineData    = null;
      comp.togetherLineData  = null;
      comp.mergeLineData     = null;
      comp.workerThread      = null;
      comp.togetherScrollPane.setViewport(null);
      comp.firstScrollPane.setViewport(null);
      comp.secondScrollPane.setViewport(null);
      comp.thirdScrollPane.setViewport(null);
      comp.fourthScrollPane.setViewport(null);
      comp.togetherScrollPane = null;
      comp.firstScrollPane    = null;
      comp.secondScrollPane   = null;
      comp.thirdScrollPane    = null;
      comp.fourthScrollPane   = null;
      comp.firstDocument      = null;
      comp.secondDocument     = null;
      comp.togetherDocument   = null;
      comp.togetherDiffs      = null;
      comp.secondDiffs        = null;
      comp.fir_Diffs  = null;
      comp.mergeDiffs         = null;
      comp.lineDialog         = null;
      comp.filterPIDialog     = null;
      comp.dalsalioPluginFilters = null;
      comp.undoHandler = null;
      comp.undoAction     = null;
      comp.redoAction     = null;
      comp.findDialog     = null;
      comp.replaceDialog  = null;
      comp.openDialog     = null;
      comp.saveAsDialog   = null;
      comp.printDialog    = null;
      comp.aboutDialog    = null;
      comp.settingsDialog = null;
      comp.helpSet        = null;
      comp.diffHighlighter = null;
      comp.guifScroll_Bar = null;
      comp.guiftog_Scm    = null;
      comp.guif1st_Scm    = null;
      comp.guif2nd_Scm    = null;
      comp.togpScroll_Bar = null;
      comp.firstHorizScrollBar  = null;
      comp.secondHorizScrollBar = null;
      comp.thirdHorizScrollBar  = null;
      comp.horizScrollBar       = null;
      comp.fourthHorizScrollBar = null;
      comp.fsveScroll_Bar = null;
      comp.ftveScroll_Bar = null;
      comp.scrollBarPanel = null;
      comp.togetherPane   = null;
      comp.firstPane      = null;
      comp.secondPane     = null;
      comp.thirdPane      = null;
      comp.fourthPane     = null;
      comp.setLeftComponent(null);
      comp.setRightComponent(null);
   }
         
   public void side_doaCancel() {
      System.err.println(decrypt(-12334, 24259));
      comp.cancelRequested = true;
      comp.progressDialog.setVisible( false );
      if ( comp.dalsalioPluginFilters != null && comp.dalsalioPluginFilters.executor != null) 
         comp.dalsalioPluginFilters.executor.getWatchdog().destroyProcess();      
      if ( comp.jiffy != null )
         comp.jiffy.interrupt();
      if ( comp.compareThread != null )
         comp.compareThread.interrupt();
      comp.workerThread.interrupt();
      comp.actionState = 11;
      SwingUtilities.invokeLater( new CancelDoneTask( this ) );
   }
   
   void runCompare()
   {
      comp.clearScreen(true,false);
      comp.setDividerSize(0);
      comp.setLeftComponent(comp.togetherScrollPane);
      comp.setRightComponent(null);
      comp.setDividerLocation(0.0);
      comp.parentComponent.setCursor( comp.waitCursor );
      comp.show_Lino         = false ;
      comp.show_Text         = false ;
      comp.ignore_Whitespace = false ;
      boolean    pipRnot     = true ;
      PipedWriter pout       = null ;
      PipedReader pin        = null ;
      comp.diffBuffer = new StringBuffer();             
      try
      {
          pout = new PipedWriter();
          pin  = new PipedReader( pout );
      }
      catch (Exception e)
      {
          System.err.println( decrypt(-12341, 26996) 
                              + e.toString() ); 
      }
      comp.jiffy = null;
      comp.jiffy = new Jiffy( comp.fir_pathName, comp.sec_pathName,
                          pout, comp.show_Only,
                          false, false, false,
                          comp.ignore_Whitespace, pipRnot, 
                          comp.show_Lino, comp.show_Text, 
                          comp.context, false, 
                          false, false, false, false, 
                          "", "", 
                          0, 0, comp.tabsat, 0 );
      comp.goodKey = true;
      comp.jiffy.setkeyRnot(comp.goodKey);
      comp.jiffy.set1stFileEncoding(comp.thispar_Encoding);
      comp.jiffy.set2ndFileEncoding(comp.thispar_Encoding);
      comp.jiffy.setEOL("\n");
      comp.jiffy.setpipRnot(false);
      comp.jiffy.setStrBuf(comp.diffBuffer);
      comp.jiffy.setDalsalioComp(comp.dalsalioCompRef);
      comp.jiffy.setRVMOpts(comp.rvm_Ab, comp.rvm_Ae,
                        comp.rvm_Cb, comp.rvm_Ce,
                        comp.rvm_Fb, comp.rvm_Fe,
                        comp.rvm_Sb);

      comp.jiffy.start();
      comp.diffLength = 0;
      int  ch = 0;
      char[] cbuf = new char[4096];
      try
      {
          // copy the diff output from the pipe into the buffer
          while ((ch = pin.read(cbuf)) != -1)
          {
             comp.diffBuffer.append(cbuf, 0, ch);
          }
      }
      catch (Exception e)
      {
          System.err.println( decrypt(-12341, 26996) 
                              + e.toString() ); 
          try
          {
              pin.close();
              pout.close();
          }
          catch (Exception e1)
          {
              System.err.println( decrypt(-12341, 26996) 
                                  + e1.toString() ); 
          }
          return;
      }
      finally
      {
          try
          {
              pin.close();
              pout.close();
          }
          catch (Exception e)
          {
              System.err.println( decrypt(-12341, 26996) 
                                  + e.toString() ); 
              return;
          }
      }
      comp.diffLength = comp.diffBuffer.length();     
      comp.viewReady = false;
      comp.togetherPane.setBackground(comp.dalsalioMatchBackg);
      comp.setEditActionsEnabled(false);
      comp.setMergeActionsEnabled(false);
      comp.togetherSelLine = (-1);
      FontMetrics fm = 
        comp.getFontMetrics(comp.dalsalioMatchfont);
      comp.tabcharwide = fm.charWidth('0');      
      comp.buildTogetherView();
      comp.togetherShown = true;
      comp.viewReady = false;    
      comp.loadDiffView();
      comp.viewReady = true;
      comp.Toge_Action();
      comp.toolBarPanel.validate();
      FontMetrics a7fontMetrix = 
              comp.getFontMetrics(comp.dalsalioMatchfont);
      comp.togpScroll_Bar.setUnitIncrement(
                             a7fontMetrix.getHeight() );
      comp.horizScrollBar.setUnitIncrement
       (a7fontMetrix.charWidth('X'));

      comp.parentComponent.setCursor(
         Cursor.getPredefinedCursor(
                       Cursor.DEFAULT_CURSOR));

      comp.shortcutItem27.setEnabled(true);
      comp.shortcutItem37.setEnabled(false);
      comp.shortcutItem38.setEnabled(false);
      comp.shortcutItem39.setEnabled(false);
      int ui = 
          comp.togpScroll_Bar.getUnitIncrement();
      int bi     = 
          comp.togpScroll_Bar.getModel().getExtent();
      bi = bi / ui * ui;  
      comp.togpScroll_Bar.setBlockIncrement(bi);
      ui = comp.horizScrollBar.getModel().getExtent();
      comp.horizScrollBar.setBlockIncrement(ui);
      comp.actionState = 11;
      SwingUtilities.invokeLater( new 
                           CompareShownTask( this ) );
   }

   void runSplitCompare()
   {
      comp.clearScreen(true,false);
      comp.setDividerSize(0);
      comp.setLeftComponent(comp.firstScrollPane);
      comp.setRightComponent(comp.secondScrollPane);
      comp.setDividerLocation(0.0);
      comp.parentComponent.setCursor(comp.waitCursor); 
      comp.show_Text         = false;
      comp.show_Only         = false ; 
      comp.ignore_Whitespace = false ; 
      boolean     pipRnot    = true  ; 
      PipedWriter pout       = null  ;
      PipedReader pin        = null  ;
      comp.diffBuffer = new StringBuffer();
      try
      {
          pout = new PipedWriter();
          pin  = new PipedReader( pout );
      }
      catch (Exception e)
      {
          System.err.println( decrypt(-12316, -31686) 
                              + e.toString() ); 
      }
      comp.jiffy = null;
      comp.jiffy = new 
         Jiffy( comp.fir_pathName, comp.sec_pathName,
                pout, comp.show_Only,
                false, false, false,
                comp.ignore_Whitespace, 
                pipRnot, comp.show_Lino, 
                comp.show_Text, 
                comp.context, false, false, false,
                false, false, 
                "", "", 
                0, 0, comp.tabsat, 0 );
      comp.goodKey = true;
      comp.jiffy.setkeyRnot(comp.goodKey);
      comp.jiffy.set1stFileEncoding(comp.this1st_Encoding);
      comp.jiffy.set2ndFileEncoding(comp.this2nd_Encoding);
      comp.jiffy.setEOL("\n");
      comp.jiffy.setpipRnot(false);
      comp.jiffy.setStrBuf(comp.diffBuffer);
      comp.jiffy.setDalsalioComp(comp.dalsalioCompRef);
      comp.jiffy.setRVMOpts(comp.rvm_Ab, comp.rvm_Ae,
                        comp.rvm_Cb, comp.rvm_Ce,
                        comp.rvm_Fb, comp.rvm_Fe,
                        comp.rvm_Sb);

      comp.jiffy.start();
      comp.diffLength = 0;
      int  ch = 0;
      char[] cbuf = new char[4096];
      try
      {
          // copy the diff output from the pipe into the buffer
          while ((ch = pin.read(cbuf)) != -1)
          {
             comp.diffBuffer.append(cbuf, 0, ch);
          }
      }
      catch (Exception e)
      {
          System.err.println( decrypt(-12341, 26996) 
                              + e.toString() ); 
          try
          {
              pin.close();
              pout.close();
          }
          catch (Exception e1)
          {
              System.err.println( decrypt(-12341, 26996) 
                                  + e1.toString() ); 
          }
          return;
      }
      finally
      {
          try
          {
              pin.close();
              pout.close();
          }
          catch (Exception e)
          {
              System.err.println( decrypt(-12341, 26996) 
                                  + e.toString() ); 
              return;
          }
      }
      comp.diffLength = comp.diffBuffer.length();     
      comp.split_View = true;
      comp.togetherShown = false;
      comp.firstPane.setBackground(comp.dalsalioMatchBackg);
      comp.secondPane.setBackground(comp.dalsalioMatchBackg);
      comp.setMergeActionsEnabled(false);
      comp.firstPane.setEditable(true);
      comp.secondPane.setEditable(true);
      comp.firstSelLine = (-1);
      comp.secondSelLine = (-1);
      FontMetrics fm = 
        comp.getFontMetrics(comp.dalsalioMatchfont);
      comp.tabcharwide = fm.charWidth('0');
      comp.loadDiffView();
      comp.viewReady = true;
      comp.togetherShown = false;
      FontMetrics a7fontMetrix = 
               comp.getFontMetrics(comp.dalsalioMatchfont);
      comp.guifScroll_Bar.setUnitIncrement(
                              a7fontMetrix.getHeight() );
      comp.horizScrollBar.setUnitIncrement
        (a7fontMetrix.charWidth('X'));

      comp.parentComponent.setCursor(
         Cursor.getPredefinedCursor(
                       Cursor.DEFAULT_CURSOR));

      comp.shortcutItem27.setEnabled(true);
      comp.shortcutItem37.setEnabled(false);
      comp.shortcutItem38.setEnabled(false);
      comp.shortcutItem39.setEnabled(false);
      int ui = comp.guifScroll_Bar.getUnitIncrement();
      int bi = comp.guifScroll_Bar.getModel().getExtent();
      bi = bi / ui * ui;  
      comp.guifScroll_Bar.setBlockIncrement(bi);
      ui = comp.horizScrollBar.getModel().getExtent();
      comp.horizScrollBar.setBlockIncrement(ui);
      comp.actionState = 1;
      SwingUtilities.invokeLater( new 
                          SplitViewShownTask( this ) );
   }
     
   public void setupOptions( int initialTab ) 
   {
      prevIgnoreCase           = comp.ignore_Case;
      prevIgnoreWhitespace     = comp.ignore_Whitespace;
      prevIgnoreLeadingspace   = comp.ignore_Leadingspace;
      prevIgnoreEmbeddedspace  = comp.ignore_Embeddedspace;
      prevIgnoreTrailingspace  = comp.ignore_Trailingspace;
      prevIgnoreBlanklines     = comp.ignore_Blanklines;
      prevIgnoreField          = comp.ignore_Field;
      prevIgnoreRexps          = comp.ignore_Rexps;
      prevIgnoreCase4Merge           = comp.ignore_Case_4Merge;
      prevIgnoreWhitespace4Merge     = comp.ignore_Whitespace_4Merge;
      prevIgnoreLeadingspace4Merge   = comp.ignore_Leadingspace_4Merge;
      prevIgnoreEmbeddedspace4Merge  = comp.ignore_Embeddedspace_4Merge;
      prevIgnoreTrailingspace4Merge  = comp.ignore_Trailingspace_4Merge;
      prevIgnoreBlanklines4Merge     = comp.ignore_Blanklines_4Merge;
      prevIgnoreField4Merge          = comp.ignore_Field_4Merge;
      prevIgnoreRexps4Merge          = comp.ignore_Rexps_4Merge;
      prevShowIgDifs           = comp.show_IgDifs;
      prevIfldBegin            = comp.ifld_Begi;
      prevIfldEnd              = comp.ifld_Endi;
      prevTreeExpressionCount  = comp.qtrei;
      prevTreeExpressionStarts = comp.qtreis;
      prevTreeExpressionTypes  = comp.qtretp;
      prevTabsat               = comp.tabsat;
      prevShowOnly             = comp.show_Only;
      prevShowLino             = comp.show_Lino;
      prevShowSynt             = comp.show_Synt;
      prevContext              = comp.context;
      prevShowText             = comp.show_Text;
      prevWhenAt               = comp.whenAt;
      prevShowWhen             = comp.show_When;
      prevShowIdif             = comp.show_Idif;
      prevShowIpct             = comp.show_Ipct;
      prevShowIstr             = comp.show_Istr;
      prevShowIchr             = comp.show_Ichr;
      prevShowAlsl             = comp.show_Alsl;
      if ( comp.igno_Subs == null )
         comp.igno_Subs = "";
      if ( comp.igno_Fils == null )
         comp.igno_Fils = "";
      if ( comp.igno_Typs == null )
         comp.igno_Typs = "";
      prevIgnoreSubdirs = comp.igno_Subs;
      prevIgnoreFiles   = comp.igno_Fils;
      prevIgnoreTypes   = comp.igno_Typs;
      prevIgnoreMdat    = comp.igno_mdat;
      prevIgnoreFsiz    = comp.igno_Fsiz;
      prevVerifyCbxb    = comp.veri_Cbxb;
      prevVerifyCtxt    = comp.veri_Ctxt;
      prevVerifySubf    = comp.veri_subf;
      prevIgnoreSymlinks= comp.igno_syml;
      prevIafe          = comp.iafe;
      prevIate          = comp.iate;
      if ( comp.show_Fnod )
           comp.show_Dets = false;
      else comp.show_Dets = true;
      prevShowSubs     = comp.show_Subs;
      prevShowArcs     = comp.show_Arcs;
      prevShowDetails  = comp.show_Dets;
      prevShowDefaultFont = comp.show_Dfon;
      prevShowMats     = comp.show_Mats;
      prevShowAdds     = comp.show_Adds;
      prevShowDels     = comp.show_Dels;
      prevShowChgs     = comp.show_Chgs;
      prevJiffOnsw     = comp.jiff_Onsw;
      prevSmatExts     = comp.smat_Exts;
      prevSmergePromote= comp.smerge_Promote;
      if ( tabdOptsDialog == null )
         tabdOptsDialog = 
            new TabdOptsDialog( frame, true, comp );      
      ignorePanel = tabdOptsDialog.getIgnoreDialog();
      ignorePanel.setCase( comp.ignore_Case );
      ignorePanel.setWhite( comp.ignore_Whitespace );
      ignorePanel.setLeading( comp.ignore_Leadingspace );
      ignorePanel.setEmbedded( comp.ignore_Embeddedspace );
      ignorePanel.setTrailing( comp.ignore_Trailingspace );
      ignorePanel.setBlank( comp.ignore_Blanklines );
      ignorePanel.setField( comp.ignore_Field );
      ignorePanel.setRegEx( comp.ignore_Rexps );
      ignorePanel.setCaseM( comp.ignore_Case_4Merge );
      ignorePanel.setWhiteM( comp.ignore_Whitespace_4Merge );
      ignorePanel.setBlankM( comp.ignore_Blanklines_4Merge );
      ignorePanel.setFieldM( comp.ignore_Field_4Merge );
      ignorePanel.setRegExM( comp.ignore_Rexps_4Merge );
      ignorePanel.setBegi( comp.ifld_Begi );
      ignorePanel.setEndi( comp.ifld_Endi );
      ignorePanel.setReExsTypes( comp.qtreis, comp.qtretp, comp.qtrei );
      ignorePanel.setShowIgDifs( comp.show_IgDifs );
      showPanel = tabdOptsDialog.getShowDialog();
      showPanel.setTabs( comp.tabsat );
      showPanel.setOnly( comp.show_Only );
      showPanel.setCont( comp.context );
      showPanel.setText( comp.show_Text );
      showPanel.setOverAt( comp.whenAt );
      showPanel.setOver( comp.show_When );
      showPanel.setIdif( comp.show_Idif );
      showPanel.setIpct( comp.show_Ipct );
      showPanel.setIstr( comp.show_Istr );
      showPanel.setIchr( comp.show_Ichr );
      showPanel.setAsim( comp.show_Alsl );
      showPanel.setLino( comp.show_Lino );
      showPanel.setSyntax( comp.show_Synt );
      folderComparePanel = tabdOptsDialog.getFolderCompareDialog();
      folderComparePanel.setIgss( comp.igno_Subs );
      folderComparePanel.setIgfs( comp.igno_Fils );
      folderComparePanel.setIgts( comp.igno_Typs );
      folderComparePanel.setMdat( comp.igno_mdat );
      folderComparePanel.setFsiz( comp.igno_Fsiz );
      folderComparePanel.setCbxb( comp.veri_Cbxb );
      folderComparePanel.setCtxt( comp.veri_Ctxt );
      folderComparePanel.setSubf( comp.veri_subf );
      folderComparePanel.setSyml( comp.igno_syml );
      folderComparePanel.setIafe( comp.iafe );
      folderComparePanel.setIate( comp.iate );
      folderShowPanel = tabdOptsDialog.getFolderShowDialog();
      folderShowPanel.setSubs( comp.show_Subs );
      folderShowPanel.setArcs( comp.show_Arcs );
      folderShowPanel.setDetails( comp.show_Dets );
      folderShowPanel.setDefaultFont( comp.show_Dfon );
      folderShowPanel.setMats( comp.show_Mats );
      folderShowPanel.setAdds( comp.show_Adds );
      folderShowPanel.setDels( comp.show_Dels );
      folderShowPanel.setChgs( comp.show_Chgs );    
      compareMergePanel = tabdOptsDialog.getCompareMergeDialog();
      compareMergePanel.setOnsw( comp.jiff_Onsw );
      compareMergePanel.setExts( comp.smat_Exts );
      compareMergePanel.setPromote( comp.smerge_Promote );
      // help ~
      if ( comp.helpSet == null )
         try
         {
            ClassLoader hcl = DalsalioComp.class.getClassLoader();
            URL hsURL = 
                getClass().getResource( decrypt(-12329, -5251) );
            comp.helpSet = new HelpSet( hcl, hsURL );
         }
         catch (Exception ee)
         {
            System.err.println( decrypt(-12347, 8568) 
                         + decrypt(-12351, 32317) 
                         + decrypt(-12343, -18585) );
            return;
         } 
         catch (ExceptionInInitializerError err) 
         {
            System.err.println ( decrypt(-12321, 22695) );
            err.getException().printStackTrace();
         }      
      comp.helpBroker     = comp.helpSet.createHelpBroker();
      comp.helpBroker.setCurrentView( decrypt(-12342, 9452) );
      tabdOptsDialog.setTab( initialTab );
      tabdOptsDialog.showTabdOpts();
   }

   public void getallOptions() {
      comp.ignore_Case = ignorePanel.getCase();
      comp.ignore_Whitespace = ignorePanel.getWhite();
      comp.ignore_Leadingspace = ignorePanel.getLeading();
      comp.ignore_Embeddedspace = ignorePanel.getEmbedded();
      comp.ignore_Trailingspace = ignorePanel.getTrailing();
      comp.ignore_Blanklines = ignorePanel.getBlank();
      comp.ignore_Field = ignorePanel.getField();
      comp.ignore_Rexps = ignorePanel.getRegEx();
      comp.ignore_Case_4Merge = ignorePanel.getCaseM();
      comp.ignore_Whitespace_4Merge = ignorePanel.getWhiteM();
      comp.ignore_Blanklines_4Merge = ignorePanel.getBlankM();
      comp.ignore_Field_4Merge = ignorePanel.getFieldM();
      comp.ignore_Rexps_4Merge = ignorePanel.getRegExM();
      comp.ifld_Begi = ignorePanel.getBegi();
      comp.ifld_Endi = ignorePanel.getEndi();
      comp.show_IgDifs = ignorePanel.getShowIgDifs();
      comp.tabsat = showPanel.getTabs();
      comp.show_Only = showPanel.getOnly();
      comp.context = showPanel.getCont();
      comp.show_Text = showPanel.getText();
      comp.whenAt = showPanel.getOverAt();
      comp.show_When = showPanel.getOver();    
      comp.show_Lino = showPanel.getLino();
      comp.show_Idif = showPanel.getIdif();
      comp.show_Ipct = showPanel.getIpct();
      comp.show_Istr = showPanel.getIstr();
      comp.show_Ichr = showPanel.getIchr();    
      comp.show_Alsl = showPanel.getAsim();
      comp.show_Synt = showPanel.getSyntax();
      comp.igno_Subs = folderComparePanel.getIgss();
      comp.igno_Fils = folderComparePanel.getIgfs();
      comp.igno_Typs = folderComparePanel.getIgts();
      comp.igno_mdat = folderComparePanel.getMdat();
      comp.igno_Fsiz = folderComparePanel.getFsiz();
      comp.veri_Cbxb = folderComparePanel.getCbxb();
      comp.veri_Ctxt = folderComparePanel.getCtxt();
      comp.veri_subf = folderComparePanel.getSubf(); 
      if ( comp.igno_Subs == null ) 
         comp.igno_Subs = "";
      if ( comp.igno_Fils == null ) 
         comp.igno_Fils = "";
      if ( comp.igno_Typs == null ) 
         comp.igno_Typs = "";
      comp.folderFilter = null;
      comp.igno_syml = folderComparePanel.getSyml();
      comp.iafe = folderComparePanel.getIafe();
      comp.iate = folderComparePanel.getIate();
      comp.show_Subs = folderShowPanel.getSubs();
      comp.show_Arcs = folderShowPanel.getArcs();
      comp.show_Dets = folderShowPanel.getDetails();
      comp.show_Dfon = folderShowPanel.getDefaultFont();
      comp.show_Mats = folderShowPanel.getMats();
      comp.show_Adds = folderShowPanel.getAdds();
      comp.show_Dels = folderShowPanel.getDels();
      comp.show_Chgs = folderShowPanel.getChgs();   
      if ( comp.show_Dets )
         comp.show_Fnod = false;
      else
         comp.show_Fnod = true;
      comp.jiff_Onsw = compareMergePanel.getOnsw();
      comp.smat_Exts = compareMergePanel.getExts();
      comp.smerge_Promote = compareMergePanel.getPromote(); 
   }

   public void checkClosedOptions( int openedTab )
   {
      int closedTab = tabdOptsDialog.getTabbedPane().
                                         getSelectedIndex();
      if ( closedTab == openedTab )
         return;
      // each case falls through to check the later tabs as well
      switch ( closedTab )
      {
         case 0:
            checkIgnoreOptions();
         case 1:
            checkShowOptions();
         case 2:
            checkCompareMergeOptions();
         case 3:
            checkFolderCompareOptions();
         case 4:
            checkFolderShowOptions();
            break;
      }
   }

   public void ignoreSide_Action() {
      comp.RePaint_Immed();
      setupOptions(0);
      getallOptions();
      boolean optsChanged = checkIgnoreOptions();
      if (!optsChanged)
      {
         checkClosedOptions(0);
      }
   }
   
   public boolean checkIgnoreOptions() {
      boolean ignoreOptionsChanged = false;
      if ( (comp.ignore_Whitespace || 
            comp.ignore_Whitespace_4Merge) )
      {
           if ( (!comp.ignore_Leadingspace &&
                 !comp.ignore_Embeddedspace && 
                 !comp.ignore_Trailingspace) )
           {
                comp.ignore_Whitespace = false;
                comp.ignore_Whitespace_4Merge = false;
           }
      }
      if ( (comp.ignore_Field || 
                 comp.ignore_Field_4Merge ) )
      {
           if ( (comp.ifld_Begi < 1 || 
                 comp.ifld_Endi < 1 || 
                 comp.ifld_Endi <= comp.ifld_Begi) )
           {
                comp.ignore_Field = false;
                comp.ignore_Field_4Merge = false;
                JOptionPane.showMessageDialog( comp.parentComponent, 
                           ReBu.grbGet(decrypt(-12346, 11046)), 
                           ReBu.grbGet(decrypt(-12345, 23609)), 
                                         JOptionPane.ERROR_MESSAGE );
           }
      } 
      comp.qtrei = ignorePanel.getReExi();
      comp.qtreis = ignorePanel.getReExs();
      comp.qtretp = ignorePanel.getReTypes();
      if ( comp.qtrei != prevTreeExpressionCount )
      {
         ignoreOptionsChanged = true;
      }
      else
      {
         if ( comp.qtrei > 0 )
         {
            for ( int i = 0; i < comp.qtrei; i += 1 )
            {
               if ( !prevTreeExpressionStarts[i].equals(comp.qtreis[i]) ) 
               {
                  ignoreOptionsChanged = true;
                  break;
               }
               if ( !prevTreeExpressionTypes[i].equals(comp.qtretp[i]) )
               {
                  ignoreOptionsChanged = true;
                  break;
               }
            }
         }
      }
      if ( !(ignoreOptionsChanged || 
          (comp.ignore_Case != prevIgnoreCase || 
           comp.ignore_Whitespace != prevIgnoreWhitespace || 
           comp.ignore_Leadingspace != prevIgnoreLeadingspace || 
           comp.ignore_Embeddedspace != prevIgnoreEmbeddedspace || 
           comp.ignore_Trailingspace != prevIgnoreTrailingspace || 
           comp.ignore_Blanklines != prevIgnoreBlanklines || 
           comp.ignore_Field != prevIgnoreField || 
           comp.ignore_Rexps != prevIgnoreRexps || 
           comp.ignore_Case_4Merge != prevIgnoreCase4Merge || 
           comp.ignore_Whitespace_4Merge != prevIgnoreWhitespace4Merge || 
           comp.ignore_Blanklines_4Merge != prevIgnoreBlanklines4Merge || 
           comp.ignore_Field_4Merge != prevIgnoreField4Merge || 
           comp.ignore_Rexps_4Merge != prevIgnoreRexps4Merge || 
           comp.show_IgDifs != prevShowIgDifs || 
           comp.ifld_Begi != prevIfldBegin || 
           comp.ifld_Endi != prevIfldEnd)) ) 
      {
         return false;
      }
      if ( comp.diffLength == 0 )
         return false;
      int retVal;
      retVal=JOptionPane.showConfirmDialog(comp.parentComponent,
                                           ReBu.grbGet(decrypt(-12335, -30414)),
                                           ReBu.grbGet(decrypt(-12322, 12340)),
                                           JOptionPane.YES_NO_OPTION,
                                           JOptionPane.WARNING_MESSAGE);
      if ( retVal != JOptionPane.YES_OPTION )
         return true;
      if ( comp.mergePanel.isVisible() )
      {
         if ( comp.threeWayMerge )
         {
            comp.Compare_Act_Next  = decrypt(-12337, -6350); 
            comp.compare_Dirs      = false;
            comp.Compare_Action( true );
            return true;
         }
         comp.Compare_Act_Next     = decrypt(-12328, 25419); 
         comp.compare_Dirs         = false;
         comp.Compare_Action( true );
         return true;
      }
      if ( !comp.compare_Dirs )
      {
         comp.Compare_Act_Next     = null;
         comp.compare_Dirs         = false;
         comp.Compare_Action( false );
         return true;
      }
      comp.Dir_CompSel_Action();
      return true;
   }

   public void showSide_Action() {
      comp.RePaint_Immed();
      setupOptions(1);
      getallOptions();
      boolean optsChanged = checkShowOptions();
      if (!optsChanged)
      {
         checkClosedOptions(1);
      }
   }
   
   public boolean checkShowOptions() {
      if ( comp.show_Synt != prevShowSynt )
      {
         if ( !comp.show_Synt )
         {
            comp.SyntaxStyle = decrypt(-12348, -19089);
            if ( comp.togetherSyntaxDoc != null ) {
               comp.togetherSyntaxDoc.setTokenBOL(comp.lineNumberWidth*2+1);
               comp.togetherSyntaxDoc.setSyntaxStyle(decrypt(-12336, 17288));
            }
            if ( comp.firstSyntaxDoc != null ) {
               comp.firstSyntaxDoc.setTokenBOL(comp.lineNumberWidth+1);
               comp.firstSyntaxDoc.setSyntaxStyle(decrypt(-12336, 17288));
            }
            if ( comp.secondSyntaxDoc != null ) {
               comp.secondSyntaxDoc.setTokenBOL(comp.lineNumberWidth+1);
               comp.secondSyntaxDoc.setSyntaxStyle(decrypt(-12336, 17288));
            }
            if ( comp.mergeSyntaxDoc != null ) {
               comp.mergeSyntaxDoc.setTokenBOL(1);
               comp.mergeSyntaxDoc.setSyntaxStyle(decrypt(-12336, 17288));
            }
            comp.RePaint_Immed();
         }
         else
         {
            Thread syntax;
            syntax = new 
                     LazySynHis( frame, comp, true, false );
            comp.actionState = 3;
            syntax.start();
            if ( comp.mergeSyntaxDoc != null ) {
               syntax = new 
                        LazySynHis( frame, comp, true, true );
               comp.actionState = 3;
               syntax.start();
            }
         }
      }
      if ( comp.show_Only != prevShowOnly || 
           comp.show_Lino != prevShowLino ||
           comp.tabsat != prevTabsat ||
           comp.show_Text != prevShowText ||
           comp.context != prevContext || 
           comp.show_Alsl != prevShowAlsl ||
           comp.show_When != prevShowWhen ||
           comp.whenAt != prevWhenAt )
      {
           if ( comp.diffLength == 0 ) return false;            
           int retVal=JOptionPane.showConfirmDialog(comp.parentComponent,
                                             ReBu.grbGet(decrypt(-12335, -30414)),
                                             ReBu.grbGet(decrypt(-12322, 12340)),
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.WARNING_MESSAGE); 
          if ( retVal != JOptionPane.YES_OPTION )
             return true;
          if ( comp.mergePanel.isVisible() )
          {
             if ( comp.threeWayMerge )
             {
                comp.Compare_Act_Next  = decrypt(-12337, -6350); 
                comp.compare_Dirs      = false;
                comp.Compare_Action( true );
                return true;
             }
             comp.Compare_Act_Next     = decrypt(-12328, 25419); 
             comp.compare_Dirs         = false;
             comp.Compare_Action( true );
             return true;
          }
          if ( !comp.compare_Dirs )
          {
             comp.Compare_Act_Next     = null;
             comp.Compare_Action( false );
             return true;
          }
          comp.Dir_CompSel_Action();
      }
      else
      if ( comp.show_Ipct != prevShowIpct )
      {
           comp.recalcDiffs(true);
      }
      else
      if ( comp.show_Idif != prevShowIdif ||
           comp.show_Istr != prevShowIstr ||
           comp.show_Ichr != prevShowIchr )
      {
           comp.RePaint_Immed();
      }
      else
      {
         return false;
      }
      return true;
   }
       
   public void FocoSide_Action() {
      comp.RePaint_Immed();
      setupOptions(3);
      getallOptions();
      boolean optsChanged = checkFolderCompareOptions();
      if (!optsChanged)
      {
         checkClosedOptions(3);
      }
   }

   public boolean checkFolderCompareOptions() {
      int retVal;
      if ( comp.compare_Dirs )
      {
         if ( !comp.igno_Subs.equals(prevIgnoreSubdirs) ||
              !comp.igno_Fils.equals(prevIgnoreFiles) ||
              !comp.igno_Typs.equals(prevIgnoreTypes) ||
              comp.igno_mdat != prevIgnoreMdat ||
              comp.igno_Fsiz != prevIgnoreFsiz ||
              comp.veri_Cbxb != prevVerifyCbxb ||
              comp.veri_Ctxt != prevVerifyCtxt ||
              comp.veri_subf != prevVerifySubf ||
              comp.igno_syml != prevIgnoreSymlinks ||
              comp.iafe != prevIafe ||
              comp.iate != prevIate )
         {
              if ( comp.diffLength == 0 ) return false;            
              retVal=JOptionPane.showConfirmDialog(comp.parentComponent,
                                                   ReBu.grbGet(decrypt(-12335, -30414)),
                                                   ReBu.grbGet(decrypt(-12322, 12340)),
                                                   JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.WARNING_MESSAGE);
              if ( retVal == JOptionPane.YES_OPTION )
              {
                 comp.Dir_CompSel_Action();
              }
              return true;
         }
      }
      return false;
   }

   public void FshoSide_Action() {
      comp.RePaint_Immed();
      setupOptions(4);
      getallOptions();
      boolean optsChanged = 
         checkFolderShowOptions();
      if (!optsChanged)
      {
         checkClosedOptions(4);
      }
   }
   
   public boolean checkFolderShowOptions() {
      int retVal;
      if ( comp.compare_Dirs )
      {
         if ( comp.show_Subs != prevShowSubs ||
              comp.show_Arcs != prevShowArcs ||
              comp.show_Mats != prevShowMats ||
              comp.show_Adds != prevShowAdds ||
              comp.show_Dels != prevShowDels ||
              comp.show_Chgs != prevShowChgs )
         {
              if ( comp.diffLength == 0 ) return false;            
              retVal=JOptionPane.showConfirmDialog(comp.parentComponent,
                                                   ReBu.grbGet(decrypt(-12327, -16174)),
                                                   ReBu.grbGet(decrypt(-12324, 1196)),
                                                   JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.WARNING_MESSAGE); 
              if ( retVal == JOptionPane.YES_OPTION )
              {
                 comp.Dir_CompSel_Action();
              }
              return true;
         }
         if ( comp.show_Dets != prevShowDetails ||
              comp.show_Dfon != prevShowDefaultFont )
            comp.refreshFolderView();
         else
            return false;
      } 
      else
      { return false; }
      return true;
   }
 
   public void BifoSide_Action() {
      comp.RePaint_Immed();
      setupOptions(2);
      getallOptions();
      boolean optsChanged = checkCompareMergeOptions();
      if (!optsChanged)
      {
         checkClosedOptions(2);
      }
   }
   
   public boolean checkCompareMergeOptions() {
      int retVal;
      if ( comp.jiff_Onsw != prevJiffOnsw ||
           comp.smat_Exts != prevSmatExts ||
           comp.smerge_Promote != prevSmergePromote )
      {
           if ( comp.diffLength == 0 ) return false;
           if ( comp.mergePanel.isVisible() && comp.threeWayMerge )
           {
              if ( comp.smat_Exts != prevSmatExts )
              {
                 retVal = JOptionPane.showConfirmDialog(comp.parentComponent,
                               ReBu.grbGet(decrypt(-12335, -30414)),
                               ReBu.grbGet(decrypt(-12322, 12340)),
                               JOptionPane.YES_NO_OPTION,
                               JOptionPane.WARNING_MESSAGE);
                 if ( retVal == JOptionPane.YES_OPTION )
                 {
                     comp.Compare_Act_Next = decrypt(-12332, 11915);
                     comp.compare_Dirs     = false;
                     comp.Compare_Action( true );
                 }
              }
              return true;
           }
           if ( comp.mergePanel.isVisible() && !comp.threeWayMerge )
           {
              if ( comp.jiff_Onsw != prevJiffOnsw ||
                   comp.smat_Exts != prevSmatExts )
              {
                  retVal = JOptionPane.showConfirmDialog(comp.parentComponent,
                                ReBu.grbGet(decrypt(-12335, -30414)),
                                ReBu.grbGet(decrypt(-12322, 12340)),
                                JOptionPane.YES_NO_OPTION,
                                JOptionPane.WARNING_MESSAGE);
                  if ( retVal == JOptionPane.YES_OPTION )
                  {
                      comp.Compare_Act_Next = decrypt(-12352, -29434);
                      comp.compare_Dirs     = false;
                      comp.Compare_Action( true );
                  }
              }
              return true;
           }
           if ( comp.jiff_Onsw != prevJiffOnsw ||
                comp.smat_Exts != prevSmatExts )
           {
              if ( !comp.compare_Dirs )
              {
                 retVal = JOptionPane.showConfirmDialog(comp.parentComponent,
                               ReBu.grbGet(decrypt(-12335, -30414)),
                               ReBu.grbGet(decrypt(-12322, 12340)),
                               JOptionPane.YES_NO_OPTION,
                               JOptionPane.WARNING_MESSAGE);
                 if ( retVal == JOptionPane.YES_OPTION )
                 {
                     comp.Compare_Act_Next = null;
                     comp.Compare_Action( false );
                 }
                 return true;
              }
           }
      } 
      return false;
   }
  
   public void setupStyleOptions() 
   {
      if ( styleDialog == null )
         styleDialog = 
            new TabdStylDialog( frame, true, comp );
      fontPanel = styleDialog.getFontDialog();
      fontPanel.setMatchFont( comp.dalsalioMatchfont ); 
      fontPanel.setInsertFont( comp.dalsalioInserfont );
      fontPanel.setDeleteFont( comp.dalsalioDeletfont );
      fontPanel.setLinumFont( comp.dalsalioLinumfont );
      fontPanel.setFillrFont( comp.dalsalioFillrfont );
      fontPanel.setMatchBackgroundColor( comp.dalsalioMatchBackg ); 
      fontPanel.setMatchColor( comp.dalsalioMatchColor ); 
      fontPanel.setInsertBackgroundColor( comp.dalsalioInserBackg ); 
      fontPanel.setInsertColor( comp.dalsalioInserColor ); 
      fontPanel.setDeleteBackgroundColor( comp.dalsalioDeletBackg ); 
      fontPanel.setDeleteColor( comp.dalsalioDeletColor ); 
      fontPanel.setChangeBackgroundColor( comp.dalsalioChangBackg ); 
      fontPanel.setSelectBackgroundColor( comp.dalsalioSelecBackg );
      fontPanel.setSelectColor( comp.dalsalioSelecColor );
      fontPanel.setLinumBackgroundColor( comp.dalsalioLinumBackg ); 
      fontPanel.setLinumColor( comp.dalsalioLinumColor );
      fontPanel.setFillrBackgroundColor( comp.dalsalioFillrBackg ); 
      fontPanel.setFillrColor( comp.dalsalioFillrColor );
      colorPanel = styleDialog.getColorDialog();
      colorPanel.setMatchBackgroundColor( comp.dalsalioMatchBackg ); 
      colorPanel.setMatchColor( comp.dalsalioMatchColor ); 
      colorPanel.setInsertBackgroundColor( comp.dalsalioInserBackg ); 
      colorPanel.setInsertColor( comp.dalsalioInserColor ); 
      colorPanel.setDeleteBackgroundColor( comp.dalsalioDeletBackg ); 
      colorPanel.setDeleteColor( comp.dalsalioDeletColor ); 
      colorPanel.setChangeBackgroundColor( comp.dalsalioChangBackg ); 
      colorPanel.setSelectBackgroundColor( comp.dalsalioSelecBackg );
      colorPanel.setSelectColor( comp.dalsalioSelecColor );
      colorPanel.setLinumBackgroundColor( comp.dalsalioLinumBackg ); 
      colorPanel.setLinumColor( comp.dalsalioLinumColor );
      colorPanel.setFillrBackgroundColor( comp.dalsalioFillrBackg ); 
      colorPanel.setFillrColor( comp.dalsalioFillrColor );
      colorPanel.setMatchFont( comp.dalsalioMatchfont ); 
      colorPanel.setInsertFont( comp.dalsalioInserfont );
      colorPanel.setDeleteFont( comp.dalsalioDeletfont );
      colorPanel.setLinumFont( comp.dalsalioLinumfont );
      colorPanel.setFillrFont( comp.dalsalioFillrfont );
      stylePanel = styleDialog.getStyleDialog();
      stylePanel.setMatchBackgroundColor( DalsalioComp.DC_matcg ); 
      stylePanel.setMatchColor( DalsalioComp.DC_match ); 
      stylePanel.setInsertBackgroundColor( DalsalioComp.DC_inseg ); 
      stylePanel.setInsertColor( DalsalioComp.DC_inser ); 
      stylePanel.setDeleteBackgroundColor( DalsalioComp.DC_deleg ); 
      stylePanel.setDeleteColor( DalsalioComp.DC_delet ); 
      stylePanel.setChangeBackgroundColor( DalsalioComp.DC_chang ); 
      stylePanel.setSelectBackgroundColor( DalsalioComp.DC_seleg );
      stylePanel.setSelectColor( DalsalioComp.DC_selec );
      stylePanel.setLinumBackgroundColor( DalsalioComp.DC_linog ); 
      stylePanel.setLinumColor( DalsalioComp.DC_linoc );
      stylePanel.setFillrBackgroundColor( DalsalioComp.DC_fillg ); 
      stylePanel.setFillrColor( DalsalioComp.DC_fillc );
      stylePanel.setMatchFont( comp.dalsalioMatchfont ); 
      stylePanel.setInsertFont( comp.dalsalioInserfont );
      stylePanel.setDeleteFont( comp.dalsalioDeletfont );
      stylePanel.setLinumFont( comp.dalsalioLinumfont );
      stylePanel.setFillrFont( comp.dalsalioFillrfont );
   }

   public void FontsSide_Action() 
   {
      comp.RePaint_Immed();
      setupStyleOptions();
      styleDialog.setTab( 0 );
      styleDialog.showTabdStyl(); 
      int closedTab = styleDialog.getTabbedPane().
                                         getSelectedIndex();
      if ( closedTab == 0 && fontPanel.getOKHit() ) 
      {
         getFontOptions();
         refreshStyleView();
      }
      if ( closedTab == 1 && colorPanel.getOKHit() ) 
      {
         getColorOptions();
         refreshStyleView();
      }
      if ( closedTab == 2 && stylePanel.getOKHit() ) 
      {
         getStyleOptions();
         refreshStyleView();
      }
   }

   public void getFontOptions() {
      comp.dalsalioMatchfont  = fontPanel.getMatchFont(); 
      comp.dalsalioInserfont  = fontPanel.getInsertFont();
      comp.dalsalioDeletfont  = fontPanel.getDeleteFont();
      comp.dalsalioLinumfont  = fontPanel.getLinumFont();
      comp.dalsalioFillrfont  = fontPanel.getFillrFont(); 
   }

   public void ColorsSide_Action() 
   {
      comp.RePaint_Immed();
      setupStyleOptions();
      styleDialog.setTab( 1 );
      styleDialog.showTabdStyl();
      int closedTab = styleDialog.getTabbedPane().
                                         getSelectedIndex();
      if ( closedTab == 0 && fontPanel.getOKHit() ) 
      {
         getFontOptions();
         refreshStyleView();
      }
      if ( closedTab == 1 && colorPanel.getOKHit() ) 
      {
         getColorOptions();
         refreshStyleView();
      }
      if ( closedTab == 2 && stylePanel.getOKHit() ) 
      {
         getStyleOptions();
         refreshStyleView();
      }
   }

   public void getColorOptions() {
      comp.dalsalioMatchBackg  = colorPanel.getMatchBackgroundColor(); 
      comp.dalsalioMatchColor  = colorPanel.getMatchColor(); 
      comp.dalsalioInserBackg  = colorPanel.getInsertBackgroundColor(); 
      comp.dalsalioInserColor  = colorPanel.getInsertColor(); 
      comp.dalsalioDeletBackg  = colorPanel.getDeleteBackgroundColor(); 
      comp.dalsalioDeletColor  = colorPanel.getDeleteColor(); 
      comp.dalsalioChangBackg  = colorPanel.getChangeBackgroundColor(); 
      comp.dalsalioSelecBackg  = colorPanel.getSelectBackgroundColor();
      comp.dalsalioSelecColor  = colorPanel.getSelectColor();
      comp.dalsalioLinumBackg  = colorPanel.getLinumBackgroundColor(); 
      comp.dalsalioLinumColor  = colorPanel.getLinumColor();
      comp.dalsalioFillrBackg  = colorPanel.getFillrBackgroundColor(); 
      comp.dalsalioFillrColor  = colorPanel.getFillrColor();
   }

   public void StylesSide_Action() 
   {
      comp.RePaint_Immed();
      setupStyleOptions();
      styleDialog.setTab( 2 );
      styleDialog.showTabdStyl();
      int closedTab = styleDialog.getTabbedPane().
                                         getSelectedIndex();
      if ( closedTab == 0 && fontPanel.getOKHit() ) 
      {
         getFontOptions();
         refreshStyleView();
      }
      if ( closedTab == 1 && colorPanel.getOKHit() ) 
      {
         getColorOptions();
         refreshStyleView();
      }
      if ( closedTab == 2 && stylePanel.getOKHit() ) 
      {
         getStyleOptions();
         refreshStyleView();
      }
   }

   public void getStyleOptions() {
      comp.dalsalioMatchfont   = stylePanel.getMatchFont(); 
      comp.dalsalioInserfont   = stylePanel.getInsertFont();
      comp.dalsalioDeletfont   = stylePanel.getDeleteFont();
      comp.dalsalioLinumfont   = stylePanel.getLinumFont();
      comp.dalsalioFillrfont   = stylePanel.getFillrFont(); 
      comp.dalsalioMatchBackg  = stylePanel.getMatchBackgroundColor(); 
      comp.dalsalioMatchColor  = stylePanel.getMatchColor(); 
      comp.dalsalioInserBackg  = stylePanel.getInsertBackgroundColor(); 
      comp.dalsalioInserColor  = stylePanel.getInsertColor(); 
      comp.dalsalioDeletBackg  = stylePanel.getDeleteBackgroundColor(); 
      comp.dalsalioDeletColor  = stylePanel.getDeleteColor(); 
      comp.dalsalioChangBackg  = stylePanel.getChangeBackgroundColor(); 
      comp.dalsalioSelecBackg  = stylePanel.getSelectBackgroundColor();
      comp.dalsalioSelecColor  = stylePanel.getSelectColor();
      comp.dalsalioLinumBackg  = stylePanel.getLinumBackgroundColor(); 
      comp.dalsalioLinumColor  = stylePanel.getLinumColor();
      comp.dalsalioFillrBackg  = stylePanel.getFillrBackgroundColor(); 
      comp.dalsalioFillrColor  = stylePanel.getFillrColor();
   }

   public void refreshStyleView() 
   {
      comp.updateStyles();
      comp.togetherPane.setBackground(comp.dalsalioMatchBackg);
      comp.thirdPane.setBackground(comp.dalsalioMatchBackg);
      comp.fourthPane.setBackground(comp.dalsalioMatchBackg);
      comp.thirdScrollPane.setBackground(comp.dalsalioMatchBackg);
      comp.fourthScrollPane.setBackground(comp.dalsalioMatchBackg);
      comp.firstPane.setBackground(comp.dalsalioMatchBackg);
      comp.secondPane.setBackground(comp.dalsalioMatchBackg);
      comp.togetherPane.setSelectionColor(comp.dalsalioSelecBackg);
      comp.firstPane.setSelectionColor(comp.dalsalioSelecBackg);
      comp.secondPane.setSelectionColor(comp.dalsalioSelecBackg);
      comp.thirdPane.setSelectionColor(comp.dalsalioSelecBackg);
      comp.fourthPane.setSelectionColor(comp.dalsalioSelecBackg);
      if ( comp.dalsalioInserBackg.equals(comp.dalsalioMatchBackg) ||
           comp.dalsalioDeletBackg.equals(comp.dalsalioMatchBackg) ) 
      {
         comp.guiftog_Scm.setForeground(comp.dalsalioInserColor);
         comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletColor);
         comp.guif1st_Scm.setForeground(comp.dalsalioDeletColor);
         comp.guif2nd_Scm.setForeground(comp.dalsalioInserColor);
      }
      else 
      {
         comp.guiftog_Scm.setForeground(comp.dalsalioInserBackg);
         comp.guiftog_Scm.setDeleteColor(comp.dalsalioDeletBackg);
         comp.guif1st_Scm.setForeground(comp.dalsalioDeletBackg);
         comp.guif2nd_Scm.setForeground(comp.dalsalioInserBackg);
      }
      if ( comp.dalsalioChangBackg.equals(comp.dalsalioMatchBackg) ) {
         comp.guiftog_Scm.setChangeColor(null);
         comp.guif1st_Scm.setChangeColor(null);
         comp.guif2nd_Scm.setChangeColor(null);
      }
      else {
         comp.guiftog_Scm.setChangeColor(comp.dalsalioChangBackg);
         comp.guif1st_Scm.setChangeColor(comp.dalsalioChangBackg);
         comp.guif2nd_Scm.setChangeColor(comp.dalsalioChangBackg);
      }
      comp.guiftog_Scm.setBackground(comp.dalsalioMatchBackg);
      comp.guif1st_Scm.setBackground(comp.dalsalioMatchBackg);
      comp.guif2nd_Scm.setBackground(comp.dalsalioMatchBackg);
      comp.statusField.setBackground(comp.dalsalioMatchBackg);
      comp.statusField.setForeground(comp.dalsalioMatchColor);
      comp.mrgList.setBackground(comp.dalsalioMatchBackg);
      comp.mrgList.setForeground(comp.dalsalioMatchColor);
      comp.guiffir_But.setForeground(comp.dalsalioMatchColor);
      comp.guiffir_But.setBackground(comp.dalsalioMatchBackg);
      comp.guifsec_But.setForeground(comp.dalsalioMatchColor);
      comp.guifsec_But.setBackground(comp.dalsalioMatchBackg);
      comp.deleteButton.setForeground(comp.dalsalioDeletColor);
      comp.matchButton.setForeground(comp.dalsalioMatchColor);
      comp.insertButton.setForeground(comp.dalsalioInserColor);
      if ( !comp.split_View ) {
         StyleConstants.setForeground(
             comp.matchStyle, comp.dalsalioMatchColor);
         StyleConstants.setForeground(
             comp.insertStyle, comp.dalsalioInserColor);
         StyleConstants.setForeground(
             comp.deleteStyle, comp.dalsalioDeletColor);
         comp.Toge_Action();
         return;
      }
      StyleConstants.setForeground(
             comp.matchStyle, comp.dalsalioMatchColor);
      StyleConstants.setForeground(
             comp.insertStyle, comp.dalsalioMatchColor);
      StyleConstants.setForeground(
             comp.deleteStyle, comp.dalsalioDeletColor);
      if ( !comp.split_Vert ) {
         comp.Hori_Action();
         return;
      }
      comp.Vert_Action();
   }

   public void SynftSide_Action() 
   {
      String[][] oldSynftData = new String[24][2];
      comp.RePaint_Immed();
      if ( comp.syntaxFTDialog == null )
         comp.syntaxFTDialog = new SyntaxFTDialog( frame, true, comp );
      String[][] synftData = comp.syntaxFTDialog.getSynftdata();
      comp.dalsalioSyntaxTypes = synftData;
      for ( int i = 0; i < oldSynftData.length; i++ )
      {
            oldSynftData[i][0] = synftData[i][0];
            oldSynftData[i][1] = synftData[i][1];
      }
      // help ~
      if ( comp.helpSet == null )
         try
         {
            ClassLoader hcl = DalsalioComp.class.getClassLoader();
            URL hsURL = getClass().getResource( decrypt(-12329, -5251) );
            comp.helpSet = new HelpSet( hcl, hsURL );
         }
         catch (Exception ee)
         {
            System.err.println( decrypt(-12347, 8568) 
                         + decrypt(-12351, 32317) 
                         + decrypt(-12343, -18585) );
            return;
         } 
         catch (ExceptionInInitializerError err) 
         {
            System.err.println ( decrypt(-12321, 22695) );
            err.getException().printStackTrace();
         }     
      comp.helpBroker = comp.helpSet.createHelpBroker();
      comp.helpBroker.setCurrentView( decrypt(-12342, 9452) );
      comp.syntaxFTDialog.showSynft();
      // nothing to do unless the dialog was confirmed
      if ( !comp.syntaxFTDialog.getOKHit() ) {
             return;
      }
      String[][] newSynftData = comp.syntaxFTDialog.getSynftdata();
      int testLen = oldSynftData.length;
      int i;
      for ( i = 0; i < testLen; i++ )
      {
            if ( oldSynftData[i][1] == null &&
                 newSynftData[i][1] == null )
               continue;
            if ( (oldSynftData[i][1] == null &&
                  newSynftData[i][1] != null) ) {
               break;
            }
            if ( (oldSynftData[i][1] != null &&
                   newSynftData[i][1] == null) ) {
               break;
            }
            if ( !oldSynftData[i][1].equals(newSynftData[i][1]) ) {
               break;
            }
      }
      if ( i == testLen ) {
         return;
      }
      // OK, let's save the new Syntax Filter definitions ~
      comp.dalsalioSyntaxTypes = newSynftData;
      if ( comp.dalsalioSyntaxFilters == null )
         comp.dalsalioSyntaxFilters = 
            new SyntaxFilters( comp );
      // ask whether to start afresh with the new definitions
      int retVal;
      if ( (comp.compareThread != null) || (comp.jiffy != null) ) 
      {
           retVal = JOptionPane.showConfirmDialog(comp.parentComponent, 
                              ReBu.grbGet(decrypt(-12335, -30414)),
                              ReBu.grbGet(decrypt(-12322, 12340)),
                              JOptionPane.YES_NO_OPTION,
                              JOptionPane.WARNING_MESSAGE);
           if ( retVal == JOptionPane.YES_OPTION ) {
                if ( comp.mergePanel.isVisible() )
                {
                     if ( comp.threeWayMerge ) {
                        comp.Compare_Act_Next  = decrypt(-12337, -6350); 
                        comp.compare_Dirs      = false;
                        comp.Compare_Action( true );
                        return;
                     }
                     comp.Compare_Act_Next   = decrypt(-12328, 25419); 
                     comp.compare_Dirs       = false;
                     comp.Compare_Action(true);
                     return;
                }
                if ( !comp.compare_Dirs )
                {
                     comp.Compare_Act_Next = null;
                     comp.compare_Dirs     = false;
                     comp.Compare_Action( false );
                     return;
                }
                comp.Dir_CompSel_Action();
           }
      }
   }
    
   public void SynstSide_Action() 
   {
      comp.RePaint_Immed();
      if ( syntaxStylesDialog == null )
         syntaxStylesDialog = 
            new SyntaxStylesDialog( frame, true, comp );
      // help ~
      if ( comp.helpSet == null )
         try
         {
            ClassLoader hcl = DalsalioComp.class.getClassLoader();
            URL hsURL = getClass().getResource( decrypt(-12338, 19080) );
            comp.helpSet = new HelpSet( hcl, hsURL );
         }
         catch (Exception ee)
         {
            System.err.println( decrypt(-12340, -27518) 
                                + decrypt(-12325, -13226) 
                                + decrypt(-12330, -16799) );
            return;
         } 
         catch (ExceptionInInitializerError err) 
         {
            System.err.println ( decrypt(-12339, 14871) );
            err.getException().printStackTrace();
         }     
      comp.helpBroker = comp.helpSet.createHelpBroker();
      comp.helpBroker.setCurrentView( decrypt(-12333, -22794) );
      // create the scheme when necessary ~
      if ( comp.dalsalioSyntaxScheme == null )
         comp.dalsalioSyntaxScheme = 
            new SyntaxScheme(true);
      syntaxStylesDialog.setSyntaxScheme(
         comp.dalsalioSyntaxScheme);
      syntaxStylesDialog.showSynst();
      if ( syntaxStylesDialog.getOKHit() ) {
         comp.dalsalioSyntaxScheme = 
            syntaxStylesDialog.getSyntaxScheme();
      }
   }

   public void EncodeSide_Action() 
   {
      comp.RePaint_Immed();
      // Fill in default encodings if not known
      if ( comp.file_Encoding != null)  
      {
         if ( comp.file1st_Encoding == null )
            comp.file1st_Encoding = comp.file_Encoding;
      }
      if ( comp.file_Encoding != null)  
      {
         if ( comp.file2nd_Encoding == null )
            comp.file2nd_Encoding = comp.file_Encoding;
      }
      if ( comp.file_Encoding != null)  
      {
         if ( comp.filepar_Encoding == null )
            comp.filepar_Encoding = comp.file_Encoding;
      }
      String prev1stEncoding = comp.file1st_Encoding;
      String prev2ndEncoding = comp.file2nd_Encoding;
      String prevparEncoding = comp.filepar_Encoding;
      boolean prevAutoMode   = comp.Encoding_AutoMode;
      encodDialog = new EncodDialog(frame, true, comp);
      encodDialog.set1stFileEncoding(comp.file1st_Encoding);
      encodDialog.set2ndFileEncoding(comp.file2nd_Encoding);
      encodDialog.setparFileEncoding(comp.filepar_Encoding);
      encodDialog.setSaveEncoding(comp.save_Encoding);
      encodDialog.setAutoMode(comp.Encoding_AutoMode);
      encodDialog.set1stFileDetected(comp.fir_Encoding_Detected);
      encodDialog.set2ndFileDetected(comp.sec_Encoding_Detected);
      encodDialog.setparFileDetected(comp.par_Encoding_Detected);
      // help ~
      if ( comp.helpSet == null )
         try
         {
            ClassLoader hcl = DalsalioComp.class.getClassLoader();
            URL hsURL = getClass().getResource( decrypt(-12329, -5251) );
            comp.helpSet = new HelpSet( hcl, hsURL );
         }
         catch (Exception ee)
         {
            System.err.println( decrypt(-12347, 8568) 
                         + decrypt(-12351, 32317) 
                         + decrypt(-12343, -18585) );
            return;
         } 
         catch (ExceptionInInitializerError err) 
         {
            System.err.println ( decrypt(-12321, 22695) );
            err.getException().printStackTrace();
         }     
      comp.helpBroker = comp.helpSet.createHelpBroker();
      comp.helpBroker.setCurrentView( decrypt(-12342, 9452) );
      encodDialog.showEncod();
      if (!encodDialog.getOKHit())   
           return;  // else assume changes are intended
      comp.file1st_Encoding = encodDialog.get1stFileEncoding();
      comp.file2nd_Encoding = encodDialog.get2ndFileEncoding();
      comp.filepar_Encoding = encodDialog.getparFileEncoding();
      comp.save_Encoding    = encodDialog.getSaveEncoding();
      comp.Encoding_AutoMode= encodDialog.getAutoMode();
      if (  (comp.file1st_Encoding == null && prev1stEncoding == null) &&
            (comp.file2nd_Encoding == null && prev2ndEncoding == null) &&
            (comp.filepar_Encoding == null && prevparEncoding == null) &&
             prevAutoMode     == comp.Encoding_AutoMode ) return;
      boolean enc1chg = false;
      boolean enc2chg = false;
      boolean encparchg = false;
      boolean encmodchg = false;
      if ( (comp.file1st_Encoding != null && prev1stEncoding != null) &&
                  comp.file1st_Encoding.equals (prev1stEncoding) )
               enc1chg = true;
      if ( (comp.file2nd_Encoding != null && prev2ndEncoding != null) &&
                  comp.file2nd_Encoding.equals (prev2ndEncoding) )
               enc2chg = true;
      if ( (comp.filepar_Encoding != null && prevparEncoding != null) &&
                  comp.filepar_Encoding.equals (prevparEncoding) )
               encparchg = true;
      if ( prevAutoMode == comp.Encoding_AutoMode )
               encmodchg = true;
      if ( enc1chg && enc2chg && encparchg && encmodchg )
         return;
      else if ( comp.compareThread != null || comp.jiffy != null ) {
         // ask whether the user wants to start afresh
           int retVal;
           retVal = JOptionPane.showConfirmDialog(comp.parentComponent, 
                              ReBu.grbGet(decrypt(-12335, -30414)),
                              ReBu.grbGet(decrypt(-12322, 12340)),
                              JOptionPane.YES_NO_OPTION,
                              JOptionPane.WARNING_MESSAGE);
           if ( retVal == JOptionPane.YES_OPTION )
           {
                if ( comp.mergePanel.isVisible() && comp.threeWayMerge ) {
                     comp.Compare_Act_Next  = decrypt(-12337, -6350); 
                     comp.compare_Dirs   = false;
                     comp.Compare_Action( true );
                     return;
                }
                if ( comp.mergePanel.isVisible() && !comp.threeWayMerge ) {
                     comp.Compare_Act_Next     = decrypt(-12328, 25419); 
                     comp.compare_Dirs       = false;
                     comp.Compare_Action( true );
                     return;
                }
                if ( !comp.compare_Dirs ) {
                     comp.Compare_Act_Next     = null;
                     comp.Compare_Action( false );
                }
           }
      }
   }
   
   public void ShortsSide_Action() 
   {
      String[][] oldShortData = new String[90][2];
      comp.RePaint_Immed();
      if ( shortcutDialog == null )
         shortcutDialog = 
            new ShortcutDialog( frame, true, comp );
      String[][] shortData = shortcutDialog.getShortdata();
      for ( int i = 0; i < oldShortData.length; i++ )
      {
            oldShortData[i][0] = shortData[i][0];
            oldShortData[i][1] = shortData[i][1];
      }
      // help ~
      if ( comp.helpSet == null )
         try
         {
            ClassLoader hcl = DalsalioComp.class.getClassLoader();
            URL hsURL = getClass().getResource( decrypt(-12329, -5251) );
            comp.helpSet = new HelpSet( hcl, hsURL );
         }
         catch (Exception ee)
         {
            System.err.println( decrypt(-12347, 8568) 
                         + decrypt(-12351, 32317) 
                         + decrypt(-12343, -18585) );
            return;
         } 
         catch (ExceptionInInitializerError err) 
         {
            System.err.println ( decrypt(-12321, 22695) );
            err.getException().printStackTrace();
         }     
      comp.helpBroker = comp.helpSet.createHelpBroker();
      comp.helpBroker.setCurrentView( decrypt(-12342, 9452) );
      shortcutDialog.showShort();
      // nothing to do unless the dialog was confirmed
      if ( !shortcutDialog.getOKHit() ) {
             return;
      }
      String[][] newShortData = shortcutDialog.getShortdata();
      int testLen = oldShortData.length;
      int i;
      for ( i = 0; i < testLen; i++ )
      {
            if ( oldShortData[i][1] == null &&
                 newShortData[i][1] == null )
               continue;
            if ( (oldShortData[i][1] == null &&
                  newShortData[i][1] != null) ) {
               break;
            }
            if ( (oldShortData[i][1] != null &&
                  newShortData[i][1] == null) ) {
               break;
            }
            if ( !oldShortData[i][1].equals(newShortData[i][1]) ) {
               break;
            }
      }
      if ( i == testLen ) {
         return;
      }
      // OK, let's save the new User Short Cut Sequences
      // definitions ~
      ClearShortcuts();
      for (i=0; i<newShortData.length; i++)
      {
          if ( newShortData[i][1] == null )
             continue;
          if ( i < 84 )
          {
             JMenuItem aMI = GetMenit(i);
             comp.keyBindings._addKeyBinding( 
                newShortData[i][1], aMI );
             continue;
          }
          // the remaining slots hold the merge button mnemonics
          switch (i) {
             case 84:
                comp.deleteMnemonic = newShortData[i][1].charAt(2);
                break;
             case 85:
                comp.matchMnemonicAlt = newShortData[i][1].charAt(2);
                break;
             case 86:
                comp.insertMnemonic = newShortData[i][1].charAt(2);
                break;
             case 87:
                comp.deleteMnemonicSwapped = newShortData[i][1].charAt(2);
                break;
             case 88:
                comp.matchMnemonic = newShortData[i][1].charAt(2);
                break;
             case 89:
                comp.insertMnemonicSwapped = newShortData[i][1].charAt(2);
                break;
          }
       }
       if ( !comp.mergePanel.isVisible() || comp.mergeResult == null )
       return;
       if ( !comp.mergeSwapped )
       {
           comp.deleteButton.setMnemonic(comp.deleteMnemonic); 
           comp.insertButton.setMnemonic(comp.insertMnemonic);
           String currLabel = 
              comp.mrgList.getItemAt(comp.mergeListIndex);
           if ( !currLabel.startsWith("") )
                comp.matchButton.setMnemonic(comp.matchMnemonic);
           else
                comp.matchButton.setMnemonic(comp.matchMnemonicAlt);
           return;
       }
       comp.deleteButton.setMnemonic(comp.deleteMnemonicSwapped);
       comp.matchButton.setMnemonic(comp.matchMnemonic);
       comp.insertButton.setMnemonic(comp.insertMnemonicSwapped);
   }
    
	public void ClearShortcuts()
	{
       comp.shortcutItem0. setAccelerator(null); 
       comp.shortcutItem1. setAccelerator(null);
       comp.shortcutItem2. setAccelerator(null);
       comp.shortcutItem3. setAccelerator(null);
       comp.shortcutItem4. setAccelerator(null);
       comp.shortcutItem5. setAccelerator(null);
       comp.shortcutItem6. setAccelerator(null);
       comp.shortcutItem7. setAccelerator(null);
       comp.shortcutItem8. setAccelerator(null);
       comp.shortcutItem9. setAccelerator(null);
       comp.shortcutItem10.setAccelerator(null);
       comp.shortcutItem11.setAccelerator(null);
       comp.shortcutItem12.setAccelerator(null);
       comp.shortcutItem13.setAccelerator(null);
       comp.shortcutItem14.setAccelerator(null);
       comp.shortcutItem15.setAccelerator(null);
       comp.shortcutItem16.setAccelerator(null);
       comp.shortcutItem17.setAccelerator(null);
       comp.shortcutItem18.setAccelerator(null);
       comp.shortcutItem19.setAccelerator(null);
       comp.shortcutItem20.setAccelerator(null);
       comp.shortcutItem21.setAccelerator(null);
       comp.shortcutItem22.setAccelerator(null);
       comp.shortcutItem23.setAccelerator(null);
       comp.shortcutItem24.setAccelerator(null);
       comp.shortcutItem25.setAccelerator(null);
       comp.shortcutItem26.setAccelerator(null);
       comp.shortcutItem27.setAccelerator(null);
       comp.shortcutItem28.setAccelerator(null);
       comp.shortcutItem29.setAccelerator(null);
       comp.shortcutItem30.setAccelerator(null);
       comp.shortcutItem31.setAccelerator(null);
       comp.shortcutItem32.setAccelerator(null);
       comp.shortcutItem33.setAccelerator(null);
       comp.shortcutItem34.setAccelerator(null);
       comp.shortcutItem35.setAccelerator(null);
       comp.shortcutItem36.setAccelerator(null);
       comp.shortcutItem37.setAccelerator(null);
       comp.shortcutItem38.setAccelerator(null);
       comp.shortcutItem39.setAccelerator(null);
       comp.shortcutItem40.setAccelerator(null);
       comp.shortcutItem41.setAccelerator(null);
       comp.shortcutItem42.setAccelerator(null);
       comp.shortcutItem43.setAccelerator(null);
       comp.shortcutItem44.setAccelerator(null);
       comp.shortcutItem45.setAccelerator(null);
       comp.shortcutItem46.setAccelerator(null);
       comp.shortcutItem47.setAccelerator(null);
       comp.shortcutItem48.setAccelerator(null);
       comp.shortcutItem49.setAccelerator(null);
       comp.shortcutItem50.setAccelerator(null);
       comp.shortcutItem51.setAccelerator(null);
       comp.shortcutItem52.setAccelerator(null);
       comp.shortcutItem53.setAccelerator(null);
       comp.shortcutItem54.setAccelerator(null);
       comp.shortcutItem55.setAccelerator(null);
       comp.fileSavSet.   setAccelerator(null);
       comp.shortcutItem57.setAccelerator(null);
       comp.shortcutItem58.setAccelerator(null);
       comp.shortcutItem59.setAccelerator(null);
       comp.shortcutItem60.setAccelerator(null);
       comp.shortcutItem61.setAccelerator(null);
       comp.shortcutItem62.setAccelerator(null);
       comp.shortcutItem63.setAccelerator(null);
       comp.shortcutItem64.setAccelerator(null);
       comp.shortcutItem65.setAccelerator(null);
       comp.shortcutItem66.setAccelerator(null);
       comp.shortcutItem67.setAccelerator(null);
       comp.shortcutItem68.setAccelerator(null);
       comp.shortcutItem69.setAccelerator(null);
       comp.shortcutItem70.setAccelerator(null);
       comp.shortcutItem71.setAccelerator(null);
       comp.shortcutItem72.setAccelerator(null);
       comp.shortcutItem73.setAccelerator(null);
       comp.shortcutItem74.setAccelerator(null);
       comp.shortcutItem75.setAccelerator(null);
       comp.shortcutItem76.setAccelerator(null);
       comp.shortcutItem77.setAccelerator(null);
       comp.shortcutItem78.setAccelerator(null);
       comp.shortcutItem79.setAccelerator(null);
       comp.shortcutItem80.setAccelerator(null);
       comp.shortcutItem81.setAccelerator(null);
       comp.shortcutItem82.setAccelerator(null);
       comp.shortcutItem83.setAccelerator(null);
	}
	
	public JMenuItem GetMenit(int shortCut)
	{
        JMenuItem menit = null;
        switch (shortCut) 
        {
           case 0:
              menit = comp.shortcutItem0;
              break;
           case 1:
              menit = comp.shortcutItem1;
              break;
           case 2:
              menit = comp.shortcutItem2;
              break;
           case 3:
              menit = comp.shortcutItem3;
              break;
           case 4:
              menit = comp.shortcutItem4;
              break;
           case 5:
              menit = comp.shortcutItem5;
              break;
           case 6:
              menit = comp.shortcutItem6;
              break;
           case 7:
              menit = comp.shortcutItem7;
              break;
           case 8:
              menit = comp.shortcutItem8;
              break;
           case 9:
              menit = comp.shortcutItem9;
              break;
           case 10:
              menit = comp.shortcutItem10;
              break;
           case 11:
              menit = comp.shortcutItem11;
              break;
           case 12:
              menit = comp.shortcutItem12;
              break;
           case 13:
              menit = comp.shortcutItem13;
              break;
           case 14:
              menit = comp.shortcutItem14;
              break;
           case 15:
              menit = comp.shortcutItem15;
              break;
           case 16:
              menit = comp.shortcutItem16;
              break;
           case 17:
              menit = comp.shortcutItem17;
              break;
           case 18:
              menit = comp.shortcutItem18;
              break;
           case 19:
              menit = comp.shortcutItem19;
              break;
           case 20:
              menit = comp.shortcutItem20;
              break;
           case 21:
              menit = comp.shortcutItem21;
              break;
           case 22:
              menit = comp.shortcutItem22;
              break;
           case 23:
              menit = comp.shortcutItem23;
              break;
           case 24:
              menit = comp.shortcutItem24;
              break;
           case 25:
              menit = comp.shortcutItem25;
              break;
           case 26:
              menit = comp.shortcutItem26;
              break;
           case 27:
              menit = comp.shortcutItem27;
              break;
           case 28:
              menit = comp.shortcutItem28;
              break;
           case 29:
              menit = comp.shortcutItem29;
              break;
           case 30:
              menit = comp.shortcutItem30;
              break;
           case 31:
              menit = comp.shortcutItem31;
              break;
           case 32:
              menit = comp.shortcutItem32;
              break;
           case 33:
              menit = comp.shortcutItem33;
              break;
           case 34:
              menit = comp.shortcutItem34;
              break;
           case 35:
              menit = comp.shortcutItem35;
              break;
           case 36:
              menit = comp.shortcutItem36;
              break;
           case 37:
              menit = comp.shortcutItem37;
              break;
           case 38:
              menit = comp.shortcutItem38;
              break;
           case 39:
              menit = comp.shortcutItem39;
              break;
           case 40:
              menit = comp.shortcutItem40;
              break;
           case 41:
              menit = comp.shortcutItem41;
              break;
           case 42:
              menit = comp.shortcutItem42;
              break;
           case 43:
              menit = comp.shortcutItem43;
              break;
           case 44:
              menit = comp.shortcutItem44;
              break;
           case 45:
              menit = comp.shortcutItem45;
              break;
           case 46:
              menit = comp.shortcutItem46;
              break;
           case 47:
              menit = comp.shortcutItem47;
              break;
           case 48:
              menit = comp.shortcutItem48;
              break;
           case 49:
              menit = comp.shortcutItem49;
              break;
           case 50:
              menit = comp.shortcutItem50;
              break;
           case 51:
              menit = comp.shortcutItem51;
              break;
           case 52:
              menit = comp.shortcutItem52;
              break;
           case 53:
              menit = comp.shortcutItem53;
              break;
           case 54:
              menit = comp.shortcutItem54;
              break;
           case 55:
              menit = comp.shortcutItem55;
              break;
           case 56:
              menit = comp.fileSavSet;
              break;
           case 57:
              menit = comp.shortcutItem57;
              break;
           case 58:
              menit = comp.shortcutItem58;
              break;
           case 59:
              menit = comp.shortcutItem59;
              break;
           case 60:
              menit = comp.shortcutItem60;
              break;
           case 61:
              menit = comp.shortcutItem61;
              break;
           case 62:
              menit = comp.shortcutItem62;
              break;
           case 63:
              menit = comp.shortcutItem63;
              break;
           case 64:
              menit = comp.shortcutItem64;
              break;
           case 65:
              menit = comp.shortcutItem65;
              break;
           case 66:
              menit = comp.shortcutItem66;
              break;
           case 67:
              menit = comp.shortcutItem67;
              break;
           case 68:
              menit = comp.shortcutItem68;
              break;
           case 69:
              menit = comp.shortcutItem69;
              break;
           case 70:
              menit = comp.shortcutItem70;
              break;
           case 71:
              menit = comp.shortcutItem71;
              break;
           case 72:
              menit = comp.shortcutItem72;
              break;
           case 73:
              menit = comp.shortcutItem73;
              break;
           case 74:
              menit = comp.shortcutItem74;
              break;
           case 75:
              menit = comp.shortcutItem75;
              break;
           case 76:
              menit = comp.shortcutItem76;
              break;
           case 77:
              menit = comp.shortcutItem77;
              break;
           case 78:
              menit = comp.shortcutItem78;
              break;
           case 79:
              menit = comp.shortcutItem79;
              break;
           case 80:
              menit = comp.shortcutItem80;
              break;
           case 81:
              menit = comp.shortcutItem81;
              break;
           case 82:
              menit = comp.shortcutItem82;
              break;
           case 83:
              menit = comp.shortcutItem83;
              break;
           default:
              menit = comp.shortcutItem83;
              break;
        }
        return menit;
	}
	
   public void ResetsSide_Action() 
   {
      comp.RePaint_Immed();
      // Reset the Compare Settings and state
      // back: ~
      comp.ignore_Case         = false ;
      comp.ignore_Whitespace   = false ;
      comp.ignore_Leadingspace = false ;
      comp.ignore_Embeddedspace= false ;
      comp.ignore_Trailingspace= false ;
      comp.ignore_Blanklines   = false ;
      comp.ignore_Case_4Merge         = false ;
      comp.ignore_Whitespace_4Merge   = false ;
      comp.ignore_Blanklines_4Merge   = false ;
      comp.tabsat              = 8 ;
      comp.show_Only           = false ;
      comp.show_Text           = true  ;
      comp.context             = 10 ;
      comp.show_When           = true ;
      comp.whenAt              = 400 ;
      comp.show_Idif           = true ;
      comp.show_Ipct           = 50 ;
      comp.show_Istr           = false ;
      comp.show_Ichr           = true ;
      comp.show_Alsl           = false ;
      comp.show_Lino          = true ;
        comp.show_Synt           = false ;
        comp.show_IgDifs         = false ;
      Properties props = new Properties(System.getProperties());
      comp.EOL_options         = props.getProperty(decrypt(-12323, 3498)); 
      comp.dalsalioMatchfont = DalsalioComp.DF_match;
      comp.dalsalioInserfont = DalsalioComp.DF_inser;
      comp.dalsalioDeletfont = DalsalioComp.DF_delet;
      comp.dalsalioLinumfont = DalsalioComp.DF_linum;
      comp.dalsalioFillrfont = DalsalioComp.DF_fillr;
      comp.dalsalioMatchBackg = DalsalioComp.DC_matcg; 
      comp.dalsalioMatchColor = DalsalioComp.DC_match; 
      comp.dalsalioInserBackg = DalsalioComp.DC_inseg; 
      comp.dalsalioInserColor = DalsalioComp.DC_inser; 
      comp.dalsalioDeletBackg = DalsalioComp.DC_deleg; 
      comp.dalsalioDeletColor = DalsalioComp.DC_delet; 
      comp.dalsalioChangBackg = DalsalioComp.DC_chang; 
      comp.dalsalioSelecBackg = DalsalioComp.DC_seleg; 
      comp.dalsalioSelecColor = DalsalioComp.DC_selec; 
      comp.dalsalioLinumBackg = DalsalioComp.DC_linog; 
      comp.dalsalioLinumColor = DalsalioComp.DC_linoc; 
      comp.dalsalioFillrBackg = DalsalioComp.DC_fillg; 
      comp.dalsalioFillrColor = DalsalioComp.DC_fillc; 
      // Reset the View Options state
      comp.split_View = true;
      comp.split_Vert = true;
      comp.guiftolb.setVisible(true);
      comp.view_Tbar  = true; 
      comp.guifedib.setVisible(true);
      comp.view_Ebar  = true;  
      comp.guifopvb.setVisible(true); 
      comp.view_Obar  = true; 
      comp.guifstyb.setVisible(true); 
      comp.view_Ybar  = true; 
      comp.guifvewb.setVisible(true); 
      comp.view_Vbar  = true; 
      comp.view_Cbar  = true;
      if ( comp.mergePanel.isVisible() )
      {
           comp.guifcedb.setVisible(false);
      }
      else {
         comp.guifcedb.setVisible(comp.view_Cbar);
      }
      comp.guifnavb.setVisible(true); 
      comp.mrgList.setVisible(true);
      comp.view_Nbar  = true;
      comp.guifmemb.setVisible(false); 
      comp.view_Memm = false;
      comp.guifsrak.setVisible(true); 
      comp.guiffrak.setVisible(true); 
      // Reset the folder Options settings and state
      // back: ~
      comp.show_Subs           = false ;
      comp.show_Dfon           = false ;
      comp.show_Mats           = true  ;
      comp.show_Adds           = true  ;
      comp.show_Dels           = true  ;
      comp.show_Chgs           = true  ;
      comp.igno_Subs           = null  ;
      comp.igno_Fils           = null  ;
      comp.iafe                = false ;
      comp.igno_Typs           = null  ;
      comp.iate                = false ;
      comp.veri_Cbxb           = false ;
      comp.veri_Ctxt           = false ;
      comp.veri_subf           = false ;
      comp.igno_mdat           = false ;
      comp.igno_Fsiz           = false ;
      comp.igno_syml           = false ;
        comp.show_Fnod           = false ;
        comp.ifld_Begi         = 0 ;
        comp.ifld_Endi         = 0 ;
        comp.ignore_Field      = false ;
        comp.ignore_Rexps      = false ;
        comp.ignore_Field_4Merge     = false ;
        comp.ignore_Rexps_4Merge     = false ;
      // reset Compare Merge Options
        comp.auto_Diff         = false ;
        comp.auto_Html         = false ;
        comp.auto_Merg         = false ;
        comp.auto_RCS          = false ;
      comp.jiff_Onsw           = false ;
      comp.smat_Exts           = 0 ;
      // reset Merge Save Options
      comp.asav_Sets_Prompt    = false ;
      comp.asav_Sets_Quiet     = true ;
      comp.dontAsk_Wrap        = false ;
      comp.file_Encoding       = null;
      comp.file1st_Encoding    = null;
      comp.file2nd_Encoding    = null;
      comp.filepar_Encoding    = null;
      comp.save_Encoding       = null;
      comp.EOL_AutoMode        = false;
      comp.Encoding_AutoMode   = true;
      // Reset the GUI's shifPanel/shifButton
      comp.shiftPos            = decrypt(-12326, -11414);
      comp.shifButton.setIcon     (new ImageIcon (getClass().getResource(decrypt(-12344, -27293))));
      comp.shifButton.setToolTipText(ReBu.grbGet(decrypt(-12331, -3107)));
      // Reset the General Options settings back:~
      comp.smerge_Promote      = false ;
      comp.SRB_savrep          = false ;
      comp.SRB_savcon          = true ;
      comp.SRB_savbak          = false ;
      comp.SRB_savjou          = false ;
      comp.O_frBounds= new Rectangle(600,450);
      comp.O_guBounds= new Rectangle(600,350);
      // Reset the GUI's scroll bar state back:~
      comp.guifScroll_Bar.setVisible( true );
      comp.togpScroll_Bar.setVisible( false );
      comp.guiftog_Scm.setVisible   ( false );
      comp.guif1st_Scm.setVisible   ( true );
      comp.guif2nd_Scm.setVisible   ( true );
      // Refresh GUI with the reset Options
      comp.Refr_Action();
      if ( comp.firstDiffCount != 0 || comp.secondDiffCount != 0 )
      {
           int retVal;
           retVal = JOptionPane.showConfirmDialog(comp.parentComponent, 
                              ReBu.grbGet(decrypt(-12335, -30414)),
                              ReBu.grbGet(decrypt(-12322, 12340)),
                              JOptionPane.YES_NO_OPTION,
                              JOptionPane.WARNING_MESSAGE);
           if ( retVal == JOptionPane.YES_OPTION ) 
           {
                if ( comp.mergePanel.isVisible() )
                {
                     if ( comp.threeWayMerge )
                     {
                        comp.Compare_Act_Next  = decrypt(-12337, -6350); 
                        comp.compare_Dirs   = false;
                        comp.Compare_Action( true );
                        return;
                     }
                     comp.Compare_Act_Next     = decrypt(-12328, 25419); 
                     comp.compare_Dirs       = false;
                     comp.Compare_Action( true );
                     return;
                }
                if ( !comp.compare_Dirs )
                {
                     comp.Compare_Act_Next     = null;
                     comp.Compare_Action( false );
                     return;
                }
                comp.Dir_CompSel_Action();
           }
      }
   }

   public void FiltrSide_Action() 
   {
      comp.RePaint_Immed();
      if ( comp.filterPIDialog == null )
         comp.filterPIDialog = 
            new FilterPIDialog( frame, true, comp );
      String[][] filterPIsOld = 
         comp.filterPIDialog.getFilterPIs();
      comp.dalsalioFilterPlugins = filterPIsOld;
      String[][] filterPIs = 
         new String[filterPIsOld.length][7]; 
      for ( int i = 0; i < filterPIs.length; i++ )
      {
         filterPIs[i][0] = filterPIsOld[i][0];
         filterPIs[i][1] = filterPIsOld[i][1];
         filterPIs[i][2] = filterPIsOld[i][2];
         filterPIs[i][3] = filterPIsOld[i][3];
         filterPIs[i][4] = filterPIsOld[i][4];
         filterPIs[i][5] = filterPIsOld[i][5];
         filterPIs[i][6] = filterPIsOld[i][6];
      }
      // help ~
      if ( comp.helpSet == null )
         try
         {
            ClassLoader hcl = DalsalioComp.class.getClassLoader();
            URL hsURL = getClass().getResource( decrypt(-12329, -5251) );
            comp.helpSet = new HelpSet( hcl, hsURL );
         }
         catch (Exception ee)
         {
            System.err.println( decrypt(-12347, 8568) 
                         + decrypt(-12351, 32317) 
                         + decrypt(-12343, -18585) );
            return;
         } 
         catch (ExceptionInInitializerError err) 
         {
            System.err.println ( decrypt(-12321, 22695) );
            err.getException().printStackTrace();
         }     
      comp.helpBroker = comp.helpSet.createHelpBroker();
      comp.helpBroker.setCurrentView( decrypt(-12342, 9452) );
      comp.filterPIDialog.showFilpi();
      // nothing to do unless the dialog was confirmed
      if ( !comp.filterPIDialog.getOKHit() )
             return;
      String[][] newFilterPIsData = comp.filterPIDialog.getFilterPIs();
      if ( filterPIs.length == newFilterPIsData.length )
      {
           int testLen = filterPIs.length;
           int i;
           for ( i = 0; i < testLen; i++ )
           {
                 if ( !filterPIs[i][0].equals(newFilterPIsData[i][0]) ||
                      !filterPIs[i][1].equals(newFilterPIsData[i][1]) ||
                      !filterPIs[i][2].equals(newFilterPIsData[i][2]) ||
                      !filterPIs[i][3].equals(newFilterPIsData[i][3]) ||
                      !filterPIs[i][4].equals(newFilterPIsData[i][4]) ||
                      !filterPIs[i][5].equals(newFilterPIsData[i][5]) ||
                      !filterPIs[i][6].equals(newFilterPIsData[i][6]) )
                    break;
           }
           if ( i == testLen ) {
              return;
           }
      }
      // OK, let's save the new User defined Plugins ~
      comp.dalsalioFilterPlugins = newFilterPIsData;
      comp.dalsalioCompareFilterPlugins = 
         comp.filterPIDialog.getCompareFilterPIs();
      comp.dalsalioMergeFilterPlugins   = 
         comp.filterPIDialog.getMergeFilterPIs();
      // ask whether to start afresh with the new Plugin definitions
      int retVal;
      if ( (comp.compareThread != null) || (comp.jiffy != null) ) 
      {
           retVal = JOptionPane.showConfirmDialog(comp.parentComponent, 
                              ReBu.grbGet(decrypt(-12335, -30414)),
                              ReBu.grbGet(decrypt(-12322, 12340)),
                              JOptionPane.YES_NO_OPTION,
                              JOptionPane.WARNING_MESSAGE);
           if ( retVal == JOptionPane.YES_OPTION )
           {
                if ( comp.mergePanel.isVisible() )
                {
                     if ( comp.threeWayMerge )
                     {
                        comp.Compare_Act_Next  = decrypt(-12337, -6350); 
                        comp.compare_Dirs      = false;
                        comp.Compare_Action( true );
                        return;
                     }
                     comp.Compare_Act_Next     = decrypt(-12328, 25419); 
                     comp.compare_Dirs       = false;
                     comp.Compare_Action( true );
                     return;
                }
                if ( !comp.compare_Dirs )
                {
                     comp.Compare_Act_Next     = null;
                     comp.compare_Dirs         = false;
                     comp.Compare_Action( false );
                     return;
                }
                comp.Dir_CompSel_Action();
           }
      }
   }
  
   // scrolls the together-view tree to the current difference
   public void NdifFTreeTog_Action()
   {
       final int    topPad = 3;
       if (comp.togetherTree != null) {
           TreePath currPath = (TreePath)comp.togetherTreePaths.elementAt(comp.togetherTreeIndex);
           int row = comp.togetherTree.getRowForPath(currPath);
           if (row != -1) {
            int rowHt  = comp.togetherTree.getRowHeight();
            comp.ftveScroll_Bar.setValue((row-topPad)*rowHt);
            SwingUtilities.invokeLater(new  
                           TreeToggleTask(this,currPath));
            return;
           }
           String currPathStr = currPath.toString();
           String fmt = 
              ReBu.grbGet(decrypt(-12350, 1596));
           Object msgObjz[] = 
              { Integer.valueOf(comp.togetherTreeIndex+1), currPathStr };
           MessageFormat mF = new MessageFormat( fmt );
           System.err.println(mF.format(msgObjz));
       }
   }

   // scrolls the split-view trees to the current difference
   public void NdifFTreeSpl_Action()
   {
       final int      topPad = 3;
       if (comp.firstTree != null && comp.firstTreePaths != null)
       {
           if ( comp.firstTreePaths.size() == 0) {
                return;
           }         
           TreePath currPath = (TreePath)comp.firstTreePaths.elementAt(comp.splitTreeIndex);
           int row = comp.firstTree.getRowForPath(currPath);
           if (row != -1) {
               int rowHt = comp.firstTree.getRowHeight();
               comp.fsveScroll_Bar.setValue((row-topPad)*rowHt);
               SwingUtilities.invokeLater(new  
                               TreeSplitTask(this,currPath));
           }
           else {
              String currPathStr = currPath.toString();
              String fmt = ReBu.grbGet
                               (decrypt(-12350, 1596));
              Object msgObjz[] = 
                  { Integer.valueOf(comp.splitTreeIndex+1), currPathStr };
              MessageFormat mF = new MessageFormat( fmt );
              System.err.println(mF.format(msgObjz));
           }
       }
       if ( comp.secondTree != null && comp.secondTreePaths != null)
       {
           if ( comp.secondTreePaths.size() == 0) {
                return;
           }
           TreePath currPath = (TreePath)comp.secondTreePaths.elementAt(comp.splitTreeIndex);
           int row = comp.secondTree.getRowForPath(currPath);
           if (row != -1) {
               SwingUtilities.invokeLater(new  
                           TreeSplitMergeTask(this,currPath));
           }
       }  
   }
           
   // scrolls the together-view tree to the current difference
   public void PdifFTreeTog_Action()
   {
       final int      topPad = 3;
       if (comp.togetherTree != null) {
           TreePath currPath = (TreePath)comp.togetherTreePaths.elementAt(comp.togetherTreeIndex);
           int row = comp.togetherTree.getRowForPath(currPath);
           if (row != -1) {
                int rowHt = comp.togetherTree.getRowHeight();
                comp.ftveScroll_Bar.setValue((row-topPad)*rowHt);
                SwingUtilities.invokeLater(new  
                       PdifTreeToggleTask(this,currPath));
                return;
           }
           String currPathStr = currPath.toString();
           String fmt = ReBu.grbGet
                                (decrypt(-12349, 29907));
           Object msgObjz[] = 
              { Integer.valueOf(comp.togetherTreeIndex+1), currPathStr };
           MessageFormat mF = new MessageFormat( fmt );
           System.err.println(mF.format(msgObjz));
       }
   }
           
   // scrolls the split-view trees to the current difference
   public void PdifFTreeSpl_Action()
   {
       final int      topPad = 3;
       int            row = (-1);
       if (comp.firstTree != null)
       {
           TreePath currPath = (TreePath)comp.firstTreePaths.elementAt(comp.splitTreeIndex);
           row = comp.firstTree.getRowForPath(currPath);
           if (row != -1) {
               int rowHt = comp.firstTree.getRowHeight();
               comp.fsveScroll_Bar.setValue((row-topPad)*rowHt);
               SwingUtilities.invokeLater(new  
                       PdifTreeSplitTask(this,currPath));   
           }
           else {
               String currPathStr = currPath.toString();
               String fmt = ReBu.grbGet
                                    (decrypt(-12350, 1596));                                    
               Object msgObjz[] = 
                  { Integer.valueOf(comp.splitTreeIndex+1), currPathStr };
               MessageFormat mF = new MessageFormat( fmt );
               System.err.println(mF.format(msgObjz));
           }
       }
       if ( comp.secondTree != null)
       {
           TreePath currPath = (TreePath)comp.secondTreePaths.elementAt(comp.splitTreeIndex);
           row = comp.secondTree.getRowForPath(currPath);
           if (row != -1) {
               SwingUtilities.invokeLater(new  
                     PdifTreeSplitMergeTask(this,currPath));
           }
       }
   }

   static DalsalioComp getComp(DalsalioSideActs acts)
   {
      return acts.comp;
   }

   private static String decrypt( int id, int salt )
   {
      int index = (id ^ 0xffffcfc4) & 0xffff;
      if ( decryptedStrings[index] == null )
      {
         char[] chars = encryptedStrings[index].toCharArray();
         int seed;
         switch ( chars[0] & 0xff )
         {
            case 0: seed = 154; break;
            case 1: seed = 32; break;
            case 2: seed = 91; break;
            case 3: seed = 105; break;
            case 4: seed = 21; break;
            case 5: seed = 65; break;
            case 6: seed = 64; break;
            case 7: seed = 147; break;
            case 8: seed = 17; break;
            case 9: seed = 18; break;
            case 10: seed = 209; break;
            case 11: seed = 163; break;
            case 12: seed = 72; break;
            case 13: seed = 100; break;
            case 14: seed = 152; break;
            case 15: seed = 111; break;
            case 16: seed = 137; break;
            case 17: seed = 109; break;
            case 18: seed = 119; break;
            case 19: seed = 194; break;
            case 20: seed = 49; break;
            case 21: seed = 204; break;
            case 22: seed = 86; break;
            case 23: seed = 110; break;
            case 24: seed = 200; break;
            case 25: seed = 70; break;
            case 26: seed = 219; break;
            case 27: seed = 112; break;
            case 28: seed = 201; break;
            case 29: seed = 162; break;
            case 30: seed = 140; break;
            case 31: seed = 199; break;
            case 32: seed = 139; break;
            case 33: seed = 75; break;
            case 34: seed = 205; break;
            case 35: seed = 94; break;
            case 36: seed = 54; break;
            case 37: seed = 3; break;
            case 38: seed = 193; break;
            case 39: seed = 121; break;
            case 40: seed = 253; break;
            case 41: seed = 142; break;
            case 42: seed = 186; break;
            case 43: seed = 98; break;
            case 44: seed = 101; break;
            case 45: seed = 92; break;
            case 46: seed = 133; break;
            case 47: seed = 134; break;
            case 48: seed = 13; break;
            case 49: seed = 249; break;
            case 50: seed = 223; break;
            case 51: seed = 129; break;
            case 52: seed = 170; break;
            case 53: seed = 211; break;
            case 54: seed = 123; break;
            case 55: seed = 237; break;
            case 56: seed = 198; break;
            case 57: seed = 136; break;
            case 58: seed = 248; break;
            case 59: seed = 73; break;
            case 60: seed = 157; break;
            case 61: seed = 40; break;
            case 62: seed = 197; break;
            case 63: seed = 7; break;
            case 64: seed = 59; break;
            case 65: seed = 222; break;
            case 66: seed = 69; break;
            case 67: seed = 28; break;
            case 68: seed = 77; break;
            case 69: seed = 10; break;
            case 70: seed = 9; break;
            case 71: seed = 177; break;
            case 72: seed = 47; break;
            case 73: seed = 14; break;
            case 74: seed = 144; break;
            case 75: seed = 2; break;
            case 76: seed = 104; break;
            case 77: seed = 79; break;
            case 78: seed = 135; break;
            case 79: seed = 236; break;
            case 80: seed = 48; break;
            case 81: seed = 180; break;
            case 82: seed = 42; break;
            case 83: seed = 216; break;
            case 84: seed = 99; break;
            case 85: seed = 23; break;
            case 86: seed = 161; break;
            case 87: seed = 25; break;
            case 88: seed = 235; break;
            case 89: seed = 80; break;
            case 90: seed = 181; break;
            case 91: seed = 107; break;
            case 92: seed = 231; break;
            case 93: seed = 50; break;
            case 94: seed = 167; break;
            case 95: seed = 178; break;
            case 96: seed = 81; break;
            case 97: seed = 126; break;
            case 98: seed = 213; break;
            case 99: seed = 22; break;
            case 100: seed = 217; break;
            case 101: seed = 252; break;
            case 102: seed = 206; break;
            case 103: seed = 246; break;
            case 104: seed = 169; break;
            case 105: seed = 196; break;
            case 106: seed = 74; break;
            case 107: seed = 68; break;
            case 108: seed = 37; break;
            case 109: seed = 187; break;
            case 110: seed = 210; break;
            case 111: seed = 97; break;
            case 112: seed = 44; break;
            case 113: seed = 116; break;
            case 114: seed = 255; break;
            case 115: seed = 238; break;
            case 116: seed = 202; break;
            case 117: seed = 166; break;
            case 118: seed = 182; break;
            case 119: seed = 132; break;
            case 120: seed = 240; break;
            case 121: seed = 38; break;
            case 122: seed = 41; break;
            case 123: seed = 95; break;
            case 124: seed = 53; break;
            case 125: seed = 62; break;
            case 126: seed = 66; break;
            case 127: seed = 102; break;
            case 128: seed = 156; break;
            case 129: seed = 250; break;
            case 130: seed = 251; break;
            case 131: seed = 124; break;
            case 132: seed = 174; break;
            case 133: seed = 179; break;
            case 134: seed = 221; break;
            case 135: seed = 78; break;
            case 136: seed = 39; break;
            case 137: seed = 188; break;
            case 138: seed = 195; break;
            case 139: seed = 125; break;
            case 140: seed = 239; break;
            case 141: seed = 113; break;
            case 142: seed = 192; break;
            case 143: seed = 141; break;
            case 144: seed = 108; break;
            case 145: seed = 189; break;
            case 146: seed = 76; break;
            case 147: seed = 148; break;
            case 148: seed = 15; break;
            case 149: seed = 183; break;
            case 150: seed = 96; break;
            case 151: seed = 55; break;
            case 152: seed = 24; break;
            case 153: seed = 84; break;
            case 154: seed = 43; break;
            case 155: seed = 247; break;
            case 156: seed = 160; break;
            case 157: seed = 63; break;
            case 158: seed = 151; break;
            case 159: seed = 6; break;
            case 160: seed = 131; break;
            case 161: seed = 5; break;
            case 162: seed = 57; break;
            case 163: seed = 184; break;
            case 164: seed = 46; break;
            case 165: seed = 207; break;
            case 166: seed = 36; break;
            case 167: seed = 146; break;
            case 168: seed = 208; break;
            case 169: seed = 230; break;
            case 170: seed = 172; break;
            case 171: seed = 106; break;
            case 172: seed = 93; break;
            case 173: seed = 85; break;
            case 174: seed = 220; break;
            case 175: seed = 155; break;
            case 176: seed = 224; break;
            case 177: seed = 103; break;
            case 178: seed = 233; break;
            case 179: seed = 215; break;
            case 180: seed = 90; break;
            case 181: seed = 127; break;
            case 182: seed = 138; break;
            case 183: seed = 88; break;
            case 184: seed = 30; break;
            case 185: seed = 61; break;
            case 186: seed = 145; break;
            case 187: seed = 33; break;
            case 188: seed = 203; break;
            case 189: seed = 227; break;
            case 190: seed = 60; break;
            case 191: seed = 35; break;
            case 192: seed = 228; break;
            case 193: seed = 115; break;
            case 194: seed = 52; break;
            case 195: seed = 87; break;
            case 196: seed = 226; break;
            case 197: seed = 8; break;
            case 198: seed = 150; break;
            case 199: seed = 56; break;
            case 200: seed = 185; break;
            case 201: seed = 242; break;
            case 202: seed = 176; break;
            case 203: seed = 225; break;
            case 204: seed = 128; break;
            case 205: seed = 82; break;
            case 206: seed = 149; break;
            case 207: seed = 118; break;
            case 208: seed = 153; break;
            case 209: seed = 165; break;
            case 210: seed = 143; break;
            case 211: seed = 164; break;
            case 212: seed = 171; break;
            case 213: seed = 45; break;
            case 214: seed = 244; break;
            case 215: seed = 20; break;
            case 216: seed = 34; break;
            case 217: seed = 19; break;
            case 218: seed = 120; break;
            case 219: seed = 71; break;
            case 220: seed = 173; break;
            case 221: seed = 27; break;
            case 222: seed = 191; break;
            case 223: seed = 51; break;
            case 224: seed = 0; break;
            case 225: seed = 254; break;
            case 226: seed = 130; break;
            case 227: seed = 234; break;
            case 228: seed = 175; break;
            case 229: seed = 11; break;
            case 230: seed = 1; break;
            case 231: seed = 241; break;
            case 232: seed = 190; break;
            case 233: seed = 159; break;
            case 234: seed = 4; break;
            case 235: seed = 218; break;
            case 236: seed = 117; break;
            case 237: seed = 212; break;
            case 238: seed = 243; break;
            case 239: seed = 114; break;
            case 240: seed = 26; break;
            case 241: seed = 245; break;
            case 242: seed = 168; break;
            case 243: seed = 29; break;
            case 244: seed = 122; break;
            case 245: seed = 158; break;
            case 246: seed = 16; break;
            case 247: seed = 31; break;
            case 248: seed = 229; break;
            case 249: seed = 58; break;
            case 250: seed = 89; break;
            case 251: seed = 232; break;
            case 252: seed = 67; break;
            case 253: seed = 214; break;
            case 254: seed = 83; break;
            default: seed = 12; break;
         }
         int evenKey = (salt & 0xff) - seed;
         if ( evenKey < 0 )
            evenKey += 256;
         int oddKey = ((salt & 0xffff) >>> 8) - seed;
         if ( oddKey < 0 )
            oddKey += 256;
         for ( int k = 0; k < chars.length; k++ )
         {
            if ( k % 2 == 0 )
            {
               chars[k] = (char)(chars[k] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[k]) & 0xff;
            }
            else
            {
               chars[k] = (char)(chars[k] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[k]) & 0xff;
            }
         }
         decryptedStrings[index] = new String( chars ).intern();
      }
      return decryptedStrings[index];
   }
}
