package com.ibm.is.common.sources.server;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 *  RMI-IIOP stub for the SourcesService remote interface; calls are made on the servant directly when it is local.
 */
public class _SourcesServiceRemote_Stub extends javax.rmi.CORBA.Stub implements com.ibm.is.common.sources.server.SourcesServiceRemote 
{

    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$java$lang$String;
    static Class class$com$ibm$is$common$sources$SourcesService;

    public boolean isDatastoreNameUnique(java.lang.String _arg0, java.lang.String _arg1) throws java.rmi.RemoteException
    {
        while(true) {
            if(Util.isLocal(this)) {
                ServantObject _so = _servant_preinvoke("isDatastoreNameUnique", com.ibm.is.common.sources.SourcesService.class); 
                if (_so == null)   continue;
                try { 
                    return ((com.ibm.is.common.sources.SourcesService)_so.servant).isDatastoreNameUnique( _arg0, _arg1 );
                } catch( Throwable ex) { 
                    Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException( ex2 ); 
                } finally { 
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream in = null;
                try { 
                OutputStream out = (OutputStream)_request("isDatastoreNameUnique", true);
                    out.write_value(_arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(_arg1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    in = (InputStream)_invoke(out);
                    return ((InputStream)in).read_boolean();
                } catch(ApplicationException ex) { 
                    try {
                        in = (InputStream)ex.getInputStream();
                        String id = in.read_string();
                        throw new UnexpectedException(id);   
                    } catch (SystemException ex2) { 
                        throw Util.mapSystemException(ex2); 
                    } finally { 
                    }
                } catch(RemarshalException ex) { 
                    continue;
                } catch(SystemException ex) { 
                    throw Util.mapSystemException(ex); 
                } finally { 
                    _releaseReply(in);
                }
            }
        }
    }

    public boolean isHostNameUnique(java.lang.String _arg0) throws java.rmi.RemoteException
    {
        while(true) {
            if(Util.isLocal(this)) {
                ServantObject _so = _servant_preinvoke("isHostNameUnique", com.ibm.is.common.sources.SourcesService.class); 
                if (_so == null)   continue;
                try { 
                    return ((com.ibm.is.common.sources.SourcesService)_so.servant).isHostNameUnique( _arg0 );
                } catch( Throwable ex) { 
                    Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException( ex2 ); 
                } finally { 
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream in = null;
                try { 
                OutputStream out = (OutputStream)_request("isHostNameUnique", true);
                    out.write_value(_arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    in = (InputStream)_invoke(out);
                    return ((InputStream)in).read_boolean();
                } catch(ApplicationException ex) { 
                    try {
                        in = (InputStream)ex.getInputStream();
                        String id = in.read_string();
                        throw new UnexpectedException(id);   
                    } catch (SystemException ex2) { 
                        throw Util.mapSystemException(ex2); 
                    } finally { 
                    }
                } catch(RemarshalException ex) { 
                    continue;
                } catch(SystemException ex) { 
                    throw Util.mapSystemException(ex); 
                } finally { 
                    _releaseReply(in);
                }
            }
        }
    }

    /**
     * Determines if the EJBObject represented by this EJBObject reference and the object reference obj represent the same EJBObject.
     */
    public boolean isIdentical(javax.ejb.EJBObject _arg0) throws java.rmi.RemoteException
    {
        while(true) {
            if(Util.isLocal(this)) {
                ServantObject _so = _servant_preinvoke("isIdentical", javax.ejb.EJBObject.class); 
                if (_so == null)   continue;
                try { 
                    javax.ejb.EJBObject _tmp0 = (javax.ejb.EJBObject)Util.copyObject(_arg0, _orb());
                    return ((javax.ejb.EJBObject)_so.servant).isIdentical( _tmp0 );
                } catch( Throwable ex) { 
                    Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException( ex2 ); 
                } finally { 
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream in = null;
                try { 
                org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
                    Util.writeRemoteObject(out, _arg0);
                    in = _invoke(out);
                    return in.read_boolean();
                } catch(ApplicationException ex) { 
                    try {
                        in = ex.getInputStream();
                        String id = in.read_string();
                        throw new UnexpectedException(id);   
                    } catch (SystemException ex2) { 
                        throw Util.mapSystemException(ex2); 
                    } finally { 
                    }
                } catch(RemarshalException ex) { 
                    continue;
                } catch(SystemException ex) { 
                    throw Util.mapSystemException(ex); 
                } finally { 
                    _releaseReply(in);
                }
            }
        }
    }

    /**
     * Removes the enterprise bean identified by the <code>EJBObject</code> handle from its container.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        while(true) {
            if(Util.isLocal(this)) {
                ServantObject _so = _servant_preinvoke("remove", javax.ejb.EJBObject.class); 
                if (_so == null)   continue;
                try { 
                    ((javax.ejb.EJBObject)_so.servant).remove();
                    return;
                } catch( Throwable ex) { 
                    Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                    if(ex2 instanceof javax.ejb.RemoveException) {
                        throw (javax.ejb.RemoveException)ex2;
                    }
                    throw Util.wrapException( ex2 ); 
                } finally { 
                    _servant_postinvoke(_so);
                }
            } else {
                InputStream in = null;
                try { 
                org.omg.CORBA.portable.OutputStream out = _request("remove", true);
                    _invoke(out);
                    return;
                } catch(ApplicationException ex) { 
                    try {
                        in = (InputStream)ex.getInputStream();
                        String id = in.read_string();
                        if(id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (javax.ejb.RemoveException)in.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
                        } else {
                            throw new UnexpectedException(id);   
                        }
                    } catch (SystemException ex2) { 
                        throw Util.mapSystemException(ex2); 
                    } finally { 
                    }
                } catch(RemarshalException ex) { 
                    continue;
                } catch(SystemException ex) { 
                    throw Util.mapSystemException(ex); 
                } finally { 
                    _releaseReply(in);
                }
            }
        }
    }
}
