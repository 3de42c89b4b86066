package com.ibm.is.common.sources.server;

import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.sources.SourcesService;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;
import javax.ejb.EJBObject;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _SourcesServiceRemote_Stub
  extends Stub
  implements SourcesServiceRemote
{
  static Class class$javax$ejb$EJBObject;
  static Class class$java$lang$String;
  static Class class$com$ibm$is$common$sources$SourcesService;
  static Class class$com$ibm$investigate$common$exception$ConnectorException;
  static Class class$java$util$List;

  // Retrieve the primary key object associated with this EJB object.
  public Object getPrimaryKey()
    throws RemoteException
  {
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          org.omg.CORBA.portable.InputStream _in = null;
          try {
            try {
              _in = ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("_get_primaryKey", true));
              return Util.readAny(_in);
            } catch (ApplicationException _aex) {
              _in = _aex.getInputStream();
              String msgId = _in.read_string();
              throw new UnexpectedException(msgId);
            } catch (RemarshalException _rm) {
              continue;
            }
          } catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
          } finally {
            ((ObjectImpl) this)._releaseReply(_in);
          }
        }
        // Perform the servant-side invocation of the method.
        final ServantObject sptr = ((ObjectImpl) this)._servant_preinvoke(
          "_get_primaryKey",
          class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
            : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
        if (sptr == null) {
          // No servant-side object was obtained; try again.
          continue;
        }
        try {
          EJBObject servant = (EJBObject)sptr.servant;
          Object local_result = servant.getPrimaryKey();
          return Util.copyObject(local_result, ((ObjectImpl) this)._orb());
        } catch (Throwable exception) {
          Throwable _local_exception2 = (Throwable)Util.copyObject(exception, ((ObjectImpl) this)._orb());
          throw Util.wrapException(_local_exception2);
        } finally {
          ((ObjectImpl) this)._servant_postinvoke(sptr);
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public List getTDAMPs(String _arg0, String _arg1, String _arg2)
    throws RemoteException, ConnectorException
  {
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          InputStream _in = null;
          try {
            try {
              final OutputStream _out =
                (OutputStream)((ObjectImpl) this)._request("getTDAMPs", true);
              _out.write_value(_arg0, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _out.write_value(_arg1, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _out.write_value(_arg2, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _in = (InputStream)((ObjectImpl) this)._invoke(_out);
              return (List)_in.read_value(class$java$util$List != null ? class$java$util$List
                  : (class$java$util$List = class$("java.util.List")));
            } catch (ApplicationException _aex) {
              _in = (InputStream)_aex.getInputStream();
              String msgId = _in.read_string();
              if (msgId
                .equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException)_in
                  .read_value(class$com$ibm$investigate$common$exception$ConnectorException != null
                    ? class$com$ibm$investigate$common$exception$ConnectorException
                    : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException")));
              else
                throw new UnexpectedException(msgId);
            } catch (RemarshalException _rm) {
              continue;
            }
          } catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
          } finally {
            ((ObjectImpl) this)._releaseReply(_in);
          }
        }
        // Perform the servant-side invocation of the method.
        final ServantObject sptr = ((ObjectImpl) this)._servant_preinvoke(
          "getTDAMPs",
          class$com$ibm$is$common$sources$SourcesService != null
            ? class$com$ibm$is$common$sources$SourcesService
            : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
        if (sptr == null) {
          // No servant-side object was obtained; try again.
          continue;
        }
        try {
          SourcesService servant = (SourcesService)sptr.servant;
          List local_result = servant.getTDAMPs(_arg0, _arg1, _arg2);
          return (List)Util
            .copyObject(local_result, ((ObjectImpl) this)._orb());
        } catch (Throwable exception) {
          Throwable _local_exception2 = (Throwable)Util.copyObject(exception, ((ObjectImpl) this)._orb());
          if (_local_exception2 instanceof ConnectorException)
            throw (ConnectorException)_local_exception2;
          throw Util.wrapException(_local_exception2);
        } finally {
          ((ObjectImpl) this)._servant_postinvoke(sptr);
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public List getTDClientCharacterSets(String _arg0, String _arg1,
                                       String _arg2)
    throws RemoteException, ConnectorException
  {
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          InputStream _in = null;
          try {
            try {
              final OutputStream _out =
                (OutputStream)((ObjectImpl) this)._request("getTDClientCharacterSets", true);
              _out.write_value(_arg0, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _out.write_value(_arg1, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _out.write_value(_arg2, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _in = (InputStream)((ObjectImpl) this)._invoke(_out);
              return (List)_in.read_value(class$java$util$List != null ? class$java$util$List
                  : (class$java$util$List = class$("java.util.List")));
            } catch (ApplicationException _aex) {
              _in = (InputStream)_aex.getInputStream();
              String msgId = _in.read_string();
              if (msgId
                .equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException)_in
                  .read_value(class$com$ibm$investigate$common$exception$ConnectorException != null
                    ? class$com$ibm$investigate$common$exception$ConnectorException
                    : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException")));
              else
                throw new UnexpectedException(msgId);
            } catch (RemarshalException _rm) {
              continue;
            }
          } catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
          } finally {
            ((ObjectImpl) this)._releaseReply(_in);
          }
        }
        // Perform the servant-side invocation of the method.
        final ServantObject sptr = ((ObjectImpl) this)._servant_preinvoke(
          "getTDClientCharacterSets",
          class$com$ibm$is$common$sources$SourcesService != null
            ? class$com$ibm$is$common$sources$SourcesService
            : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
        if (sptr == null) {
          // No servant-side object was obtained; try again.
          continue;
        }
        try {
          SourcesService servant = (SourcesService)sptr.servant;
          List local_result = servant.getTDClientCharacterSets(_arg0,
            _arg1, _arg2);
          return (List)Util
            .copyObject(local_result, ((ObjectImpl) this)._orb());
        } catch (Throwable exception) {
          Throwable _local_exception2 = (Throwable)Util.copyObject(exception, ((ObjectImpl) this)._orb());
          if (_local_exception2 instanceof ConnectorException)
            throw (ConnectorException)_local_exception2;
          throw Util.wrapException(_local_exception2);
        } finally {
          ((ObjectImpl) this)._servant_postinvoke(sptr);
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
}
