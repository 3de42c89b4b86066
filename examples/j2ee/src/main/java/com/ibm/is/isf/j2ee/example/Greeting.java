package com.ibm.is.isf.j2ee.example;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** A service's business interface, for WebServiceArchivesExample. */
public interface Greeting extends Remote {

	String greet(String name, int times) throws RemoteException;
}
