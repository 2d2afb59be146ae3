/*
 * Handles the buttons of a filter dialog whose table rows are Object arrays of seven columns: two
 * Boolean flags followed by five strings. Commands append or insert a row, remove the selected
 * rows, save the rows to a user file, reload the rows from stored data, or hide the dialog. Saving
 * and OK both first copy the value and comment fields into the single selected row, then convert
 * every row into a new String[rows][7] array set with setFilterPIs, turning each Boolean into one
 * of two table strings. Saving then writes that array as line-based records; reloading runs the
 * conversion the other way and queues a SelectionResetTask. Action commands, file text and charset
 * name all come from the static string table.
 */
package com.dalsalio.dalsalio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.swing.SwingUtilities;

class ButtonActionListener4 implements ActionListener {

	/**
	 * Private constructor, reached only through the package-visible two-argument constructor
	 * below.
	 */
	private ButtonActionListener4(FilterPIDialog filterpidialog)
	{
		dialog = filterpidialog;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
		
		// Read once per event; when it is nonzero, each do-while loop below stops after its first
		// pass and true flags are overwritten with the false string.
		int flag = ReBu.flag;
		String s = actionevent.getActionCommand();
		// An empty table always gets an appended row; with rows present, exactly one selected row
		// inserts at that index, and no selection or several selected rows append.
		if(s.equals(strings[21]))
		{
			if(FilterPIDialog.getRows(dialog).length < 1)
			{
				dialog.addRow();
			} else
			{
				int ai[] = FilterPIDialog.getTable(dialog).getSelectedRows();
				if(ai.length == 1)
					dialog.insertRow(ai[0]);
				else
				if(ai.length == 0 || ai.length > 1)
					dialog.addRow();
			}
		}
		else
		if(s.equals(strings[5]))
		{
			// Rows are removed from the last selected index down to the first, because removing a
			// row shifts later rows up; with selection {1, 3}, row 3 goes first and row 1 is still
			// at index 1, while forward order would remove what was row 4.
			int ai1[] = FilterPIDialog.getTable(dialog).getSelectedRows();
			if(ai1.length > 0)
			{
				int i = ai1.length - 1;
				do
				{
					// The index check ends the loop once every selected row is removed; the while
					// condition only keeps it running while flag is zero.
					if(i < 0)
						break;
					dialog.removeRow(ai1[i]);
					i--;
				} while(flag == 0);
			}
		}
		else
		if(s.equals(strings[19]))
		{
			// The value and comment fields are written into columns 5 and 6 of the selected row
			// before the copy, so text typed there is included; with no single selection the
			// fields are not stored.
			int ai2[] = FilterPIDialog.getTable(dialog).getSelectedRows();
			if(ai2.length == 1 && FilterPIDialog.getRows(dialog).length > 0)
			{
				int j = ai2[0];
				FilterPIDialog.getRows(dialog)[j][5] = FilterPIDialog.getValueField(dialog).getText();
				FilterPIDialog.getRows(dialog)[j][6] = FilterPIDialog.getCommentField(dialog).getText();
			}
			// The converted array is replaced wholesale and sized to the current row count, so
			// deleted rows leave no stale entries.
			FilterPIDialog.setFilterPIs(dialog, new String[FilterPIDialog.getRows(dialog).length][7]);
			int i1 = 0;
			do
			{
				if(i1 >= FilterPIDialog.getRows(dialog).length)
					break;
				// Each Boolean column becomes strings[15] for TRUE and strings[12] otherwise; the
				// reload branch tests for strings[15] the same way.
				if((Boolean)FilterPIDialog.getRows(dialog)[i1][0] == Boolean.TRUE)
				{
					FilterPIDialog.getFilterPIs(dialog)[i1][0] = strings[15];
					if(flag != 0)
						FilterPIDialog.getFilterPIs(dialog)[i1][0] = strings[12];
				} else
				{
					FilterPIDialog.getFilterPIs(dialog)[i1][0] = strings[12];
				}
				if((Boolean)FilterPIDialog.getRows(dialog)[i1][1] == Boolean.TRUE)
				{
					FilterPIDialog.getFilterPIs(dialog)[i1][1] = strings[15];
					if(flag != 0)
						FilterPIDialog.getFilterPIs(dialog)[i1][1] = strings[12];
				} else
				{
					FilterPIDialog.getFilterPIs(dialog)[i1][1] = strings[12];
				}
				// Columns 2 to 6 are cast straight to String, so a row holding a non-String there
				// throws ClassCastException.
				FilterPIDialog.getFilterPIs(dialog)[i1][2] = (String)FilterPIDialog.getRows(dialog)[i1][2];
				FilterPIDialog.getFilterPIs(dialog)[i1][3] = (String)FilterPIDialog.getRows(dialog)[i1][3];
				FilterPIDialog.getFilterPIs(dialog)[i1][4] = (String)FilterPIDialog.getRows(dialog)[i1][4];
				// An empty column 4 is written as a single space; the OK branch below copies it
				// unchanged.
				if(FilterPIDialog.getFilterPIs(dialog)[i1][4].length() == 0)
					FilterPIDialog.getFilterPIs(dialog)[i1][4] = " ";
				FilterPIDialog.getFilterPIs(dialog)[i1][5] = (String)FilterPIDialog.getRows(dialog)[i1][5];
				FilterPIDialog.getFilterPIs(dialog)[i1][6] = (String)FilterPIDialog.getRows(dialog)[i1][6];
				i1++;
			} while(flag == 0);
			// The output path comes from a static FilterPIDialog method, not from the dialog
			// instance.
			String s1 = FilterPIDialog.getUserFPIsName();
			try
			{
				FileOutputStream fileoutputstream = new FileOutputStream(s1);
				// The charset name passed to OutputStreamWriter is strings[6].
				BufferedWriter bufferedwriter = new BufferedWriter(new OutputStreamWriter(fileoutputstream, strings[6]));
				// The line ending comes from the component's EOL_options and ends every line
				// written; a doubled ending leaves a blank line.
				String s3 = FilterPIDialog.getDalsalioComp(dialog).EOL_options;
				// Two header lines are written first, each followed by a blank line.
				bufferedwriter.write(strings[18] + s3 + s3);
				bufferedwriter.write(strings[24] + s3 + s3);
				int l;
				// Each record is seven lines, one per column, each column placed between its own
				// prefix and suffix from the table; the last line is followed by a blank line that
				// separates records.
				for(l = 0; l < FilterPIDialog.getFilterPIs(dialog).length; l++)
				{
					bufferedwriter.write(strings[22] + FilterPIDialog.getFilterPIs(dialog)[l][0] + strings[9] + s3);
					bufferedwriter.write(strings[14] + FilterPIDialog.getFilterPIs(dialog)[l][1] + strings[10] + s3);
					bufferedwriter.write(strings[1] + FilterPIDialog.getFilterPIs(dialog)[l][2] + strings[2] + s3);
					bufferedwriter.write(strings[20] + FilterPIDialog.getFilterPIs(dialog)[l][3] + strings[7] + s3);
					bufferedwriter.write(strings[13] + FilterPIDialog.getFilterPIs(dialog)[l][4] + strings[11] + s3);
					bufferedwriter.write(strings[0] + FilterPIDialog.getFilterPIs(dialog)[l][5] + strings[4] + s3);
					bufferedwriter.write(strings[23] + FilterPIDialog.getFilterPIs(dialog)[l][6] + strings[3] + s3 + s3);
					if(flag != 0)
						break;
				}

				// One closing line ends the file before the writer is flushed and closed.
				bufferedwriter.write(strings[8] + s3);
				bufferedwriter.flush();
				bufferedwriter.close();
			}
			catch(Exception exception)
			{
				// Any exception while opening or writing is printed to standard error after the
				// strings[17] prefix and is not passed on.
				System.err.println(strings[17] + exception.toString());
			}
		}
		else
		if(s.equals(strings[25]))
		{
			// Reload: getFilpidata(true) is called before the converted array is read, and the row
			// array is then rebuilt with the same length.
			dialog.getFilpidata(true);
			FilterPIDialog.setRows(dialog, new Object[FilterPIDialog.getFilterPIs(dialog).length][7]);
			int k = 0;
			do
			{
				if(k >= FilterPIDialog.getFilterPIs(dialog).length)
					break;
				// The test is lowercase startsWith on strings[15], the same string the save path
				// writes for TRUE, so a stored value beginning with it in any letter case counts
				// as TRUE.
				if(FilterPIDialog.getFilterPIs(dialog)[k][0].toLowerCase().startsWith(strings[15]))
				{
					FilterPIDialog.getRows(dialog)[k][0] = Boolean.TRUE;
					if(flag != 0)
						FilterPIDialog.getRows(dialog)[k][0] = Boolean.FALSE;
				} else
				{
					FilterPIDialog.getRows(dialog)[k][0] = Boolean.FALSE;
				}
				if(FilterPIDialog.getFilterPIs(dialog)[k][1].toLowerCase().startsWith(strings[15]))
				{
					FilterPIDialog.getRows(dialog)[k][1] = Boolean.TRUE;
					if(flag != 0)
						FilterPIDialog.getRows(dialog)[k][1] = Boolean.FALSE;
				} else
				{
					FilterPIDialog.getRows(dialog)[k][1] = Boolean.FALSE;
				}
				FilterPIDialog.getRows(dialog)[k][2] = FilterPIDialog.getFilterPIs(dialog)[k][2];
				FilterPIDialog.getRows(dialog)[k][3] = FilterPIDialog.getFilterPIs(dialog)[k][3];
				FilterPIDialog.getRows(dialog)[k][4] = FilterPIDialog.getFilterPIs(dialog)[k][4];
				FilterPIDialog.getRows(dialog)[k][5] = FilterPIDialog.getFilterPIs(dialog)[k][5];
				FilterPIDialog.getRows(dialog)[k][6] = FilterPIDialog.getFilterPIs(dialog)[k][6];
				k++;
			} while(flag == 0);
			// Scroll pane and table are validated and the table UI updated so the rebuilt rows are
			// laid out and shown.
			FilterPIDialog.getScrollPane(dialog).validate();
			FilterPIDialog.getTable(dialog).validate();
			FilterPIDialog.getTable(dialog).updateUI();
			// The scroll offset is set before the SelectionResetTask is queued; invokeLater runs
			// that task after the events already waiting on the Swing event thread.
			dialog.scrollOffset = 120;
			SwingUtilities.invokeLater(new SelectionResetTask(dialog));
		}
		else
		{
		// OK sets the OK flag, then runs the same field commit and row conversion as the save
		// branch, without writing a file and without the single-space substitution.
		if(s.equals(strings[16]))
                {
                    FilterPIDialog.setOkHit(dialog, true);
                    int ai3[] = FilterPIDialog.getTable(dialog).getSelectedRows();                    
                    if(ai3.length == 1 && FilterPIDialog.getRows(dialog).length > 0)
                    {
                        int l1 = ai3[0];
                        FilterPIDialog.getRows(dialog)[l1][5] = FilterPIDialog.getValueField(dialog).getText();
                        FilterPIDialog.getRows(dialog)[l1][6] = FilterPIDialog.getCommentField(dialog).getText();
                    }
                   FilterPIDialog.setFilterPIs(dialog, new String[FilterPIDialog.getRows(dialog).length][7]); 
                    int i2 = 0;
                    do
                    {
                        if(i2 >= FilterPIDialog.getRows(dialog).length)
                            break;
                        if((Boolean)FilterPIDialog.getRows(dialog)[i2][0] == Boolean.TRUE)
                        {
                            FilterPIDialog.getFilterPIs(dialog)[i2][0] = strings[15];
                            if(flag != 0)
                                FilterPIDialog.getFilterPIs(dialog)[i2][0] = strings[12];
                        } else
                        {
                            FilterPIDialog.getFilterPIs(dialog)[i2][0] = strings[12];
                        }
                        if((Boolean)FilterPIDialog.getRows(dialog)[i2][1] == Boolean.TRUE)
                        {
                            FilterPIDialog.getFilterPIs(dialog)[i2][1] = strings[15];
                            if(flag != 0)
                                FilterPIDialog.getFilterPIs(dialog)[i2][1] = strings[12];
                        } else
                        {
                            FilterPIDialog.getFilterPIs(dialog)[i2][1] = strings[12];
                        }
                        FilterPIDialog.getFilterPIs(dialog)[i2][2] = (String)FilterPIDialog.getRows(dialog)[i2][2];
                        FilterPIDialog.getFilterPIs(dialog)[i2][3] = (String)FilterPIDialog.getRows(dialog)[i2][3];
                        FilterPIDialog.getFilterPIs(dialog)[i2][4] = (String)FilterPIDialog.getRows(dialog)[i2][4];
                        FilterPIDialog.getFilterPIs(dialog)[i2][5] = (String)FilterPIDialog.getRows(dialog)[i2][5];
                        FilterPIDialog.getFilterPIs(dialog)[i2][6] = (String)FilterPIDialog.getRows(dialog)[i2][6];
                        i2++;
                    } while(flag == 0);
                    
            }
		
		// Reached for OK and for every command not matched above, so either of these hides the
		// dialog.
		dialog.setVisible(false);
		}
	}

