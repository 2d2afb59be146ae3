/*
 * Compares two text inputs line by line and decides whether they match under lenient rules. The
 * rules cover whitespace and case, column ranges cut out after tab expansion, skipped blank lines,
 * and three kinds of regular expression: one skips lines, one removes text, and one marks
 * start/end regions that may appear on one side only. Callers build an instance with file names,
 * flags and column specs, may then call the setters, setRegExs and the reader setters, and finally
 * call verify. verify opens both inputs through ViffyBufferedReader, decodes the column specs into
 * fields, and passes each line pair to compareLines, which reads those fields. verify returns 1
 * when both inputs end together with every pair matched or skipped, 0 at the first pair no rule
 * can reconcile, and -1 when opening, reading or closing fails.
 */
package com.dalsalio.dalsalio;

import de.schlichtherle.io.FileInputStream;
import de.schlichtherle.io.FileReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.regexp.RE;

/**
 * Holds two kinds of state. Settings come from the constructor and setters. Per-run state, such as
 * the decoded column bounds and the open-region counters, is overwritten each time verify runs.
 */
public class Viffy {

    /**
     * firstSpec and secondSpec are raw column specs that verify decodes later. The expression
     * arrays start with room for ten entries. compiledRegExs and splitRegExs stay null until
     * setRegExs receives a positive count, which is why verify and compareLines read them only
     * when regExCount is above zero.
     */
    public Viffy(String file1Name, String file2Name, boolean ingoreWhiteSpace, boolean caseSensitive, int firstSpec, int secondSpec, int tabWidth, String encoding1, String encoding2) {
        this.file1Name = file1Name;
        this.file2Name = file2Name;
        this.ignoreWhiteSpace = ingoreWhiteSpace;
        this.caseSensitive = caseSensitive;
        reserved = false;
        this.firstSpec = firstSpec;
        this.secondSpec = secondSpec;
        this.tabWidth = tabWidth;
        this.encoding1 = encoding1;
        this.encoding2 = encoding2;
        ignoreLeadingWhiteSpace = false;
        ignoreEmbeddedWhiteSpace = false;
        ignoreTrailingWhiteSpace = false;
        regExCount = 0;
        regExPatterns = new String[10];
        regExTypes = new String[10];
        ignoreBlankLines = false;
        firstReader = null;
        secondReader = null;
    }

    /**
     * Has an effect only when ignoreWhiteSpace was passed true to the constructor, because
     * compareLines otherwise compares the raw text.
     */
    public void setIgnoreLeadingWhiteSpace(boolean ignore) {
        ignoreLeadingWhiteSpace = ignore;
    }

    /**
     * Embedded means blanks strictly between the first and last non-blank characters. Like the
     * other whitespace setters, it counts only when ignoreWhiteSpace is true.
     */
    public void setIgnoreEmbeddedWhiteSpace(boolean ignore) {
        ignoreEmbeddedWhiteSpace = ignore;
    }

    /**
     * Trailing means blanks after the last non-blank character. It counts only when
     * ignoreWhiteSpace is true.
     */
    public void setIgnoreTrailingWhiteSpace(boolean ignore) {
        ignoreTrailingWhiteSpace = ignore;
    }

    /**
     * When set, verify lets a side whose line is empty or holds only Character.isWhitespace
     * characters move past that line after a mismatch, instead of reporting a difference.
     */
    public void setBlanks(boolean ignore) {
        ignoreBlankLines = ignore;
    }

