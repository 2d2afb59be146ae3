/*
 * Holds one comparison outcome in three public mutable fields, set directly by the constructor
 * with no checks.
 */
package pridanor.ecore;

public class DiffResult 
{
    public int status;
    public boolean filesMatch;
    public StringBuffer stringBuffer;
       
    public DiffResult(int status, boolean filesMatch, StringBuffer stringBuffer) {
        this.status = status;
        this.filesMatch = filesMatch;
        this.stringBuffer = stringBuffer;
    }
}
