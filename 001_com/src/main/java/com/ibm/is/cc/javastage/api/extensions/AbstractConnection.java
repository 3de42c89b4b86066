package com.ibm.is.cc.javastage.api.extensions;

import java.util.Properties;

/**
 * A connection to a data source that can give access to a meta data provider
 * and a data provider.
 */
public abstract class AbstractConnection
{
    /**
     * This method closes your connection to the data source.  After this is called, there
     * will be no further activity on your providers.
     */
    public abstract void close() throws ExtensionException;

    /**
     * Accesses your meta data provider.  If you do not override this method,
     * it returns null.
     */
    public MetaDataProvider getMetaDataProvider() throws ExtensionException
    {
        return null;
    }
    
    /**
     * Accesses your data provider.  If you do not override this method,
     * it returns null.
     * 
     * @param properties Properties describing the data to provide.
     * @return Your implementation of DataProvider.
     */
    public DataProvider getDataProvider(Properties properties) throws ExtensionException
    {
        return null;
    }
}