    /**
     * Replaces the expression set with the first numRegExs entries of patterns and types, so both
     * arrays must hold at least that many entries. Entries of the region type (tokens[0]) are
     * split at the first '?' into start and end expressions stored in splitRegExs. Every other
     * type is compiled whole into compiledRegExs. A pattern that fails to compile is reported on
     * standard error, and its slot stays null, so the passes in verify and compareLines skip it.
     */
    public void setRegExs(String patterns[], String types[], int numRegExs) {
        // With ReBu.flag at zero, DEBUG is false and each pattern is processed in full, which is
        // the path described here.
        boolean DEBUG = (ReBu.flag != 0);
        // A count of zero keeps the old arrays, but regExCount becomes zero, so no expression is
        // used anywhere.
        if(numRegExs > 0) {
            regExPatterns = new String[numRegExs];
            regExTypes = new String[numRegExs];
            compiledRegExs = new RE[numRegExs];
            splitRegExs = new RE[numRegExs][2];
        }
        regExCount = numRegExs;
        for(int i = 0; i < numRegExs; i++) {
            regExPatterns[i] = patterns[i];
            regExTypes[i] = types[i];
            try {
                // A null type throws NullPointerException here, and the catch below reports it the
                // same way as a bad pattern.
                if(regExTypes[i].equals(tokens[0]))
                {
                    // Pattern holds a start and an end expression separated by '?'
                    int ques = regExPatterns[i].indexOf('?');
                    String first = "";
                    String second = "";
                    // If '?' is missing (index -1) or is the first character (index 0), there is
                    // no start expression, so the entry is skipped and both split slots stay null.
                    if(ques < 1 && !DEBUG)
                    {
                        continue;
                    }
                    // For the pattern BEGIN?END, the start expression is BEGIN and the end
                    // expression is END. Only the first '?' splits, so any later '?' stays in the
                    // end expression.
                    first = regExPatterns[i].substring(0, ques);
                    second = regExPatterns[i].substring(ques + 1);
                    splitRegExs[i][0] = new RE(first);
                    splitRegExs[i][1] = new RE(second);
                    if(!DEBUG)
                    {
                        // Region entries are never compiled whole, so compiledRegExs[i] stays null
                        // and the line-skip and text-removal passes ignore them.
                        continue;
                    }
                }
                compiledRegExs[i] = new RE(regExPatterns[i]);
            }
            catch(Exception e) {
                // tokens[6] is the message prefix. The loop then goes on with the next pattern.
                System.err.println(tokens[6] + regExPatterns[i]);
            }
            if(DEBUG)
            {
                break;
            }
        }

    }

    /**
     * A reader set here takes precedence over file1Name and encoding1. verify wraps it and closes
     * the wrapper at the end of the run.
     */
    public void set1stReader(Reader reader) {
        firstReader = reader;
    }

    /**
     * Takes precedence over file2Name and encoding2, the same way as set1stReader.
     */
    public void set2ndReader(Reader reader) {
        secondReader = reader;
    }

