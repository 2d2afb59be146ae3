import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class SpCompareVersionString extends com.zerog.ia.api.pub.CustomCodeAction{
	private final boolean DEBUG_IAVARS = false;
	private final boolean DEBUG = false;

	private final int COMPARE_ERR = -2;

	public String getInstallStatusMessage(){
		return "Comparing version strings...";
	}

	/**
	 * Compares $CMP_VERSION1$ with $CMP_VERSION2$ and writes -2, -1, 0 or 1 to
	 * $COMPARE_VER_RESULT$.
	 */
	public void install(InstallerProxy ip) throws InstallException {

		String version1;
		String version2;
		String compareResult = "0";

		// Return values of Version comparison:
		//    -2         = Argument problem
		//    -1         = v1 < v2
		//     0         = v1 == v2
		//     1         = v1 > v2

		// Get incoming arguments
		version1 = getVariable(ip, "$CMP_VERSION1$");
		version2 = getVariable(ip, "$CMP_VERSION2$");

		int intCompareResult = 0;

		// getVariable turns an unset variable into "", so a missing version gives -2.
		if (version1.length() > 0 && version2.length() > 0) {
			// Compare version strings (dotted decimal, numeric)
			String ver1_Parsed[] = version1.split("\\.");
			String ver2_Parsed[] = version2.split("\\.");
			try {
				// Stops at the first differing part or at the end of the shorter version, so "2.1"
				// and "2.1.5" compare equal. Parts compare as numbers: "1.10" against "1.9" gives
				// 1.
				for (int i=0; intCompareResult == 0 && i < ver1_Parsed.length && i < ver2_Parsed.length; i++) {
					int v1 = Integer.parseInt(ver1_Parsed[i]);
					int v2 = Integer.parseInt(ver2_Parsed[i]);
					if (v1 < v2) {
						intCompareResult = -1;
					}
					else if (v1 > v2) {
						intCompareResult = 1;
					}
				}
			}
			catch (Exception e) {
				System.err.println("SpCompareVersionString Error:" + e.toString());
				// A non-numeric or empty part, as in "1.a" or "1..2", makes parseInt throw.
				intCompareResult = COMPARE_ERR;
			}
		}
		else {
			// If we were given bad arguments, indicate that.
			intCompareResult = COMPARE_ERR;
		}


		// write result variables
		compareResult = Integer.toString(intCompareResult);
		setVariable(ip, ("$COMPARE_VER_RESULT$"), compareResult);
} // end install


	public void uninstall(UninstallerProxy up) throws InstallException {
	} // end uninstall

	/**
	* Returns a single line help string of what it is doing at uninstallation time
	*/
	public String getUninstallStatusMessage(){
		return "";
	} // end getUninstallStatusMessage().


	// Used like this to get an installer variable's value:
	//		String varval = getVariable(ip, "$VARNAME$");
	//
	public String getVariable(InstallerProxy ip, String varname) {
		// This method never returns null; an unresolved variable becomes "".
		String varval = null;
		varval = ip.substitute(varname);
		if (varval == null) {
			// Variable not found
			varval = "";
		}

		return varval;
	}


	// Not validated.  Use like this:
	//		setVariable(ip, "$VARNAME$", "varval");
   public Object setVariable(InstallerProxy ip, String name, String value) {
		return ip.setVariable(name, value);
	}

}	// end - class SpCompareVersionString
