package com.ibm.is.common.sources.server;

import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.pojo.sources.ImportResultStack;
import com.ibm.is.common.pojo.sources.LiveDataBrowseInfo;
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

public class _SourcesServiceRemote_Stub extends Stub implements SourcesServiceRemote {

    static Class class$java$lang$String;
    static Class class$commonj$sdo$DataGraph;
    static Class class$com$ibm$is$common$sources$SourcesService;
    static Class class$com$ibm$investigate$common$exception$ConnectorException;
    static Class array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo;
    static Class class$com$ibm$is$common$pojo$sources$ImportResultStack;

    @Override
    public ImportResultStack importMetadata(
            final LiveDataBrowseInfo[] arrayOfLiveDataBrowseInfo0,
            final String s1, final String s2, final DataGraph dataGraph0)
            throws RemoteException, ConnectorException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                    OutputStream _out = (OutputStream) _request(
                            "importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__CORBA_WStringValue__commonj_sdo_DataGraph",true);
                    _out.write_value(cast_array(arrayOfLiveDataBrowseInfo0),
                            array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo==null? array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo=class$("[Lcom.ibm.is.common.pojo.sources.LiveDataBrowseInfo;"):array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo);
                    _out.write_value(s1, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    _out.write_value(s2, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    _out.write_value((Serializable)dataGraph0, class$commonj$sdo$DataGraph==null?class$commonj$sdo$DataGraph=class$("commonj.sdo.DataGraph"):class$commonj$sdo$DataGraph);
                    _in = (InputStream) _invoke(_out);
                    ImportResultStack _result = (ImportResultStack) _in
                            .read_value(class$com$ibm$is$common$pojo$sources$ImportResultStack==null?class$com$ibm$is$common$pojo$sources$ImportResultStack=class$("com.ibm.is.common.pojo.sources.ImportResultStack"):class$com$ibm$is$common$pojo$sources$ImportResultStack);
                    return _result;
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    String _exception_id = _in.read_string();
                    if (_exception_id
                            .equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) {
                        throw (ConnectorException) _in
                                .read_value(class$com$ibm$investigate$common$exception$ConnectorException==null?class$com$ibm$investigate$common$exception$ConnectorException=class$("com.ibm.investigate.common.exception.ConnectorException"):class$com$ibm$investigate$common$exception$ConnectorException);
                    }

                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException _exception) {
                    throw Util.mapSystemException(_exception);
                } finally {
                    _releaseReply(_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__CORBA_WStringValue__commonj_sdo_DataGraph",class$com$ibm$is$common$sources$SourcesService==null?class$com$ibm$is$common$sources$SourcesService=class$("com.ibm.is.common.sources.SourcesService"):class$com$ibm$is$common$sources$SourcesService);

                if (_so != null) {
                    try {
                        Object[] args = Util.copyObjects(new Object[]{arrayOfLiveDataBrowseInfo0, s1, s2, dataGraph0}, this._orb());
                        ImportResultStack _result = ((SourcesService)_so.servant).importMetadata((LiveDataBrowseInfo[]) args[0], (String) args[1], (String) args[2], (DataGraph) args[3]);
                        return (ImportResultStack) Util.copyObject(_result, this._orb());

                    } catch (Throwable _ex) {
                        Throwable _exception = (Throwable) Util.copyObject(
                                _ex, this._orb());

                        if ((_exception instanceof ConnectorException ) ){
                            throw (ConnectorException)_exception;
                        }else {
                            throw Util.wrapException(_exception);
                        }
                    } finally {
                        _servant_postinvoke(_so);
                    }

                }
            }
        }

    }

    @Override
    public ImportResultStack importMetadata(
            final LiveDataBrowseInfo[] arrayOfLiveDataBrowseInfo0,
            final String s1, final String s2, final String s3)
            throws RemoteException, ConnectorException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                    OutputStream _out = (OutputStream) _request(
                            "importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",true);
                    _out.write_value(cast_array(arrayOfLiveDataBrowseInfo0),
                            array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo==null? array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo=class$("[Lcom.ibm.is.common.pojo.sources.LiveDataBrowseInfo;"):array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo);
                    _out.write_value(s1, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    _out.write_value(s2, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    _out.write_value(s3, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    _in = (InputStream) _invoke(_out);
                    ImportResultStack _result = (ImportResultStack) _in
                            .read_value(class$com$ibm$is$common$pojo$sources$ImportResultStack==null?class$com$ibm$is$common$pojo$sources$ImportResultStack=class$("com.ibm.is.common.pojo.sources.ImportResultStack"):class$com$ibm$is$common$pojo$sources$ImportResultStack);
                    return _result;
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    String _exception_id = _in.read_string();
                    if (_exception_id
                            .equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) {
                        throw (ConnectorException) _in
                                .read_value(class$com$ibm$investigate$common$exception$ConnectorException==null?class$com$ibm$investigate$common$exception$ConnectorException=class$("com.ibm.investigate.common.exception.ConnectorException"):class$com$ibm$investigate$common$exception$ConnectorException);
                    }

                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException _exception) {


                    throw Util.mapSystemException(_exception);

                } finally {
                    _releaseReply(_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",class$com$ibm$is$common$sources$SourcesService==null?class$com$ibm$is$common$sources$SourcesService=class$("com.ibm.is.common.sources.SourcesService"):class$com$ibm$is$common$sources$SourcesService);

                if (_so != null) {
                    try {
                        Object[] args = Util.copyObjects(new Object[]{arrayOfLiveDataBrowseInfo0, s1, s2, s3}, this._orb());
                        ImportResultStack _result = ((SourcesService)_so.servant).importMetadata((LiveDataBrowseInfo[]) args[0], (String) args[1], (String) args[2], (String) args[3]);
                        return (ImportResultStack) Util.copyObject(_result, this._orb());

                    } catch (Throwable _ex) {
                        Throwable _exception = (Throwable) Util.copyObject(
                                _ex, this._orb());

                        if ((_exception instanceof ConnectorException ) ){
                            throw (ConnectorException)_exception;
                        }else {
                            throw Util.wrapException(_exception);
                        }
                    } finally {
                        _servant_postinvoke(_so);
                    }

                }
            }
        }

    }

    @Override
    public boolean isConnectionNameUnique(final String s1) throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                    OutputStream _out = (OutputStream) _request(
                            "isConnectionNameUnique",true);
                    _out.write_value(s1, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    _in = (InputStream) _invoke(_out);
                    boolean _result = _in.read_boolean();
                    return _result;
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    String _exception_id = _in.read_string();
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException _exception) {


                    throw Util.mapSystemException(_exception);

                } finally {
                    _releaseReply(_in);
                }
            } else {
                ServantObject _so = _servant_preinvoke("isConnectionNameUnique",class$com$ibm$is$common$sources$SourcesService==null?class$com$ibm$is$common$sources$SourcesService=class$("com.ibm.is.common.sources.SourcesService"):class$com$ibm$is$common$sources$SourcesService);

                if (_so != null) {
                    try {
                      return ((SourcesService)_so.servant).isConnectionNameUnique(s1);
                    } catch (Throwable _ex) {
                        Throwable _exception = (Throwable) Util.copyObject(
                                _ex, this._orb());
                        throw Util.wrapException(_exception);
                    } finally {
                        _servant_postinvoke(_so);
                    }

                }
            }
        }

    }
}