    /**
     * Walks both inputs with a read flag and a relook flag per side. A side fetches a new line
     * only when one of its flags is set, so it can hold its current line while the other side
     * moves past skipped content.
     */
    public int verify() {
        boolean DEBUG = (ReBu.flag != 0);
        int result = 1;
        firstStart = firstSpec;
        firstEnd = 0;
        secondStart = secondSpec;
        secondEnd = 0;
        // Values above 999 pack two column numbers as high * 1000 + low
        if(firstSpec > 999)
        {
            // Example: firstSpec 3020 gives firstStart 3 and firstEnd 20, and secondSpec 5025
            // gives secondStart 5 and secondEnd 25. The pairs then describe columns 3 to 5 and 20
            // to 25, and both ranges are removed from both lines. A spec of 999 or less gives a
            // single range and leaves the end bound at 0.
            firstStart = firstSpec / 1000;
            firstEnd = firstSpec % 1000;
        }
        if(secondSpec > 999)
        {
            secondStart = secondSpec / 1000;
            secondEnd = secondSpec % 1000;
        }
        // The start pair (firstStart..secondStart) and the end pair (firstEnd..secondEnd) are
        // swapped together when the first spec lists the later range first. Example: firstSpec
        // 20003 with secondSpec 25005 becomes starts 3 and 5 with ends 20 and 25. compareLines
        // relies on this order to cut the later range before the earlier one.
        if(firstSpec > 999 && firstStart > firstEnd)
        {
            int saveStart = firstStart;
            firstStart = firstEnd;
            firstEnd = saveStart;
            saveStart = secondStart;
            secondStart = secondEnd;
            secondEnd = saveStart;
        }
        // Plain ignoreWhiteSpace with no finer flag chosen means ignore all three kinds. These
        // assignments stay on the instance after verify returns.
        if(ignoreWhiteSpace && !ignoreLeadingWhiteSpace && !ignoreEmbeddedWhiteSpace && !ignoreTrailingWhiteSpace)
        {
            ignoreLeadingWhiteSpace = true;
            ignoreEmbeddedWhiteSpace = true;
            ignoreTrailingWhiteSpace = true;
        }
        ViffyBufferedReader bufRdr1 = null;
        ViffyBufferedReader bufRdr2 = null;
        int bufferSize = 8192;
        int maxLineLength = 1001;
        try
        {
            // A reader from set1stReader wins. Otherwise the file is opened with the
            // de.schlichtherle FileReader when encoding1 is null, or through an InputStreamReader
            // with the named charset.
            if(firstReader != null)
            {
                bufRdr1 = new ViffyBufferedReader(firstReader, bufferSize, maxLineLength);
            } else
            if(encoding1 == null)
            {
                bufRdr1 = new ViffyBufferedReader(new FileReader(file1Name), bufferSize, maxLineLength);
            } else
            {
                FileInputStream fis1 = new FileInputStream(file1Name);
                InputStreamReader isr1;
                try
                {
                    // An unknown charset name makes this constructor throw
                    // UnsupportedEncodingException, which is an IOException. The stream is closed
                    // before the exception is rethrown, and verify ends with -1.
                    isr1 = new InputStreamReader(fis1, encoding1);
                }
                catch(IOException e)
                {
                    fis1.close();
                    throw e;
                }
                bufRdr1 = new ViffyBufferedReader(isr1, bufferSize, maxLineLength);
            }
            // Opened the same way as the first input. If this step fails, bufRdr1 is already open
            // and is still closed below.
            if(secondReader != null)
            {
                bufRdr2 = new ViffyBufferedReader(secondReader, bufferSize, maxLineLength);
            } else
            if(encoding2 == null)
            {
                bufRdr2 = new ViffyBufferedReader(new FileReader(file2Name), bufferSize, maxLineLength);
            } else
            {
                FileInputStream fis2 = new FileInputStream(file2Name);
                InputStreamReader isr2;
                try
                {
                    isr2 = new InputStreamReader(fis2, encoding2);
                }
                catch(IOException e)
                {
                    fis2.close();
                    throw e;
                }
                bufRdr2 = new ViffyBufferedReader(isr2, bufferSize, maxLineLength);
            }
            // These starting values are replaced at once, because both sides begin with their
            // flags set and read a first line.
            String line1 = tokens[4];
            String line2 = tokens[4];
            boolean read1 = true;
            boolean read2 = true;
            // read marks an advance after matching lines, and relook marks an advance forced by a
            // region or skip rule. Either flag makes the side read on the next round.
            boolean relook1 = true;
            boolean relook2 = true;
            boolean eof1 = false;
            boolean eof2 = false;
            // The open-region depths are fields that are reset on each run. A start match raises a
            // side's count and an end match lowers it.
            pendingFirst = 0;
            pendingSecond = 0;
            while(result == 1)
            {
                if(read1 || relook1)
                {
                    line1 = bufRdr1.readLine();
                }
                if(read2 || relook2)
                {
                    line2 = bufRdr2.readLine();
                }
                // Once a side has hit end of input, its line stays null even when readLine is
                // called on it again.
                if(eof1)
                {
                    line1 = null;
                }
                if(eof2)
                {
                    line2 = null;
                }
                // Both sides running out together ends the loop with result still 1.
                if(line1 == null && line2 == null && !DEBUG)
                {
                    break;
                }
                // A side that ran out first is compared as a fixed token (tokens[3] for the first
                // side, tokens[1] for the second). The other side's remaining lines can still be
                // skipped by the rules below, and any line left unmatched ends the run with 0.
                if(line1 == null)
                {
                    eof1 = true;
                    line1 = tokens[3];
                }
                if(line2 == null)
                {
                    eof2 = true;
                    line2 = tokens[1];
                }
                // All flags are cleared, so a side advances only if a later step sets its flag
                // again.
                read1 = false;
                read2 = false;
                relook1 = false;
                relook2 = false;
                // Region pass. It only considers entries of type tokens[0] whose start and end
                // expressions both compiled. pendingFirst and pendingSecond are shared by all such
                // entries.
                if(regExCount > 0)
                {
                    int i = 0;
                    do
                    {
                        if(i >= regExCount)
                        {
                            break;
                        }
                        if(regExTypes[i].equals(tokens[0]) && splitRegExs[i][0] != null && splitRegExs[i][1] != null)
                        {
                            boolean valid1 = false;
                            boolean valid2 = false;
                            boolean laterValid1 = false;
                            boolean laterValid2 = false;
                            // A line matching the start expression opens a region on its side. The
                            // same line is then tested against the end expression, so a line
                            // matching both opens and closes in one step and leaves the count
                            // unchanged.
                            valid1 = splitRegExs[i][0].match(line1);
                            valid2 = splitRegExs[i][0].match(line2);
                            if(valid1)
                            {
                                pendingFirst++;
                            }
                            if(valid2)
                            {
                                pendingSecond++;
                            }
                            // While a side's count is positive, its relook flag is set, which
                            // marks its current line as inside a region.
                            if(pendingFirst > 0)
                            {
                                relook1 = true;
                                laterValid1 = splitRegExs[i][1].match(line1);
                                if(laterValid1)
                                {
                                    pendingFirst--;
                                }
                            }
                            if(pendingSecond > 0)
                            {
                                relook2 = true;
                                laterValid2 = splitRegExs[i][1].match(line2);
                                if(laterValid2)
                                {
                                    pendingSecond--;
                                }
                            }
                            // The scan stops at the first entry whose start or end expression
                            // matched a line inside a region. A line in the middle of a region
                            // matches neither, so the scan runs through all entries.
                            if(relook1 && (valid1 || laterValid1 && !DEBUG) || relook2 && (valid2 || laterValid2 && !DEBUG))
                            {
                                break;
                            }
                        }
                        i++;
                        if(DEBUG)
                        {
                            break;
                        }
                    } while(true);
                    // Inside a start/end region only the marked side moves on, unless the lines match
                    if(relook1)
                    {
                        // Worked case: the first input has an extra BEGIN..END block. At BEGIN,
                        // pendingFirst becomes 1 and the lines differ, so only line1 advances
                        // while line2 is held. At END the count drops to 0 and line1 advances once
                        // more. The held line2 then meets the next line1 in the ordinary
                        // comparison below.
                        if(!compareLines(line1, line2, ignoreWhiteSpace, caseSensitive, false, false, false, false, false, "", "", firstSpec, secondSpec, tabWidth))
                        {
                            continue;
                        }
                        // Matching lines inside a region let both sides advance together.
                        relook2 = true;
                        if(!DEBUG)
                        {
                            continue;
                        }
                    }
                    // Same rule with the roles swapped. It is reached only when the first side is
                    // not inside a region.
                    if(relook2)
                    {
                        if(!compareLines(line1, line2, ignoreWhiteSpace, caseSensitive, false, false, false, false, false, "", "", firstSpec, secondSpec, tabWidth))
                        {
                            continue;
                        }
                        relook1 = true;
                        if(!DEBUG)
                        {
                            continue;
                        }
                    }
                }
                // Ordinary path. The flags are set before the comparison so that a match advances
                // both sides.
                read1 = true;
                read2 = true;
                relook1 = true;
                relook2 = true;
                if(compareLines(line1, line2, ignoreWhiteSpace, caseSensitive, false, false, false, false, false, "", "", firstSpec, secondSpec, tabWidth))
                {
                    continue;
                }
                read1 = false;
                read2 = false;
                relook1 = false;
                relook2 = false;
                // Line-skip pass after a mismatch. The first entry of type tokens[2] whose
                // compiled expression matches either line decides the outcome: each side whose
                // line it matches reads its next line, and the other side keeps its line.
                if(regExCount > 0)
                {
                    int i = 0;
                    do
                    {
                        if(i >= regExCount)
                        {
                            break;
                        }
                        if(regExTypes[i].equals(tokens[2]) && compiledRegExs[i] != null)
                        {
                            relook1 = compiledRegExs[i].match(line1);
                            relook2 = compiledRegExs[i].match(line2);
                            if(relook1 || relook2)
                            {
                                break;
                            }
                        }
                        i++;
                        if(DEBUG)
                        {
                            break;
                        }
                    } while(true);
                    // i below regExCount means the scan stopped on a match, so the mismatch is
                    // absorbed.
                    if(i < regExCount && !DEBUG)
                    {
                        continue;
                    }
                }
                read1 = false;
                read2 = false;
                relook1 = false;
                relook2 = false;
                // Blank-line pass. The scan stops at the first non-whitespace character. For
                // example, a line of two spaces and a tab reaches its length, while a space
                // followed by x stops at index 1.
                if(ignoreBlankLines)
                {
                    int i = 0;
                    do
                    {
                        if(i >= line1.length() || !Character.isWhitespace(line1.charAt(i)) && !DEBUG)
                        {
                            break;
                        }
                        i++;
                        if(DEBUG)
                        {
                            break;
                        }
                    } while(true);
                    // Reaching the end of the line means no non-whitespace character was found,
                    // and that includes an empty line.
                    if(i == line1.length())
                    {
                        read1 = true;
                    }
                    i = 0;
                    do
                    {
                        if(i >= line2.length() || !Character.isWhitespace(line2.charAt(i)) && !DEBUG)
                        {
                            break;
                        }
                        i++;
                        if(DEBUG)
                        {
                            break;
                        }
                    } while(true);
                    if(i == line2.length())
                    {
                        read2 = true;
                    }
                    // Only the blank side or sides advance, so a blank line present on one side is
                    // skipped against the other side's held line.
                    if(read1 || read2 && !DEBUG)
                    {
                        continue;
                    }
                }
                // No rule reconciled the pair, so a difference is reported.
                result = 0;
                break;
            }
        }
        catch(IOException ioe)
        {
            // A read error ends the run with -1. The readers are still closed below.
            result = -1;
        }
        try
        {
            // If opening failed, bufRdr1 or bufRdr2 is still null, and close throws
            // NullPointerException, which this catch also turns into -1. A close failure overrides
            // an earlier 1 or 0 with -1.
            bufRdr1.close();
        }
        catch(Exception e) {
            result = -1;
        }
        try
        {
            bufRdr2.close();
        }
        catch(Exception e)
        {
            result = -1;
        }
        return result;
    }

