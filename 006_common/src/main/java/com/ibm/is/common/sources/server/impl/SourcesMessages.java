package com.ibm.is.common.sources.server.impl;

import com.ascential.asb.util.format.MessageResource;

/**
 * The messages of the sources service; their texts stand in SourcesMessageTexts.properties.
 */
public class SourcesMessages {

    private static final String BUNDLE = "com.ibm.is.common.sources.server.impl.SourcesMessageTexts";

    public static final MessageResource E_ARGUMENT_IS_NULL = new MessageResource(BUNDLE, "E_ARGUMENT_IS_NULL");

    public static final MessageResource E_NOT_IMPLEMENTED = new MessageResource(BUNDLE, "E_NOT_IMPLEMENTED");
}
