/*
 * Checks the exit codes and flags that earlier install steps left in installer variables, and
 * turns each problem found into an HTML message block. install resets the shared result buffer and
 * message flag, then runs the checks in order. The VS helper methods append to the same buffer and
 * set the same flag, so they only make sense during install. Each problem adds a bold header from
 * formatHeader followed by explanatory text. Only when at least one problem was found is the
 * finished page stored in $IMPORTANT_INFO$.
 */
package com.zenribex.installers.actions.tt;

import com.zenribex.installers.SpIACommon;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class TTImportantInformation extends CustomCodeAction
{
   private final boolean DEBUG = false;
   private final boolean DEBUG_MSGS = false;
   /**
    * Opening wrapper for the page; install starts result with it and closes it with pageFoot after
    * the last check.
    */
   private final String pageHead =
      "<div style=\"font-family:Arial,sans-serif; font-size:1em;\">";
   private final String pageFoot = "</div>";

   /**
    * Set by any check that appends a message; install stores the page only when this is true.
    */
   private boolean bHaveMessages = false;

   /**
    * HTML being assembled by install; the helper methods append to it directly.
    */
   private String result = "";
   /**
    * Static, filled at the start of install and used inside messages from later checks and from
    * the helper methods.
    */
   private static String m_productName = "";
   private static String m_lsProductName = "";
   private static String m_companyName = "";

   public String getInstallStatusMessage()
   {
      return "Checking for important information...";
   }

   public String getUninstallStatusMessage()
   {
      return null;
   }

   public void install(InstallerProxy ipp) throws InstallException
   {
      // Reset on each call so a repeated install starts from an empty page with no stale messages.
      result = pageHead;
      bHaveMessages = false;

      try
      {
         m_productName = ipp.substitute("$PROD_NAME$");
         m_lsProductName = ipp.substitute("$LS_PROD_NAME$");
         m_companyName = ipp.substitute("$COMPANY_NAME$");

         /*****************************************************************
           See if any of the MSVC redistributable packages had problems
          *****************************************************************/
         String msvc32Status =
            ipp.substitute("$MSVC_15_32_EXIT_CODE$");

         String msvc64Status =
            ipp.substitute("$MSVC_15_64_EXIT_CODE$");

         boolean bMSVC32Failed;
         boolean bMSVC64Failed;

         // An empty code is taken as the step not having run. The codes 0, 3010 and 1638 are
         // accepted, and any other text, e.g. 5, counts as a failure. The trailing true does not
         // change the result.
         bMSVC32Failed =
            (msvc32Status.length() != 0 &&
            !msvc32Status.equals("0") &&
            !msvc32Status.equals("3010") &&
            !msvc32Status.equals("1638") &&
            true);

         bMSVC64Failed =
            (msvc64Status.length() != 0 &&
            !msvc64Status.equals("0") &&
            !msvc64Status.equals("3010") &&
            !msvc64Status.equals("1638") &&
            true);

         // Both failures share one header, with one paragraph per failed package and extra spacing
         // after the block.
         if ( bMSVC32Failed || bMSVC64Failed )
         {
            bHaveMessages = true;
            result += formatHeader("Cannot install the Microsoft Visual C++ redistributable package");
            if ( bMSVC32Failed )
            {
               result += "The Microsoft Visual C++ 2017 32-bit installation failed and returned error " +
                  "code [" + msvc32Status + "].  Search the " + m_companyName + " knowledgebase " +
                  "(<a href=\"https://support.example/s\">https://support.example/s</a>) " +
                  "for troubleshooting help.<br /><br />";
            }
            if ( bMSVC64Failed )
            {
               result += "The Microsoft Visual C++ 2017 64-bit installation failed and returned error " +
                  "code [" + msvc64Status + "].  Search the " + m_companyName + " knowledgebase " +
                  "(<a href=\"https://support.example/s\">https://support.example/s</a>) " +
                  "for troubleshooting help.<br /><br />";
            }
            result += "<br /><br />";
         }

         /*****************************************************************
           See if any of the .NET framework packages had problems
          *****************************************************************/
         String netfx35Status =
            ipp.substitute("$DOTNET35SETUP_EXITCODE$");

         String netfx45Status =
            ipp.substitute("$DOTNET45SETUP_EXITCODE$");


         boolean bnetfx35Failed;
         boolean bnetfx45Failed;

         // Same rule as the runtime packages, but only 0 and 3010 are accepted, so 1638 here
         // counts as a failure.
         bnetfx35Failed =
            (netfx35Status.length() != 0 &&
            !netfx35Status.equals("0") &&
            !netfx35Status.equals("3010") &&
            true);

         bnetfx45Failed =
            (netfx45Status.length() != 0 &&
            !netfx45Status.equals("0") &&
            !netfx45Status.equals("3010") &&
            true);

         // One header covers both framework failures, with one paragraph per failed step.
         if ( bnetfx35Failed || bnetfx45Failed )
         {
            bHaveMessages = true;
            result += formatHeader("Cannot install Microsoft .NET Framework");
            if ( bnetfx35Failed )
            {
               result += "The Microsoft .NET 3.5 Framework did not install correctly. " +
                  "You may be able to fix this issue by manually " +
                  "installing .NET 3.5 and running the " +
                  m_productName +
                  " installation again. <br /><br />";
            }
            if ( bnetfx45Failed )
            {
               result += "The Microsoft .NET 4.0 Framework did not install correctly. " +
                  "You may be able to fix this issue by manually " +
                  "installing .NET 4.0 and running the " +
                  m_productName +
                  " installation again. <br /><br />";
            }

         }


         /*****************************************************************
           See if any of the Visual Studio extensions had problems
          *****************************************************************/
         VisualStudioVSIXCheck(ipp, "2012");
         VisualStudioVSIXCheck(ipp, "2013");
         VisualStudioVSIXCheck(ipp, "2015");
         // The 2017 check reads differently named variables through a shared helper, so it has its
         // own method; version 15 makes it look up VS15_EXISTS and VS15_EXIT_CODE.
         VisualStudioVSIX2017Check(ipp, 15, "2017");


         /*****************************************************************
           See if the product addins had problems
          *****************************************************************/
         // check TT Addins status
         String ttStatus = ipp.substitute("$TTADDINS_EXITCODE$");
         // The integration library step accepts only 0 and 3010; the message includes the raw code
         // and names the log file to look at.
         if (ttStatus.length() != 0 && !ttStatus.equals("0") && !ttStatus.equals("3010"))
         {
            bHaveMessages = true;
            result += formatHeader("Cannot install " + m_productName +
               " integration libraries");
            result += "The " + m_productName +
               " integration libraries did not install correctly. " +
               "See installttaddins.log in the " + m_productName +
               " application directory for error details. " +
               "[error code: " + ttStatus + "] <br /><br />";
         }

         // check TT Outlook Add in status
         String ttOutlookStatus = ipp.substitute("$TT_OUTLOOK_ADDIN_EXITCODE$");
         // Same acceptance rule as the integration libraries, with its own header and log file
         // name.
         if (ttOutlookStatus.length() != 0 && !ttOutlookStatus.equals("0") &&
            !ttOutlookStatus.equals("3010"))
         {
            bHaveMessages = true;
            result += formatHeader("Cannot install " + m_productName +
               " Outlook Add-in");
            result += "The " + m_productName +
               " Outlook Add-in did not install correctly. " +
               "See installttoutlookaddin.log in the " + m_productName +
               " application directory for error details. " +
               "[error code: " + ttOutlookStatus + "] <br /><br />";

         }

         // check installed version of .NET against TT requirements
         boolean bInstallOutlook = false;
         boolean bHasDotNET4 = false;
         String szInstallOutlook =
            ipp.substitute("$INSTALL_OUTLOOK_ADDIN$");
         String szHasDotNETFour =
            ipp.substitute("$DOT_NET_4x_INSTALLED$");
         // A flag counts as set only for the exact texts 1 or true, so TRUE or yes are treated as
         // not set.
         if (szInstallOutlook != null && szInstallOutlook.length() > 0
            && (szInstallOutlook.equals("1") || szInstallOutlook.equals("true")))
         {
            bInstallOutlook = true;
         }
         if (szHasDotNETFour != null && szHasDotNETFour.length() > 0
            && (szHasDotNETFour.equals("1") || szHasDotNETFour.equals("true")))
         {
            bHasDotNET4 = true;
         }
         // Warns only when the add-in was chosen and the framework 4 flag is not set.
         if (bInstallOutlook && !bHasDotNET4)
         {
            bHaveMessages = true;
            result += formatHeader("Microsoft .NET Framework 4 not detected");
            result += "The " + m_productName +
               " Outlook Add-in requires version Microsoft .NET Framework 4 which " +
               "was not detected. You may need to manually install Microsoft " +
               ".NET Framework 4 for the Outlook Add-in to work.";
         }


         // check to see if this is a 32-bit to 64-bit upgrade
         boolean b64bInstall = false;
         String szIs64bInstall =
            ipp.substitute("$INSTALL_64BIT$");
         if (szIs64bInstall != null && szIs64bInstall.length() > 0
            && (szIs64bInstall.equals("1") || szIs64bInstall.equals("true")))
         {
            b64bInstall = true;
         }
         // The upgrade warning needs three conditions: a 64-bit install, LSServer among the chosen
         // features, and a previous 32-bit directory without a previous 64-bit one.
         if (b64bInstall)
         {
            // if this is a 64-bit install and the 32-bit server is
            //  installed (the previous 32bit LS directory is set),
            //  and the previous 64-bit directory isn't set then
            //  check to see if the server option was chosen
            boolean bServerOption = false;
            String szServerOption =
               ipp.substitute("$CHOSEN_INSTALL_FEATURE_LIST$");
            // A substring match, so any feature name containing LSServer also matches.
            if (szServerOption != null && szServerOption.length() > 0
               && (szServerOption.indexOf("LSServer") >= 0))
            {
               bServerOption = true;
            }
            // we have to check all conditions before doing anything
            if (bServerOption)
            {
               String szPrevInstallDir =
                  ipp.substitute("$PREV_LS_DIR$");
               String szPrevInstallDir64 =
                  ipp.substitute("$PREV_LS64_DIR$");
               // For example, PREV_LS_DIR set and PREV_LS64_DIR empty gives the warning, while
               // both set, or both empty, adds nothing.
               if (szPrevInstallDir64.length() == 0
                  && szPrevInstallDir.length() != 0)
               {
                  // this is 32-bit to 64-bit upgrade
                  bHaveMessages = true;
                  result += formatHeader("64-Bit License Server Upgrade");
                  result += "The 32-bit " + m_lsProductName + " is currently installed. Before " +
                     "upgrading to the 64-bit license server, you must perform additional " +
                     "steps to provide access to the license server database. Refer to the " +
                     m_companyName +
                     " knowledgebase (<a href=\"https://support.example/s\">https://support.example/s</a>) " +
                     "for more information.<br /><br />";

               }
            }
         }


         // add footer and set UI
         result += pageFoot;
      }
      catch (Exception e)
      {
         // this is a non-critical assembly of a string result
         // out of a couple of checks; on failure only log and show no message
         System.out.println("Important Info Exception:" + e.getMessage());
         // Any exception ends the checks. The partial page is logged, and clearing the flag keeps
         // $IMPORTANT_INFO$ from being set even if messages were already collected.
         System.out.println("Important Info Results: [" + result + "]");
         bHaveMessages = false;
      }

      // When no problem was found, $IMPORTANT_INFO$ is left as it was.
      if (bHaveMessages)
      {
         ipp.setVariable("$IMPORTANT_INFO$", result);
      }
   }

   /**
    * Checks the extension step for one VS year. For example, 2013 reads $VS_2013_INSTALLED$ and,
    * only if that is 1 or true, $TTVS2013_EXITCODE$. Codes 0 and 1001 are accepted, and empty
    * means the step did not run.
    */
   public void VisualStudioVSIXCheck(InstallerProxy ipp, String year)
   {
      String szVazExeSec =
         ipp.substitute("$VS_" + year + "_INSTALLED$");

      if (szVazExeSec != null && szVazExeSec.length() > 0 &&
         (szVazExeSec.equals("1") || szVazExeSec.equals("true")))
      {
         // check the exit code of the extension install
         String value = ipp.substitute("$TTVS" + year + "_EXITCODE$");
         if (value.length() != 0 && !value.equals("0") && !value.equals("1001"))
         {
            bHaveMessages = true;
             result += formatHeader("Cannot install the " + m_productName +
                " extension for Visual Studio " + year);
            result += "Installing the extension failed and returned an error code: [" +
               value + "]<br /><br />";
         }
      }
   }

   /**
    * Same check as VisualStudioVSIXCheck, but reads VS<version>_EXISTS and VS<version>_EXIT_CODE
    * through SpIACommon.getVariable; year is used only in the message text.
    */
   public void VisualStudioVSIX2017Check(InstallerProxy ipp, int version, String year)
   {
      String szExists = SpIACommon.getVariable(ipp, "VS" +
         Integer.toString(version) + "_EXISTS");

      if (szExists != null && szExists.length() > 0 &&
         (szExists.equals("1") || szExists.equals("true")) )
      {
         // check the exit code of the extension install
         final String szExitCode = SpIACommon.getVariable(ipp, "VS" +
            Integer.toString(version) + "_EXIT_CODE");

         if (szExitCode.length() != 0 && !szExitCode.equals("0") &&
            !szExitCode.equals("1001"))
         {
            bHaveMessages = true;
             result += formatHeader("Cannot install the " + m_productName +
                " extension for Visual Studio " + year);
            result += "Installing the extension failed and returned an error code: [" +
               szExitCode + "]<br /><br />";

         }
      }
   }

   /**
    * Bold header text ending in one line break; the problem's message text follows directly after
    * it.
    */
   public String formatHeader(String text)
   {
      return "<b>" + text + "</b><br />";
   }

   /**
    * Nothing is checked or shown on uninstall.
    */
   public void uninstall(UninstallerProxy ipp) throws InstallException
   {
   }

}
