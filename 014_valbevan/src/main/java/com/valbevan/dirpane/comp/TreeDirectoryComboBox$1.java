/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valbevan.dirpane.comp;

class TreeDirectoryComboBox$1 {
}