    /**
     * Steps, in order: tab expansion and column cutting (only when first is nonzero and
     * skipExpansion is false), deletion of text matched by removal expressions, then the
     * whitespace and case rules. The column bounds come from the fields verify decodes, and first
     * is only tested for zero.
     */
    private boolean compareLines(String line1, String line2, boolean ingoreWhiteSpace, boolean caseSensitive, boolean firstRelook, boolean secondRelook, boolean firstSpecResult, boolean secondSpecResult, boolean skipExpansion, String separator1, String separator2, int first, int second, int tabWidthNum)

    {
        Object saveStr1 = null;
        Object saveStr2 = null;
        boolean DEBUG = (ReBu.flag != 0);

        String expStr1 = null;
        String expStr2 = null;
        String specStr1 = null;
        String specStr2 = null;
        // Without column ranges, the lines are used as given, tabs included.
        if(skipExpansion || first == 0)
        {
            specStr1 = line1;
            specStr2 = line2;
        } else
        {
            // Expand tabs to spaces up to the next tab stop
            if(line1.indexOf('\t') != -1)
            {
                StringBuffer tmpStr = new StringBuffer(line1);
                StringBuffer tmpStr1 = new StringBuffer();
                // tmpInChar is the 1-based column of the next output character. Example with
                // tabWidthNum 8 and the line a, b, tab, c: the tab is at column 3, so tmpIndex is
                // 2 and tabs = 10/8 = 1. Spaces fill indexes 2 to 7 and c lands at index 8. A tab
                // at index 8 gives tabs = 2 and a full eight spaces. A width of zero throws
                // ArithmeticException, and verify does not catch it.
                int tmpInChar = 1;
                int tmpInLen = tmpStr.length();
                for(int tmpInIdx = 0; tmpInIdx < tmpInLen; tmpInIdx++)
                {
                    char tmpC = tmpStr.charAt(tmpInIdx);
                    if(tmpC == '\t')
                    {
                        int tmpIndex = tmpInChar - 1;
                        int tabs = (tmpIndex + tabWidthNum) / tabWidthNum;
                        for(int fillTabs = tmpIndex; fillTabs < tabs * tabWidthNum; fillTabs++)
                        {
                            tmpStr1.append(' ');
                            tmpInChar++;
                            if(DEBUG)
                            {
                                break;
                            }
                        }

                        if(!DEBUG)
                        {
                            continue;
                        }
                    }
                    // Every other character is copied and moves the column on by one.
                    tmpStr1.append(tmpC);
                    tmpInChar++;
                    if(DEBUG)
                    {
                        break;
                    }
                }

                expStr1 = tmpStr1.toString();
            } else
            {
                expStr1 = line1;
            }
            if(line2.indexOf('\t') != -1)
            {
                // The second line is expanded the same way, tracking its own columns.
                StringBuffer tmpStr = new StringBuffer(line2);
                StringBuffer tmpStr1 = new StringBuffer();
                int tmpInChar = 1;
                int tmpInLen = tmpStr.length();
                for(int tmpInIdx = 0; tmpInIdx < tmpInLen; tmpInIdx++)
                {
                    char tmpC = tmpStr.charAt(tmpInIdx);
                    if(tmpC == '\t')
                    {
                        int tmpIndex = tmpInChar - 1;
                        int tabs = (tmpIndex + tabWidthNum) / tabWidthNum;
                        for(int fillTabs = tmpIndex; fillTabs < tabs * tabWidthNum; fillTabs++)
                        {
                            tmpStr1.append(' ');
                            tmpInChar++;
                            if(DEBUG)
                            {
                                break;
                            }
                        }

                        if(!DEBUG)
                        {
                            continue;
                        }
                    }
                    tmpStr1.append(tmpC);
                    tmpInChar++;
                    if(DEBUG)
                    {
                        break;
                    }
                }

                expStr2 = tmpStr1.toString();
            } else
            {
                expStr2 = line2;
            }
            // Cut the configured column ranges out of both lines, the end range first
            for(int i = 0; i < 2; i++)
            {
                int position1 = 0;
                int position2 = 0;
                // Pass 0 removes the end range (firstEnd..secondEnd) and is skipped when firstEnd
                // is 0. Pass 1 removes the start range (firstStart..secondStart). Cutting the
                // later range first keeps the earlier range's columns in place.
                if(i == 0)
                {
                    if(firstEnd == 0 && !DEBUG)
                    {
                        continue;
                    }
                    position1 = firstEnd;
                    position2 = secondEnd;
                }
                if(i != 0 || DEBUG)
                {
                    // When pass 0 ran, pass 1 works on its output rather than on the expanded
                    // line.
                    if(firstEnd > 0)
                    {
                        expStr1 = specStr1;
                        expStr2 = specStr2;
                    }
                    position1 = firstStart;
                    position2 = secondStart;
                }
                cutFirst:
                {
                    // Columns are 1-based and inclusive. With position1 3 and position2 5,
                    // abcdefgh keeps ab and fgh, giving abfgh. A range starting past the end of
                    // the line leaves the line unchanged.
                    if(position1 > expStr1.length())
                    {
                        specStr1 = expStr1;
                        if(!DEBUG)
                        {
                            break cutFirst;
                        }
                    }
                    // A range starting at column 1 keeps only the text after column position2.
                    if(position1 == 1)
                    {
                        if(position2 >= expStr1.length() - 1)
                        {
                            specStr1 = "";
                            if(!DEBUG)
                            {
                                break cutFirst;
                            }
                        }
                        specStr1 = expStr1.substring(position2);
                        if(!DEBUG)
                        {
                            break cutFirst;
                        }
                    }
                    String preStr = "";
                    String postStr = "";
                    // Bounds near the line end leave preStr or postStr empty, which keeps each
                    // substring call within range.
                    if(position1 >= expStr1.length() - 1)
                    {
                        if(DEBUG)
                        {
                            preStr = expStr1.substring(0, position1 - 1);
                        }
                    } else
                    {
                        preStr = expStr1.substring(0, position1 - 1);
                    }
                    if(position2 >= expStr1.length() - 1)
                    {
                        if(DEBUG)
                        {
                            postStr = expStr1.substring(position2);
                        }
                    } else
                    {
                        postStr = expStr1.substring(position2);
                    }
                    specStr1 = preStr.concat(postStr);
                }
                // The same cut is applied to the second line, where continue moves on to the next
                // pass.
                if(position1 > expStr2.length())
                {
                    specStr2 = expStr2;
                    if(!DEBUG)
                    {
                        continue;
                    }
                }
                if(position1 == 1)
                {
                    if(position2 >= expStr2.length() - 1)
                    {
                        specStr2 = "";
                        if(!DEBUG)
                        {
                            continue;
                        }
                    }
                    specStr2 = expStr2.substring(position2);
                    if(!DEBUG)
                    {
                        continue;
                    }
                }
                String preStr = "";
                String postStr = "";
                if(position1 >= expStr2.length() - 1)
                {
                    if(DEBUG)
                    {
                        preStr = expStr2.substring(0, position1 - 1);
                    }
                } else
                {
                    preStr = expStr2.substring(0, position1 - 1);
                }
                if(position2 >= expStr2.length() - 1)
                {
                    if(DEBUG)
                    {
                        postStr = expStr2.substring(position2);
                    }
                } else
                {
                    postStr = expStr2.substring(position2);
                }
                specStr2 = preStr.concat(postStr);
            }

        }
        // Remove text matched by the substitution expressions
        if(regExCount > 0)
        {
            for(int i = 0; i < regExCount; i++)
            {
                // Only compiled entries of the removal type (tokens[5]) apply. They run in order,
                // and each one deletes its matches. For example, the expression [0-9]+ turns "id
                // 42 ok" into "id  ok" before the whitespace rules run. This happens whether or
                // not columns were cut.
                if(compiledRegExs[i] != null && regExTypes[i].equals(tokens[5]))
                {
                    if(compiledRegExs[i].match(specStr1))
                    {
                        specStr1 = compiledRegExs[i].subst(specStr1, "");
                    }
                    if(compiledRegExs[i].match(specStr2))
                    {
                        specStr2 = compiledRegExs[i].subst(specStr2, "");
                    }
                }
                if(DEBUG)
                {
                    break;
                }
            }

        }
        // Without ignoreWhiteSpace, the finer whitespace flags have no effect: the lines are
        // compared exactly, or ignoring case.
        if(!ingoreWhiteSpace && !DEBUG)
        {
            if(caseSensitive)
            {
                return specStr1.equals(specStr2);
            } else
            {
                return specStr1.equalsIgnoreCase(specStr2);
            }
        }
        // Only space and tab count as blank here, unlike the Character.isWhitespace test used for
        // blank lines in verify.
        char tmp1[] = new char[specStr1.length() + 20];
        int startPos = 0;
        int endPos = 0;
        StringBuffer shrink = new StringBuffer("");
        if(specStr1.length() > 0)
        {
            specStr1.getChars(0, specStr1.length(), tmp1, 0);
            int i = 0;
            do
            {
                if(i >= specStr1.length() || tmp1[i] != ' ' && tmp1[i] != '\t' && !DEBUG)
                {
                    break;
                }
                i++;
                if(DEBUG)
                {
                    break;
                }
            } while(true);
            // startPos is the index of the first non-blank character, or the length when there is
            // none.
            startPos = i;
            i = specStr1.length() - 1;
            do
            {
                if(i <= 0 || tmp1[i] != ' ' && tmp1[i] != '\t' && !DEBUG)
                {
                    break;
                }
                i--;
                if(DEBUG)
                {
                    break;
                }
            } while(true);
            // endPos is the index of the last non-blank character. The scan stops at index 0, so
            // an all-blank line gets endPos 0.
            endPos = i;
            i = 0;
            do
            {
                if(i >= specStr1.length())
                {
                    break;
                }
                keep1:
                {
                    // Non-blank characters are always kept, and a blank is kept only if its zone's
                    // flag is off. Example: two spaces, a, space, b, two spaces has startPos 2 and
                    // endPos 4. Indexes 0 and 1 are leading, index 3 is embedded, and indexes 5
                    // and 6 are trailing, so ignoring only embedded blanks yields two spaces, ab,
                    // two spaces.
                    if(tmp1[i] != ' ' && tmp1[i] != '\t')
                    {
                        shrink.append(tmp1[i]);
                        if(!DEBUG)
                        {
                            break keep1;
                        }
                    }
                    if(i < startPos && !ignoreLeadingWhiteSpace)
                    {
                        shrink.append(tmp1[i]);
                        if(!DEBUG)
                        {
                            break keep1;
                        }
                    }
                    if(i > endPos && !ignoreTrailingWhiteSpace)
                    {
                        shrink.append(tmp1[i]);
                        if(!DEBUG)
                        {
                            break keep1;
                        }
                    }
                    if(i > startPos && i < endPos && !ignoreEmbeddedWhiteSpace)
                    {
                        shrink.append(tmp1[i]);
                    }
                }
                i++;
                if(DEBUG)
                {
                    break;
                }
            } while(true);
        }
        String shrink1 = new String(shrink);
        // The second line is reduced the same way, reusing startPos and endPos.
        char tmp2[] = new char[specStr2.length() + 20];
        shrink = new StringBuffer("");
        if(specStr2.length() > 0)
        {
            specStr2.getChars(0, specStr2.length(), tmp2, 0);
            int i = 0;
            do
            {
                if(i >= specStr2.length() || tmp2[i] != ' ' && tmp2[i] != '\t' && !DEBUG)
                {
                    break;
                }
                i++;
                if(DEBUG)
                {
                    break;
                }
            } while(true);
            startPos = i;
            i = specStr2.length() - 1;
            do
            {
                if(i <= 0 || tmp2[i] != ' ' && tmp2[i] != '\t' && !DEBUG)
                {
                    break;
                }
                i--;
                if(DEBUG)
                {
                    break;
                }
            } while(true);
            endPos = i;
            i = 0;
            do
            {
                if(i >= specStr2.length())
                {
                    break;
                }
                keep2:
                {
                    if(tmp2[i] != ' ' && tmp2[i] != '\t')
                    {
                        shrink.append(tmp2[i]);
                        if(!DEBUG)
                        {
                            break keep2;
                        }
                    }
                    if(i < startPos && !ignoreLeadingWhiteSpace)
                    {
                        shrink.append(tmp2[i]);
                        if(!DEBUG)
                        {
                            break keep2;
                        }
                    }
                    if(i > endPos && !ignoreTrailingWhiteSpace)
                    {
                        shrink.append(tmp2[i]);
                        if(!DEBUG)
                        {
                            break keep2;
                        }
                    }
                    if(i > startPos && i < endPos && !ignoreEmbeddedWhiteSpace)
                    {
                        shrink.append(tmp2[i]);
                    }
                }
                i++;
                if(DEBUG)
                {
                    break;
                }
            } while(true);
        }
        String shrink2 = new String(shrink);
        // The reduced strings are compared as caseSensitive requires.
        if(caseSensitive && !DEBUG)
        {
            return shrink1.equals(shrink2);
        } else
        {
            return shrink1.equalsIgnoreCase(shrink2);
        }
    }

