/*
 * Binds a JNDI Reference under asb/cache/Local whose factory class is
 * GenericDistributedMapFactory, so a lookup of that name yields a GenericDistributedMap.
 * J2EECacheMap looks up this same name, so this binding must exist before such a map is built.
 */
package com.ibm.is.isf.j2ee.impl.common.cache;

import com.ibm.is.isf.j2ee.resources.Constants;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Reference;

public class J2EECacheBinding
{
    private final static Logger logger = Logger.getLogger(Constants.CACHE_LOG_CATEGORY);

    // bind the cache implemented GenericDistributedMap into local JNDI
    public static void main(String[] args)
    {
        try
        {
            Context initialContext = new InitialContext();

            Reference ref = new Reference(com.ibm.is.isf.j2ee.impl.common.cache.GenericDistributedMap.class.getName(), com.ibm.is.isf.j2ee.impl.common.cache.GenericDistributedMapFactory.class.getName(), null);

            CompositeName name = new CompositeName("asb/cache/Local");
            Context context = initialContext;

            // The name has three components, so the loop runs for indices 0 and 1, creating asb
            // and then cache inside it. Each new subcontext becomes the parent of the next.
            for (int i = 0; i < name.size() - 1; i++)
            {
                context = context.createSubcontext(name.get(i));
            }
            // rebind replaces any object already bound under the name instead of failing.
            initialContext.rebind("asb/cache/Local", ref);
            logger.info("ISF Cache initialized and bound with the name = asb/cache/Local");
        }
        catch (Exception e)
        {
            // Failures are only logged, and main returns normally.
            logger.log(Level.SEVERE, e.getMessage(), e);
        }
    }
}
