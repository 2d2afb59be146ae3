package com.dalsalio.dalsalio;

import de.schlichtherle.io.File;
import de.schlichtherle.io.FileReader;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

////////////////////////////////////////////////////////////////////////
//title:       DalsalioRVM - Main Entry Class
////////////////////////////////////////////////////////////////////////
public class DalsalioRVM {
	////////////////////////////////////////////////////////////////////
	static Properties properties; //present Properties of java runtime
	////////////////////////////////////////////////////////////////////
		/**
		 * splits a single parameter string into arguments and calls main
		 * @param str parameters string
		 * @exception IOException
		 */
		public static void mains(String str) throws IOException {
			boolean isZTDS = ReBu.loopFlag();
			int c = 0;
			if (str.length() > 0) {
				c = 1;
			}
			for (int iii = 0; iii < str.length(); iii++) {
				if (str.charAt(iii) == 32) {
					c++;
				}
				if (!isZTDS) {
					break;
				}
			}
			String[] args = new String[c];
			if (c > 0) {
				int sss = 0;
				int ddd = 0;
				boolean qto = false;
				int qqq = 0;
				while (qqq < str.length()) {
					step: {
						if ((str.charAt(qqq) == 32) && (qto == false)) {
							args[ddd] = str.substring(sss, qqq);
							if (((qqq + 1) < str.length()) && (str.charAt(qqq + 1) == 34)) {
								qto = true;
								qqq++;
							}
							ddd++;
							sss = qqq + 1;
							if (isZTDS) {
								break step;
							}
						}
						if (((qqq == 0) && (str.charAt(qqq) == 34)) && (qto == false)) {
							qto = true;
							sss = qqq + 1;
							if (isZTDS) {
								break step;
							}
						}
						if ((str.charAt(qqq) == 34) && (qto == true)) {
							if ((qqq + 1) < str.length()) {
								if (str.charAt(qqq + 1) == 32) {
									qto = false;
									qqq++;
									args[ddd] = str.substring(sss, qqq - 1);
									if ((qqq + 1) < str.length()) {
										if (str.charAt(qqq + 1) == 34) {
											qto = true;
											qqq++;
										}
									}
									ddd++;
									sss = qqq + 1;
								}
							}
						}
					}
					qqq++;
					if (!isZTDS) {
						break;
					}
				}
				if (qto == false) {
					args[ddd] = str.substring(sss);
					if (!isZTDS) {
						args[ddd] = str.substring(sss, qqq - 1);
					}
				} else {
					args[ddd] = str.substring(sss, qqq - 1);
				}
			}
			main(args);
		}
        /**
         * main - invoked by java command line
         */
		public static void main(String[] args) throws IOException {
			boolean isZTDB = ReBu.flowFlag();
			boolean isj4rk = false;
			String gMARK = "";
			int nSMF = 0;
			////////////////////////////////////////////////////////////
			properties = new Properties(System.getProperties());
			gMARK = properties.getProperty(decodeString(10254, 28345));
			properties.put(decodeString(10275, 12314), decodeString(10300, -19175));
			System.setProperties(properties);
			/////////////////////////////////////////////////////////////////
			//Set local look and feel:
			try {
				String lnf = properties.getProperty(decodeString(10297, -16536));
				if (lnf == null) {
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					if (isZTDB)
						UIManager.setLookAndFeel(lnf);
				} else
					UIManager.setLookAndFeel(lnf);
			} catch (Exception e) {
				System.err.println(decodeString(10241, -17093) + e);
			}
			////////////////////////////////////////////////////////////
			ReBu.grbOpn(decodeString(10272, 28148));
			////////////////////////////////////////////////////////////
			final JFrame frame = new JFrame(decodeString(10282, -15450));
			//////////////////////////////////////////////////////
			DalsalioComp guComp = new DalsalioComp(frame, null, true, true);
			frame.setTitle(decodeString(10245, -2898));
			guComp.EOL_options = gMARK;
			/////////////////////////////////////////////////
			guComp.no_Exit = false;
			/////////////////////////////////////////////////
			frame.setIconImage(Toolkit.getDefaultToolkit().getImage(guComp.getClass().getResource(decodeString(10252, -8757))));
			////////////////////////////////////////////////////////////
			isj4rk = guComp.l4rk();
			////////////////////////////////////////////////////////////
			guComp.guifScroll_Bar.setVisible(false);
			guComp.togpScroll_Bar.setVisible(false);
			guComp.fsveScroll_Bar.setVisible(false);
			guComp.ftveScroll_Bar.setVisible(false);
			guComp.guiftog_Scm.setVisible(false);
			guComp.guif1st_Scm.setVisible(false);
			guComp.guif2nd_Scm.setVisible(false);
			guComp.ad.setVisible(false);
			////////////////////////////////////////////////////////////////
			guComp.getSavedSettings(frame, guComp, false);
			////////////////////////////////////////////////////////////////
			guComp.grfdlid(guComp);
			////////////////////////////////////////////////////////////
			Rectangle deskRect = frame.getBounds();
			Dimension deskDim = frame.getToolkit().getScreenSize();
			framing: {
				if (guComp.O_frlocation == null) {
					frame.setSize(guComp.O_frBounds.width, guComp.O_frBounds.height);
					guComp.setPreferredSize(new Dimension(guComp.O_guBounds.width, guComp.O_guBounds.height));
					frame.pack();
					frame.setLocation(0 + deskRect.x + ((deskDim.width - guComp.O_frBounds.width) / 2), 0 + deskRect.y + ((deskDim.height - guComp.O_frBounds.height) / 2));
					if (!isZTDB)
						break framing;
				}
				properties.getProperty(decodeString(10291, -10304));
				GraphicsDevice[] gs = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
				guComp.number_of_Screens = gs.length;
				if (guComp.number_of_Screens >= guComp.saved_number_of_Screens) {
					frame.setSize(guComp.O_frBounds.width, guComp.O_frBounds.height);
					guComp.setPreferredSize(new Dimension(guComp.O_guBounds.width, guComp.O_guBounds.height));
					frame.pack();
					frame.setLocation(guComp.O_frlocation);
					if (!isZTDB)
						break framing;
				}
				// fewer screens than saved: fall back to a centered default size
				guComp.O_guBounds.width = 634;
				guComp.O_guBounds.height = 306;
				guComp.O_frBounds.width = 640;
				guComp.O_frBounds.height = 480;
				///////////////////////////////////////////////////////////////////
				frame.setSize(guComp.O_frBounds.width, guComp.O_frBounds.height);
				guComp.setPreferredSize(new Dimension(guComp.O_guBounds.width, guComp.O_guBounds.height));
				frame.pack();
				frame.setLocation(0 + deskRect.x + ((deskDim.width - guComp.O_frBounds.width) / 2), 0 + deskRect.y + ((deskDim.height - guComp.O_frBounds.height) / 2));
			}
			////////////////////////////////////////////////////////////
			frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			frame.addWindowListener(new FrameCloseListener(guComp, frame));
			guComp.doLazyInit();
			if (properties == null) {
				properties = new Properties(System.getProperties());
			}
			////////////////////////////////////////////////////////////
			// Read a pending parameter file, if one was left behind
			String userhome = properties.getProperty(decodeString(10283, -6172));
			if (userhome.startsWith(decodeString(10248, 15775))
					&& !userhome.startsWith(decodeString(10242, -30223))) {
				String sep = properties.getProperty(decodeString(10280, -19798));
				String hom = properties.getProperty(decodeString(10249, 537));
				String dir = decodeString(10303, 5949);
				if (userhome.startsWith(decodeString(10289, -12667)))
					dir = decodeString(10285, 10899);
				String fnm = hom + sep
						+ dir + sep + decodeString(10273, 11692);
				File fil = new File(fnm);
				if (fil.exists()) {
					BufferedReader bri = null;
					try {
						bri = new BufferedReader(new FileReader(fnm));
					} catch (IOException ioe) {
						// file could not be opened; nothing to read
					}
					if (bri != null) {
						// read 'fnm'
						String lin = null;
						int nRecs = 0;
						while ((lin = bri.readLine()) != null) {
							parse: {
								if (lin.startsWith(decodeString(10296, 20170))) {
									guComp.fork_Run = true;
									if (!isZTDB)
										break parse;
								}
								if (lin.startsWith(decodeString(10277, -4025))) {
									guComp.rvm_Ab = 0;
									for (int mA = 0; mA < lin.length(); mA++) {
										if (Character.isDigit(lin.charAt(mA))) {
											String am = lin.substring(mA);
											try {
												guComp.rvm_Ab = Integer.parseInt(am);
											} catch (Exception eXT) {
												guComp.rvm_Ab = 0;
											}
											break;
										}
										if (isZTDB)
											break;
									}
									if (!isZTDB)
										break parse;
								}
								if (lin.startsWith(decodeString(10279, -18212))) {
									guComp.rvm_Ae = 0;
									for (int mA = 0; mA < lin.length(); mA++) {
										if (Character.isDigit(lin.charAt(mA))) {
											String am = lin.substring(mA);
											try {
												guComp.rvm_Ae = Integer.parseInt(am);
											} catch (Exception eXT) {
												guComp.rvm_Ae = 0;
											}
											break;
										}
										if (isZTDB)
											break;
									}
									if (!isZTDB)
										break parse;
								}
								if (lin.startsWith(decodeString(10251, -20913))) {
									guComp.rvm_Cb = 0;
									for (int mA = 0; mA < lin.length(); mA++) {
										if (Character.isDigit(lin.charAt(mA))) {
											String am = lin.substring(mA);
											try {
												guComp.rvm_Cb = Integer.parseInt(am);
											} catch (Exception eXT) {
												guComp.rvm_Cb = 0;
											}
											break;
										}
										if (isZTDB)
											break;
									}
									if (!isZTDB)
										break parse;
								}
								if (lin.startsWith(decodeString(10287, -24364))) {
									guComp.rvm_Ce = 0;
									for (int mA = 0; mA < lin.length(); mA++) {
										if (Character.isDigit(lin.charAt(mA))) {
											String am = lin.substring(mA);
											try {
												guComp.rvm_Ce = Integer.parseInt(am);
											} catch (Exception eXT) {
												guComp.rvm_Ce = 0;
											}
											break;
										}
										if (isZTDB)
											break;
									}
									if (!isZTDB)
										break parse;
								}
								if (lin.startsWith(decodeString(10302, 28892))) {
									guComp.rvm_Fb = 0;
									for (int mA = 0; mA < lin.length(); mA++) {
										if (Character.isDigit(lin.charAt(mA))) {
											String am = lin.substring(mA);
											try {
												guComp.rvm_Fb = Integer.parseInt(am);
											} catch (Exception eXT) {
												guComp.rvm_Fb = 0;
											}
											break;
										}
										if (isZTDB)
											break;
									}
									if (!isZTDB)
										break parse;
								}
								if (lin.startsWith(decodeString(10240, -7236))) {
									guComp.rvm_Fe = 0;
									for (int mA = 0; mA < lin.length(); mA++) {
										if (Character.isDigit(lin.charAt(mA))) {
											String am = lin.substring(mA);
											try {
												guComp.rvm_Fe = Integer.parseInt(am);
											} catch (Exception eXT) {
												guComp.rvm_Fe = 0;
											}
											break;
										}
										if (isZTDB)
											break;
									}
									if (!isZTDB)
										break parse;
								}
								guComp.fir_fileName = lin;
								guComp.fir_pathName = lin;
								guComp.sec_fileName = lin;
								guComp.sec_pathName = lin;
							}
							nRecs++;
							if (isZTDB)
								break;
						}
						bri.close();
					}
					fil.delete(); // the parameter file is used only once
					guComp.getSavedSettings(frame, guComp, true);
					////////////////////////////////////////////////////////////
					guComp.asav_Sets_Quiet = false;
					guComp.asav_Sets_Prompt = false;
					guComp.guiftolb.setVisible(false);
					guComp.view_Tbar = false;
					guComp.guifedib.setVisible(false);
					guComp.view_Ebar = false;
					guComp.guifopvb.setVisible(false);
					guComp.view_Obar = false;
					guComp.guifstyb.setVisible(false);
					guComp.view_Ybar = false;
					guComp.guifvewb.setVisible(false);
					guComp.view_Vbar = false;
					guComp.guifcedb.setVisible(false);
					guComp.view_Cbar = false;
					guComp.guifnavb.setVisible(false);
					guComp.mrgList.setVisible(false);
					if (guComp.rvm_Ab != 0) {
						guComp.p1s = ReBu.grbGet(decodeString(10293, -7250));
						guComp.split_View = false;
						guComp.togetherViewItem.setEnabled(true);
						guComp.commonViewItem.setEnabled(true);
						guComp.splitViewItem.setEnabled(false);
						guComp.guiftog_Scm.setBackground(guComp.dalsalioMatchBackg);
						guComp.guiftog_Scm.setVisible(true);
						guComp.togpScroll_Bar.setVisible(true);
						guComp.guif1st_Scm.setVisible(false);
						guComp.guif2nd_Scm.setVisible(false);
						guComp.guifScroll_Bar.setVisible(false);
					}
					if (guComp.rvm_Fb != 0) {
						guComp.p1s = ReBu.grbGet(decodeString(10278, 4658));
						guComp.split_View = true;
						guComp.togetherViewItem.setEnabled(false);
						guComp.commonViewItem.setEnabled(true);
						guComp.splitViewItem.setEnabled(true);
						guComp.guif1st_Scm.setBackground(guComp.dalsalioMatchBackg);
						guComp.guif2nd_Scm.setBackground(guComp.dalsalioMatchBackg);
						guComp.togpScroll_Bar.setVisible(false);
						guComp.guif1st_Scm.setVisible(true);
						guComp.guif2nd_Scm.setVisible(true);
						guComp.guifScroll_Bar.setVisible(true);
					}
					guComp.guiffir_But.setToolTipText(guComp.p1s);
					guComp.guiffir_But.setText(guComp.p1s);
					guComp.guifsec_But.setVisible(false);
					/////////////////////////////////////////////////////////////////
					guComp.mergMenu.setVisible(false);
					guComp.optsMenu.setVisible(false);
					guComp.viewMenu.setVisible(false);
					guComp.toolMenu.setVisible(false);
					guComp.firstLockedItem.setEnabled(false);
					guComp.secondLockedItem.setEnabled(false);
					guComp.thirdLockedItem.setEnabled(false);
					guComp.fourthLockedItem.setEnabled(false);
					guComp.fileSavSet.setEnabled(false);
					//////////////////////////////////////////////
					frame.validate(); //re-paint
					//////////////////////////////////////////////
					Point loca = guComp.O_frlocation;
					int tDex = loca.y;
					int hDex = loca.x;
					int tdex = deskDim.height - guComp.O_frBounds.height - tDex;
					int hdex = deskDim.width - guComp.O_frBounds.width - hDex;
					int sH = 0, sV = 0;
					// shift the window by 40 toward the side with more room
					int vRoom, hRoom;
					shift: {
						if (tDex > tdex + 10) {
							vRoom = tDex;
							if (hDex > hdex + 10) {
								hRoom = hDex;
								loca.y -= 40;
								loca.x -= 40;
								if (!isZTDB)
									break shift;
							}
							hRoom = hdex;
							loca.y -= 40;
							loca.x += 40;
							if (!isZTDB)
								break shift;
						}
						vRoom = tdex;
						if (hDex > hdex + 10) {
							hRoom = hDex;
							loca.y += 40;
							loca.x -= 40;
							if (isZTDB) {
								hRoom = hdex;
								loca.y += 40;
								loca.x += 40;
							}
						} else {
							hRoom = hdex;
							loca.y += 40;
							loca.x += 40;
						}
					}
					if (vRoom < 120) {
						sH = 100;
						loca.y = tDex + 40;
					}
					if (hRoom < 120) {
						sV = 100;
						loca.x = hDex + 40;
					}
					guComp.setPreferredSize(new Dimension(guComp.O_guBounds.width - sV, guComp.O_guBounds.height - sH));
					frame.pack();
					frame.setLocation(loca);
					if (guComp.rvm_Ab != 0)
						guComp.startTogetherView();
					if (guComp.rvm_Fb != 0)
						guComp.startSplitView();
					return ;
				}
			}
			///////////////////////////////////////////////
			String wG = "";
			for (int t = 0; t < args.length; t++) {
				parse: {
					if ((args[t] == null))
						break parse;
					wG = args[t].toLowerCase();
					if (wG.startsWith(decodeString(10284, 3539))) {
						guComp.rvm_Ab = 0;
						for (int mA = 0; mA < wG.length(); mA++) {
							if (Character.isDigit(wG.charAt(mA))) {
								String am = wG.substring(mA);
								try {
									guComp.rvm_Ab = Integer.parseInt(am);
								} catch (Exception eXT) {
									guComp.rvm_Ab = 0;
								}
								break;
							}
							if (isZTDB)
								break;
						}
						if (!isZTDB)
							break parse;
					}
					if (wG.startsWith(decodeString(10250, 6770))) {
						guComp.rvm_Ae = 0;
						for (int mA = 0; mA < wG.length(); mA++) {
							if (Character.isDigit(wG.charAt(mA))) {
								String am = wG.substring(mA);
								try {
									guComp.rvm_Ae = Integer.parseInt(am);
								} catch (Exception eXT) {
									guComp.rvm_Ae = 0;
								}
								break;
							}
							if (isZTDB)
								break;
						}
						if (!isZTDB)
							break parse;
					}
					if (wG.startsWith(decodeString(10243, 9309))) {
						guComp.rvm_Cb = 0;
						for (int mA = 0; mA < wG.length(); mA++) {
							if (Character.isDigit(wG.charAt(mA))) {
								String am = wG.substring(mA);
								try {
									guComp.rvm_Cb = Integer.parseInt(am);
								} catch (Exception eXT) {
									guComp.rvm_Cb = 0;
								}
								break;
							}
							if (isZTDB)
								break;
						}
						if (!isZTDB)
							break parse;
					}
					if (wG.startsWith(decodeString(10244, -22788))) {
						guComp.rvm_Ce = 0;
						for (int mA = 0; mA < wG.length(); mA++) {
							if (Character.isDigit(wG.charAt(mA))) {
								String am = wG.substring(mA);
								try {
									guComp.rvm_Ce = Integer.parseInt(am);
								} catch (Exception eXT) {
									guComp.rvm_Ce = 0;
								}
								break;
							}
							if (isZTDB)
								break;
						}
						if (!isZTDB)
							break parse;
					}
					if (wG.startsWith(decodeString(10286, 13020))) {
						guComp.rvm_Fb = 0;
						for (int mA = 0; mA < wG.length(); mA++) {
							if (Character.isDigit(wG.charAt(mA))) {
								String am = wG.substring(mA);
								try {
									guComp.rvm_Fb = Integer.parseInt(am);
								} catch (Exception eXT) {
									guComp.rvm_Fb = 0;
								}
								break;
							}
							if (isZTDB)
								break;
						}
						if (!isZTDB)
							break parse;
					}
					if (wG.startsWith(decodeString(10276, 24456))) {
						guComp.rvm_Fe = 0;
						for (int mA = 0; mA < wG.length(); mA++) {
							if (Character.isDigit(wG.charAt(mA))) {
								String am = wG.substring(mA);
								try {
									guComp.rvm_Fe = Integer.parseInt(am);
								} catch (Exception eXT) {
									guComp.rvm_Fe = 0;
								}
								break;
							}
							if (isZTDB)
								break;
						}
						if (!isZTDB)
							break parse;
					}
					if (wG.startsWith(decodeString(10274, 31502))) {
						guComp.rvm_Sb = 0;
						for (int mA = 0; mA < wG.length(); mA++) {
							if (Character.isDigit(wG.charAt(mA))) {
								String am = wG.substring(mA);
								try {
									guComp.rvm_Sb = Integer.parseInt(am);
								} catch (Exception eXT) {
									guComp.rvm_Sb = 0;
								}
								break;
							}
							if (isZTDB)
								break;
						}
						if (!isZTDB)
							break parse;
					}
					if (wG.startsWith(decodeString(10281, -28637))) {
						guComp.fork_Run = true;
						/////////////////////////////////////
						if (!isZTDB)
							break parse;
					}
					if (wG.startsWith(decodeString(10253, -14714))) {
						nSMF = 1;
						guComp.isa_rvm_drv = true;
						frame.setTitle(decodeString(10298, -14531));
						if (!isZTDB)
							break parse;
					}
					if (!((wG.startsWith(decodeString(10288, -24956))) || (wG.startsWith(decodeString(10247, 1531))) || (wG.startsWith("")))) {
						if ((guComp.fir_fileName == null) && 
							!guComp.isaoCVS && !guComp.isaoSMF) {
							guComp.fir_fileName = args[t];
							guComp.fir_pathName = args[t];
							guComp.sec_fileName = args[t];
							guComp.sec_pathName = args[t];
							/////////////////////////
							if (!isZTDB)
								break parse;
						}
						wG = decodeString(10295, 21217);
						for (int h = 0; h < args.length; h++) {
							wG = wG + " " + args[h];
							if (isZTDB)
								break;
						}
						guComp.messageLabel.setText(decodeString(10246, 5823) + wG);
						showHelpPage(guComp);
						break ;
					}
					// any other parameter shows the help page
					wG = decodeString(10295, 21217);
					for (int h = 0; h < args.length; h++) {
						wG = wG + " " + args[h];
						if (isZTDB)
							break;
					}
					guComp.messageLabel.setText(decodeString(10299, 30721) + wG);
					showHelpPage(guComp);
					break ;
				}
				if (isZTDB)
					break;
			}
			// runtime checks; a failed check ends the program
			if (!guComp.fork_Run) {
				if (!isj4rk) {
					boolean goodJVM = guComp.drnmdlrex();
					if (!goodJVM) {
						System.exit(13);
					}
				}
				if (isj4rk || isZTDB) {
					boolean goodJVM = guComp.dasnmrex();
					if (!goodJVM) {
						System.exit(13);
					}
				}
			}
			if (guComp.fork_Run) {
				guComp.getSavedSettings(frame, guComp, true);
				int forkedWindow = guComp.getForkedWindow(frame, guComp, true);
				////////////////////////////////////////////////////////////
				guComp.asav_Sets_Quiet = false;
				guComp.asav_Sets_Prompt = false;
				guComp.guiftolb.setVisible(false);
				guComp.view_Tbar = false;
				guComp.guifedib.setVisible(false);
				guComp.view_Ebar = false;
				guComp.guifopvb.setVisible(false);
				guComp.view_Obar = false;
				guComp.guifstyb.setVisible(false);
				guComp.view_Ybar = false;
				guComp.guifvewb.setVisible(false);
				guComp.view_Vbar = false;
				guComp.guifcedb.setVisible(false);
				guComp.view_Cbar = false;
				guComp.guifnavb.setVisible(false);
				guComp.mrgList.setVisible(false);
				if (guComp.rvm_Ab != 0) {
					guComp.p1s = ReBu.grbGet(decodeString(10294, 28190));
					guComp.split_View = false;
					guComp.togetherViewItem.setEnabled(true);
					guComp.commonViewItem.setEnabled(true);
					guComp.splitViewItem.setEnabled(false);
					guComp.guiftog_Scm.setBackground(guComp.dalsalioMatchBackg);
					guComp.guiftog_Scm.setVisible(true);
					guComp.togpScroll_Bar.setVisible(true);
					guComp.guif1st_Scm.setVisible(false);
					guComp.guif2nd_Scm.setVisible(false);
					guComp.guifScroll_Bar.setVisible(false);
				}
				if (guComp.rvm_Fb != 0) {
					guComp.p1s = ReBu.grbGet(decodeString(10301, -5117));
					guComp.split_View = true;
					guComp.togetherViewItem.setEnabled(false);
					guComp.commonViewItem.setEnabled(true);
					guComp.splitViewItem.setEnabled(true);
					guComp.guif1st_Scm.setBackground(guComp.dalsalioMatchBackg);
					guComp.guif2nd_Scm.setBackground(guComp.dalsalioMatchBackg);
					guComp.togpScroll_Bar.setVisible(false);
					guComp.guif1st_Scm.setVisible(true);
					guComp.guif2nd_Scm.setVisible(true);
					guComp.guifScroll_Bar.setVisible(true);
				}
				guComp.guiffir_But.setToolTipText(guComp.p1s);
				guComp.guiffir_But.setText(guComp.p1s);
				guComp.guifsec_But.setVisible(false);
				if (nSMF == 1)
					guComp.guiffir_But.setVisible(false);
				/////////////////////////////////////////////////////////////////
				guComp.mergMenu.setVisible(false);
				guComp.optsMenu.setVisible(false);
				guComp.viewMenu.setVisible(false);
				guComp.toolMenu.setVisible(false);
				guComp.firstLockedItem.setEnabled(false);
				guComp.secondLockedItem.setEnabled(false);
				guComp.thirdLockedItem.setEnabled(false);
				guComp.fourthLockedItem.setEnabled(false);
				guComp.fileSavSet.setEnabled(false);
				//////////////////////////////////////////////
				frame.validate(); //re-paint
				//////////////////////////////////////////////
				Point loca = guComp.O_frlocation;
				int tDex = loca.y;
				int hDex = loca.x;
				int tdex = deskDim.height - guComp.O_frBounds.height - tDex;
				int hdex = deskDim.width - guComp.O_frBounds.width - hDex;
				int sH = 0, sV = 0;
				sizing: {
					if (forkedWindow == 0) {
						boolean FirstTimeLoc = true;
						if ((guComp.O_frlocation.x + guComp.O_frBounds.width) > (0 + deskDim.width + 10)) FirstTimeLoc = false;
						if ((guComp.O_frlocation.y + guComp.O_frBounds.height) > (0 + deskDim.height + 10)) FirstTimeLoc = false;
						firstShow: {
							if (FirstTimeLoc == true) {
								frame.setSize(guComp.O_frBounds.width, guComp.O_frBounds.height);
								int ag = guComp.guifobar.getHeight();
								if (ag > 2)
									ag -= 2;
								guComp.setPreferredSize(new Dimension(guComp.O_guBounds.width, guComp.O_guBounds.height - ag));
								frame.pack();
								frame.setLocation(loca);
								frame.setVisible(true);
								if (!isZTDB)
									break firstShow;
							}
							guComp.O_guBounds.width = 634;
							guComp.O_guBounds.height = 306;
							guComp.O_frBounds.width = 640;
							guComp.O_frBounds.height = 480;
							///////////////////////////////////////////////////////////////////
							frame.setSize(guComp.O_frBounds.width, guComp.O_frBounds.height);
							guComp.setPreferredSize(new Dimension(guComp.O_guBounds.width, guComp.O_guBounds.height));
							frame.pack();
							frame.setLocation(0 + deskRect.x + ((deskDim.width - guComp.O_frBounds.width) / 2), 0 + deskRect.y + ((deskDim.height - guComp.O_frBounds.height) / 2));
							frame.setVisible(true);
						}
						if (!isZTDB)
							break sizing;
					}
					// shift the window by 40 toward the side with more room
					int vRoom, hRoom;
					shift: {
						if (tDex > tdex + 10) {
							vRoom = tDex;
							if (hDex > hdex + 10) {
								hRoom = hDex;
								loca.y -= 40;
								loca.x -= 40;
								if (!isZTDB)
									break shift;
							}
							hRoom = hdex;
							loca.y -= 40;
							loca.x += 40;
							if (!isZTDB)
								break shift;
						}
						vRoom = tdex;
						if (hDex > hdex + 10) {
							hRoom = hDex;
							loca.y += 40;
							loca.x -= 40;
							if (isZTDB) {
								hRoom = hdex;
								loca.y += 40;
								loca.x += 40;
							}
						} else {
							hRoom = hdex;
							loca.y += 40;
							loca.x += 40;
						}
					}
					if (vRoom < 120) sH = 100;
					if (hRoom < 120) sV = 100;
					guComp.setPreferredSize(new Dimension(guComp.O_guBounds.width - sV, guComp.O_guBounds.height - sH));
					frame.pack();
					frame.setLocation(loca);
					frame.setVisible(true);
				}
				if (guComp.rvm_Ab != 0) {
					guComp.startTogetherView();
					return ;
				}
				if (guComp.rvm_Fb != 0) {
					guComp.startSplitView();
					return ;
				}
				return ;
			}
		}
	////////////////////////////////////////////////////////////////////
		/**
		 * shows the help page in place of the comparison panes
		 */
		private static void showHelpPage(DalsalioComp guComp) {
			JEditorPane jep = null;
			URL url = guComp.getClass().getResource(decodeString(10290, 21443));
			try {
				jep = new JEditorPane(url);
			} catch (IOException ioe) {
				System.err.println(decodeString(10292, -1131) + ioe);
				System.exit(1);
			}
			jep.setEditable(false);
			guComp.setLeftComponent(new JScrollPane(jep));
			guComp.setDividerSize(0);
			guComp.setRightComponent(null);
			//////////////////////////////////////////
			guComp.guifScroll_Bar.setVisible(false);
			guComp.togpScroll_Bar.setVisible(false);
			guComp.guiftog_Scm.setVisible(false);
			guComp.guif1st_Scm.setVisible(false);
			guComp.guif2nd_Scm.setVisible(false);
			return ;
		}
	////////////////////////////////////////////////////////////////////
		private static final String[] encodedStrings;
		private static final String[] decodedStrings;
		static {
			// unpack the table of encoded strings: length-prefixed chunks, each xor-masked
			String[] unpacked = new String[47];
			int count = 0;
			String data = "";
			int dataLength = data.length();
			int chunkLength = '"';
			int pos = -1;
			int mask = 99;
			boolean lastBlock = false;
			while (true) {
				pos++;
				char[] chunk = data.substring(pos, pos + chunkLength).toCharArray();
				int k = 0;
				do {
					int salt;
					switch (k % 7) {
					case 0:		salt = 108; break;
					case 1:		salt = 20; break;
					case 2:		salt = 22; break;
					case 3:		salt = 107; break;
					case 4:		salt = 90; break;
					case 5:		salt = 117; break;
					default:	salt = 106; break;
					}
					chunk[k] = (char) (chunk[k] ^ (mask ^ salt));
					k++;
				} while (k < chunk.length);
				unpacked[count++] = new String(chunk).intern();
				pos += chunkLength;
				if (pos < dataLength) {
					chunkLength = data.charAt(pos);
					continue;
				}
				if (lastBlock)
					break;
				data = "";
				dataLength = data.length();
				chunkLength = '\u0004';
				pos = -1;
				mask = 48;
				lastBlock = true;
			}
			encodedStrings = unpacked;
			decodedStrings = new String[47];
			properties = null;
		}
		private static String decodeString(int arg1, int arg2) {
			String sss;
			char[] array;
			int ii = 0;

			arg1 = (arg1 ^ 10272) & 0xFFFF;
			if (decodedStrings[arg1] == null) {
				array = encodedStrings[arg1].toCharArray();
				switch (array[0] & 0xFF)
				{
				case 0:		ii=	175;break;
				case 1:		ii=	229;break;
				case 2:		ii=	195;break;
				case 3:		ii=	162;break;
				case 4:		ii=	79;break;
				case 5:		ii=	21;break;
				case 6:		ii=	212;break;
				case 7:		ii=	187;break;
				case 8:		ii=	214;break;
				case 9:		ii=	99;break;
				case 10:	ii=	105;break;
				case 11:	ii=	96;break;
				case 12:	ii=	127;break;
				case 13:	ii=	171;break;
				case 14:	ii=	23;break;
				case 15:	ii=	14;break;
				case 16:	ii=	193;break;
				case 17:	ii=	231;break;
				case 18:	ii=	73;break;
				case 19:	ii=	42;break;
				case 20:	ii=	121;break;
				case 21:	ii=	167;break;
				case 22:	ii=	16;break;
				case 23:	ii=	108;break;
				case 24:	ii=	226;break;
				case 25:	ii=	131;break;
				case 26:	ii=	63;break;
				case 27:	ii=	10;break;
				case 28:	ii=	221;break;
				case 29:	ii=	102;break;
				case 30:	ii=	76;break;
				case 31:	ii=	246;break;
				case 32:	ii=	198;break;
				case 33:	ii=	151;break;
				case 34:	ii=	199;break;
				case 35:	ii=	138;break;
				case 36:	ii=	104;break;
				case 37:	ii=	248;break;
				case 38:	ii=	55;break;
				case 39:	ii=	143;break;
				case 40:	ii=	137;break;
				case 41:	ii=	168;break;
				case 42:	ii=	83;break;
				case 43:	ii=	233;break;
				case 44:	ii=	9;break;
				case 45:	ii=	120;break;
				case 46:	ii=	90;break;
				case 47:	ii=	255;break;
				case 48:	ii=	253;break;
				case 49:	ii=	57;break;
				case 50:	ii=	228;break;
				case 51:	ii=	185;break;
				case 52:	ii=	153;break;
				case 53:	ii=	68;break;
				case 54:	ii=	12;break;
				case 55:	ii=	159;break;
				case 56:	ii=	217;break;
				case 57:	ii=	88;break;
				case 58:	ii=	119;break;
				case 59:	ii=	176;break;
				case 60:	ii=	13;break;
				case 61:	ii=	56;break;
				case 62:	ii=	155;break;
				case 63:	ii=	75;break;
				case 64:	ii=	219;break;
				case 65:	ii=	200;break;
				case 66:	ii=	3;break;
				case 67:	ii=	186;break;
				case 68:	ii=	98;break;
				case 69:	ii=	245;break;
				case 70:	ii=	213;break;
				case 71:	ii=	54;break;
				case 72:	ii=	31;break;
				case 73:	ii=	252;break;
				case 74:	ii=	111;break;
				case 75:	ii=	60;break;
				case 76:	ii=	232;break;
				case 77:	ii=	222;break;
				case 78:	ii=	146;break;
				case 79:	ii=	81;break;
				case 80:	ii=	47;break;
				case 81:	ii=	149;break;
				case 82:	ii=	58;break;
				case 83:	ii=	211;break;
				case 84:	ii=	129;break;
				case 85:	ii=	5;break;
				case 86:	ii=	19;break;
				case 87:	ii=	144;break;
				case 88:	ii=	85;break;
				case 89:	ii=	59;break;
				case 90:	ii=	139;break;
				case 91:	ii=	48;break;
				case 92:	ii=	86;break;
				case 93:	ii=	227;break;
				case 94:	ii=	192;break;
				case 95:	ii=	25;break;
				case 96:	ii=	250;break;
				case 97:	ii=	207;break;
				case 98:	ii=	174;break;
				case 99:	ii=	116;break;
				case 100:	ii=	123;break;
				case 101:	ii=	191;break;
				case 102:	ii=	117;break;
				case 103:	ii=	209;break;
				case 104:	ii=	109;break;
				case 105:	ii=	18;break;
				case 106:	ii=	65;break;
				case 107:	ii=	163;break;
				case 108:	ii=	210;break;
				case 109:	ii=	46;break;
				case 110:	ii=	28;break;
				case 111:	ii=	15;break;
				case 112:	ii=	39;break;
				case 113:	ii=	124;break;
				case 114:	ii=	114;break;
				case 115:	ii=	89;break;
				case 116:	ii=	165;break;
				case 117:	ii=	45;break;
				case 118:	ii=	177;break;
				case 119:	ii=	220;break;
				case 120:	ii=	44;break;
				case 121:	ii=	140;break;
				case 122:	ii=	133;break;
				case 123:	ii=	52;break;
				case 124:	ii=	216;break;
				case 125:	ii=	106;break;
				case 126:	ii=	204;break;
				case 127:	ii=	8;break;
				case 128:	ii=	94;break;
				case 129:	ii=	130;break;
				case 130:	ii=	125;break;
				case 131:	ii=	67;break;
				case 132:	ii=	50;break;
				case 133:	ii=	223;break;
				case 134:	ii=	100;break;
				case 135:	ii=	166;break;
				case 136:	ii=	77;break;
				case 137:	ii=	224;break;
				case 138:	ii=	11;break;
				case 139:	ii=	169;break;
				case 140:	ii=	101;break;
				case 141:	ii=	183;break;
				case 142:	ii=	218;break;
				case 143:	ii=	78;break;
				case 144:	ii=	215;break;
				case 145:	ii=	122;break;
				case 146:	ii=	238;break;
				case 147:	ii=	202;break;
				case 148:	ii=	172;break;
				case 149:	ii=	4;break;
				case 150:	ii=	82;break;
				case 151:	ii=	43;break;
				case 152:	ii=	240;break;
				case 153:	ii=	203;break;
				case 154:	ii=	178;break;
				case 155:	ii=	194;break;
				case 156:	ii=	38;break;
				case 157:	ii=	247;break;
				case 158:	ii=	126;break;
				case 159:	ii=	234;break;
				case 160:	ii=	103;break;
				case 161:	ii=	53;break;
				case 162:	ii=	249;break;
				case 163:	ii=	71;break;
				case 164:	ii=	161;break;
				case 165:	ii=	40;break;
				case 166:	ii=	70;break;
				case 167:	ii=	251;break;
				case 168:	ii=	190;break;
				case 169:	ii=	173;break;
				case 170:	ii=	7;break;
				case 171:	ii=	134;break;
				case 172:	ii=	241;break;
				case 173:	ii=	188;break;
				case 174:	ii=	107;break;
				case 175:	ii=	112;break;
				case 176:	ii=	93;break;
				case 177:	ii=	244;break;
				case 178:	ii=	206;break;
				case 179:	ii=	135;break;
				case 180:	ii=	160;break;
				case 181:	ii=	141;break;
				case 182:	ii=	97;break;
				case 183:	ii=	32;break;
				case 184:	ii=	235;break;
				case 185:	ii=	180;break;
				case 186:	ii=	182;break;
				case 187:	ii=	208;break;
				case 188:	ii=	27;break;
				case 189:	ii=	128;break;
				case 190:	ii=	61;break;
				case 191:	ii=	20;break;
				case 192:	ii=	181;break;
				case 193:	ii=	150;break;
				case 194:	ii=	184;break;
				case 195:	ii=	110;break;
				case 196:	ii=	35;break;
				case 197:	ii=	36;break;
				case 198:	ii=	236;break;
				case 199:	ii=	0;break;
				case 200:	ii=	225;break;
				case 201:	ii=	113;break;
				case 202:	ii=	33;break;
				case 203:	ii=	132;break;
				case 204:	ii=	243;break;
				case 205:	ii=	62;break;
				case 206:	ii=	34;break;
				case 207:	ii=	92;break;
				case 208:	ii=	24;break;
				case 209:	ii=	230;break;
				case 210:	ii=	254;break;
				case 211:	ii=	1;break;
				case 212:	ii=	84;break;
				case 213:	ii=	189;break;
				case 214:	ii=	158;break;
				case 215:	ii=	87;break;
				case 216:	ii=	145;break;
				case 217:	ii=	164;break;
				case 218:	ii=	157;break;
				case 219:	ii=	49;break;
				case 220:	ii=	170;break;
				case 221:	ii=	95;break;
				case 222:	ii=	17;break;
				case 223:	ii=	26;break;
				case 224:	ii=	66;break;
				case 225:	ii=	115;break;
				case 226:	ii=	179;break;
				case 227:	ii=	201;break;
				case 228:	ii=	6;break;
				case 229:	ii=	156;break;
				case 230:	ii=	72;break;
				case 231:	ii=	41;break;
				case 232:	ii=	242;break;
				case 233:	ii=	196;break;
				case 234:	ii=	51;break;
				case 235:	ii=	22;break;
				case 236:	ii=	91;break;
				case 237:	ii=	237;break;
				case 238:	ii=	239;break;
				case 239:	ii=	197;break;
				case 240:	ii=	2;break;
				case 241:	ii=	148;break;
				case 242:	ii=	37;break;
				case 243:	ii=	64;break;
				case 244:	ii=	147;break;
				case 245:	ii=	30;break;
				case 246:	ii=	118;break;
				case 247:	ii=	142;break;
				case 248:	ii=	154;break;
				case 249:	ii=	205;break;
				case 250:	ii=	29;break;
				case 251:	ii=	80;break;
				case 252:	ii=	74;break;
				case 253:	ii=	136;break;
				case 254:	ii=	152;break;
				default:	ii=	69;break;
				}
				int m = ii;
				int key1 = (arg2 & 0xFF) - m;
				if (key1 < 0)
					key1 += 256;
				int key2 = ((arg2 & 0xFFFF) >>> 8) - m;
				if (key2 < 0)
					key2 += 256;
				for (int ii_ = 0; ii_ < array.length; ii_++) {
					if ((ii_ % 2) == 0) {
						array[ii_] ^= key1;
						key1 = (key1 >>> 3 | key1 << 5) ^ array[ii_];
						key1 &= 255;
					} else {
						array[ii_] ^= key2;
						key2 = (key2 >>> 3 | key2 << 5) ^ array[ii_];
						key2 &= 255;
					}
				}
				decodedStrings[arg1] = new String(array).intern();
			}
			return decodedStrings[arg1];
		}
	////////////////////////////////////////////////////////////////////
}
////////////////////////////////////////////////////////////////////////
//THE END
////////////////////////////////////////////////////////////////////////
