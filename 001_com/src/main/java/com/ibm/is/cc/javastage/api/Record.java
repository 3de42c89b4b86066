package com.ibm.is.cc.javastage.api;

/**
 * A record represents a row.
 */
public interface Record
{
}