    private String file1Name;
    private String file2Name;
    private Reader firstReader;
    private Reader secondReader;
    private boolean ignoreWhiteSpace;
    private boolean caseSensitive;
    private boolean ignoreBlankLines;
    private boolean reserved;
    /**
     * Raw column specs, which verify decodes into the four bound fields below on each call.
     */
    private int firstSpec;
    private int secondSpec;
    /**
     * Decoded 1-based column bounds. firstEnd at 0 means only one range is cut.
     */
    private int firstStart;
    private int secondStart;
    private int firstEnd;
    private int secondEnd;
    /**
     * Tab-stop width for expansion. It must be positive when column ranges are used on lines that
     * contain tabs.
     */
    private int tabWidth;
    /**
     * Number of entries in use. The arrays can be longer than this count when setRegExs was given
     * zero.
     */
    private int regExCount;
    private String regExPatterns[];
    private String regExTypes[];
    /**
     * Whole compiled expressions, indexed like the patterns. An entry is null for region entries
     * and for patterns that failed to compile.
     */
    private RE compiledRegExs[];
    /**
     * Start ([0]) and end ([1]) expressions of region entries, indexed like the patterns.
     */
    private RE splitRegExs[][];
    /**
     * Open-region depth per side while verify runs.
     */
    private int pendingFirst;
    private int pendingSecond;
    private String encoding1;
    private String encoding2;
    /**
     * These flags count only when ignoreWhiteSpace is true, and verify may turn all three on.
     */
    private boolean ignoreLeadingWhiteSpace;
    private boolean ignoreEmbeddedWhiteSpace;
    private boolean ignoreTrailingWhiteSpace;
    /**
     * Filled by the static initializer. By use, the indexes are the regex type names (0 region, 2
     * line skip, 5 text removal), the end-of-input markers (1 and 3), the starting line value (4)
     * and the error message prefix (6).
     */
    private static final String tokens[];

