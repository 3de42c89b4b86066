package com.ibm.is.isf.j2ee.cache;

import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.J2EEServer;
import com.ibm.is.isf.j2ee.J2EEServerException;
import com.ibm.is.isf.j2ee.resources.Constants;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * This class contains the configuration of a cache.
 * 
 * @see com.ibm.is.isf.j2ee.cache.J2EECache
 */
public class CacheConfiguration implements Serializable
{
	static final long serialVersionUID = 1L ;

	private IsolationLevel isolationLevel = IsolationLevel.NONE ;
	private ReplicationMode replicationMode = ReplicationMode.REPL_LOCAL ;
	private EvictionPolicy evictionPolicy = EvictionPolicy.NONE ;
	private String[][] evictionProperties = new String[0][0] ;
	
	private static Logger logger = Logger.getLogger( Constants.CACHE_LOG_CATEGORY ) ;
	
	/**
	 * The default constructor of CacheConfiguration
	 */
	public CacheConfiguration()
	{
		try
		{
			J2EEServer j2eeServer = J2EEFactory.getCurrentServer() ;
			if (j2eeServer.isClustered()) {
				replicationMode = ReplicationMode.REPL_SYNC;
			}
		}
		catch (J2EEServerException e) {
			logger.throwing( CacheConfiguration.class.getName(), "CacheConfiguration", e ) ;
		}
	}

	/**
	 * The full constructor of CacheConfiguration
	 * 
	 * @param isolationLevel The isolation level.
	 * @param replicationMode The replication mode.
	 * @param evictionPolicy The eviction policy.
	 * @param evictionProperties The properties to configure the algorithm of 
	 *   eviction policy.
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.IsolationLevel
	 * @see com.ibm.is.isf.j2ee.cache.ReplicationMode
	 * @see com.ibm.is.isf.j2ee.cache.EvictionPolicy
	 */
	public CacheConfiguration( IsolationLevel isolationLevel, ReplicationMode replicationMode, 
		EvictionPolicy evictionPolicy, String[][] evictionProperties ) 
	{
		this() ;
		if( isolationLevel != null )
		{
			this.isolationLevel = isolationLevel ;
		}
		if( replicationMode != null )
		{
			this.replicationMode = replicationMode ;
		}
		if( evictionPolicy != null )
		{
			this.evictionPolicy = evictionPolicy ;
		}
		if( evictionProperties != null )
		{
			this.evictionProperties = evictionProperties ;
		}
	}


	/**
	 * Get the isolation level of the cache.
	 * 
	 * @return IsolationLevel The isolation level.
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.IsolationLevel
	 */
	public IsolationLevel getIsolationLevel()
	{
		return isolationLevel ;
	}

	/**
	 * Get the replication mode of the cache.
	 * 
	 * @return ReplicationMode  The replication mode.
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.ReplicationMode
	 */
	public ReplicationMode getReplicationMode()
	{
		return replicationMode ;
	}

	/**
	 * Get the eviction policy of the cache
	 * 
	 * @return EvictionPolicy The eviction policy.
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.EvictionPolicy
	 */
	public EvictionPolicy getEvictionPolicy()
	{
		return evictionPolicy ;
	}


	/**
	 * Get the properties of the algorithm of eviction policy.
	 * 
	 * @return String[][] The properties of the algorithm: <key,value>
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.EvictionPolicy
	 */
	public String[][] getEvictionProperties()
	{
		return evictionProperties ;
	}


	/**
	 * Set the isolation level of the cache.
	 * 
	 * @param isolationLevel The isolation level.
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.IsolationLevel
	 */
	public void setIsolationLevel( IsolationLevel isolationLevel )
	{
		if( isolationLevel != null )
		{
			this.isolationLevel = isolationLevel ;
		}
		else
		{
			this.isolationLevel = IsolationLevel.NONE ;
		}
	}

	/**
	 * Set the replication mode  of the cache.
	 * 
	 * @param replicationMode The replication mode.
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.ReplicationMode
	 */
	public void setReplicationMode( ReplicationMode replicationMode )
	{
		if( replicationMode != null )
		{
			this.replicationMode = replicationMode ;
		}
		else
		{
			this.replicationMode = ReplicationMode.REPL_LOCAL ;
		}
	}

	/**
	 * set the eviction policy of the cache.
	 * 
	 * @param evictionPolicy The eviction policy.
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.EvictionPolicy
	 */
	public void setEvictionPolicy( EvictionPolicy evictionPolicy )
	{
		if( evictionPolicy != null )
		{
			this.evictionPolicy = evictionPolicy ;
		}
		else
		{
			this.evictionPolicy = EvictionPolicy.NONE ;
		}
	}

	/**
	 * Set the properties of the algorithm of eviction policy.
	 * 
	 * @param properties The properties of the algorithm: <key,value>
	 * 
	 * @see com.ibm.is.isf.j2ee.cache.EvictionPolicy
	 */
	public void setEvictionProperties( String[][] properties )
	{
		if( properties != null )
		{
			this.evictionProperties = properties ;
		}
		else
		{
			this.evictionProperties = new String[0][0] ;
		}
	}

	public boolean equals( Object obj )
	{
		if( this == obj )
		{
			return true ;
		}
		
		if( obj != null && obj instanceof CacheConfiguration )
		{
			CacheConfiguration config = (CacheConfiguration) obj ;
			if( isolationLevel != null )
			{
				if( ! isolationLevel.equals( config.isolationLevel ) )
				{
					return false ;
				}
			}
			else
			{
				if( config.isolationLevel != null )
				{
					return false ;
				}
			}
			if( replicationMode != null )
			{
				if( ! replicationMode.equals( config.replicationMode ) )
				{
					return false ;
				}
			}
			else
			{
				if( config.replicationMode != null )
				{
					return false ;
				}
			}
			if( evictionPolicy != null )
			{
				if( ! evictionPolicy.equals( config.evictionPolicy ) )
				{
					return false ;
				}
			}
			else
			{
				if( config.evictionPolicy != null )
				{
					return false ;
				}
			}
			if( evictionProperties != null )
			{
				if( config.evictionProperties == null )
				{
					return false ;
				}
				int size = evictionProperties.length ;
				if( size != config.evictionProperties.length )
				{
					return false ;
				}
				for( int i = 0 ; i < size ; i ++ )
				{
					String [] props = evictionProperties[i] ;
					String [] configProps = config.evictionProperties[i] ;
					if( props != null )
					{
						if( configProps == null )
						{
							return false ;
						}
						int propsSize = props.length ;
						if( propsSize != configProps.length )
						{
							return false ;
						}
						for( int j = 0 ; j < propsSize ; j ++ )
						{
							if( props[j] != null )
							{
								if( ! props[j].equals( configProps[j] ) )
								{
									return false ;
								}
							}
							else
							{
								if( configProps[j] != null )
								{
									return false ;
								}
							}
						}
					}
					else
					{
						if( configProps != null )
						{
							return false ;
						}
					}
				}
			}
			else
			{
				if( config.evictionProperties != null )
				{
					return false ;
				}
			}
			return true ;
		}
		return false ;
	}
	
	public int hashCode()
	{
		if( isolationLevel == null )
		{
			return 0 ;
		}
		return isolationLevel.hashCode() ;
	}
}
