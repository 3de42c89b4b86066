/*
 * Stand-in for the DataStage engine's data channel between the conductor and the player nodes of
 * a Java stage (com.ibm.is.cc.javastage.api.DataChannel): what one node sends to another waits in a
 * queue of that pair of nodes until the other node receives it. Nodes are DataChannel.NODE_CONDUCTOR
 * and the players' node numbers; what is sent to DataChannel.NODE_PLAYER goes to each player node.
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
    private final int[] m_players;

    /** The channel of the node, over the queues that all nodes of the stage share, with the players' node numbers. */
    NodeChannel(int node, Map<List<Integer>, BlockingQueue<Serializable>> queues, int... players)
    {
        m_node = node;
        m_queues = queues;
        m_players = players;
    }

    /** The channels of the conductor and of one player node (node 0). */
    static NodeChannel[] conductorAndPlayer()
    {
        Map<List<Integer>, BlockingQueue<Serializable>> queues =
                new ConcurrentHashMap<List<Integer>, BlockingQueue<Serializable>>();
        return new NodeChannel[] { new NodeChannel(NODE_CONDUCTOR, queues, 0), new NodeChannel(0, queues, 0) };
    }

    public void sendTo(int node, Serializable data)
    {
        for (int to : node == NODE_PLAYER ? m_players : new int[] { node })
        {
            queue(m_node, to).add(data);
        }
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
