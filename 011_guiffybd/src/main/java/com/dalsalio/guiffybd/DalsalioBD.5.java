package com.dalsalio.guiffybd;
import java.awt.event.MouseWheelListener;
import java.util.Vector;
import javax.swing.JSplitPane;

//-------------------------------------------------------------------
public class DalsalioBD extends JSplitPane  implements MouseWheelListener
{
 /**
  * jiftext shows the whole text; jiftex1 and jiftex2 show the left and right sides.
  */
 GTextArea jiftext;
 GTextArea jiftex1;
 GTextArea jiftex2;
// tabulation spaces
 public int tabsat = 8;
// the text buffer to be split
 StringBuffer jifbuf;
// left and right text area character buffers
 char[] fbufr, sbufr;
// left and right text area character buffers' indexes
 int fbi, sbi;
// how many fixed length chunks of text flushed so far
 int chunkf, chunks;
// position data of the marked ranges
 Vector fir_Posis = new Vector(10, 100), sec_Posis = new Vector(10, 100);
//-------------------------------------------------------------------
 int jSize, lino_Width, dKey, lastnew, longlin, longlinat, fir_lines = 0, sec_lines = 0;
// Split fetched jifbuf StringBuffer into left and right text areas
 void setSplTxt(boolean renuml)
 {
  // Each input line carries two number fields of dKey chars, left then right, and a marker char at
  // 2*dKey: '<' is left only, '>' right only, '(' and ')' are floating parameters, ' ' or '.' is
  // common to both, and ';' at the line start marks a comment-only line.
  int i, j, k, l, m, n, o, p, q, r, savm, savn;
  boolean doit;
  char c, bernie = ' ';
  
  chunkf = 0;chunks = 0;
  fbufr = new char[65536];sbufr = new char[65536];
  fbi = 0;sbi = 0;doit = true;i = 0;k = 1;l = 1;
  q = 0;lastnew = 0;longlin = 0;longlinat = 0;m = 0;n = 0;o = 0;p = 0;fir_lines = 0;sec_lines = 0;
  final int fir_nul = -11, sec_nul = -22;
  int fir_posdata[] = { fir_nul, fir_nul, fir_nul, fir_nul }, sec_posdata[] = { sec_nul, sec_nul, sec_nul, sec_nul };
  if (fir_Posis.size() > 0)fir_Posis.removeAllElements();
  if (sec_Posis.size() > 0)sec_Posis.removeAllElements();
  // When renumbering, r counts down once per newline, and whatever remains adds bar lines so the
  // output has at least 18 lines.
  if (renuml)r = 18;else r = 0;
//  find the line number field width
  dKey = 1;while (dKey < jifbuf.length() && jifbuf.charAt(dKey) == ' ')dKey++;
  // This keeps dKey inside the buffer when every char after the first is a space.
  if (dKey == jifbuf.length())dKey--;
  // The marker sits at 2*width, so a marker found at dKey+1 gives a width of (dKey+1)/2; a marker
  // at 8 gives 4.
  if (jSize > 2 && jifbuf.charAt(dKey+1) == '>')dKey = (dKey+1)/2;
  else if (jSize > 2 && jifbuf.charAt(dKey+1) == ')')dKey = (dKey+1)/2;
  else while (dKey < jSize && jifbuf.charAt(dKey) != ' ')dKey++;
  lino_Width = dKey;
  for (i = 0;i < jifbuf.length();i++)
  {
   if (i > 0)
   {
    doit = false;
    if (bernie == 10)
    {
     doit = true;
     r--;
     if (longlin < i-lastnew)
     {
      longlin = i-lastnew;longlinat = lastnew;
     }lastnew = i;
    }
   }

   if (doit)
   {
    k = 1;l = 1;
    // A line too short to hold both fields and the marker is not copied; bernie keeps its newline,
    // so every remaining position is retried and skipped as well.
    if (i+dKey+dKey >= jifbuf.length())continue;
//    floating-parms block ended
    if (jifbuf.charAt(i+dKey+dKey) != '(' && jifbuf.charAt(i+dKey+dKey) != ')')
    {
     // A '(' or ')' run is balanced with bar lines when a line with any other marker arrives; no
     // positions are recorded for it.
     if (o != 0 || p != 0)
     {
      fir_lines += o;
      sec_lines += p;
//      right side longer, left side shall be filled with bar lines
      for (;p > o;p--)
      {
       setFirTxt('|');setFirTxt((char)10); // Virt-CR
       fir_lines++;
      }
//      left side longer, right side shall be filled with bar lines
      for (;o > p;o--)
      {
       setSecTxt('|');setSecTxt((char)10);
       sec_lines++;
      }
     }
     o = 0;p = 0;
    }

    if (jifbuf.charAt(i+dKey+dKey) == '<' || jifbuf.charAt(i+dKey+dKey) == '>')
    {
     if (n == 0 && m == 0)
     {
      // Offsets are absolute in the text area, chunk*65536 plus the buffer index, plus dKey to
      // step past the number field; for example chunkf 2, fbi 100 and dKey 4 give 131176.
      fir_posdata[0] = chunkf*65536+fbi+dKey;fir_posdata[1] = fir_lines+1;
      sec_posdata[0] = chunks*65536+sbi+dKey;sec_posdata[1] = sec_lines+1;
      q = 0;
     }if (jifbuf.charAt(i+dKey+dKey) == '<')
     {
      l = 0;m++;q = 1;
     }
     
     if (jifbuf.charAt(i+dKey+dKey) == '>')
     {
      k = 0;n++;q = 1;
     }
    }
    
    if (jifbuf.charAt(i+dKey+dKey) == '(' || jifbuf.charAt(i+dKey+dKey) == ')')
    {
     if (jifbuf.charAt(i+dKey+dKey) == '(')
     {
      l = 0;o++;
     }
     if (jifbuf.charAt(i+dKey+dKey) == ')')
     {
      k = 0;p++;
     }
    }
    
    if (jifbuf.charAt(i+dKey+dKey) != '<' && jifbuf.charAt(i+dKey+dKey) != '>')
    {
     savm = m;savn = n;
     if (m != 0 || n != 0)
     {
      fir_lines += m;
      sec_lines += n;
      fir_posdata[2] = fir_lines+1;sec_posdata[2] = sec_lines+1;
      // A side with no lines in the block gets its start pulled back by dKey.
      if (m == 0)fir_posdata[0] -= dKey;
      if (n == 0)sec_posdata[0] -= dKey;
//      right side longer, left side shall be filled with bar lines
      for (;n > m;n--)
      {
       setFirTxt('|');setFirTxt((char)10); // Virt-CR
       fir_lines++;
      }
//      left side longer, right side shall be filled with bar lines
      for (;m > n;m--)
      {
       setSecTxt('|');setSecTxt((char)10);
       sec_lines++;
      }

      // When renumbering, both sides get as many extra bar lines as the smaller side's count.
      if (renuml) // renum sake
      {
       if (savn >= savm)
       {
        for (;savm > 0;savm--)
        {
         setFirTxt('|');setFirTxt((char)10); // Virt-CR
         fir_lines++;
         setSecTxt('|');setSecTxt((char)10);
         sec_lines++;
        }
       }
       else
       {
        for (;savn > 0;savn--)
        {
         setFirTxt('|');setFirTxt((char)10);
         fir_lines++;
         setSecTxt('|');setSecTxt((char)10);
         sec_lines++;
        }
       }
      }
      // The end offset is taken after the bar lines are written, so it covers them.
      fir_posdata[3] = chunkf*65536+fbi-1;
      sec_posdata[3] = chunks*65536+sbi-1;
      if (q != 0)
      {
       fir_Posis.addElement(fir_posdata[0]);fir_Posis.addElement(fir_posdata[1]);
       fir_Posis.addElement(fir_posdata[2]);fir_Posis.addElement(fir_posdata[3]);
       sec_Posis.addElement(sec_posdata[0]);sec_Posis.addElement(sec_posdata[1]);
       sec_Posis.addElement(sec_posdata[2]);sec_Posis.addElement(sec_posdata[3]);
      }
     }
     m = 0;n = 0;
    } // end '<>'
//    new line
    if (jifbuf.charAt(i+dKey+dKey) == ' ' || jifbuf.charAt(i+dKey+dKey) == '.')
    {
     fir_lines++;sec_lines++;
    }
//    comment only line
    if (jifbuf.charAt(i) == ';')
    {
     fir_lines++;sec_lines++;k = 0;l = 0;
    }
    // k or l at 0 means this line is not copied to that side.
    if (k != 0)
    {
     for (j = 0;j < dKey;j++)
     {
      c = jifbuf.charAt(i+j);setFirTxt(c);
     }
    }
    if (l != 0)
    {
     for (j = 0;j < dKey;j++)
     {
      c = jifbuf.charAt(i+dKey+j);setSecTxt(c);
     }
    }
    i += (dKey+dKey);
   }
   // After the jump, i sits on the marker, which becomes the first char after each side's number
   // field.
   c = jifbuf.charAt(i);
   if (k != 0)
   {
    if (fbi == 65536) // flush to GUI
    {
     if (chunkf == 0)
     {
      // The first chunk replaces the old content and later chunks are appended.
      jiftex1.setText(new String(fbufr, 0, 65536));
     }
     else
     {
      jiftex1.append(new String(fbufr, 0, 65536));
     }
     chunkf++;fbi = 0;
    }
 
    if (fbi == 65536)try{ Thread.sleep(12L); } catch (Exception e) {}
    fbufr[fbi] = c;fbi++;
    if (fbi == 65536)
    {
     if (chunkf == 0)
     {
      jiftex1.setText(new String(fbufr, 0, 65536));
     }
     else
     {
      jiftex1.append(new String(fbufr, 0, 65536));
     }
     chunkf++;fbi = 0;
    }
   }

   if (l != 0)
   {
    if (sbi == 65536) // flush to GUI
    {
     if (chunks == 0)
     {
      jiftex2.setText(new String(sbufr, 0, 65536));
     }
     else
     {
      jiftex2.append(new String(sbufr, 0, 65536));
     }
     chunks++;sbi = 0;
    }
    
    if (sbi == 65536)try{ Thread.sleep(12L); } catch (Exception e) {}
    sbufr[sbi] = c;sbi++;
    if (sbi == 65536)
    {
     if (chunks == 0)
     {
      jiftex2.setText(new String(sbufr, 0, 65536));
     }
     else
     {
      jiftex2.append(new String(sbufr, 0, 65536));
     }
     chunks++;sbi = 0;
    }
   }
   
   bernie = c;
  }
 
//  the last line may be the longest one
  if (longlin < i-lastnew)longlin = i-lastnew;
  if (o != 0 || p != 0)
  {
   fir_lines += o;
   sec_lines += p;
   for (;p > o;p--)
   {
    setFirTxt('|');setFirTxt((char)10); // Virt-CR
    fir_lines++;
   }
   for (;o > p;o--)
   {
    setSecTxt('|');setSecTxt((char)10);
    sec_lines++;
   }
  }

  // A block still open at the end of the buffer is closed here and always recorded.
  savm = m;savn = n;
  if (m != 0 || n != 0)
  {
   fir_lines += m;
   sec_lines += n;
   fir_posdata[2] = fir_lines+1;sec_posdata[2] = sec_lines+1;
   if (m == 0)fir_posdata[0] -= dKey;
   if (n == 0)sec_posdata[0] -= dKey;
   for (;n > m;n--)
   {
    setFirTxt('|');setFirTxt((char)10); // Virt-CR
    fir_lines++;
   }
   for (;m > n;m--)
   {
    setSecTxt('|');setSecTxt((char)10);
    sec_lines++;
   }

    if (renuml) // renum sake
    {
     if (savn >= savm)
     {
      for (;savm > 0;savm--)
      {
       setFirTxt('|');setFirTxt((char)10);
       fir_lines++;
       setSecTxt('|');setSecTxt((char)10);
       sec_lines++;
      }
     }
     else
     {
      for (;savn > 0;savn--)
      {
       setFirTxt('|');setFirTxt((char)10);
       fir_lines++;
       setSecTxt('|');setSecTxt((char)10);
       sec_lines++;
      }
     }
   }
    fir_posdata[3] = chunkf*65536+fbi-1;
    sec_posdata[3] = chunks*65536+sbi-1;
    fir_Posis.addElement(fir_posdata[0]);fir_Posis.addElement(fir_posdata[1]);
    fir_Posis.addElement(fir_posdata[2]);fir_Posis.addElement(fir_posdata[3]);
    sec_Posis.addElement(sec_posdata[0]);sec_Posis.addElement(sec_posdata[1]);
    sec_Posis.addElement(sec_posdata[2]);sec_Posis.addElement(sec_posdata[3]);
  }

  String spacer = "                         ", grande = null, ddeli = "|\n";
  grande  = spacer.substring(0, dKey*2)+ddeli;
//  fill up the bar lines
  for (i = 0;i < r;i++)
  {
   setFirTxt('|');setFirTxt((char)10); // Virt-CR
   fir_lines++;
   setSecTxt('|');setSecTxt((char)10);
   sec_lines++;
  }
  
//  extra spaces for tab characters
  i = 0;
  for (j = longlinat;j < longlinat+longlin;j++)
  {
   if (j >= jifbuf.length())break;
   if (jifbuf.charAt(j) == '\t')i++;
  }
  // Three tabs with tabsat 8 give (3+2)*8 = 40 extra spaces.
  if (i > 0)i += 2;i *= tabsat;
  
//  fill up the spaces
  for (k = 0;k < longlin+i;k++)
  {
   setFirTxt(' ');
   setSecTxt(' ');
  }
  setFirTxt((char)10);fir_lines++;
  setSecTxt((char)10);sec_lines++;

//  flush left tail
  if (fbi > 0)
  {
   if (chunkf == 0)
   {
    jiftex1.setText(new String(fbufr, 0, fbi));
   }
   else
   {
    jiftex1.append(new String(fbufr, 0, fbi));
   }
  }
//  flush right tail
  if (sbi > 0)
  {
   if (chunks == 0)
   {
    jiftex2.setText(new String(sbufr, 0, sbi));
   }
   else
   {
    jiftex2.append(new String(sbufr, 0, sbi));
   }
  }
  // The 64K buffers are released once everything has been flushed.
  fbufr = null;sbufr = null;
 }// SetSplTxt
 
