package com.ibm.is.common.sources.server;

import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.sources.SourcesService;

import commonj.sdo.DataGraph;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class _SourcesServiceRemote_Stub extends Stub implements SourcesServiceRemote {

  private static final String[] _type_ids = { "RMI:com.ibm.is.common.sources.server.SourcesServiceRemote:0000000000000000",
      "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.is.common.sources.SourcesService:0000000000000000" };

  // Classes resolved lazily by name through class$
  static Class class$javax$ejb$EJBHome;
  static Class class$javax$ejb$EJBObject;
  static Class class$javax$ejb$RemoveException;
  static Class class$javax$ejb$Handle;
  static Class class$java$lang$String;
  static Class class$commonj$sdo$DataGraph;
  static Class class$com$ibm$is$common$sources$SourcesService;
  static Class class$com$ibm$investigate$common$exception$ConnectorException;
  static Class class$java$util$List;
  static Class class$java$util$Map;
  static Class array$Lcom$ibm$is$common$pojo$sources$ConnectorInfo;
  static Class class$com$ibm$is$common$pojo$sources$ConnectionTestResult;
  static Class class$com$ibm$is$common$sources$util$LiveDataMultiPartName;
  static Class array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo;
  static Class class$com$ibm$is$common$pojo$sources$ImportResultStack;

  public String[] _ids() {
    return _type_ids;
  }

  private Serializable cast_array(Object o) {
    return (Serializable) o;
  }

  static Class class$(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  @Override
  public String createConnection(DataGraph graph) throws RemoteException, ConnectorException {
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            try {

              org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) this._request(
                  "createConnection", true);

              _out.write_value((Serializable) graph,
                  class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph
                      : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));

              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              String _result = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
                  : (class$java$lang$String = class$("java.lang.String")));

              return _result;
            } catch (ApplicationException _exception) {
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              if (_exName.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException) _in
                    .read_value(class$com$ibm$investigate$common$exception$ConnectorException != null
                        ? class$com$ibm$investigate$common$exception$ConnectorException
                        : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException")));
              else
                throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            throw Util.mapSystemException(_exception);
          } finally {
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          ServantObject _so = _servant_preinvoke("createConnection",
              class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService
                  : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
          if (_so == null) {
            continue;
          }
          try {
            DataGraph dataGraph = (DataGraph) Util.copyObject(graph, _orb());

            return ((SourcesService) _so.servant).createConnection(dataGraph);
          } catch (Throwable ex) {
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            if (ex2 instanceof ConnectorException) {
              throw (ConnectorException) ex2;
            }
            throw Util.wrapException(ex2);
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public String createDatabase(DataGraph graph, String databaseName) throws RemoteException {
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            try {

              org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) this._request(
                  "createDatabase", true);

              _out.write_value((Serializable) graph,
                  class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph
                      : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));

              _out.write_value(databaseName,
                  class$java$lang$String != null ? class$java$lang$String
                      : (class$java$lang$String = class$("java.lang.String")));

              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              String _result = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
                  : (class$java$lang$String = class$("java.lang.String")));

              return _result;
            } catch (ApplicationException _exception) {
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            throw Util.mapSystemException(_exception);
          } finally {
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          ServantObject _so = _servant_preinvoke("createDatabase",
              class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService
                  : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
          if (_so == null) {
            continue;
          }
          try {
            Object arg_copy[] = Util.copyObjects(new Object[] { graph, databaseName }, _orb());
            DataGraph dataGraph = (DataGraph) arg_copy[0];
            String databaseNameCopy = (String) arg_copy[1];

            return ((SourcesService) _so.servant).createDatabase(dataGraph, databaseNameCopy);
          } catch (Throwable ex) {
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            throw Util.wrapException(ex2);
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public String createHost(DataGraph graph) throws RemoteException {
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            try {

              org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) this._request(
                  "createHost", true);

              _out.write_value((Serializable) graph,
                  class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph
                      : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));

              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              String _result = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
                  : (class$java$lang$String = class$("java.lang.String")));

              return _result;
            } catch (ApplicationException _exception) {
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            throw Util.mapSystemException(_exception);
          } finally {
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          ServantObject _so = _servant_preinvoke("createHost",
              class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService
                  : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
          if (_so == null) {
            continue;
          }
          try {
            DataGraph dataGraph = (DataGraph) Util.copyObject(graph, _orb());

            return ((SourcesService) _so.servant).createHost(dataGraph);
          } catch (Throwable ex) {
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            throw Util.wrapException(ex2);
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public boolean deleteConnection(String name) throws RemoteException {
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            try {

              org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) this._request(
                  "deleteConnection", true);

              _out.write_value(name,
                  class$java$lang$String != null ? class$java$lang$String
                      : (class$java$lang$String = class$("java.lang.String")));

              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              boolean _result = _in.read_boolean();

              return _result;
            } catch (ApplicationException _exception) {
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            throw Util.mapSystemException(_exception);
          } finally {
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          ServantObject _so = _servant_preinvoke("deleteConnection",
              class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService
                  : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
          if (_so == null) {
            continue;
          }
          try {
            return ((SourcesService) _so.servant).deleteConnection(name);
          } catch (Throwable ex) {
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            throw Util.wrapException(ex2);
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

}
