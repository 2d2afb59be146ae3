/*
 * Builds an installer panel with one checkbox that lets the user opt in to the VS integration, and
 * carries that choice through the installer variable $ENABLE_VS_ADDIN$. setupUI reads the
 * variables, builds the checkbox through CreateVSAddinOptionsOption, and moving forward or back
 * writes the box state back, so a later setupUI starts from the user's last choice. Most UI state
 * lives in static fields shared by every instance.
 */
package com.zenribex.installers.actions.tt;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class TTAddinsInstallerPanel
   extends CustomCodePanel
   implements ItemListener
{
   private  static String m_title  = "";

   private static String m_productName = "";

   private static int n_controlCount = 4;
   private static Label text_description;
   private static JPanel pnl_vsaddinOptions;
   private static JCheckBox cb_installVS;

   private static boolean b_enableVScheckbox;
   private static boolean b_enableVS;

   private static CustomCodePanelProxy ccpp;

   private String vs_state;

   /**
    * Static, so the first setupUI call of any instance skips removeAll and every later call clears
    * the components added before, so rebuilding the panel does not stack duplicate checkboxes.
    */
   private static boolean bRemoveAll        = false;
   private static boolean DEBUG             = true;

   public boolean setupUI(CustomCodePanelProxy proxy)
   {
      StringBuffer debugStr      = new StringBuffer();
      String prefix              = "";
      String vs_addin_desc  = "";
      String control_name     = "";
      int version                = 0;
      int incr                   = 0;

      try
      {
         if (bRemoveAll)
         {
            this.removeAll();
         } else {
            bRemoveAll = true;
         }

         m_title = "Integration Options";
         // Collects progress markers for the log. For example, once both flags are read with the
         // box enabled it holds [0:Integration Options][2:true]. On an exception, the partial
         // string shows how far setup got.
         debugStr.append("[" + Integer.toString(incr) + ":" + (m_title) + "]");
         m_productName = proxy.substitute("$PROD_NAME$");

         // if none of the supported VS versions are installed, the
         // checkbox is disabled on the UI.
         String value = proxy.substitute("$ENABLE_VS_CHECKBOX$");
         // Only the text true, in any letter case, enables the box; any other value disables it.
         if (value.equalsIgnoreCase("true"))
         {
            b_enableVScheckbox = true;
         } else {
            b_enableVScheckbox = false;
         }
         incr += 2;
         debugStr.append("[" + Integer.toString(incr) + ":" + (Boolean.toString(b_enableVScheckbox)) + "]");

         // determine whether the VS integration is selected by default
         value = proxy.substitute("$ENABLE_VS_ADDIN$");
         if (value.equalsIgnoreCase("true"))
         {
            b_enableVS = true;
         } else {
            b_enableVS = false;
         }
         incr++;
         prefix = "VS_VERSION_" + (version+1) + "$";
         control_name      = proxy.substitute("$" + prefix);
         prefix = "PANEL_DESCRIPTION_" + (version+1) + "$";
         vs_addin_desc     = proxy.substitute("$" + prefix);

         // set up layout for control(s) to use
         this.setLayout(new GridLayout(n_controlCount, 1, 0, (2 - 0)) );

         CreateVSAddinOptionsOption();
         this.add(pnl_vsaddinOptions);

         LogDebugMessage(debugStr.toString());
      } catch (Exception ex)
      {
         LogDebugMessage("Error: " + debugStr.toString());
         LogDebugMessage(ex.getMessage());
         Label err = new Label("An unexpected error occurred");
         Font ofont = this.getFont();
         Font nfont = new Font(ofont.getName(), Font.BOLD, ofont.getSize());
         err.setFont(nfont);
         err.setForeground(Color.RED);
         this.add(err);
      }

      return true;
   }

   private void CreateVSAddinOptionsOption()
   {
      pnl_vsaddinOptions = new JPanel();
      pnl_vsaddinOptions.setLayout(new GridLayout(1,0));
      pnl_vsaddinOptions.setOpaque(false);

      // The initial tick comes from $ENABLE_VS_ADDIN$ and editability from $ENABLE_VS_CHECKBOX$,
      // so setupUI must set both flags before calling this.
      cb_installVS = new JCheckBox("Install Visual Studio integration " , (b_enableVS));
      cb_installVS.setEnabled((b_enableVScheckbox));
      cb_installVS.addItemListener(this);
      cb_installVS.setOpaque(false);
      pnl_vsaddinOptions.add(cb_installVS);
   }

   //the following methods can be used to execute some code when the state of the pane changes
   public void panelIsDisplayed()
   {
   }

   public boolean okToContinue()
   {
      // Saves the choice on both forward and back navigation; neither path blocks the user.
      SetPanelValuesToIAVariables();
      return true;
   }

   public boolean okToGoPrevious()
   {
      SetPanelValuesToIAVariables();
      return true;
   }

   // copy control values to IA vars
   public void SetPanelValuesToIAVariables()
   {
      String keyName = "AllUsers";
      // A null checkbox, for example when setupUI failed before creating it, is written as false.
      if (cb_installVS != null && cb_installVS.isSelected())
      {
         vs_state = "true";
      }
      else
      {
         vs_state = "false";
      }

      // Writes the text true or false, which setupUI reads back through the same variable on the
      // next display.
      customCodePanelProxy.setVariable("$ENABLE_VS_ADDIN$", vs_state);
   }

   public String getTitle()
   {
      return m_title;
   }

   /**
    * Selection changes are not acted on here; the box state is read only when the user leaves the
    * panel.
    */
   public void itemStateChanged(ItemEvent e)
   {
      e.getItemSelectable();
   }


   /**
    * Writes to standard output with a fixed prefix so these lines can be picked out of the
    * installer console output.
    */
   public void LogDebugMessage(String message)
   {
      System.out.println("TT_Addins: " + message);
   }
}
