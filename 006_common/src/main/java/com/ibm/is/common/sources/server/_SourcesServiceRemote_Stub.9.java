package com.ibm.is.common.sources.server;

import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.pojo.sources.ConnectionTestResult;
import com.ibm.is.common.sources.SourcesService;

import commonj.sdo.DataGraph;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _SourcesServiceRemote_Stub extends Stub implements SourcesServiceRemote
{
    static Class class$commonj$sdo$DataGraph;
    static Class class$com$ibm$is$common$sources$SourcesService;
    static Class class$com$ibm$investigate$common$exception$ConnectorException;
    static Class class$com$ibm$is$common$pojo$sources$ConnectionTestResult;

    @Override
    public ConnectionTestResult testConnection(DataGraph config) throws RemoteException, ConnectorException
    {
        while (true) 
        {
            if (!Util.isLocal(this)) 
            {
                InputStream in = null;
                try 
                {
                    OutputStream out = (OutputStream) _request("testConnection", true);
                    out.write_value((Serializable) config, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
                    in = (InputStream) _invoke(out);
                    ConnectionTestResult result = (ConnectionTestResult) in.read_value(class$com$ibm$is$common$pojo$sources$ConnectionTestResult != null ? class$com$ibm$is$common$pojo$sources$ConnectionTestResult : (class$com$ibm$is$common$pojo$sources$ConnectionTestResult = class$("com.ibm.is.common.pojo.sources.ConnectionTestResult")));
                    return result;
                } 
                catch (ApplicationException aex) 
                {
                    try 
                    {
                        in = (InputStream) aex.getInputStream();
                        String id = in.read_string();
                        if (id.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) 
                        {
                            throw (ConnectorException) in.read_value(class$com$ibm$investigate$common$exception$ConnectorException != null ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException")));
                        }
                        throw new UnexpectedException(id);
                    } catch (SystemException sx) 
                    {
                        throw Util.mapSystemException(sx);
                    }
                } 
                catch (RemarshalException rex) 
                {
                    // retry the request
                    continue;
                } 
                catch (SystemException sx) 
                {
                    throw Util.mapSystemException(sx);
                } 
                finally 
                {
                   _releaseReply(in);
                }
            } 
            else 
            {
                ServantObject so = _servant_preinvoke("testConnection", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                if (so != null) {
                    try 
                    {
                        DataGraph configCopy = (DataGraph) Util.copyObject(config, _orb());
                        ConnectionTestResult result = (ConnectionTestResult) Util.copyObject(((SourcesService) so.servant).testConnection(configCopy), _orb());
                        return result;
                    } 
                    catch (Throwable throwable) 
                    {
                        Throwable ex = (Throwable) Util.copyObject(throwable, _orb());
                        if (ex instanceof ConnectorException) 
                        {
                            throw (ConnectorException) ex;
                        }
                        throw Util.wrapException(ex);
                    } 
                    finally 
                    {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    @Override
    public boolean updateConnection(DataGraph config) throws RemoteException, ConnectorException
    {
        while (true) 
        {
            if (!Util.isLocal(this)) 
            {
                InputStream in = null;
                try 
                {
                    OutputStream out = (OutputStream) _request("updateConnection", true);
                    out.write_value((Serializable) config, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
                    in = (InputStream) _invoke(out);
                    boolean result = in.read_boolean();
                    return result;
                } 
                catch (ApplicationException aex) 
                {
                    try 
                    {
                        in = (InputStream) aex.getInputStream();
                        String id = in.read_string();
                        if (id.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) 
                        {
                            throw (ConnectorException) in.read_value(class$com$ibm$investigate$common$exception$ConnectorException != null ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException")));
                        }
                        throw new UnexpectedException(id);
                    } catch (SystemException sx) 
                    {
                        throw Util.mapSystemException(sx);
                    }
                } 
                catch (RemarshalException rex) 
                {
                    // retry the request
                    continue;
                } 
                catch (SystemException sx) 
                {
                    throw Util.mapSystemException(sx);
                } 
                finally 
                {
                    _releaseReply(in);
                }
            } 
            else 
            {
                ServantObject so = _servant_preinvoke("updateConnection", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                if (so != null) {
                    try 
                    {
                        DataGraph configCopy = (DataGraph) Util.copyObject(config, _orb());
                        boolean result = ((SourcesService) so.servant).updateConnection(configCopy);
                        return result;
                    } catch (Throwable throwable) 
                    {
                        Throwable ex = (Throwable) Util.copyObject(throwable, _orb());
                        if (ex instanceof ConnectorException) 
                        {
                            throw (ConnectorException) ex;
                        }
                        throw Util.wrapException(ex);
                    } finally 
                    {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    @Override
    public boolean updateDatabase(DataGraph config) throws RemoteException
    {
        while (true) 
        {
            if (!Util.isLocal(this)) 
            {
                org.omg.CORBA.portable.InputStream in = null;
                try 
                {
                    OutputStream out = (OutputStream) _request("updateDatabase", true);
                    out.write_value((Serializable) config, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
                    in = (InputStream) _invoke(out);
                    boolean result = in.read_boolean();
                    return result;
                } 
                catch (ApplicationException aex) 
                {
                    try 
                    {
                        in = (org.omg.CORBA_2_3.portable.InputStream) aex.getInputStream();
                        String id = in.read_string();
                        throw new UnexpectedException(id);
                    } catch (SystemException sx) 
                    {
                        throw Util.mapSystemException(sx);
                    }
                } 
                catch (RemarshalException rex) 
                {
                    // retry the request
                    continue;
                } 
                catch (SystemException sx) 
                {
                    throw Util.mapSystemException(sx);
                } 
                finally 
                {
                    _releaseReply(in);
                }
            } 
            else 
            {
                ServantObject so = _servant_preinvoke("updateDatabase", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                if (so != null) 
                {
                    try 
                    {
                        DataGraph configCopy = (DataGraph) Util.copyObject(config, _orb());
                        boolean result = ((SourcesService) so.servant).updateDatabase(configCopy);
                        return result;
                    } 
                    catch (Throwable throwable) 
                    {
                        Throwable ex = (Throwable) Util.copyObject(throwable, _orb());
                        throw Util.wrapException(ex);
                    } 
                    finally 
                    {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    @Override
    public boolean updateHost(DataGraph config) throws RemoteException 
    {
        while (true) 
        {
            if (!Util.isLocal(this)) 
            {
                org.omg.CORBA.portable.InputStream in = null;
                try 
                {
                    OutputStream out = (OutputStream) _request("updateHost", true);
                    out.write_value((Serializable) config, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
                    in = (InputStream) _invoke(out);
                    boolean result = in.read_boolean();
                    return result;
                } catch (ApplicationException aex) 
                {
                    try {
                        in = (org.omg.CORBA_2_3.portable.InputStream) aex.getInputStream();
                        String id = in.read_string();
                        throw new UnexpectedException(id);
                    } catch (SystemException sx) 
                    {
                       throw Util.mapSystemException(sx);
                    }
                } catch (RemarshalException rex) 
                {
                    // retry the request
                    continue;
                } catch (SystemException sx) 
                {
                    throw Util.mapSystemException(sx);
                } finally 
                {
                    _releaseReply(in);
                }
            } 
            else 
            {
                ServantObject so = _servant_preinvoke("updateHost", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                if (so != null) 
                {
                    try 
                    {
                        DataGraph configCopy = (DataGraph) Util.copyObject(config, _orb());
                        boolean result = ((SourcesService) so.servant).updateHost(configCopy);
                        return result;
                    } 
                    catch (Throwable throwable) 
                    {
                        Throwable ex = (Throwable) Util.copyObject(throwable, _orb());
                        throw Util.wrapException(ex);
                    } 
                    finally 
                    {
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    // Rethrows any throwable without the compiler's checked-exception analysis
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