 void setFirTxt(char c)
 {
  if (fbi == 65536)
  {
   if (chunkf == 0)
   {
    jiftex1.setText(new String(fbufr, 0, 65536));
   }
   else
   {
    jiftex1.append(new String(fbufr, 0, 65536));
   }
   chunkf++;fbi = 0;
  }
  
  if (fbi == 65536)try{ Thread.sleep(12L); } catch (Exception e) {}
  fbufr[fbi] = c;fbi++;
  if (fbi == 65536)
  {
   if (chunkf == 0)
   {
    jiftex1.setText(new String(fbufr, 0, 65536));
   }
   else
   {
    jiftex1.append(new String(fbufr, 0, 65536));
   }
   chunkf++;fbi = 0;
   repaintMemMeter();
  }
 }
 
 void setSecTxt(char c)
 {
  if (sbi == 65536)
  {
   if (chunks == 0)
   {
    jiftex2.setText(new String(sbufr, 0, 65536));
   }
   else
   {
    jiftex2.append(new String(sbufr, 0, 65536));
   }
   chunks++;sbi = 0;
  }
  
  if (sbi == 65536)try{ Thread.sleep(12L); } catch (Exception e) {}
  sbufr[sbi] = c;sbi++;
  if (sbi == 65536)
  {
   if (chunks == 0)
   {
    jiftex2.setText(new String(sbufr, 0, 65536));
   }
   else
   {
    jiftex2.append(new String(sbufr, 0, 65536));
   }
   chunks++;sbi = 0;
   repaintMemMeter();
  }
 }
//-------------------------------------------------------------------
 
