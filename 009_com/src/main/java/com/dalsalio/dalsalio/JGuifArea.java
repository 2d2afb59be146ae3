package com.dalsalio.dalsalio;

import javax.swing.JTextArea;

// Class: JGuifArea - Activated text area
//
public class JGuifArea extends JTextArea {
}
