package com.ibm.is.cc.javastage.api;

import com.ascential.e2.daapi.util.CC_Message;
import com.ascential.e2.daapi.util.CC_MessageLogger;

import java.util.List;
import java.util.Properties;

/**
 * The class implemented by the API. It is extended by a processor
 * implementation.
 *
 */
public abstract class Processor
{
    static protected String connName = "conn_name_not_set";
    static protected String buildDate = "build_date_not_set";
    static protected String buildHash = "build_hash_not_set";
    static protected String buildComment = "";

    public Processor()
    {
        if (isCCLoggingPossible() && null != connName && null != buildDate &&
                null != buildHash && null != buildComment)
        {
            CC_Message msg = CC_Message.createInstance(null, "CC_DAAPI_MSG_LOAD_CONLIB_VERSION".getBytes());
            msg.addArgument(connName.getBytes());
            msg.addArgument(buildDate.getBytes());
            msg.addArgument(buildHash.getBytes());
            msg.addArgument(buildComment.getBytes());
            CC_MessageLogger.debug(msg);
        }
    }

    /**
     * Returns the capabilities of the processor.
     *
     * @return null
     */
    public Capabilities getCapabilities()
    {
        return null;
    }

    /**
     * Returns the bean class used for the columns of the given input link.
     * @param inputLink Defines the columns that will be obtained
     * @return bean class or null if not used.
     */
    public Class<?> getBeanForInput(Link inputLink)
    {
      return null;
    }

    /**
     * Returns the bean class used for the columns of the given output link.
     * @param outputLink Defines the columns that will be obtained.
     * @return bean class or null if not used.
     */
    public Class<?> getBeanForOutput(Link outputLink)
    {
        return null;
    }

    /**
     * Returns the column metadata for the given input link.
     * @param inputLink Link for which the columns are to be returned.
     * @return null
     * @throws Exception (Not used)
     */
    public List<ColumnMetadata> getColumnMetadataForInput(Link inputLink)
            throws Exception
    {
        return null;
    }

    /**
     * Returns the column metadata for the given output link.
     * @param outputLink Link for which the columns are to be returned.
     * @return null
     * @throws Exception (Not used)
     */
    public List<ColumnMetadata> getColumnMetadataForOutput(Link outputLink)
            throws Exception
    {
        return null;
    }

    /**
     * Gives you a chance to add properties to the stage or link to specify
     * the behavior of your connector.
     * @return null
     */
    public List<PropertyDefinition> getUserPropertyDefinitions()
    {
      return null;
    }

    /**
     * Validates the configuration of the stage.
     * <ul>
     * <li>If all entry properties are valid (not null, and set appropriately
     *  for the application), return true.</li>
     * <li>If required properties are missing or have wrong values, return
     *  false and be prepared for getConfigurationErrors() to give valid
     *  error messages.</li>
     *  <li>If the configuration problem is a code issue, throw an exception here.</li>
     * </ul>
     * @param configuration Information about the current configuration
     * @param validating whether the call is made for validation only
     * @return true if the configuration is valid, false otherwise
     * @throws Exception On detecting a hardcoded configuration problem
     */
    public abstract boolean validateConfiguration(Configuration configuration,
            boolean validating) throws Exception;

    /**
     * Run after validateConfiguration is run. You must have stored what
     * was wrong.
     * @return null
     */
    public List<String> getConfigurationErrors()
    {
        return null;
    }

    /**
     * Access this only during job execution. Resources that must
     * be configured should be created here.
     * @throws Exception if initialization fails.
     */
    public void initialize()
            throws Exception
    {
    }

    /**
     * Release resources acquired in initialize().
     * @throws Exception if releasing resources fails.
     * @param isAborted true to indicate the job is aborting due to
     *   some condition.
     */
    public void terminate(boolean isAborted) throws Exception
    {
    }

    /**
     * Start working on the job.
     *
     * @throws Exception Throw whatever is raised that should stop the job.
     */
    public abstract void process()
            throws Exception;

    /**
     * Add columns to the output link using the user's properties.
     * @param outputLink Meta data about the link being added to.
     * @param inputLinks the input links of the stage.
     * @param stageProperties the stage properties.
     * @return null.
     */
    public List<ColumnMetadata> getAdditionalOutputColumns(Link outputLink,
            List<Link> inputLinks, Properties stageProperties)
    {
      return null;
    }

    private boolean isCCLoggingPossible()
    {
        boolean isLoggingPossible = false;

        try
        {
            Class.forName("com.ascential.e2.daapi.util.CC_Message");
            Class.forName("com.ascential.e2.daapi.util.CC_MessageLogger");
            CC_Message.createInstance(null, "CC_DAAPI_EMPTYMESSAGE".getBytes());
            isLoggingPossible = true;
        }
        catch(ClassNotFoundException cnf)
        {
            // logging classes are not available; the stage runs without them
        }
        catch(UnsatisfiedLinkError ule)
        {
            // native logging library is not available; the stage runs without it
        }
        return isLoggingPossible;
    }
}
