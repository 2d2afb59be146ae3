/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dalsalio.dalsalio;

class UnusedPlaceholder {
}
