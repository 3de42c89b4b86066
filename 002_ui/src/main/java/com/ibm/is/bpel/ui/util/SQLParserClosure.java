/*
 * Declares an empty package-private class with no members.
 */
package com.ibm.is.bpel.ui.util;

class SQLParserClosure {}
