package com.ibm.is.common.sources.server;

import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.pojo.sources.ImportResultStack;
import com.ibm.is.common.pojo.sources.LiveDataBrowseInfo;
import com.ibm.is.common.sources.SourcesService;

import commonj.sdo.DataGraph;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * RMI-IIOP client stub for the SourcesServiceRemote interface
 */

public class _SourcesServiceRemote_Stub extends Stub implements
	SourcesServiceRemote
{
  public List getTDDatabases(String username, String password, String tdPath)
      throws RemoteException, ConnectorException
  {
    if (!Util.isLocal(this))
    {

      InputStream _in = null;
      try
      {
//        for retry purpose
	while (true)
	{
	  try
	  {
	    OutputStream _os = (OutputStream) _request("getTDDatabases", true);

	    _os.write_value(username, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	    _os.write_value(password, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	    _os.write_value(tdPath, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

	    _in = (InputStream) _invoke(_os);
	    List _result = (List) _in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));

	    return _result;
	  }
	  catch (ApplicationException _ex)
	  {
	    _in = (InputStream) _ex.getInputStream();
	    String repID = _in.read_string();
	    if (repID.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
	    {
	      throw ((ConnectorException) _in.read_value(class$com$ibm$investigate$common$exception$ConnectorException != null ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException"))));
	    }
	    else
	    {
	      throw new UnexpectedException(repID);
	    }
	  }
	  catch (RemarshalException e)
	  {
	    // 'continue' for retry purpose
	    continue;
	  }
	  finally
	  {
	    _releaseReply(_in);
	  }
	}
      }
      catch (SystemException _ex)
      {
	throw Util.mapSystemException(_ex);
      }
    }
    else
    //local invocation
    {
      ServantObject _so_ = _servant_preinvoke("getTDDatabases", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
      if (_so_ == null)
      {
	return getTDDatabases(username, password, tdPath);
      }
      try
      {
	List _result;

	try
	{
	  _result = ((SourcesService) _so_.servant).getTDDatabases(username, password, tdPath);
	  return (List) Util.copyObject(_result, _orb());
	}
	catch (Throwable e)
	{
	  e = (Throwable) Util.copyObject(e, _orb());
	  if (e instanceof ConnectorException)
	  {
	    throw (ConnectorException) e;
	  }
	  else
	  {
	    throw Util.wrapException(e);
	  }
	}
      }
      finally
      {
	_servant_postinvoke(_so_);
      }
    }
  }// getTDDatabases()

  public List getTDDefaultServer(String username, String password, String tdPath)
      throws RemoteException, ConnectorException
  {
    if (!Util.isLocal(this))
    {

      InputStream _in = null;
      try
      {
//      for retry purpose
	while (true)
	{
	  try
	  {
	    OutputStream _os = (OutputStream) _request("getTDDefaultServer", true);

	    _os.write_value(username, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	    _os.write_value(password, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	    _os.write_value(tdPath, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

	    _in = (InputStream) _invoke(_os);
	    List _result = (List) _in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));

	    return _result;
	  }
	  catch (ApplicationException _ex)
	  {
	    _in = (InputStream) _ex.getInputStream();
	    String repID = _in.read_string();
	    if (repID.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
	    {
	      throw ((ConnectorException) _in.read_value(class$com$ibm$investigate$common$exception$ConnectorException != null ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException"))));
	    }
	    else
	    {
	      throw new UnexpectedException(repID);
	    }
	  }
	  catch (RemarshalException e)
	  {
	    // 'continue' for retry purpose
	    continue;
	  }
	  finally
	  {
	    _releaseReply(_in);
	  }
	}
      }
      catch (SystemException _ex)
      {
	throw Util.mapSystemException(_ex);
      }
    }
    else
    //local invocation
    {
      ServantObject _so_ = _servant_preinvoke("getTDDefaultServer", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
      if (_so_ == null)
      {
	return getTDDefaultServer(username, password, tdPath);
      }
      try
      {
	List _result;

	try
	{
	  _result = ((SourcesService) _so_.servant).getTDDefaultServer(username, password, tdPath);
	  return (List) Util.copyObject(_result, _orb());
	}
	catch (Throwable e)
	{
	  e = (Throwable) Util.copyObject(e, _orb());
	  if (e instanceof ConnectorException)
	  {
	    throw (ConnectorException) e;
	  }
	  else
	  {
	    throw Util.wrapException(e);
	  }
	}
      }
      finally
      {
	_servant_postinvoke(_so_);
      }
    }
  }// getTDDefaultServer()

  public ImportResultStack importMetadata(LiveDataBrowseInfo[] liveDataBrowseInfo, String zipPathName, DataGraph resource, DataGraph specificationResource)
      throws RemoteException, ConnectorException
  {
    if (!Util.isLocal(this))
    {

      InputStream _in = null;
      try
      {
//      for retry purpose
	while (true)
	{
	  try
	  {
	    OutputStream _os = (OutputStream) _request("importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__commonj_sdo_DataGraph__commonj_sdo_DataGraph", true);

	    _os.write_value(cast_array(liveDataBrowseInfo), array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo != null ? array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo : (array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo = class$("[Lcom.ibm.is.common.pojo.sources.LiveDataBrowseInfo;")));
	    _os.write_value(zipPathName, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	    _os.write_value((Serializable) resource, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
	    _os.write_value((Serializable) specificationResource, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));

	    _in = (InputStream) _invoke(_os);
	    ImportResultStack _result = (ImportResultStack) _in.read_value(class$com$ibm$is$common$pojo$sources$ImportResultStack != null ? class$com$ibm$is$common$pojo$sources$ImportResultStack : (class$com$ibm$is$common$pojo$sources$ImportResultStack = class$("com.ibm.is.common.pojo.sources.ImportResultStack")));

	    return _result;
	  }
	  catch (ApplicationException _ex)
	  {
	    _in = (InputStream) _ex.getInputStream();
	    String repID = _in.read_string();
	    if (repID.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
	    {
	      throw ((ConnectorException) _in.read_value(class$com$ibm$investigate$common$exception$ConnectorException != null ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException"))));
	    }
	    else
	    {
	      throw new UnexpectedException(repID);
	    }
	  }
	  catch (RemarshalException e)
	  {
	    // 'continue' for retry purpose
	    continue;
	  }
	  finally
	  {
	    _releaseReply(_in);
	  }
	}
      }
      catch (SystemException _ex)
      {
	throw Util.mapSystemException(_ex);
      }
    }
    else
    //local invocation
    {
      ServantObject _so_ = _servant_preinvoke("importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__commonj_sdo_DataGraph__commonj_sdo_DataGraph", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
      if (_so_ == null)
      {
	return importMetadata(liveDataBrowseInfo, zipPathName, resource, specificationResource);
      }
      try
      {
	ImportResultStack _result;

	try
	{
	  Object _obj_array_[] = new Object[4];
	  _obj_array_[0] = liveDataBrowseInfo;
	  _obj_array_[1] = zipPathName;
	  _obj_array_[2] = resource;
	  _obj_array_[3] = specificationResource;
	  Object _array_copy_[] = (Object[]) Util.copyObjects(_obj_array_, _orb());
	  LiveDataBrowseInfo copy_liveDataBrowseInfo[] = (LiveDataBrowseInfo[]) _array_copy_[0];
	  String copy_zipPathName = (String) _array_copy_[1];
	  DataGraph copy_resource = (DataGraph) _array_copy_[2];
	  DataGraph copy_specificationResource = (DataGraph) _array_copy_[3];

	  _result = ((SourcesService) _so_.servant).importMetadata(copy_liveDataBrowseInfo, copy_zipPathName, copy_resource, copy_specificationResource);
	  return (ImportResultStack) Util.copyObject(_result, _orb());
	}
	catch (Throwable e)
	{
	  e = (Throwable) Util.copyObject(e, _orb());
	  if (e instanceof ConnectorException)
	  {
	    throw (ConnectorException) e;
	  }
	  else
	  {
	    throw Util.wrapException(e);
	  }
	}
      }
      finally
      {
	_servant_postinvoke(_so_);
      }
    }
  }// importMetadata()

  static Class class$java$lang$String;
  static Class class$commonj$sdo$DataGraph;
  static Class class$com$ibm$is$common$sources$SourcesService;
  static Class class$com$ibm$investigate$common$exception$ConnectorException;
  static Class class$java$util$List;
  static Class array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo;
  static Class class$com$ibm$is$common$pojo$sources$ImportResultStack;
}
