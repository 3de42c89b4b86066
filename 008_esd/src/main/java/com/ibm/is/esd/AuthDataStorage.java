package com.ibm.is.esd;

/**
 * The authentication data that an import of a service is written with.
 */
public class AuthDataStorage {
}
