package com.ibm.is.common.sources.server;

import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.pojo.sources.LiveDataBrowseInfo;
import com.ibm.is.common.sources.SourcesService;
import com.ibm.is.common.sources.util.LiveDataMultiPartName;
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

public class _SourcesServiceRemote_Stub extends Stub implements SourcesServiceRemote {
  static Class class$java$lang$String;
  static Class class$com$ibm$is$common$sources$SourcesService;
  static Class class$com$ibm$investigate$common$exception$ConnectorException;
  static Class class$java$util$List;
  static Class class$com$ibm$is$common$sources$util$LiveDataMultiPartName;
  static Class array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo;
  
  public LiveDataBrowseInfo[] getLiveDataBrowseInfo(String p0, String p1, LiveDataMultiPartName p2, String p3, boolean p4, boolean p5) throws RemoteException, ConnectorException {
    try {
      // Re-checks locality after a remarshal or a missing local servant
      while (true) {
        if (!Util.isLocal(this)) {
          InputStream in = null;
          try {
            try {
              OutputStream out = (OutputStream)_request("getLiveDataBrowseInfo", true);
              out.write_value(p0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p1, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p2, (class$com$ibm$is$common$sources$util$LiveDataMultiPartName != null) ? class$com$ibm$is$common$sources$util$LiveDataMultiPartName : (class$com$ibm$is$common$sources$util$LiveDataMultiPartName = class$("com.ibm.is.common.sources.util.LiveDataMultiPartName")));
              out.write_value(p3, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_boolean(p4);
              out.write_boolean(p5);
              in = (InputStream)_invoke(out);
              LiveDataBrowseInfo[] liveDataBrowseInfo1 = (LiveDataBrowseInfo[])in.read_value((array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo != null) ? array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo : (array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo = class$("[Lcom.ibm.is.common.pojo.sources.LiveDataBrowseInfo;")));
              return liveDataBrowseInfo1;
            } catch (ApplicationException e) {
              in = (InputStream)e.getInputStream();
              String str = in.read_string();
              if (str.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException)in.read_value((class$com$ibm$investigate$common$exception$ConnectorException != null) ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException"))); 
              throw new UnexpectedException(str);
            } catch (RemarshalException e) {
              continue;
            }
          } catch (SystemException e) {
            throw Util.mapSystemException(e);
          } finally {
            _releaseReply(in);
          } 
        }
        ServantObject so = _servant_preinvoke("getLiveDataBrowseInfo", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
        if (so == null)
          continue; 
        try {
          Object[] arrayOfObject = Util.copyObjects(new Object[] { p0, p1, p2, p3 }, _orb());
          p0 = (String)arrayOfObject[0];
          p1 = (String)arrayOfObject[1];
          p2 = (LiveDataMultiPartName)arrayOfObject[2];
          p3 = (String)arrayOfObject[3];
          LiveDataBrowseInfo[] arrayOfLiveDataBrowseInfo = (LiveDataBrowseInfo[])Util.copyObject(((SourcesService)so.servant)
              .getLiveDataBrowseInfo(p0, p1, p2, p3, p4, p5), _orb());
          return arrayOfLiveDataBrowseInfo;
        } catch (Throwable e) {
          Throwable t = (Throwable)Util.copyObject(e, _orb());
          if (t instanceof ConnectorException)
            throw (ConnectorException)t; 
          throw Util.wrapException(t);
        } finally {
          _servant_postinvoke(so);
        } 
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }
  
  public LiveDataBrowseInfo[] getLiveDataBrowseInfoWithUserInfo(String p0, String p1, LiveDataMultiPartName p2, String p3, boolean p4, boolean p5, String p6, String p7, boolean p8) throws RemoteException, ConnectorException {
    try {
      // Re-checks locality after a remarshal or a missing local servant
      while (true) {
        if (!Util.isLocal(this)) {
          InputStream in = null;
          try {
            try {
              OutputStream out = (OutputStream)_request("getLiveDataBrowseInfoWithUserInfo", true);
              out.write_value(p0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p1, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p2, (class$com$ibm$is$common$sources$util$LiveDataMultiPartName != null) ? class$com$ibm$is$common$sources$util$LiveDataMultiPartName : (class$com$ibm$is$common$sources$util$LiveDataMultiPartName = class$("com.ibm.is.common.sources.util.LiveDataMultiPartName")));
              out.write_value(p3, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_boolean(p4);
              out.write_boolean(p5);
              out.write_value(p6, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p7, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_boolean(p8);
              in = (InputStream)_invoke(out);
              LiveDataBrowseInfo[] liveDataBrowseInfo1 = (LiveDataBrowseInfo[])in.read_value((array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo != null) ? array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo : (array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo = class$("[Lcom.ibm.is.common.pojo.sources.LiveDataBrowseInfo;")));
              return liveDataBrowseInfo1;
            } catch (ApplicationException e) {
              in = (InputStream)e.getInputStream();
              String str = in.read_string();
              if (str.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException)in.read_value((class$com$ibm$investigate$common$exception$ConnectorException != null) ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException"))); 
              throw new UnexpectedException(str);
            } catch (RemarshalException e) {
              continue;
            }
          } catch (SystemException e) {
            throw Util.mapSystemException(e);
          } finally {
            _releaseReply(in);
          } 
        }
        ServantObject so = _servant_preinvoke("getLiveDataBrowseInfoWithUserInfo", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
        if (so == null)
          continue; 
        try {
          Object[] arrayOfObject = Util.copyObjects(new Object[] { p0, p1, p2, p3, p6, p7 }, _orb());
          p0 = (String)arrayOfObject[0];
          p1 = (String)arrayOfObject[1];
          p2 = (LiveDataMultiPartName)arrayOfObject[2];
          p3 = (String)arrayOfObject[3];
          p6 = (String)arrayOfObject[4];
          p7 = (String)arrayOfObject[5];
          LiveDataBrowseInfo[] arrayOfLiveDataBrowseInfo = (LiveDataBrowseInfo[])Util.copyObject(((SourcesService)so.servant)
              .getLiveDataBrowseInfoWithUserInfo(p0, p1, p2, p3, p4, p5, p6, p7, p8), _orb());
          return arrayOfLiveDataBrowseInfo;
        } catch (Throwable e) {
          Throwable t = (Throwable)Util.copyObject(e, _orb());
          if (t instanceof ConnectorException)
            throw (ConnectorException)t; 
          throw Util.wrapException(t);
        } finally {
          _servant_postinvoke(so);
        } 
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }
  
  public List getODBCDataSourceList(String p0, String p1, String p2) throws RemoteException, ConnectorException {
    try {
      // Re-checks locality after a remarshal or a missing local servant
      while (true) {
        if (!Util.isLocal(this)) {
          InputStream in = null;
          try {
            try {
              OutputStream out = (OutputStream)_request("getODBCDataSourceList", true);
              out.write_value(p0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p1, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p2, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              in = (InputStream)_invoke(out);
              List list1 = (List)in.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
              return list1;
            } catch (ApplicationException e) {
              in = (InputStream)e.getInputStream();
              String str = in.read_string();
              if (str.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException)in.read_value((class$com$ibm$investigate$common$exception$ConnectorException != null) ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException"))); 
              throw new UnexpectedException(str);
            } catch (RemarshalException e) {
              continue;
            }
          } catch (SystemException e) {
            throw Util.mapSystemException(e);
          } finally {
            _releaseReply(in);
          } 
        }
        ServantObject so = _servant_preinvoke("getODBCDataSourceList", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
        if (so == null)
          continue; 
        try {
          List list = (List)Util.copyObject(((SourcesService)so.servant)
              .getODBCDataSourceList(p0, p1, p2), _orb());
          return list;
        } catch (Throwable e) {
          Throwable t = (Throwable)Util.copyObject(e, _orb());
          if (t instanceof ConnectorException)
            throw (ConnectorException)t; 
          throw Util.wrapException(t);
        } finally {
          _servant_postinvoke(so);
        } 
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }
}