    // XOR value applied to the character at the given position of an encoded string
    private static int keyFor(int index)
    {
        // The key repeats every five positions, so positions 0 and 5 share a value.
        switch(index % 5)
        {
        case 0:
            return 75;
        case 1:
            return 90;
        case 2:
            return 82;
        case 3:
            return 84;
        default:
            return 45;
        }
    }

    /**
     * Builds each of the seven entries by XORing every character of its literal with keyFor of
     * that character's position, then interning the result. tokens is assigned only after all
     * seven are built.
     */
    static 
    {
        String strings[] = new String[7];
        char encoded[] = "".toCharArray();
        char chars[];
        int len = (chars = encoded).length;
        for(int pos = 0; len > pos ? true : false;)
        {
            chars[pos] ^= keyFor(pos);
            pos++;
        }

        // intern lets equal strings share one instance, though this class still compares them with
        // equals.
        strings[0] = (new String(chars)).intern();
        encoded = "".toCharArray();
        len = (chars = encoded).length;
        for(int pos = 0; len > pos ? true : false;)
        {
            chars[pos] ^= keyFor(pos);
            pos++;
        }

        strings[1] = (new String(chars)).intern();
        encoded = "".toCharArray();
        len = (chars = encoded).length;
        for(int pos = 0; len > pos ? true : false;)
        {
            chars[pos] ^= keyFor(pos);
            pos++;
        }

        strings[2] = (new String(chars)).intern();
        encoded = "".toCharArray();
        len = (chars = encoded).length;
        for(int pos = 0; len > pos ? true : false;)
        {
            chars[pos] ^= keyFor(pos);
            pos++;
        }

        strings[3] = (new String(chars)).intern();
        encoded = "".toCharArray();
        len = (chars = encoded).length;
        for(int pos = 0; len > pos ? true : false;)
        {
            chars[pos] ^= keyFor(pos);
            pos++;
        }

        strings[4] = (new String(chars)).intern();
        encoded = "".toCharArray();
        len = (chars = encoded).length;
        for(int pos = 0; len > pos ? true : false;)
        {
            chars[pos] ^= keyFor(pos);
            pos++;
        }

        strings[5] = (new String(chars)).intern();
        encoded = "".toCharArray();
        len = (chars = encoded).length;
        for(int pos = 0; len > pos ? true : false;)
        {
            chars[pos] ^= keyFor(pos);
            pos++;
        }

        strings[6] = (new String(chars)).intern();
        tokens = strings;
    }

}
