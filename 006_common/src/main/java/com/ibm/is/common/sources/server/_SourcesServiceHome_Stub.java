/*
 * Client-side proxy for the sources service home, through which callers create service instances
 * and reach the standard EJB home operations over RMI-IIOP. Each method first asks Util.isLocal
 * whether the target lives in this ORB. If not, it marshals a named request, decodes the reply or
 * the user exception it carries, and releases the reply stream. If so, it calls the servant
 * directly and passes arguments, results and exceptions through Util.copyObject to keep
 * pass-by-value behaviour. The static Class fields are shared caches, filled on first use through
 * class$ and then reused by every method.
 */
package com.ibm.is.common.sources.server;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _SourcesServiceHome_Stub extends javax.rmi.CORBA.Stub implements com.ibm.is.common.sources.server.SourcesServiceHome {
  /**
   * Repository IDs the ORB checks when narrowing or matching this reference: the service home
   * interface comes first, then the EJBHome interface it extends.
   */
  private static final String[] _type_ids = { "RMI:com.ibm.is.common.sources.server.SourcesServiceHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000" };

  public String[] _ids() {
    return _type_ids;
  }

  static java.lang.Class removeExceptionClass;
  static java.lang.Class ejbHomeClass;
  static java.lang.Class ejbMetaDataClass;
  static java.lang.Class homeHandleClass;
  static java.lang.Class sourcesServiceRemoteClass;
  static java.lang.Class createExceptionClass;
  static java.lang.Class sourcesServiceHomeClass;

  /**
   * Resolves the Class objects that fill the lazy caches below. A missing class becomes
   * NoClassDefFoundError, an Error, so the stub methods need not declare a checked exception.
   */
  static java.lang.Class class$(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  public com.ibm.is.common.sources.server.SourcesServiceRemote create() throws java.rmi.RemoteException, javax.ejb.CreateException {
    // Remote path: the request goes through the ORB. The else branch handles a servant in the same
    // ORB.
    if (!Util.isLocal(this)) {
      InputStream in = null;
      try {
        try {
          // The second argument true asks for a reply, because the result must be read back.
          // _invoke throws ApplicationException when the reply carries a declared exception
          // instead of a value.
          InputStream _in = (InputStream) super._invoke(_request("create", true));
          in = (InputStream) _in;
          // The result is a remote reference, so it is read with read_Object using the
          // SourcesServiceRemote class. The return value is fully read before the finally block
          // releases the stream.
          return (com.ibm.is.common.sources.server.SourcesServiceRemote) ((org.omg.CORBA_2_3.portable.InputStream) _in).read_Object(((sourcesServiceRemoteClass != null) ? sourcesServiceRemoteClass : (sourcesServiceRemoteClass = class$("com.ibm.is.common.sources.server.SourcesServiceRemote"))));
        }
        catch (ApplicationException aex) {
          in = (InputStream) aex.getInputStream();
          String _id = in.read_string();
          // A user exception reply starts with its repository ID. Only the CreateException ID is
          // turned back into that type; it is read as a value type.
          if (_id.equals("IDL:javax/ejb/CreateEx:1.0"))
            throw (javax.ejb.CreateException) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(((createExceptionClass != null) ? createExceptionClass : (createExceptionClass = class$("javax.ejb.CreateException"))));
          // Any other ID is not declared by create, so it surfaces as UnexpectedException carrying
          // that ID.
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException rex) {
          // RemarshalException means the ORB wants the request sent again, for example after a
          // location forward, so the whole call is repeated from the start.
          return create();
        }
        finally {
          // Runs on success, on failure and on retry. On the ApplicationException path it releases
          // the exception's stream, which was assigned to in.
          _releaseReply(in);
        }
      }
      catch (SystemException ex) {
        // CORBA system exceptions are mapped to the matching java.rmi.RemoteException subclass the
        // interface declares.
        throw Util.mapSystemException(ex);
      }
    }
    else { // optimized
      // The Class argument is the type the servant must have for a direct call. A null result
      // means the servant cannot be used locally right now.
      ServantObject so = super._servant_preinvoke("create", ((sourcesServiceHomeClass != null) ? sourcesServiceHomeClass : (sourcesServiceHomeClass = class$("com.ibm.is.common.sources.server.SourcesServiceHome"))));
      if (so == null) {
        // Falls back by calling create again, which checks Util.isLocal once more.
        return create();
      }
      try {
        // The result is copied or connected through the ORB, so the caller does not share the
        // servant's object as it would in a plain local call.
        com.ibm.is.common.sources.server.SourcesServiceRemote copyResult = (com.ibm.is.common.sources.server.SourcesServiceRemote) Util.copyObject(((com.ibm.is.common.sources.server.SourcesServiceHome) so.servant).create(), super._orb());
        return copyResult;
      }
      catch (Throwable ex) {
        Throwable exCopy = (Throwable) Util.copyObject(ex, super._orb());
        // Exceptions are copied as well. A CreateException keeps its declared type; anything else
        // goes through Util.wrapException to become the client-side form.
        if (exCopy instanceof javax.ejb.CreateException)
          throw (javax.ejb.CreateException) exCopy;
        throw Util.wrapException(exCopy);
      }
      finally {
        super._servant_postinvoke(so);
      }
    }
  }

  public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
    if (!Util.isLocal(this)) {
      InputStream in = null;
      try {
        try {
          InputStream _in = (InputStream) super._invoke(_request("_get_EJBMetaData", true));
          in = (InputStream) _in;
          // EJBMetaData travels as a serializable value, hence read_value rather than read_Object.
          // The operation name follows the IDL mapping for the metaData property getter.
          return (javax.ejb.EJBMetaData) ((org.omg.CORBA_2_3.portable.InputStream) _in).read_value(((ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = class$("javax.ejb.EJBMetaData"))));
        }
        catch (ApplicationException aex) {
          in = (InputStream) aex.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException rex) {
          return getEJBMetaData();
        }
        finally {
          _releaseReply(in);
        }
      }
      catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
    else { // optimized
      // The servant is checked against EJBHome, not the service home type, because getEJBMetaData
      // is declared there.
      ServantObject so = super._servant_preinvoke("_get_EJBMetaData", ((ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = class$("javax.ejb.EJBHome"))));
      if (so == null) {
        return getEJBMetaData();
      }
      try {
        javax.ejb.EJBMetaData copyResult = (javax.ejb.EJBMetaData) Util.copyObject(((javax.ejb.EJBHome) so.servant).getEJBMetaData(), super._orb());
        return copyResult;
      }
      catch (Throwable ex) {
        Throwable exCopy = (Throwable) Util.copyObject(ex, super._orb());
        throw Util.wrapException(exCopy);
      }
      finally {
        super._servant_postinvoke(so);
      }
    }
  }

  public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
    if (!Util.isLocal(this)) {
      InputStream in = null;
      try {
        try {
          InputStream _in = (InputStream) super._invoke(_request("_get_homeHandle", true));
          in = (InputStream) _in;
          // HomeHandle is read as an abstract interface, because on the wire it may arrive as
          // either an object reference or a value.
          return (javax.ejb.HomeHandle) ((org.omg.CORBA_2_3.portable.InputStream) _in).read_abstract_interface(((homeHandleClass != null) ? homeHandleClass : (homeHandleClass = class$("javax.ejb.HomeHandle"))));
        }
        catch (ApplicationException aex) {
          in = (InputStream) aex.getInputStream();
          String _id = in.read_string();
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException rex) {
          return getHomeHandle();
        }
        finally {
          _releaseReply(in);
        }
      }
      catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
    else { // optimized
      ServantObject so = super._servant_preinvoke("_get_homeHandle", ((ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = class$("javax.ejb.EJBHome"))));
      if (so == null) {
        return getHomeHandle();
      }
      try {
        javax.ejb.HomeHandle copyResult = (javax.ejb.HomeHandle) Util.copyObject(((javax.ejb.EJBHome) so.servant).getHomeHandle(), super._orb());
        return copyResult;
      }
      catch (Throwable ex) {
        Throwable exCopy = (Throwable) Util.copyObject(ex, super._orb());
        throw Util.wrapException(exCopy);
      }
      finally {
        super._servant_postinvoke(so);
      }
    }
  }

  public void remove(java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException {
    if (!Util.isLocal(this)) {
      InputStream in = null;
      try {
        try {
          // Overloaded remove methods get distinct operation names that encode the parameter type;
          // the other overload uses remove__javax_ejb_Handle.
          OutputStream _out = super._request("remove__java_lang_Object", true);
          // The key has static type Object, so it is written as a CORBA any carrying its own type
          // information.
          Util.writeAny(_out, primaryKey);
          super._invoke(_out);
          // remove has no result, so nothing is read and in stays null on success.
          return;
        }
        catch (ApplicationException aex) {
          in = (InputStream) aex.getInputStream();
          String _id = in.read_string();
          // RemoveException is the only user exception passed through with its own type; other IDs
          // become UnexpectedException.
          if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw (javax.ejb.RemoveException) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = class$("javax.ejb.RemoveException"))));
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException rex) {
          // After the retry succeeds the method simply ends; there is no value to return.
          remove(primaryKey);
        }
        finally {
          _releaseReply(in);
        }
      }
      catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
    else { // optimized
      ServantObject so = super._servant_preinvoke("remove__java_lang_Object", ((ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = class$("javax.ejb.EJBHome"))));
      if (so == null) {
        // No usable local servant: repeat the call through the normal dispatch.
        remove(primaryKey);
      }
      else {
        try {
          // The key is copied before the servant sees it, so changes the servant makes cannot
          // reach the caller's object.
          java.lang.Object primaryKeyCopy = Util.copyObject(primaryKey, super._orb());
          ((javax.ejb.EJBHome) so.servant).remove(primaryKeyCopy);
        }
        catch (Throwable ex) {
          Throwable exCopy = (Throwable) Util.copyObject(ex, super._orb());
          if (exCopy instanceof javax.ejb.RemoveException)
            throw (javax.ejb.RemoveException) exCopy;
          throw Util.wrapException(exCopy);
        }
        finally {
          // Sits inside the else branch, so postinvoke pairs only with a preinvoke that returned a
          // servant.
          super._servant_postinvoke(so);
        }
      }
    }
  }

  public void remove(javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException {
    if (!Util.isLocal(this)) {
      InputStream in = null;
      try {
        try {
          OutputStream _out = super._request("remove__javax_ejb_Handle", true);
          // A Handle may be a reference or a value, so it is written as an abstract object,
          // matching how getHomeHandle reads its result.
          Util.writeAbstractObject(_out, handle);
          super._invoke(_out);
          return;
        }
        catch (ApplicationException aex) {
          in = (InputStream) aex.getInputStream();
          String _id = in.read_string();
          if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
            throw (javax.ejb.RemoveException) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value(((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = class$("javax.ejb.RemoveException"))));
          throw new UnexpectedException(_id);
        }
        catch (RemarshalException rex) {
          remove(handle);
        }
        finally {
          _releaseReply(in);
        }
      }
      catch (SystemException ex) {
        throw Util.mapSystemException(ex);
      }
    }
    else { // optimized
      ServantObject so = super._servant_preinvoke("remove__javax_ejb_Handle", ((ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = class$("javax.ejb.EJBHome"))));
      if (so == null) {
        remove(handle);
      }
      else {
        try {
          // Same copy rule as the primary-key overload, applied to the handle before the direct
          // call.
          javax.ejb.Handle handleCopy = (javax.ejb.Handle) Util.copyObject(handle, super._orb());
          ((javax.ejb.EJBHome) so.servant).remove(handleCopy);
        }
        catch (Throwable ex) {
          Throwable exCopy = (Throwable) Util.copyObject(ex, super._orb());
          // As in the other overload, only RemoveException is rethrown unchanged; every other
          // Throwable is wrapped.
          if (exCopy instanceof javax.ejb.RemoveException)
            throw (javax.ejb.RemoveException) exCopy;
          throw Util.wrapException(exCopy);
        }
        finally {
          super._servant_postinvoke(so);
        }
      }
    }
  }
}