	/**
	 * Twenty-six entries filled by the static initializer, used as action commands, flag strings,
	 * the charset name, file lines with their prefixes and suffixes, and the error prefix.
	 */
	private final static String strings[];

	/**
	 * The RowTableModel argument is not used; construction only stores the dialog.
	 */
	ButtonActionListener4(FilterPIDialog filterpidialog, RowTableModel filterdialogmarker)
	{
		this(filterpidialog);
	}

	/**
	 * Dialog whose table, rows, converted array, fields and OK flag this listener reads and
	 * updates.
	 */
	final FilterPIDialog dialog;

// Decodes the obfuscated string table
static
{

String decoded[] = new String[26];
String target[] = decoded;
int index = 0;
String encoded = "";
int next = -1;
decode:
while(true)
{
    int current = next;
    char chars[] = encoded.toCharArray();
    int end = chars.length;
    int pos = 0;
    int step = end == 1 ? 0 : 1;
    while(true)
    {
        if(step == 0)
        {
            int at = pos;
            while(true)
            {
                char c = chars[at];
                int key;
                switch(pos % 5)
                {
                case 0:
                    key = 28;
                    break;

                case 1:
                    key = 56;
                    break;

                case 2:
                    key = 70;
                    break;

                case 3:
                    key = 80;
                    break;

                default:
                    key = 8;
                    break;
                }
                chars[at] = (char)(c ^ key);
                pos++;
                if(end != 0)
                    break;
                at = end;
            }
            step = 1;
            continue;
        }
        if(end <= pos)
        {
            String value = new String(chars).intern();
            switch(current)
            {
            case 0:
                target[index] = value;
                target = decoded;
                index = 2;
                encoded = "";
                next = 1;
                continue decode;

            case 1:
                target[index] = value;
                target = decoded;
                index = 3;
                encoded = "";
                next = 2;
                continue decode;

            case 2:
                target[index] = value;
                target = decoded;
                index = 4;
                encoded = "";
                next = 3;
                continue decode;

            case 3:
                target[index] = value;
                target = decoded;
                index = 5;
                encoded = "";
                next = 4;
                continue decode;

            case 4:
                target[index] = value;
                target = decoded;
                index = 6;
                encoded = "";
                next = 5;
                continue decode;

            case 5:
                target[index] = value;
                target = decoded;
                index = 7;
                encoded = "";
                next = 6;
                continue decode;

            case 6:
                target[index] = value;
                target = decoded;
                index = 8;
                encoded = "";
                next = 7;
                continue decode;

            case 7:
                target[index] = value;
                target = decoded;
                index = 9;
                encoded = "";
                next = 8;
                continue decode;

            case 8:
                target[index] = value;
                target = decoded;
                index = 10;
                encoded = "";
                next = 9;
                continue decode;

            case 9:
                target[index] = value;
                target = decoded;
                index = 11;
                encoded = "";
                next = 10;
                continue decode;

            case 10:
                target[index] = value;
                target = decoded;
                index = 12;
                encoded = "";
                next = 11;
                continue decode;

            case 11:
                target[index] = value;
                target = decoded;
                index = 13;
                encoded = "";
                next = 12;
                continue decode;

            case 12:
                target[index] = value;
                target = decoded;
                index = 14;
                encoded = "";
                next = 13;
                continue decode;

            case 13:
                target[index] = value;
                target = decoded;
                index = 15;
                encoded = "";
                next = 14;
                continue decode;

            case 14:
                target[index] = value;
                target = decoded;
                index = 16;
                encoded = "";
                next = 15;
                continue decode;

            case 15:
                target[index] = value;
                target = decoded;
                index = 17;
                encoded = "";
                next = 16;
                continue decode;

            case 16:
                target[index] = value;
                target = decoded;
                index = 18;
                encoded = "";
                next = 17;
                continue decode;

            case 17:
                target[index] = value;
                target = decoded;
                index = 19;
                encoded = "";
                next = 18;
                continue decode;

            case 18:
                target[index] = value;
                target = decoded;
                index = 20;
                encoded = "";
                next = 19;
                continue decode;

            case 19:
                target[index] = value;
                target = decoded;
                index = 21;
                encoded = "";
                next = 20;
                continue decode;

            case 20:
                target[index] = value;
                target = decoded;
                index = 22;
                encoded = "";
                next = 21;
                continue decode;

            case 21:
                target[index] = value;
                target = decoded;
                index = 23;
                encoded = "";
                next = 22;
                continue decode;

            case 22:
                target[index] = value;
                target = decoded;
                index = 24;
                encoded = "";
                next = 23;
                continue decode;

            case 23:
                target[index] = value;
                target = decoded;
                index = 25;
                encoded = "";
                next = 24;
                continue decode;

            case 24:
                target[index] = value;
                break decode;

            default:
                target[index] = value;
                target = decoded;
                index = 1;
                encoded = "";
                next = 0;
                continue decode;
            }
        }
        step = 0;
    }
}
// The static field is assigned only after the loop has filled every entry.
strings = decoded;
}

}
