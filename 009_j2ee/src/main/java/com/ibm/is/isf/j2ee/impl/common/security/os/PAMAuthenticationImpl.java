/*
 * Authenticates a user name and password through a native PAM binding. When the class is
 * initialized, it looks in a relative library directory for exactly one file whose lowercased name
 * matches libisfpam.*, marks it executable through reflection and loads it. init picks the PAM
 * module name from the properties, falling back to a default. authenticate hands the module, user
 * and password to the native check and returns the user name on success or null on rejection,
 * turning native lookup failures and other exceptions into SecurityException. After a successful
 * check, the stored message is passed to the native termination call.
 */
package com.ibm.is.isf.j2ee.impl.common.security.os;

import com.ibm.is.isf.j2ee.impl.common.security.AuthenticationInterface;
import com.ibm.is.isf.j2ee.impl.common.security.SecurityException;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.resources.Strings;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PAMAuthenticationImpl implements AuthenticationInterface 
{
	private static Logger logger = null;
	private String moduleName = null;
	private String realname = null;
	private String message = null;
	private int impersonate = 0;
	
	static //loads the shared library for PAM authentication
	{
	  //Initialize the logger 
      try {
        logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);
          
           // The relative path is resolved against the process working directory. listFiles
           // returns null when that directory is missing or unreadable.
           File pamLibPath = new File(Constants.PAM_PROPERTY_RELATIVE_LIBRARY_PATH).getAbsoluteFile();
		
          File[] pamFile = pamLibPath.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // The regex must match the whole lowercased name, so a file named LIBISFPAM.so
                // matches too.
                return name.toLowerCase().matches("libisfpam.*");
        }});
 
          // Zero matches or several matches both lead to the not-found log, so an ambiguous
          // directory loads nothing.
          if (null != pamFile && 1 == pamFile.length) {
        	  // that is, just one file returned
        	  // add execute permission to the library before loading it
        	  Method m = File.class.getDeclaredMethod("setExecutable", boolean.class);
        	  m.invoke(pamFile[0], Boolean.TRUE);

        	  System.load(pamFile[0].getAbsolutePath());
          }
          else {
            logger.log(Level.ALL, Strings.E_PAM_EXCEPTION_LIBRARY_NOT_FOUND.getText());
          }
          
      }
      catch ( IllegalAccessException iae ) {
        logger.log( Level.ALL, iae.getMessage() );
      }
      catch ( NoSuchMethodException nsme ) {
        logger.log( Level.ALL, nsme.getMessage() );
      }
      catch ( InvocationTargetException ite ) {
        logger.log( Level.ALL, ite.getMessage() );
      }
	}
	

	/**
	 * The declared errors are mapped by authenticate to separate SecurityException messages.
	 */
	private native boolean isf_pam_auth(String moduleName, String user, String password) throws NoClassDefFoundError, NoSuchMethodException;
	private native void isf_pam_term(String toBeDone);
	
	public void init(Properties props) throws SecurityException 
	{
		if((props !=null))
		{
			// If init never runs or gets null props, moduleName stays null and null is what
			// reaches the native check.
			moduleName = props.getProperty(Constants.PAM_PROPERTY_MODULE_NAME, Constants.PAM_DEFAULT_MODULE_NAME_VALUE);
		}
	}

	public String authenticate(String userSecurityName, String password)
			throws SecurityException 
	{
		// The password is logged only as asterisks, or as null when absent.
		if(logger.isLoggable( Level.FINER )) logger.entering( getClass().getName(), "authenticate", new Object[] {
        userSecurityName, password != null ? "******" : null } );
		
		try
		{
			if(isf_pam_auth(moduleName, userSecurityName, password)==true)
			{
				// The current message field goes to the native call; it is null unless setMessage
				// ran first.
				pamTerminate(message);
				if(logger.isLoggable( Level.FINER )) logger.exiting( getClass().getName(), "authenticate", userSecurityName );
				return userSecurityName;
			}
		}
		catch(NoClassDefFoundError ncdfe)
		{
		    if(logger.isLoggable( Level.FINER )) logger.throwing( getClass().getName(), "authenticate", ncdfe );
            throw new SecurityException (Strings.E_PAM_EXCEPTION_CLASSNOTFOUND.getText(), ncdfe);
		}
		catch(NoSuchMethodException nsme)
		{
            if(logger.isLoggable( Level.FINER )) logger.throwing( getClass().getName(), "authenticate", nsme );
            throw new SecurityException (Strings.E_PAM_EXCEPTION_METHODNOTFOUND.getText(), nsme);
		}
		catch(Exception e)
		{
			if(logger.isLoggable( Level.FINER )) logger.throwing( getClass().getName(), "authenticate", e );
            throw new SecurityException(Strings.E_PAM_EXCEPTION_FAILEDLOGIN.getText(), e);
		}
		if(logger.isLoggable( Level.FINER )) logger.exiting( getClass().getName(), "authenticate", null );
		// Reached when the native check returns false, so a rejected login yields null rather than
		// an exception.
		return null;
	}
	
	private void pamTerminate(String message)
	{
		isf_pam_term(message);
	}
	
	public void setRealname(String real) 
	{
		realname = real;
	}
	
	public void setMessage( String msg )
	{
	   message = msg;
	}
	
	public void setImpersonate( int imp )
	{
	   impersonate = imp;
	}
	
	public int getImpersonate()
	{
	   return impersonate;
	}
	
	public String getMessage( )
	{
	   return message;
	}
	
	public String getRealname() 
	{
	   return realname;
	}
	
	
}
