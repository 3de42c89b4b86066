package com.ibm.is.isf.j2ee;

import com.ibm.is.isf.j2ee.config.J2EEConfigurator;
import com.ibm.is.isf.j2ee.config.J2EEConfiguratorException;
import com.ibm.is.isf.j2ee.impl.common.ISFJ2EEProperties;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.resources.Strings;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class J2EEFactory
{
	private static Logger logger = Logger.getLogger(Constants.FACTORY_LOG_CATEGORY) ;

	private J2EEFactory()
	{
		// static methods only, not instantiable
	}

	/**
	 * get the J2EEServer which depends on the current J2EE Server runtime. 
	 * 
	 * @return J2EEServer
	 */
	public static J2EEServer getCurrentServer()
	{
		return ISFJ2EEProperties.getCurrentServer() ;
	}
	
	/**
	 * get the J2EEClient which depends on the current J2EE Server runtime. 
	 * 
	 * @return J2EEClient of current J2EE Server runtime. 
	 */
	public static J2EEClient getCurrentClient()
	{
		return ISFJ2EEProperties.getCurrentClient() ;
	}

	/**
	 * get the J2EEConfigurator which depends on the current J2EE Server runtime. 
	 * 
	 * @return J2EEConfigurator.
	 */
	public static J2EEConfigurator getCurrentConfigurator( Properties properties ) throws J2EEFactoryException
	{
		if( ! ISFJ2EEProperties.getCurrentConfigurator().isInitialized() )
		{
			try
			{
				ISFJ2EEProperties.getCurrentConfigurator().initialize( properties ) ;
			}
			catch( J2EEConfiguratorException e )
			{
				throw new J2EEFactoryException( e ) ;
			}
			if( logger.isLoggable( Level.FINER ) )
			{
				logger.entering( J2EEFactory.class.getName(), "getCurrentConfigurator()", Strings.I_FACTORY_CONFIGURATOR_INITIALIZED.getText( ISFJ2EEProperties.getCurrentConfigurator().getClass().getName() ) ) ;
			}
		}

		return ISFJ2EEProperties.getCurrentConfigurator();
	}
}
