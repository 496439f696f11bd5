/*
 * Subclasses JOptionPane without adding behaviour; only a serialization id is declared.
 */
package com.cysavo.common.ui.tools;

import javax.swing.JOptionPane;

/**
 * The option pane of the application's dialogs; showMessageDialog is JOptionPane's own.
 */
public class MyOptionPane extends JOptionPane {
	
	private static final long serialVersionUID = 1L;
}
