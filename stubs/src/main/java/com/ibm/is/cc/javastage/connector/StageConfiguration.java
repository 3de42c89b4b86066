/*
 * Stand-in for the configuration that the DataStage engine hands to a Java stage processor:
 * the stage's links and properties on one player node, or, for a processor that runs on the
 * conductor, the conductor's (no links, node DataChannel.NODE_CONDUCTOR) with the data channel between them.
 */
package com.ibm.is.cc.javastage.connector;

import com.ibm.is.cc.javastage.api.Configuration;
import com.ibm.is.cc.javastage.api.DataChannel;
import com.ibm.is.cc.javastage.api.InputLink;
import com.ibm.is.cc.javastage.api.Link;
import com.ibm.is.cc.javastage.api.OutputLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class StageConfiguration implements Configuration
{
    private final List<InputLink> m_inputLinks = new ArrayList<InputLink>();
    private final List<OutputLink> m_streamOutputLinks = new ArrayList<OutputLink>();
    private final List<OutputLink> m_outputLinks = new ArrayList<OutputLink>();
    private final Properties m_userProperties;
    private final Properties m_runtimeEnvironment = new Properties();
    private final int m_nodeNumber;
    private final DataChannel m_dataChannel;

    public StageConfiguration(FileLink input, FileLink output, FileLink reject, Properties userProperties,
            String stageName, int nodeNumber, DataChannel dataChannel)
    {
        if (input != null)
        {
            m_inputLinks.add(input);
            input.setRejectLink(reject);
        }
        if (output != null)
        {
            m_streamOutputLinks.add(output);
            m_outputLinks.add(output);
        }
        if (reject != null)
        {
            m_outputLinks.add(reject);
        }
        m_userProperties = userProperties;
        m_runtimeEnvironment.setProperty(ENGINE_NAME_KEY, ENGINE_NAME_PARALLEL);
        m_runtimeEnvironment.setProperty(LOCALE_KEY, java.util.Locale.getDefault().toString());
        m_runtimeEnvironment.setProperty(STAGE_NAME_KEY, stageName);
        m_nodeNumber = nodeNumber;
        m_dataChannel = dataChannel;
    }

    public Properties getRuntimeEnvironment()
    {
        return m_runtimeEnvironment;
    }

    public List<Link> getLinks()
    {
        List<Link> links = new ArrayList<Link>(m_inputLinks);
        links.addAll(m_outputLinks);
        return links;
    }

    public List<InputLink> getInputLinks()
    {
        return m_inputLinks;
    }

    public List<OutputLink> getOutputLinks()
    {
        return m_outputLinks;
    }

    public int getInputLinkCount()
    {
        return m_inputLinks.size();
    }

    public int getOutputLinkCount()
    {
        return m_outputLinks.size();
    }

    public int getStreamOutputLinkCount()
    {
        return m_streamOutputLinks.size();
    }

    public int getRejectLinkCount()
    {
        return m_outputLinks.size() - m_streamOutputLinks.size();
    }

    public InputLink getInputLink(int index)
    {
        return m_inputLinks.get(index);
    }

    public OutputLink getOutputLink(int index)
    {
        return m_outputLinks.get(index);
    }

    public OutputLink getStreamOutputLink(int index)
    {
        return m_streamOutputLinks.get(index);
    }

    public Properties getUserProperties()
    {
        return m_userProperties;
    }

    public int getNodeNumber()
    {
        return m_nodeNumber;
    }

    /**
     * Always 1 in this stub, whatever node number the constructor was given, unlike the DataStage
     * engine, which reports how many nodes the stage runs on.
     */
    public int getNodeCount()
    {
        return 1;
    }

    public SparseLookupMode getSparseLookupMode()
    {
        return SparseLookupMode.NOT_SPARSE;
    }

    /** The channel to the conductor or the player; null when the processor does not run on the conductor. */
    public DataChannel getDataChannel()
    {
        return m_dataChannel;
    }

    public String getConnectorName()
    {
        return m_runtimeEnvironment.getProperty(STAGE_NAME_KEY);
    }
}
