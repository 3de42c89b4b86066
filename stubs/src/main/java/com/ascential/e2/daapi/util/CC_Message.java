/*
 * Stand-in for the DataStage engine's connector message (com.ascential.e2.daapi.util.CC_Message).
 * The engine is not available here: a message is an id with its arguments, formatted as text.
 */
package com.ascential.e2.daapi.util;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CC_Message
{
    private final String m_catalog;
    private final String m_id;
    private final List<String> m_arguments = new ArrayList<String>();

    private CC_Message(String catalog, String id)
    {
        m_catalog = catalog;
        m_id = id;
    }

    public static CC_Message createInstance(byte[] catalog, byte[] messageId)
    {
        return new CC_Message(catalog == null ? null : new String(catalog, StandardCharsets.UTF_8),
                              new String(messageId, StandardCharsets.UTF_8));
    }

    public void addArgument(byte[] argument)
    {
        m_arguments.add(new String(argument, StandardCharsets.UTF_8));
    }

    public String toString()
    {
        StringBuilder text = new StringBuilder(m_catalog == null ? m_id : m_catalog + ":" + m_id);
        for (String argument : m_arguments)
        {
            text.append(' ').append(argument);
        }
        return text.toString();
    }
}
