/*
 * Stand-in for the DataStage engine's data channel between the conductor and the player nodes of
 * a Java stage (com.ibm.is.cc.javastage.api.DataChannel): what one node sends to another waits in a
 * queue of that pair of nodes until the other node receives it. Nodes are DataChannel.NODE_CONDUCTOR
 * and the players' node numbers.
 */
package com.ibm.is.cc.javastage.connector;

import com.ibm.is.cc.javastage.api.DataChannel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class NodeChannel implements DataChannel
{
    private final int m_node;
    private final Map<List<Integer>, BlockingQueue<Serializable>> m_queues;

    /** The channel of the node, over the queues that all nodes of the stage share. */
    NodeChannel(int node, Map<List<Integer>, BlockingQueue<Serializable>> queues)
    {
        m_node = node;
        m_queues = queues;
    }

    /** The channels of the conductor and of one player node (node 0). */
    static NodeChannel[] conductorAndPlayer()
    {
        Map<List<Integer>, BlockingQueue<Serializable>> queues =
                new ConcurrentHashMap<List<Integer>, BlockingQueue<Serializable>>();
        return new NodeChannel[] { new NodeChannel(NODE_CONDUCTOR, queues), new NodeChannel(0, queues) };
    }

    public void sendTo(int node, Serializable data)
    {
        queue(m_node, node).add(data);
    }

    public Serializable receiveFrom(int node)
    {
        try
        {
            return queue(node, m_node).take();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Node " + m_node + " stopped waiting for node " + node, e);
        }
    }

    private BlockingQueue<Serializable> queue(int from, int to)
    {
        return m_queues.computeIfAbsent(Arrays.asList(from, to), k -> new LinkedBlockingQueue<Serializable>());
    }
}
