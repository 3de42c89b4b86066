package com.ibm.is.common.sources.server;

import com.ibm.is.common.sources.SourcesService;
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

public class _SourcesServiceRemote_Stub extends Stub implements SourcesServiceRemote {
    static Class class$java$lang$String;
    static Class class$com$ibm$is$common$sources$SourcesService;

    public boolean deleteDatabase(String databaseName) throws RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    org.omg.CORBA.portable.InputStream input = null;
                    SystemException sysEx;
                    Throwable failure;
                    sysHandler: {
                        ApplicationException appEx;
                        appHandler: {
                            remarshalHandler: {
                                boolean result;
                                RemarshalException remarshalEx;
                                try {
                                    try {
                                        try {
                                            OutputStream output = (OutputStream) ((ObjectImpl) this)
                                                    ._request("deleteDatabase", true);
                                            output.write_value(databaseName,
                                                    class$java$lang$String != null ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                            input = (InputStream) ((ObjectImpl) this)._invoke(output);
                                            result = input.read_boolean();
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                            break remarshalHandler;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                                ((ObjectImpl) this)._releaseReply(input);
                                try {
                                    try {
                                        try {
                                            if (false) {
                                                throw (ApplicationException) null;
                                            }
                                            if (false) {
                                                throw (RemarshalException) null;
                                            }
                                            return result;
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                            }
                            ((ObjectImpl) this)._releaseReply(input);
                            continue;
                        }
                        try {
                            try {
                                input = (InputStream) appEx.getInputStream();
                                String response = input.read_string();
                                throw new UnexpectedException(response);
                            } catch (SystemException ex) {
                                sysEx = ex;
                            }
                        } catch (Throwable ex) {
                            failure = ex;
                            ((ObjectImpl) this)._releaseReply(input);
                            throw failure;
                        }
                    }
                    try {
                        throw Util.mapSystemException(sysEx);
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                    ((ObjectImpl) this)._releaseReply(input);
                    throw failure;
                }
                ServantObject servant = ((ObjectImpl) this)
                        ._servant_preinvoke("deleteDatabase",
                        class$com$ibm$is$common$sources$SourcesService != null
                        ? class$com$ibm$is$common$sources$SourcesService
                        : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                if (servant != null) {
                    Throwable ex;
                    Throwable failure;
                    servantHandler: {
                        boolean deleted;
                        try {
                            try {
                                deleted = ((SourcesService) servant.servant).deleteDatabase(databaseName);
                            } catch (Throwable ex2) {
                                ex = ex2;
                                break servantHandler;
                            }
                        } catch (Throwable ex2) {
                            failure = ex2;
                            ((ObjectImpl) this)._servant_postinvoke(servant);
                            throw failure;
                        }
                        ((ObjectImpl) this)._servant_postinvoke(servant);
                        try {
                            try {
                                return deleted;
                            } catch (Throwable ex2) {
                                ex = ex2;
                            }
                        } catch (Throwable ex2) {
                            failure = ex2;
                            ((ObjectImpl) this)._servant_postinvoke(servant);
                            throw failure;
                        }
                    }
                    try {
                        throw Util.wrapException((Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb()));
                    } catch (Throwable ex2) {
                        failure = ex2;
                    }
                    ((ObjectImpl) this)._servant_postinvoke(servant);
                    throw failure;
                }
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    public boolean deleteHost(String hostName) throws RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    org.omg.CORBA.portable.InputStream input = null;
                    SystemException sysEx;
                    Throwable failure;
                    sysHandler: {
                        ApplicationException appEx;
                        appHandler: {
                            remarshalHandler: {
                                boolean result;
                                RemarshalException remarshalEx;
                                try {
                                    try {
                                        try {
                                            OutputStream output = (OutputStream) ((ObjectImpl) this)
                                                    ._request("deleteHost", true);
                                            output.write_value(hostName,
                                                    class$java$lang$String != null ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                            input = (InputStream) ((ObjectImpl) this)._invoke(output);
                                            result = input.read_boolean();
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                            break remarshalHandler;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                                ((ObjectImpl) this)._releaseReply(input);
                                try {
                                    try {
                                        try {
                                            if (false) {
                                                throw (ApplicationException) null;
                                            }
                                            if (false) {
                                                throw (RemarshalException) null;
                                            }
                                            return result;
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                            }
                            ((ObjectImpl) this)._releaseReply(input);
                            continue;
                        }
                        try {
                            try {
                                input = (InputStream) appEx.getInputStream();
                                String response = input.read_string();
                                throw new UnexpectedException(response);
                            } catch (SystemException ex) {
                                sysEx = ex;
                            }
                        } catch (Throwable ex) {
                            failure = ex;
                            ((ObjectImpl) this)._releaseReply(input);
                            throw failure;
                        }
                    }
                    try {
                        throw Util.mapSystemException(sysEx);
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                    ((ObjectImpl) this)._releaseReply(input);
                    throw failure;
                }
                ServantObject servant = ((ObjectImpl) this)
                        ._servant_preinvoke("deleteHost",
                        class$com$ibm$is$common$sources$SourcesService != null
                        ? class$com$ibm$is$common$sources$SourcesService
                        : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                if (servant != null) {
                    Throwable ex;
                    Throwable failure;
                    servantHandler: {
                        boolean deleted;
                        try {
                            try {
                                deleted = ((SourcesService) servant.servant).deleteHost(hostName);
                            } catch (Throwable ex2) {
                                ex = ex2;
                                break servantHandler;
                            }
                        } catch (Throwable ex2) {
                            failure = ex2;
                            ((ObjectImpl) this)._servant_postinvoke(servant);
                            throw failure;
                        }
                        ((ObjectImpl) this)._servant_postinvoke(servant);
                        try {
                            try {
                                return deleted;
                            } catch (Throwable ex2) {
                                ex = ex2;
                            }
                        } catch (Throwable ex2) {
                            failure = ex2;
                            ((ObjectImpl) this)._servant_postinvoke(servant);
                            throw failure;
                        }
                    }
                    try {
                        throw Util.wrapException((Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb()));
                    } catch (Throwable ex2) {
                        failure = ex2;
                    }
                    ((ObjectImpl) this)._servant_postinvoke(servant);
                    throw failure;
                }
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    public String getAccess_DSRid(String rid) throws RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream input = null;
                    SystemException sysEx;
                    Throwable failure;
                    sysHandler: {
                        ApplicationException appEx;
                        appHandler: {
                            remarshalHandler: {
                                String response;
                                RemarshalException remarshalEx;
                                try {
                                    try {
                                        try {
                                            OutputStream output = (OutputStream) ((ObjectImpl) this)
                                                    ._request("getAccess_DSRid", true);
                                            output.write_value(rid,
                                                    class$java$lang$String != null ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                            input = (InputStream) ((ObjectImpl) this)._invoke(output);
                                            response = (String) input.read_value(class$java$lang$String != null
                                                    ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                            break remarshalHandler;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                                ((ObjectImpl) this)._releaseReply(input);
                                try {
                                    try {
                                        try {
                                            if (false) {
                                                throw (ApplicationException) null;
                                            }
                                            if (false) {
                                                throw (RemarshalException) null;
                                            }
                                            return response;
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                            }
                            ((ObjectImpl) this)._releaseReply(input);
                            continue;
                        }
                        try {
                            try {
                                input = (InputStream) appEx.getInputStream();
                                String message = input.read_string();
                                throw new UnexpectedException(message);
                            } catch (SystemException ex) {
                                sysEx = ex;
                            }
                        } catch (Throwable ex) {
                            failure = ex;
                            ((ObjectImpl) this)._releaseReply(input);
                            throw failure;
                        }
                    }
                    try {
                        throw Util.mapSystemException(sysEx);
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                    ((ObjectImpl) this)._releaseReply(input);
                    throw failure;
                }
                ServantObject servant = ((ObjectImpl) this)
                        ._servant_preinvoke("getAccess_DSRid",
                        class$com$ibm$is$common$sources$SourcesService != null
                        ? class$com$ibm$is$common$sources$SourcesService
                        : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                if (servant != null) {
                    Throwable ex;
                    Throwable failure;
                    servantHandler: {
                        String access_DSRid;
                        try {
                            try {
                                access_DSRid = ((SourcesService) servant.servant).getAccess_DSRid(rid);
                            } catch (Throwable ex2) {
                                ex = ex2;
                                break servantHandler;
                            }
                        } catch (Throwable ex2) {
                            failure = ex2;
                            ((ObjectImpl) this)._servant_postinvoke(servant);
                            throw failure;
                        }
                        ((ObjectImpl) this)._servant_postinvoke(servant);
                        try {
                            try {
                                return access_DSRid;
                            } catch (Throwable ex2) {
                                ex = ex2;
                            }
                        } catch (Throwable ex2) {
                            failure = ex2;
                            ((ObjectImpl) this)._servant_postinvoke(servant);
                            throw failure;
                        }
                    }
                    try {
                        throw Util.wrapException((Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb()));
                    } catch (Throwable ex2) {
                        failure = ex2;
                    }
                    ((ObjectImpl) this)._servant_postinvoke(servant);
                    throw failure;
                }
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    public String getAclObjectNameByRid(String rid, boolean flag) throws RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream input = null;
                    SystemException sysEx;
                    Throwable failure;
                    sysHandler: {
                        ApplicationException appEx;
                        appHandler: {
                            remarshalHandler: {
                                String response;
                                RemarshalException remarshalEx;
                                try {
                                    try {
                                        try {
                                            OutputStream output = (OutputStream) ((ObjectImpl) this)
                                                    ._request("getAclObjectNameByRid", true);
                                            output.write_value(rid,
                                                    class$java$lang$String != null ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                            output.write_boolean(flag);
                                            input = (InputStream) ((ObjectImpl) this)._invoke(output);
                                            response = (String) input.read_value(class$java$lang$String != null
                                                    ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                            break remarshalHandler;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                                ((ObjectImpl) this)._releaseReply(input);
                                try {
                                    try {
                                        try {
                                            if (false) {
                                                throw (ApplicationException) null;
                                            }
                                            if (false) {
                                                throw (RemarshalException) null;
                                            }
                                            return response;
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                            }
                            ((ObjectImpl) this)._releaseReply(input);
                            continue;
                        }
                        try {
                            try {
                                input = (InputStream) appEx.getInputStream();
                                String message = input.read_string();
                                throw new UnexpectedException(message);
                            } catch (SystemException ex) {
                                sysEx = ex;
                            }
                        } catch (Throwable ex) {
                            failure = ex;
                            ((ObjectImpl) this)._releaseReply(input);
                            throw failure;
                        }
                    }
                    try {
                        throw Util.mapSystemException(sysEx);
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                    ((ObjectImpl) this)._releaseReply(input);
                    throw failure;
                }
                ServantObject servant = ((ObjectImpl) this)
                        ._servant_preinvoke("getAclObjectNameByRid",
                        class$com$ibm$is$common$sources$SourcesService != null
                        ? class$com$ibm$is$common$sources$SourcesService
                        : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                if (servant != null) {
                    Throwable ex;
                    Throwable failure;
                    servantHandler: {
                        String aclObjectNameByRid;
                        try {
                            try {
                                aclObjectNameByRid = ((SourcesService) servant.servant).getAclObjectNameByRid(rid, flag);
                            } catch (Throwable ex2) {
                                ex = ex2;
                                break servantHandler;
                            }
                        } catch (Throwable ex2) {
                            failure = ex2;
                            ((ObjectImpl) this)._servant_postinvoke(servant);
                            throw failure;
                        }
                        ((ObjectImpl) this)._servant_postinvoke(servant);
                        try {
                            try {
                                return aclObjectNameByRid;
                            } catch (Throwable ex2) {
                                ex = ex2;
                            }
                        } catch (Throwable ex2) {
                            failure = ex2;
                            ((ObjectImpl) this)._servant_postinvoke(servant);
                            throw failure;
                        }
                    }
                    try {
                        throw Util.wrapException((Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb()));
                    } catch (Throwable ex2) {
                        failure = ex2;
                    }
                    ((ObjectImpl) this)._servant_postinvoke(servant);
                    throw failure;
                }
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }
}