 void setTogTxt(boolean renuml)
 {
  int i, j, k, r;
  
//  j counts the flushed chunks, i is the text index, k the buffer index, r the padder
  i = 0;j = 0;k = 0;r = 0;
  char[] buffer = new char[65536];
  lastnew = 0;longlin = 0;longlinat = 0;if (renuml)r = 18;else r = 0;

//  find the line number field width
  dKey = 1;while (dKey < jifbuf.length() && jifbuf.charAt(dKey) == ' ')dKey++;
  if (jSize > 2 && jifbuf.charAt(dKey+1) == '>')dKey = (dKey+1)/2;
  else if (jSize > 2 && jifbuf.charAt(dKey+1) == ')')dKey = (dKey+1)/2;
  else while (dKey < jSize && jifbuf.charAt(dKey) != ' ')dKey++;
  lino_Width = dKey;

  for (i = 0;i < jifbuf.length();i++)
  {
   if (jifbuf.charAt(i) == '\n') // new line
   {
    r--;
    // A comment-only line is dropped together with the newline before it, and the buffer is
    // flushed early at that point.
    if (i+12 < jifbuf.length() && jifbuf.charAt(i+1) == ';')
    {
//     flush here and skip the comment only line
     buffer[k] = jifbuf.charAt(i);
     if (j == 0)
     {
      jiftext.setText(new String(buffer, 0, k));
     }
     else
     {
      jiftext.append(new String(buffer, 0, k));
     }

     i++;
     for (;i < jifbuf.length();i++)
     {
      if (jifbuf.charAt(i) == '\n')
      {
       // Stepping back lets the loop's i++ land on the newline, so that newline is handled again
       // and may drop a following comment line too.
       i--;
       break;
      }
     }

     k = 0;j++;
     continue;
    }
   }// new line
   
//   buffer full, flush here
   buffer[k] = jifbuf.charAt(i);
   if (++k == 65536)
   {
    if (j == 0)
    {
     jiftext.setText(new String(buffer, 0, 65536));
    }
    else
    {
     jiftext.append(new String(buffer, 0, 65536));
    }

    j++;k = 0;
    repaintMemMeter();
   }// buffer full
  }
  
  String spacer = "                         ", ddeli = "|\n", grande = spacer.substring(0, dKey*2)+ddeli;
//  padder
  while (r > 0)
  {
   buffer[k] = '|';k++;
   buffer[k] = '\n';k++;
   r--;
  }

  if (k > 0)// flush tail
  {
   if (j == 0)
   {
    jiftext.setText(new String(buffer, 0, k));
   }
   else
   {
    jiftext.append(new String(buffer, 0, k));
   }
   repaintMemMeter();
  }
  
 }//-------------------------------------------------------------------
}
