package com.ibm.is.common.sources.server;

import com.ibm.investigate.common.exception.ConnectorException;

import commonj.sdo.DataGraph;

import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _SourcesServiceRemote_Stub extends Stub implements com.ibm.is.common.sources.server.SourcesServiceRemote
{		

    static java.lang.Class class$java$lang$String;
    
    static java.lang.Class class$commonj$sdo$DataGraph;
    static java.lang.Class class$com$ibm$is$common$sources$SourcesService;
    static java.lang.Class class$com$ibm$investigate$common$exception$ConnectorException;
    
    public commonj.sdo.DataGraph getConnection (java.lang.String connectionName) throws java.rmi.RemoteException, com.ibm.investigate.common.exception.ConnectorException {
        try {
            // retry after a remarshal, or while no local servant is available
            while (true) {
                if (!Util.isLocal(this)) {
                    OutputStream out = null;
                    InputStream in = null;
                    try {
                        out = (OutputStream) this._request("getConnection", true);
                        out.write_value(connectionName, 
                                        (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("java.lang.String")));
                        in = (InputStream) this._invoke(out);
                        java.lang.Object result = in.read_value((class$commonj$sdo$DataGraph != null) ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("commonj.sdo.DataGraph")));
                        return (commonj.sdo.DataGraph) result;
                    }
                    catch (ApplicationException ex) {
                        try {
                            in = (InputStream)ex.getInputStream();
                            String id = in.read_string();
                            if (id.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) {
                                throw (ConnectorException)in.read_value((class$com$ibm$investigate$common$exception$ConnectorException != null) ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.investigate.common.exception.ConnectorException")));
                            }
                            else
                                throw new UnexpectedException(id);
                        } 
                        catch (SystemException ex2) {
                            throw Util.mapSystemException(ex2);
                        }
                    } 
                    catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    } 
                    catch (RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } // end if
                else {
                    ServantObject so = _servant_preinvoke("getConnection", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.is.common.sources.SourcesService")));
                    if (so != null) {
                        try {
                            com.ibm.is.common.sources.SourcesService servant = (((com.ibm.is.common.sources.SourcesService)so.servant));
                            return (commonj.sdo.DataGraph) Util.copyObject(servant.getConnection(connectionName), this._orb());
                        } catch (java.lang.Throwable ex) {
                            ex = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (ex instanceof com.ibm.investigate.common.exception.ConnectorException) {
                                throw (com.ibm.investigate.common.exception.ConnectorException) ex;
                            } else {
                                throw Util.wrapException(ex);
                            }
                        } finally {
                            _servant_postinvoke(so);
                        }
                    } // end if
                
                } // end else block
            }
        } catch (java.lang.Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static java.lang.Class class$java$util$List;
    static java.lang.Class class$java$util$Map;
    
    public java.util.Map getConnectionsMap (java.util.List list) throws java.rmi.RemoteException {
        try {
            // retry after a remarshal, or while no local servant is available
            while (true) {
                if (!Util.isLocal(this)) {
                    OutputStream out = null;
                    InputStream in = null;
                    try {
                        out = (OutputStream) this._request("getConnectionsMap", true);
                        out.write_value((java.io.Serializable) list, 
                                        (class$java$util$List != null) ? class$java$util$List : (class$java$util$List = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("java.util.List")));
                        in = (InputStream) this._invoke(out);
                        java.lang.Object result = in.read_value((class$java$util$Map != null) ? class$java$util$Map : (class$java$util$Map = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("java.util.Map")));
                        return (java.util.Map) result;
                    }
                    catch (ApplicationException ex) {
                        try {
                            in = (InputStream)ex.getInputStream();
                            String id = in.read_string();
                            throw new UnexpectedException(id);
                        } 
                        catch (SystemException ex2) {
                            throw Util.mapSystemException(ex2);
                        }
                    } 
                    catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    } 
                    catch (RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } // end if
                else {
                    ServantObject so = _servant_preinvoke("getConnectionsMap", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.is.common.sources.SourcesService")));
                    if (so != null) {
                        try {
                            java.util.List list_copy = (java.util.List) Util.copyObject(list, this._orb());
                            com.ibm.is.common.sources.SourcesService servant = (((com.ibm.is.common.sources.SourcesService)so.servant));
                            return (java.util.Map) Util.copyObject(servant.getConnectionsMap(list_copy), this._orb());
                        } catch (java.lang.Throwable ex) {
                            ex = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            throw Util.wrapException(ex);
                        } finally {
                            _servant_postinvoke(so);
                        }
                    } // end if
                
                } // end else block
            }
        } catch (java.lang.Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    static java.lang.Class array$Lcom$ibm$is$common$pojo$sources$ConnectorInfo;
    
    public com.ibm.is.common.pojo.sources.ConnectorInfo[] getConnectorInfos () throws java.rmi.RemoteException, com.ibm.investigate.common.exception.ConnectorException {
        try {
            // retry after a remarshal, or while no local servant is available
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream in = null;
                    try {
                        in = (InputStream) _invoke(_request("getConnectorInfos", true));
                        java.lang.Object result = in.read_value((array$Lcom$ibm$is$common$pojo$sources$ConnectorInfo != null) ? array$Lcom$ibm$is$common$pojo$sources$ConnectorInfo : (array$Lcom$ibm$is$common$pojo$sources$ConnectorInfo = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("[Lcom.ibm.is.common.pojo.sources.ConnectorInfo;")));
                        return (com.ibm.is.common.pojo.sources.ConnectorInfo[]) result;
                    }
                    catch (ApplicationException ex) {
                        try {
                            in = (InputStream)ex.getInputStream();
                            String id = in.read_string();
                            if (id.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) {
                                throw (ConnectorException)in.read_value((class$com$ibm$investigate$common$exception$ConnectorException != null) ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.investigate.common.exception.ConnectorException")));
                            }
                            else
                                throw new UnexpectedException(id);
                        } 
                        catch (SystemException ex2) {
                            throw Util.mapSystemException(ex2);
                        }
                    } 
                    catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    } 
                    catch (RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } // end if
                else {
                    ServantObject so = _servant_preinvoke("getConnectorInfos", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.is.common.sources.SourcesService")));
                    if (so != null) {
                        try {
                            com.ibm.is.common.sources.SourcesService servant = (((com.ibm.is.common.sources.SourcesService)so.servant));
                            return (com.ibm.is.common.pojo.sources.ConnectorInfo[]) Util.copyObject(servant.getConnectorInfos(), this._orb());
                        } catch (java.lang.Throwable ex) {
                            ex = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (ex instanceof com.ibm.investigate.common.exception.ConnectorException) {
                                throw (com.ibm.investigate.common.exception.ConnectorException) ex;
                            } else {
                                throw Util.wrapException(ex);
                            }
                        } finally {
                            _servant_postinvoke(so);
                        }
                    } // end if
                
                } // end else block
            }
        } catch (java.lang.Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public DataGraph getDatabase (java.lang.String databaseName) throws java.rmi.RemoteException {
        try {
            // retry after a remarshal, or while no local servant is available
            while (true) {
                if (!Util.isLocal(this)) {
                    OutputStream out = null;
                    InputStream in = null;
                    try {
                        out = (OutputStream) this._request("getDatabase", true);
                        out.write_value(databaseName, 
                                        (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("java.lang.String")));
                        in = (InputStream) this._invoke(out);
                        java.lang.Object result = in.read_value((class$commonj$sdo$DataGraph != null) ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("commonj.sdo.DataGraph")));
                        return (commonj.sdo.DataGraph) result;
                    }
                    catch (ApplicationException ex) {
                        try {
                            in = (InputStream)ex.getInputStream();
                            String id = in.read_string();
                            throw new UnexpectedException(id);
                        } 
                        catch (SystemException ex2) {
                            throw Util.mapSystemException(ex2);
                        }
                    } 
                    catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    } 
                    catch (RemarshalException ex) {
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } // end if
                else {
                    ServantObject so = _servant_preinvoke("getDatabase", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.is.common.sources.SourcesService")));
                    if (so != null) {
                        try {
                            com.ibm.is.common.sources.SourcesService servant = (((com.ibm.is.common.sources.SourcesService)so.servant));
                            return (commonj.sdo.DataGraph) Util.copyObject(servant.getDatabase(databaseName), this._orb());
                        } catch (java.lang.Throwable ex) {
                            ex = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            throw Util.wrapException(ex);
                        } finally {
                            _servant_postinvoke(so);
                        }
                    } // end if
                
                } // end else block
            }
        } catch (java.lang.Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    
}
