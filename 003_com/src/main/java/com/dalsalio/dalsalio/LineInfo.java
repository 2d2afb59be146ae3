package com.dalsalio.dalsalio;

/**
 * Information about one line of a LineBuffer; LineBuffer only allocates its table of them.
 */
class LineInfo {
}
