// Stand-in for the ACS registration client's Context (not served): the registration context a client factory may be given.
package com.ascential.acs.registration.client;

public class Context {
}
