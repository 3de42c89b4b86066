package com.ibm.is.cc.javastage.api.extensions;

/**
 * Meta data providers are extensions that allow for the obtaining of information needed
 * to describe data.
 */
public interface MetaDataProvider
{
}
