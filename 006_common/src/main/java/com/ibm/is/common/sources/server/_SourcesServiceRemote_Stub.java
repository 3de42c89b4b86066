/*
 * Client-side RMI-IIOP stub that lets callers use the sources service either through the ORB or,
 * when the target lives in the same process, by calling the servant directly. Every business
 * method first asks Util.isLocal. The remote branch builds a request with _request, writes the
 * arguments in parameter order, sends it with _invoke, reads the reply, and sorts failures into
 * ApplicationException, RemarshalException and SystemException. The local branch brackets a direct
 * servant call between _servant_preinvoke and _servant_postinvoke, copying exceptions and most
 * object arguments and results through the ORB so both sides keep pass-by-value behaviour. The
 * static class$ fields cache Class objects looked up by name on first use and are shared by all
 * methods and instances.
 */
package com.ibm.is.common.sources.server;

import com.ibm.investigate.common.exception.ConnectorException;
import com.ibm.is.common.pojo.sources.ConnectionTestResult;
import com.ibm.is.common.pojo.sources.ImportResultStack;
import com.ibm.is.common.pojo.sources.LiveDataBrowseInfo;
import com.ibm.is.common.sources.SourcesService;
import com.ibm.is.common.sources.util.LiveDataMultiPartName;

import commonj.sdo.DataGraph;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.List;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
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
 *  RMI-IIOP stub for the SourcesService remote interface; calls are made on the servant directly when it is local.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class _SourcesServiceRemote_Stub extends Stub implements SourcesServiceRemote {

  // Repository ids returned by _ids(), most specific first: the remote interface, then
  // javax.ejb.EJBObject, then the service interface. The ORB checks a reference against these
  // strings, for example when narrowing, so each must spell its interface exactly as the server
  // side reports it.
  private static final String[] _type_ids = { "RMI:com.ibm.is.common.sources.server.SourcesServiceRemote:0000000000000000",
      "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.is.common.sources.SourcesService:0000000000000000" };

  // Classes resolved lazily by name through class$
  static Class class$javax$ejb$EJBHome;
  // Read by getPrimaryKey, getEJBHome and getHandle, whose local calls are checked against
  // EJBObject rather than the service interface.
  static Class class$javax$ejb$EJBObject;
  // Only remove() reads this, and only when an exception reply carries the RemoveException
  // repository id.
  static Class class$javax$ejb$RemoveException;
  // Used by getHandle, which reads its reply as an abstract interface rather than as a value.
  static Class class$javax$ejb$Handle;
  // The most widely shared cache: every String argument and String result in this stub is written
  // or read against it.
  static Class class$java$lang$String;
  // Declared type for every DataGraph argument and DataGraph result marshalled here.
  static Class class$commonj$sdo$DataGraph;
  // Expected servant type passed to _servant_preinvoke by the service methods; a servant of
  // another type makes that call return null.
  static Class class$com$ibm$is$common$sources$SourcesService;
  // Class used to unmarshal a ConnectorException body from an exception reply.
  static Class class$com$ibm$investigate$common$exception$ConnectorException;
  // Declared type for List arguments and List results, written and read as values.
  static Class class$java$util$List;
  // Read only by getConnectionsMap for its Map result.
  static Class class$java$util$Map;
  // Filled from the "[L...;" form, the JVM name Class.forName needs for an array class; used only
  // by getConnectorInfos.
  static Class array$Lcom$ibm$is$common$pojo$sources$ConnectorInfo;
  // Declared type of the testConnection result.
  static Class class$com$ibm$is$common$pojo$sources$ConnectionTestResult;
  // Declared type of the p2 argument of both getLiveDataBrowseInfo methods.
  static Class class$com$ibm$is$common$sources$util$LiveDataMultiPartName;
  // Array class used both to read browse-info results and to write the array argument of the
  // importMetadata overloads.
  static Class array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo;
  // Declared type of the result of all three importMetadata overloads.
  static Class class$com$ibm$is$common$pojo$sources$ImportResultStack;

  // Hands the ORB the shared static array, not a copy, so callers must treat it as read-only. Its
  // first entry names the most derived interface.
  public String[] _ids() {
    return _type_ids;
  }

  // Casts any object to Serializable so that an array can be handed to write_value. Java arrays
  // are Serializable, and a null array passes through as null.
  private Serializable cast_array(Object o) {
    return (Serializable) o;
  }

  // Resolves a class by name with Class.forName, which uses this class's loader. The checked
  // ClassNotFoundException is turned into NoClassDefFoundError so the lookup can sit inside the
  // conditional expressions that fill the class$ caches without a try block. Each call site stores
  // the result, so later calls skip the lookup.
  static Class class$(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      // Only the message is kept; the original exception is not attached as the cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Sends the DataGraph as the single argument of the createConnection operation and returns the
  // String from the reply. A ConnectorException raised by the service reaches the caller as that
  // type; other failures arrive as RemoteException subtypes.
  @Override
  public String createConnection(DataGraph graph) throws RemoteException, ConnectorException {
    // The catch at the end hands any Throwable to rethrow$, which throws the same object again, so
    // declared exceptions, RemoteExceptions and unchecked errors all leave this method unchanged.
    try {
      // Each pass tests Util.isLocal again, so after a remarshal or a null servant the choice
      // between a remote and a local call is made afresh.
      while (true) {
        if (!Util.isLocal(this)) {
          // Starting at null lets the finally call _releaseReply even when the failure happens
          // before any reply stream exists.
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            try {

              // The operation name must match what the server side dispatches on. The value true
              // asks the ORB for a reply, which the String result needs.
              org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) this._request(
                  "createConnection", true);

              // The graph is written as a value against the DataGraph class. write_value takes a
              // Serializable, hence the cast.
              _out.write_value((Serializable) graph,
                  class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph
                      : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));

              // Sends the request and waits. A user exception from the server surfaces as
              // ApplicationException, and a location forward as RemarshalException, instead of a
              // reply stream.
              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              // read_value with the String class yields the returned string, or null when the
              // server returned null.
              String _result = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
                  : (class$java$lang$String = class$("java.lang.String")));

              return _result;
            } catch (ApplicationException _exception) {
              // Switching _in to the exception's stream makes the finally release this stream
              // rather than nothing.
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              // An exception reply starts with the repository id of the exception, read as a plain
              // string before the exception body.
              String _exName = _in.read_string();
              // Only the ConnectorException id is unmarshalled and rethrown as a
              // ConnectorException. Any other id, for example one for an exception the interface
              // does not declare, becomes an UnexpectedException whose message is that id.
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
            // Covers system exceptions raised while building, sending or reading, including while
            // unpacking an exception reply, and turns each into the matching RemoteException.
            throw Util.mapSystemException(_exception);
          } finally {
            // Runs after the remarshal catch too, so the stream of a failed attempt is given back
            // before the loop builds the next request.
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          // Asks the ORB for the co-located servant, checked against SourcesService. A null result
          // means no local call can be made on it at this moment.
          ServantObject _so = _servant_preinvoke("createConnection",
              class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService
                  : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
          // A null ServantObject sends control back to the loop head without calling
          // _servant_postinvoke, which is paired only with a non-null result.
          if (_so == null) {
            continue;
          }
          try {
            // Copying the graph gives the servant its own object, as marshalling would, so neither
            // side sees the other's later changes to it.
            DataGraph dataGraph = (DataGraph) Util.copyObject(graph, _orb());

            return ((SourcesService) _so.servant).createConnection(dataGraph);
          } catch (Throwable ex) {
            // The exception is copied as well, so the caller does not share any object reachable
            // from it with the servant.
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            // A declared ConnectorException goes out as itself. Anything else is turned by
            // Util.wrapException into the RemoteException form a remote caller would have
            // received.
            if (ex2 instanceof ConnectorException) {
              throw (ConnectorException) ex2;
            }
            throw Util.wrapException(ex2);
          } finally {
            // Releases what _servant_preinvoke set up; it runs on return and on throw alike.
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      // rethrow$ throws before it can return, so the throw keyword here only tells the compiler
      // this path ends.
      throw rethrow$(undeclared$);
    }
  }

  // Works like createConnection, but with two arguments and no declared application exception, so
  // every exception reply from the server ends as UnexpectedException.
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

              // Written after the graph. The server reads arguments in the same order, so swapping
              // these two writes would misalign the call.
              _out.write_value(databaseName,
                  class$java$lang$String != null ? class$java$lang$String
                      : (class$java$lang$String = class$("java.lang.String")));

              // The reply carries the String result as a value.
              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              String _result = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
                  : (class$java$lang$String = class$("java.lang.String")));

              return _result;
            } catch (ApplicationException _exception) {
              // The exception stream becomes _in so the finally releases it; its leading id is
              // read only to serve as the UnexpectedException message.
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            // Translates CORBA system failures into the corresponding RemoteException subclass
            // before they reach the caller.
            throw Util.mapSystemException(_exception);
          } finally {
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          // Local path: the servant is requested for this operation and must be a SourcesService.
          ServantObject _so = _servant_preinvoke("createDatabase",
              class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService
                  : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
          // No servant right now, so go round again and test locality afresh.
          if (_so == null) {
            continue;
          }
          try {
            // Util.copyObjects copies both arguments in one call, keeping any references shared
            // between them. arg_copy[0] is the graph copy and arg_copy[1] the name, in the order
            // they were put in the array.
            Object arg_copy[] = Util.copyObjects(new Object[] { graph, databaseName }, _orb());
            DataGraph dataGraph = (DataGraph) arg_copy[0];
            String databaseNameCopy = (String) arg_copy[1];

            // The servant receives only the copies, never the caller's own objects.
            return ((SourcesService) _so.servant).createDatabase(dataGraph, databaseNameCopy);
          } catch (Throwable ex) {
            // Even a RuntimeException from the servant is copied and then passed through
            // Util.wrapException, since this method declares only RemoteException.
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            throw Util.wrapException(ex2);
          } finally {
            // Pairs with the successful _servant_preinvoke on every exit from the try.
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      // Passes the failure on unchanged.
      throw rethrow$(undeclared$);
    }
  }

  // Sends one DataGraph under the createHost operation and returns the String result. No
  // application exception is declared, so any exception reply becomes UnexpectedException.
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

              // The single argument, written as a DataGraph value.
              _out.write_value((Serializable) graph,
                  class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph
                      : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));

              // Sends the request and waits for the reply stream that carries the String.
              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              String _result = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
                  : (class$java$lang$String = class$("java.lang.String")));

              return _result;
            } catch (ApplicationException _exception) {
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              // Every exception id ends here, since nothing beyond RemoteException is declared.
              throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            throw Util.mapSystemException(_exception);
          } finally {
            // Gives back whichever stream _in holds, or nothing if it is still null.
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          // Local path, taken when the reference is in the same process.
          ServantObject _so = _servant_preinvoke("createHost",
              class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService
                  : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
          // Without a servant, the loop repeats and the locality test runs again.
          if (_so == null) {
            continue;
          }
          try {
            // The servant gets a deep copy of the graph, not the caller's object.
            DataGraph dataGraph = (DataGraph) Util.copyObject(graph, _orb());

            return ((SourcesService) _so.servant).createHost(dataGraph);
          } catch (Throwable ex) {
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            // Wraps the copied exception as a RemoteException for the caller.
            throw Util.wrapException(ex2);
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      // Every Throwable leaves unchanged through rethrow$.
      throw rethrow$(undeclared$);
    }
  }

  // Sends the name and reads a boolean. A boolean is a primitive, so the reply is read with
  // read_boolean and the local result needs no copy.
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

              // The name is written as a value, so a null name is marshalled as a null value.
              _out.write_value(name,
                  class$java$lang$String != null ? class$java$lang$String
                      : (class$java$lang$String = class$("java.lang.String")));

              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              // The reply holds only the primitive result.
              boolean _result = _in.read_boolean();

              return _result;
            } catch (ApplicationException _exception) {
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              // No application exception is declared, so any exception reply ends here.
              throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            throw Util.mapSystemException(_exception);
          } finally {
            // Releases the reply of each attempt, including a remarshalled one.
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          // Local path: obtain the servant for deleteConnection.
          ServantObject _so = _servant_preinvoke("deleteConnection",
              class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService
                  : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
          // The loop retries, testing locality again, when no servant is available.
          if (_so == null) {
            continue;
          }
          try {
            // The name goes to the servant uncopied because a Java String cannot be changed, and
            // the boolean result is returned as it is.
            return ((SourcesService) _so.servant).deleteConnection(name);
          } catch (Throwable ex) {
            // Only the exception is copied before being wrapped as a RemoteException.
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            throw Util.wrapException(ex2);
          } finally {
            // Balances the successful preinvoke on every exit.
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }


    // Same contract as deleteConnection, but control is steered through labelled blocks instead of
    // finally clauses. Each exit path releases the reply or the servant explicitly and then
    // returns, retries or throws.
    public boolean deleteDatabase(String databaseName) throws RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    // Null until _invoke returns or an exception reply is taken, so the release
                    // calls below may receive null.
                    org.omg.CORBA.portable.InputStream input = null;
                    // Set only on the paths that break out of sysHandler or fall out of it after
                    // catching a SystemException.
                    SystemException sysEx;
                    Throwable failure;
                    // Leaving this block leads to the SystemException mapping below it.
                    sysHandler: {
                        ApplicationException appEx;
                        // Breaking out of this block leads to decoding an exception reply.
                        appHandler: {
                            // Breaking out of this block leads to releasing the reply and
                            // retrying.
                            remarshalHandler: {
                                boolean result;
                                RemarshalException remarshalEx;
                                // This outermost try makes sure a failure not caught by the inner
                                // handlers still releases the reply before it propagates.
                                try {
                                    try {
                                        try {
                                            OutputStream output = (OutputStream) ((ObjectImpl) this)
                                                    ._request("deleteDatabase", true);
                                            output.write_value(databaseName,
                                                    class$java$lang$String != null ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                            // Sends the request and waits for the reply stream.
                                            input = (InputStream) ((ObjectImpl) this)._invoke(output);
                                            // The reply holds only the boolean result.
                                            result = input.read_boolean();
                                        } catch (ApplicationException ex) {
                                            // Keep the exception reply and jump past appHandler to
                                            // the code that reads its id.
                                            appEx = ex;
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            // Keep the remarshal and jump to the release-and-retry
                                            // step.
                                            remarshalEx = ex;
                                            break remarshalHandler;
                                        }
                                    } catch (SystemException ex) {
                                        // A system exception jumps to the mapping step after
                                        // sysHandler.
                                        sysEx = ex;
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    // Any other Throwable releases the reply and is rethrown
                                    // unchanged.
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                                ((ObjectImpl) this)._releaseReply(input);
                                // Success path: the reply was already released just above, so only
                                // the read value remains to be returned.
                                try {
                                    try {
                                        try {
                                            // These two throws never run; they exist so that the
                                            // compiler accepts the catch clauses below for the
                                            // checked ApplicationException and RemarshalException.
                                            if (false) {
                                                throw (ApplicationException) null;
                                            }
                                            if (false) {
                                                throw (RemarshalException) null;
                                            }
                                            // Returns the boolean read from the reply.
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
                            // Reached after a remarshal: the reply is released and the loop starts
                            // a fresh attempt, testing locality again.
                            continue;
                        }
                        // Exception-reply decoding. No application exception is declared, so the
                        // id only becomes the UnexpectedException message.
                        try {
                            try {
                                // From here input refers to the exception stream, which the
                                // release calls below give back.
                                input = (InputStream) appEx.getInputStream();
                                String response = input.read_string();
                                // This throw is caught by the outer Throwable handler below, which
                                // releases input before the exception leaves.
                                throw new UnexpectedException(response);
                            } catch (SystemException ex) {
                                // A system exception while reading the id falls through to the
                                // mapping after sysHandler.
                                sysEx = ex;
                            }
                        } catch (Throwable ex) {
                            failure = ex;
                            ((ObjectImpl) this)._releaseReply(input);
                            throw failure;
                        }
                    }
                    // Util.mapSystemException returns the RemoteException. Throwing and catching
                    // it at once lets the reply be released before that same object is thrown.
                    try {
                        throw Util.mapSystemException(sysEx);
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                    ((ObjectImpl) this)._releaseReply(input);
                    throw failure;
                }
                // Reached only when Util.isLocal was true, since the remote branch above always
                // returns, continues or throws.
                ServantObject servant = ((ObjectImpl) this)
                        ._servant_preinvoke("deleteDatabase",
                        class$com$ibm$is$common$sources$SourcesService != null
                        ? class$com$ibm$is$common$sources$SourcesService
                        : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                // A null ServantObject skips this block and the while loop tries again.
                if (servant != null) {
                    Throwable ex;
                    Throwable failure;
                    servantHandler: {
                        boolean deleted;
                        try {
                            try {
                                // The String argument goes through uncopied because Strings are
                                // immutable.
                                deleted = ((SourcesService) servant.servant).deleteDatabase(databaseName);
                            } catch (Throwable ex2) {
                                // Any exception from the servant is kept and handled after
                                // servantHandler.
                                ex = ex2;
                                break servantHandler;
                            }
                        } catch (Throwable ex2) {
                            // Releases the servant if anything escapes the inner handler, then
                            // rethrows.
                            failure = ex2;
                            ((ObjectImpl) this)._servant_postinvoke(servant);
                            throw failure;
                        }
                        ((ObjectImpl) this)._servant_postinvoke(servant);
                        // Normal path: the servant was already released just above, so the boolean
                        // is returned directly.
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
                    // Copies the servant's exception through the ORB and wraps it. The wrapper is
                    // then caught so that _servant_postinvoke runs before it is thrown.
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
            // rethrow$ passes every failure out unchanged.
            throw rethrow$(t);
        }
    }

    // Removes a host by name with the same labelled-block control flow as deleteDatabase; only the
    // operation name and the servant method differ.
    public boolean deleteHost(String hostName) throws RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    // Stays null unless a reply or exception stream has been obtained.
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
                                            // The single String argument, written as a value.
                                            output.write_value(hostName,
                                                    class$java$lang$String != null ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                            // Sends the request; its reply carries one boolean.
                                            input = (InputStream) ((ObjectImpl) this)._invoke(output);
                                            result = input.read_boolean();
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            // Jumps to the exception-reply decoding that follows
                                            // appHandler.
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                            // Jumps to the release-and-retry step.
                                            break remarshalHandler;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        // Jumps to the SystemException mapping after sysHandler.
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    // Unhandled failures release the reply before propagating.
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                                ((ObjectImpl) this)._releaseReply(input);
                                try {
                                    try {
                                        try {
                                            // Never executed; it only makes the checked-exception
                                            // catch clauses below compile.
                                            if (false) {
                                                throw (ApplicationException) null;
                                            }
                                            if (false) {
                                                throw (RemarshalException) null;
                                            }
                                            // The reply was released above, so the value is simply
                                            // returned.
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
                            // Remarshal path: a new attempt starts once the reply is released.
                            continue;
                        }
                        try {
                            try {
                                input = (InputStream) appEx.getInputStream();
                                String response = input.read_string();
                                // Every id ends here, and the outer handler releases the stream
                                // before this propagates.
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
                        // The mapped exception is caught and kept so the reply can be released
                        // first.
                        throw Util.mapSystemException(sysEx);
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                    ((ObjectImpl) this)._releaseReply(input);
                    throw failure;
                }
                // Local path, reached when Util.isLocal returned true.
                ServantObject servant = ((ObjectImpl) this)
                        ._servant_preinvoke("deleteHost",
                        class$com$ibm$is$common$sources$SourcesService != null
                        ? class$com$ibm$is$common$sources$SourcesService
                        : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                // Without a servant, the while loop repeats.
                if (servant != null) {
                    Throwable ex;
                    Throwable failure;
                    servantHandler: {
                        boolean deleted;
                        try {
                            try {
                                // Direct call on the servant; the String needs no copy.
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
                                // Returns the servant's boolean; the servant was released just
                                // before.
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
                        // Wraps a copy of the servant's exception as a RemoteException, then
                        // releases the servant before throwing it.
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

    // Looks up a String for the given rid through the getAccess_DSRid operation. It uses the same
    // labelled-block control flow as deleteDatabase but reads a String value instead of a boolean.
    public String getAccess_DSRid(String rid) throws RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    // Declared with the CORBA 2.3 stream type, so read_value with a class argument
                    // is available without a further cast.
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
                                            // The rid, written as a String value.
                                            output.write_value(rid,
                                                    class$java$lang$String != null ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                            input = (InputStream) ((ObjectImpl) this)._invoke(output);
                                            // The result is a String value, which may be null.
                                            response = (String) input.read_value(class$java$lang$String != null
                                                    ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            // Exception replies are decoded after appHandler.
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                            // Remarshal leads to release and retry.
                                            break remarshalHandler;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        // System exceptions are mapped after sysHandler.
                                        break sysHandler;
                                    }
                                } catch (Throwable ex) {
                                    // Anything else releases the reply and propagates unchanged.
                                    failure = ex;
                                    ((ObjectImpl) this)._releaseReply(input);
                                    throw failure;
                                }
                                ((ObjectImpl) this)._releaseReply(input);
                                // Success: the reply is already released, and the String read
                                // above is returned.
                                try {
                                    try {
                                        try {
                                            // Never runs; it only lets the checked catch clauses
                                            // compile.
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
                            // After a remarshal, the reply is released and the loop repeats.
                            continue;
                        }
                        try {
                            try {
                                input = (InputStream) appEx.getInputStream();
                                String message = input.read_string();
                                // Any exception reply becomes UnexpectedException, carrying the
                                // repository id as its message.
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
                        // The mapped RemoteException is held in failure until the reply is
                        // released.
                        throw Util.mapSystemException(sysEx);
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                    ((ObjectImpl) this)._releaseReply(input);
                    throw failure;
                }
                // Local path, taken when Util.isLocal was true.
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
                                // The rid is passed uncopied and the String result returned as it
                                // is. Strings are immutable, so no copy is needed to keep the two
                                // sides apart.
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
                                // The servant has been released by now, so the value is returned.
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
                        // The copied and wrapped exception is thrown only after
                        // _servant_postinvoke below.
                        throw Util.wrapException((Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb()));
                    } catch (Throwable ex2) {
                        failure = ex2;
                    }
                    ((ObjectImpl) this)._servant_postinvoke(servant);
                    throw failure;
                }
            }
        } catch (Throwable t) {
            // Failures leave through rethrow$ unchanged.
            throw rethrow$(t);
        }
    }

    // Like getAccess_DSRid, with a second boolean argument written after the rid; the server reads
    // them in that order.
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
                                            // The rid goes first, as a String value.
                                            output.write_value(rid,
                                                    class$java$lang$String != null ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                            // The primitive boolean goes with write_boolean, not
                                            // as a value, and must follow the rid.
                                            output.write_boolean(flag);
                                            input = (InputStream) ((ObjectImpl) this)._invoke(output);
                                            // Reads the String result as a value, which may be
                                            // null.
                                            response = (String) input.read_value(class$java$lang$String != null
                                                    ? class$java$lang$String
                                                    : (class$java$lang$String = class$("java.lang.String")));
                                        } catch (ApplicationException ex) {
                                            appEx = ex;
                                            // Jump to exception-reply decoding.
                                            break appHandler;
                                        } catch (RemarshalException ex) {
                                            remarshalEx = ex;
                                            // Jump to release-and-retry.
                                            break remarshalHandler;
                                        }
                                    } catch (SystemException ex) {
                                        sysEx = ex;
                                        // Jump to SystemException mapping.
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
                                            // Unreachable throws whose only role is to make the
                                            // checked catch clauses legal.
                                            if (false) {
                                                throw (ApplicationException) null;
                                            }
                                            if (false) {
                                                throw (RemarshalException) null;
                                            }
                                            // Returns the read String after the reply has been
                                            // released.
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
                            // Remarshal: release the reply, then start a new attempt.
                            continue;
                        }
                        try {
                            try {
                                input = (InputStream) appEx.getInputStream();
                                String message = input.read_string();
                                // Every exception id becomes UnexpectedException here.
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
                        // The mapped exception is thrown after the reply is released.
                        throw Util.mapSystemException(sysEx);
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                    ((ObjectImpl) this)._releaseReply(input);
                    throw failure;
                }
                // Local path for getAclObjectNameByRid.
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
                                // The flag is a primitive and the rid a String, so both are passed
                                // to the servant without copying.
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
                                // Returns the result once the servant has been released.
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
                        // Wraps a copy of the servant's exception; it is thrown after
                        // _servant_postinvoke.
                        throw Util.wrapException((Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb()));
                    } catch (Throwable ex2) {
                        failure = ex2;
                    }
                    ((ObjectImpl) this)._servant_postinvoke(servant);
                    throw failure;
                }
            }
        } catch (Throwable t) {
            // Failures leave through rethrow$ unchanged.
            throw rethrow$(t);
        }
    }

    // Fetches a connection's DataGraph by name. Unlike the methods just above, it declares
    // ConnectorException, which is decoded from an exception reply or passed on from the local
    // servant.
    public commonj.sdo.DataGraph getConnection (java.lang.String connectionName) throws java.rmi.RemoteException, com.ibm.investigate.common.exception.ConnectorException {
        try {
            // retry after a remarshal, or while no local servant is available
            while (true) {
                // Remote path: marshal the name and read back a graph.
                if (!Util.isLocal(this)) {
                    // out is declared outside the try only for scope; the reply stream in is what
                    // the finally releases.
                    OutputStream out = null;
                    InputStream in = null;
                    try {
                        // Asks for a reply, since a DataGraph comes back.
                        out = (OutputStream) this._request("getConnection", true);
                        // The connection name, written as a String value.
                        out.write_value(connectionName, 
                                        (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("java.lang.String")));
                        in = (InputStream) this._invoke(out);
                        // Reads the returned graph as a DataGraph value; the cast happens on
                        // return.
                        java.lang.Object result = in.read_value((class$commonj$sdo$DataGraph != null) ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("commonj.sdo.DataGraph")));
                        return (commonj.sdo.DataGraph) result;
                    }
                    catch (ApplicationException ex) {
                        // Reading the exception reply can itself raise a system exception, which
                        // this inner try maps in the same way as the outer handler.
                        try {
                            in = (InputStream)ex.getInputStream();
                            String id = in.read_string();
                            // For example, when the servant on the server throws
                            // ConnectorException, the reply carries this id and the exception body
                            // is unmarshalled and thrown as it is.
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
                        // System failures from sending or reading become RemoteException subtypes.
                        throw Util.mapSystemException(ex);
                    } 
                    catch (RemarshalException ex) {
                        // The finally still releases the reply before the loop tries again.
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } // end if
                else {
                    // Local path: ask for the servant of getConnection.
                    ServantObject so = _servant_preinvoke("getConnection", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.is.common.sources.SourcesService")));
                    // If this is null, the else branch ends and the while loop tests locality
                    // again.
                    if (so != null) {
                        try {
                            com.ibm.is.common.sources.SourcesService servant = (((com.ibm.is.common.sources.SourcesService)so.servant));
                            // The name is passed uncopied as an immutable String. The returned
                            // graph is copied so the caller does not share it with the servant.
                            return (commonj.sdo.DataGraph) Util.copyObject(servant.getConnection(connectionName), this._orb());
                        } catch (java.lang.Throwable ex) {
                            // Reassigning ex to its copy means the instanceof test and the throw
                            // below act on the copy.
                            ex = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (ex instanceof com.ibm.investigate.common.exception.ConnectorException) {
                                throw (com.ibm.investigate.common.exception.ConnectorException) ex;
                            } else {
                                // Any other exception reaches the caller wrapped as a
                                // RemoteException.
                                throw Util.wrapException(ex);
                            }
                        } finally {
                            // Releases the servant on both return and throw.
                            _servant_postinvoke(so);
                        }
                    } // end if
                
                } // end else block
            }
        } catch (java.lang.Throwable thrown) {
            // Failures leave through rethrow$ unchanged.
            throw rethrow$(thrown);
        }
    }

    
    // Sends a List and returns a Map. No application exception is declared, so every exception
    // reply from the server becomes UnexpectedException.
    public java.util.Map getConnectionsMap (java.util.List list) throws java.rmi.RemoteException {
        try {
            // retry after a remarshal, or while no local servant is available
            while (true) {
                if (!Util.isLocal(this)) {
                    OutputStream out = null;
                    InputStream in = null;
                    try {
                        // Asks for a reply, since a Map comes back.
                        out = (OutputStream) this._request("getConnectionsMap", true);
                        // The list is written as a value against the List interface type; the cast
                        // to Serializable is needed by write_value.
                        out.write_value((java.io.Serializable) list, 
                                        (class$java$util$List != null) ? class$java$util$List : (class$java$util$List = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("java.util.List")));
                        in = (InputStream) this._invoke(out);
                        // The Map result is read as a value against the Map type.
                        java.lang.Object result = in.read_value((class$java$util$Map != null) ? class$java$util$Map : (class$java$util$Map = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("java.util.Map")));
                        return (java.util.Map) result;
                    }
                    catch (ApplicationException ex) {
                        try {
                            in = (InputStream)ex.getInputStream();
                            String id = in.read_string();
                            // No exception is declared beyond RemoteException, so the id only
                            // becomes the message.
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
                        // Retry after the finally releases the reply.
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } // end if
                else {
                    // Local path for getConnectionsMap.
                    ServantObject so = _servant_preinvoke("getConnectionsMap", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.is.common.sources.SourcesService")));
                    if (so != null) {
                        try {
                            // The list is copied before the servant sees it, and the map it
                            // returns is copied again before it reaches the caller, so neither
                            // object is shared across the call.
                            java.util.List list_copy = (java.util.List) Util.copyObject(list, this._orb());
                            com.ibm.is.common.sources.SourcesService servant = (((com.ibm.is.common.sources.SourcesService)so.servant));
                            return (java.util.Map) Util.copyObject(servant.getConnectionsMap(list_copy), this._orb());
                        } catch (java.lang.Throwable ex) {
                            ex = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            // The copied exception reaches the caller as a RemoteException.
                            throw Util.wrapException(ex);
                        } finally {
                            _servant_postinvoke(so);
                        }
                    } // end if
                
                } // end else block
            }
        } catch (java.lang.Throwable thrown) {
            // Failures leave through rethrow$ unchanged.
            throw rethrow$(thrown);
        }
    }

    
    // Returns the array of ConnectorInfo from the service. It takes no arguments, so the request
    // is sent as soon as it is created.
    public com.ibm.is.common.pojo.sources.ConnectorInfo[] getConnectorInfos () throws java.rmi.RemoteException, com.ibm.investigate.common.exception.ConnectorException {
        try {
            // retry after a remarshal, or while no local servant is available
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream in = null;
                    try {
                        in = (InputStream) _invoke(_request("getConnectorInfos", true));
                        // The reply is read against the array class, so the ORB rebuilds a
                        // ConnectorInfo[] rather than a plain Object[].
                        java.lang.Object result = in.read_value((array$Lcom$ibm$is$common$pojo$sources$ConnectorInfo != null) ? array$Lcom$ibm$is$common$pojo$sources$ConnectorInfo : (array$Lcom$ibm$is$common$pojo$sources$ConnectorInfo = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("[Lcom.ibm.is.common.pojo.sources.ConnectorInfo;")));
                        return (com.ibm.is.common.pojo.sources.ConnectorInfo[]) result;
                    }
                    catch (ApplicationException ex) {
                        try {
                            in = (InputStream)ex.getInputStream();
                            String id = in.read_string();
                            // A ConnectorException from the server is rebuilt and rethrown; any
                            // other id becomes UnexpectedException.
                            if (id.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) {
                                throw (ConnectorException)in.read_value((class$com$ibm$investigate$common$exception$ConnectorException != null) ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.investigate.common.exception.ConnectorException")));
                            }
                            else
                                throw new UnexpectedException(id);
                        } 
                        catch (SystemException ex2) {
                            // A system exception while reading the exception reply is mapped like
                            // any other.
                            throw Util.mapSystemException(ex2);
                        }
                    } 
                    catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    } 
                    catch (RemarshalException ex) {
                        // Retry; the finally releases this attempt's reply first.
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } // end if
                else {
                    // Local path for getConnectorInfos.
                    ServantObject so = _servant_preinvoke("getConnectorInfos", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.is.common.sources.SourcesService")));
                    if (so != null) {
                        try {
                            com.ibm.is.common.sources.SourcesService servant = (((com.ibm.is.common.sources.SourcesService)so.servant));
                            // The returned array is copied, elements included, so changes on the
                            // caller's side leave the servant's data alone.
                            return (com.ibm.is.common.pojo.sources.ConnectorInfo[]) Util.copyObject(servant.getConnectorInfos(), this._orb());
                        } catch (java.lang.Throwable ex) {
                            // Only the copy of the exception is tested and thrown.
                            ex = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            if (ex instanceof com.ibm.investigate.common.exception.ConnectorException) {
                                throw (com.ibm.investigate.common.exception.ConnectorException) ex;
                            } else {
                                throw Util.wrapException(ex);
                            }
                        } finally {
                            // Releases the servant on every exit from the try.
                            _servant_postinvoke(so);
                        }
                    } // end if
                
                } // end else block
            }
        } catch (java.lang.Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Fetches a database description as a DataGraph by name. Exception replies become
    // UnexpectedException, since only RemoteException is declared.
    public DataGraph getDatabase (java.lang.String databaseName) throws java.rmi.RemoteException {
        try {
            // retry after a remarshal, or while no local servant is available
            while (true) {
                if (!Util.isLocal(this)) {
                    OutputStream out = null;
                    InputStream in = null;
                    try {
                        out = (OutputStream) this._request("getDatabase", true);
                        // The single String argument.
                        out.write_value(databaseName, 
                                        (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("java.lang.String")));
                        in = (InputStream) this._invoke(out);
                        // Reads the graph result as a value of the DataGraph type.
                        java.lang.Object result = in.read_value((class$commonj$sdo$DataGraph != null) ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("commonj.sdo.DataGraph")));
                        return (commonj.sdo.DataGraph) result;
                    }
                    catch (ApplicationException ex) {
                        try {
                            in = (InputStream)ex.getInputStream();
                            String id = in.read_string();
                            // The repository id becomes the exception message.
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
                        // Remarshal: release the reply and try again.
                        continue;
                    } finally {
                        this._releaseReply(in);
                    }
                } // end if
                else {
                    // Local path for getDatabase.
                    ServantObject so = _servant_preinvoke("getDatabase", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = com.ibm.is.common.sources.server._SourcesServiceRemote_Stub.class$("com.ibm.is.common.sources.SourcesService")));
                    if (so != null) {
                        try {
                            com.ibm.is.common.sources.SourcesService servant = (((com.ibm.is.common.sources.SourcesService)so.servant));
                            // Only the returned graph is copied; the String name is passed as it
                            // is.
                            return (commonj.sdo.DataGraph) Util.copyObject(servant.getDatabase(databaseName), this._orb());
                        } catch (java.lang.Throwable ex) {
                            ex = (java.lang.Throwable) Util.copyObject(ex, this._orb());
                            // The copied exception is wrapped as a RemoteException.
                            throw Util.wrapException(ex);
                        } finally {
                            _servant_postinvoke(so);
                        }
                    } // end if
                
                } // end else block
            }
        } catch (java.lang.Throwable thrown) {
            // Failures leave through rethrow$ unchanged.
            throw rethrow$(thrown);
        }
    }

  // Sends four object arguments and two booleans and returns an array of LiveDataBrowseInfo.
  // ConnectorException may come back from either path.
  public LiveDataBrowseInfo[] getLiveDataBrowseInfo(String p0, String p1, LiveDataMultiPartName p2, String p3, boolean p4, boolean p5) throws RemoteException, ConnectorException {
    try {
      // Re-checks locality after a remarshal or a missing local servant
      while (true) {
        if (!Util.isLocal(this)) {
          // Null until a reply or exception stream exists, so the finally may release null.
          InputStream in = null;
          try {
            try {
              // Opens a request that expects a reply.
              OutputStream out = (OutputStream)_request("getLiveDataBrowseInfo", true);
              // Arguments go out in parameter order p0 to p5, objects through write_value and
              // booleans through write_boolean, and the server reads them back in that order.
              out.write_value(p0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p1, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p2, (class$com$ibm$is$common$sources$util$LiveDataMultiPartName != null) ? class$com$ibm$is$common$sources$util$LiveDataMultiPartName : (class$com$ibm$is$common$sources$util$LiveDataMultiPartName = class$("com.ibm.is.common.sources.util.LiveDataMultiPartName")));
              out.write_value(p3, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_boolean(p4);
              out.write_boolean(p5);
              in = (InputStream)_invoke(out);
              // The result is read against the LiveDataBrowseInfo array class.
              LiveDataBrowseInfo[] liveDataBrowseInfo1 = (LiveDataBrowseInfo[])in.read_value((array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo != null) ? array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo : (array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo = class$("[Lcom.ibm.is.common.pojo.sources.LiveDataBrowseInfo;")));
              return liveDataBrowseInfo1;
            } catch (ApplicationException e) {
              in = (InputStream)e.getInputStream();
              String str = in.read_string();
              // With the ConnectorException id, the body is unmarshalled and thrown. That throw
              // ends the catch, so the next line runs only for other ids.
              if (str.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException)in.read_value((class$com$ibm$investigate$common$exception$ConnectorException != null) ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException"))); 
              throw new UnexpectedException(str);
            } catch (RemarshalException e) {
              // The finally releases the reply before the loop repeats.
              continue;
            }
          } catch (SystemException e) {
            // System failures become RemoteException subtypes.
            throw Util.mapSystemException(e);
          } finally {
            _releaseReply(in);
          } 
        }
        // Reached only when Util.isLocal was true, since the remote block above always leaves the
        // pass by return, continue or throw.
        ServantObject so = _servant_preinvoke("getLiveDataBrowseInfo", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
        // No servant: the loop tests locality again.
        if (so == null)
          continue; 
        try {
          // Only the four object arguments are copied, together, so references shared among them
          // stay shared; the booleans p4 and p5 are primitives and need no copy.
          Object[] arrayOfObject = Util.copyObjects(new Object[] { p0, p1, p2, p3 }, _orb());
          // Copies are taken back by position, element 0 for p0 through element 3 for p3,
          // replacing the caller's references in the parameters.
          p0 = (String)arrayOfObject[0];
          p1 = (String)arrayOfObject[1];
          p2 = (LiveDataMultiPartName)arrayOfObject[2];
          p3 = (String)arrayOfObject[3];
          // The servant's array result is copied before it is returned.
          LiveDataBrowseInfo[] arrayOfLiveDataBrowseInfo = (LiveDataBrowseInfo[])Util.copyObject(((SourcesService)so.servant)
              .getLiveDataBrowseInfo(p0, p1, p2, p3, p4, p5), _orb());
          return arrayOfLiveDataBrowseInfo;
        } catch (Throwable e) {
          // The copied exception passes out as ConnectorException or is wrapped as a
          // RemoteException.
          Throwable t = (Throwable)Util.copyObject(e, _orb());
          if (t instanceof ConnectorException)
            throw (ConnectorException)t; 
          throw Util.wrapException(t);
        } finally {
          _servant_postinvoke(so);
        } 
      }
    } catch (Throwable thrown) {
      // Failures leave through rethrow$ unchanged.
      throw rethrow$(thrown);
    }
  }
  
  // Extends getLiveDataBrowseInfo with two more String arguments and a third boolean; copying and
  // exception handling follow the same pattern.
  public LiveDataBrowseInfo[] getLiveDataBrowseInfoWithUserInfo(String p0, String p1, LiveDataMultiPartName p2, String p3, boolean p4, boolean p5, String p6, String p7, boolean p8) throws RemoteException, ConnectorException {
    try {
      // Re-checks locality after a remarshal or a missing local servant
      while (true) {
        if (!Util.isLocal(this)) {
          InputStream in = null;
          try {
            try {
              // Opens a request under the longer operation name.
              OutputStream out = (OutputStream)_request("getLiveDataBrowseInfoWithUserInfo", true);
              out.write_value(p0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p1, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p2, (class$com$ibm$is$common$sources$util$LiveDataMultiPartName != null) ? class$com$ibm$is$common$sources$util$LiveDataMultiPartName : (class$com$ibm$is$common$sources$util$LiveDataMultiPartName = class$("com.ibm.is.common.sources.util.LiveDataMultiPartName")));
              out.write_value(p3, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_boolean(p4);
              out.write_boolean(p5);
              // p6, p7 and p8 follow the first six arguments, matching the order in which the
              // server reads them.
              out.write_value(p6, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p7, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_boolean(p8);
              in = (InputStream)_invoke(out);
              // Reads the array result against its array class.
              LiveDataBrowseInfo[] liveDataBrowseInfo1 = (LiveDataBrowseInfo[])in.read_value((array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo != null) ? array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo : (array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo = class$("[Lcom.ibm.is.common.pojo.sources.LiveDataBrowseInfo;")));
              return liveDataBrowseInfo1;
            } catch (ApplicationException e) {
              in = (InputStream)e.getInputStream();
              String str = in.read_string();
              // Only the ConnectorException id is decoded into an exception object.
              if (str.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException)in.read_value((class$com$ibm$investigate$common$exception$ConnectorException != null) ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException"))); 
              throw new UnexpectedException(str);
            } catch (RemarshalException e) {
              // Retry after the reply is released.
              continue;
            }
          } catch (SystemException e) {
            throw Util.mapSystemException(e);
          } finally {
            _releaseReply(in);
          } 
        }
        // Local path for the user-info variant.
        ServantObject so = _servant_preinvoke("getLiveDataBrowseInfoWithUserInfo", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
        if (so == null)
          continue; 
        try {
          // Six objects are copied, and their array positions differ from their parameter numbers:
          // index 4 holds p6 and index 5 holds p7, while p4, p5 and p8 are booleans left out.
          Object[] arrayOfObject = Util.copyObjects(new Object[] { p0, p1, p2, p3, p6, p7 }, _orb());
          p0 = (String)arrayOfObject[0];
          p1 = (String)arrayOfObject[1];
          p2 = (LiveDataMultiPartName)arrayOfObject[2];
          p3 = (String)arrayOfObject[3];
          // The last two copied entries replace p6 and p7.
          p6 = (String)arrayOfObject[4];
          p7 = (String)arrayOfObject[5];
          // The servant's result is copied before it reaches the caller.
          LiveDataBrowseInfo[] arrayOfLiveDataBrowseInfo = (LiveDataBrowseInfo[])Util.copyObject(((SourcesService)so.servant)
              .getLiveDataBrowseInfoWithUserInfo(p0, p1, p2, p3, p4, p5, p6, p7, p8), _orb());
          return arrayOfLiveDataBrowseInfo;
        } catch (Throwable e) {
          // Exceptions are copied before being rethrown or wrapped.
          Throwable t = (Throwable)Util.copyObject(e, _orb());
          if (t instanceof ConnectorException)
            throw (ConnectorException)t; 
          throw Util.wrapException(t);
        } finally {
          _servant_postinvoke(so);
        } 
      }
    } catch (Throwable thrown) {
      // Failures leave through rethrow$ unchanged.
      throw rethrow$(thrown);
    }
  }
  
  // Sends three Strings and returns the List from the service. ConnectorException is decoded on
  // the remote path and passed through on the local one.
  public List getODBCDataSourceList(String p0, String p1, String p2) throws RemoteException, ConnectorException {
    try {
      // Re-checks locality after a remarshal or a missing local servant
      while (true) {
        if (!Util.isLocal(this)) {
          InputStream in = null;
          try {
            try {
              OutputStream out = (OutputStream)_request("getODBCDataSourceList", true);
              // The three Strings are written in parameter order.
              out.write_value(p0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p1, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              out.write_value(p2, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
              in = (InputStream)_invoke(out);
              // Reads the List result as a value.
              List list1 = (List)in.read_value((class$java$util$List != null) ? class$java$util$List : (class$java$util$List = class$("java.util.List")));
              return list1;
            } catch (ApplicationException e) {
              in = (InputStream)e.getInputStream();
              String str = in.read_string();
              // A ConnectorException id is rebuilt into that exception; others become
              // UnexpectedException.
              if (str.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException)in.read_value((class$com$ibm$investigate$common$exception$ConnectorException != null) ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException"))); 
              throw new UnexpectedException(str);
            } catch (RemarshalException e) {
              // Retry once the finally has released the reply.
              continue;
            }
          } catch (SystemException e) {
            throw Util.mapSystemException(e);
          } finally {
            _releaseReply(in);
          } 
        }
        // Local path for getODBCDataSourceList.
        ServantObject so = _servant_preinvoke("getODBCDataSourceList", (class$com$ibm$is$common$sources$SourcesService != null) ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
        if (so == null)
          continue; 
        try {
          // The three Strings go to the servant uncopied; only the List result is copied back.
          List list = (List)Util.copyObject(((SourcesService)so.servant)
              .getODBCDataSourceList(p0, p1, p2), _orb());
          return list;
        } catch (Throwable e) {
          // The copied exception goes out as ConnectorException or wrapped as a RemoteException.
          Throwable t = (Throwable)Util.copyObject(e, _orb());
          if (t instanceof ConnectorException)
            throw (ConnectorException)t; 
          throw Util.wrapException(t);
        } finally {
          _servant_postinvoke(so);
        } 
      }
    } catch (Throwable thrown) {
      // Failures leave through rethrow$ unchanged.
      throw rethrow$(thrown);
    }
  }

  // Retrieve the primary key object associated with this EJB object.
  public Object getPrimaryKey()
    throws RemoteException
  {
    // Any Throwable from either path leaves through rethrow$ unchanged.
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          org.omg.CORBA.portable.InputStream _in = null;
          try {
            try {
              // The EJBObject primaryKey property is requested as the _get_primaryKey operation,
              // which has no arguments.
              _in = ((ObjectImpl) this)._invoke(((ObjectImpl) this)._request("_get_primaryKey", true));
              // An Object result travels as a CORBA any, so Util.readAny decodes it instead of
              // read_value.
              return Util.readAny(_in);
            } catch (ApplicationException _aex) {
              _in = _aex.getInputStream();
              // No application exception is declared, so any exception reply becomes
              // UnexpectedException.
              String msgId = _in.read_string();
              throw new UnexpectedException(msgId);
            } catch (RemarshalException _rm) {
              // Retry; the finally releases the reply first.
              continue;
            }
          } catch (SystemException systemException) {
            // System failures are mapped to RemoteException subtypes.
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
          // The local call is checked against EJBObject rather than the service type, matching the
          // interface that declares getPrimaryKey.
          EJBObject servant = (EJBObject)sptr.servant;
          Object local_result = servant.getPrimaryKey();
          // The key is copied so that the caller cannot change the servant's object.
          return Util.copyObject(local_result, ((ObjectImpl) this)._orb());
        } catch (Throwable exception) {
          // A copy of the exception is wrapped as a RemoteException.
          Throwable _local_exception2 = (Throwable)Util.copyObject(exception, ((ObjectImpl) this)._orb());
          throw Util.wrapException(_local_exception2);
        } finally {
          ((ObjectImpl) this)._servant_postinvoke(sptr);
        }
      }
    } catch (Throwable undeclared$) {
      // Failures leave through rethrow$ unchanged.
      throw rethrow$(undeclared$);
    }
  }

  // Sends three Strings and returns a List. ConnectorException is the one application exception
  // decoded from replies.
  public List getTDAMPs(String _arg0, String _arg1, String _arg2)
    throws RemoteException, ConnectorException
  {
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          InputStream _in = null;
          try {
            try {
              // Opens a request that expects a reply.
              final OutputStream _out =
                (OutputStream)((ObjectImpl) this)._request("getTDAMPs", true);
              // The three arguments are written in parameter order.
              _out.write_value(_arg0, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _out.write_value(_arg1, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _out.write_value(_arg2, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _in = (InputStream)((ObjectImpl) this)._invoke(_out);
              // The List result is read as a value and returned directly.
              return (List)_in.read_value(class$java$util$List != null ? class$java$util$List
                  : (class$java$util$List = class$("java.util.List")));
            } catch (ApplicationException _aex) {
              _in = (InputStream)_aex.getInputStream();
              String msgId = _in.read_string();
              // A ConnectorException id is rebuilt; any other id becomes UnexpectedException.
              if (msgId
                .equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException)_in
                  .read_value(class$com$ibm$investigate$common$exception$ConnectorException != null
                    ? class$com$ibm$investigate$common$exception$ConnectorException
                    : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException")));
              else
                throw new UnexpectedException(msgId);
            } catch (RemarshalException _rm) {
              // Retry after the finally releases the reply.
              continue;
            }
          } catch (SystemException systemException) {
            // System failures become RemoteException subtypes.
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
          // Local call on the servant; the String arguments are not copied because they are
          // immutable.
          SourcesService servant = (SourcesService)sptr.servant;
          List local_result = servant.getTDAMPs(_arg0, _arg1, _arg2);
          // The List result is copied before return.
          return (List)Util
            .copyObject(local_result, ((ObjectImpl) this)._orb());
        } catch (Throwable exception) {
          // The copied exception goes out as ConnectorException or wrapped.
          Throwable _local_exception2 = (Throwable)Util.copyObject(exception, ((ObjectImpl) this)._orb());
          if (_local_exception2 instanceof ConnectorException)
            throw (ConnectorException)_local_exception2;
          throw Util.wrapException(_local_exception2);
        } finally {
          ((ObjectImpl) this)._servant_postinvoke(sptr);
        }
      }
    } catch (Throwable undeclared$) {
      // Failures leave through rethrow$ unchanged.
      throw rethrow$(undeclared$);
    }
  }

  // Same shape as getTDAMPs: three Strings out, a List back, with ConnectorException decoded on
  // the remote path and passed on locally.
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
              // Opens the request that expects a List reply.
              final OutputStream _out =
                (OutputStream)((ObjectImpl) this)._request("getTDClientCharacterSets", true);
              // The first of three String arguments; the order must match the server.
              _out.write_value(_arg0, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _out.write_value(_arg1, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _out.write_value(_arg2, class$java$lang$String != null ? class$java$lang$String
                    : (class$java$lang$String = class$("java.lang.String")));
              _in = (InputStream)((ObjectImpl) this)._invoke(_out);
              // Reads and returns the List value.
              return (List)_in.read_value(class$java$util$List != null ? class$java$util$List
                  : (class$java$util$List = class$("java.util.List")));
            } catch (ApplicationException _aex) {
              _in = (InputStream)_aex.getInputStream();
              String msgId = _in.read_string();
              // Only the ConnectorException id is turned into its exception object.
              if (msgId
                .equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0"))
                throw (ConnectorException)_in
                  .read_value(class$com$ibm$investigate$common$exception$ConnectorException != null
                    ? class$com$ibm$investigate$common$exception$ConnectorException
                    : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException")));
              else
                throw new UnexpectedException(msgId);
            } catch (RemarshalException _rm) {
              // Retry after the reply is released.
              continue;
            }
          } catch (SystemException systemException) {
            // System failures become RemoteException subtypes.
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
          // The servant receives the caller's String references as they are.
          List local_result = servant.getTDClientCharacterSets(_arg0,
            _arg1, _arg2);
          // The returned List is copied so the caller and the servant do not share it.
          return (List)Util
            .copyObject(local_result, ((ObjectImpl) this)._orb());
        } catch (Throwable exception) {
          // The copied exception is rethrown as ConnectorException or wrapped.
          Throwable _local_exception2 = (Throwable)Util.copyObject(exception, ((ObjectImpl) this)._orb());
          if (_local_exception2 instanceof ConnectorException)
            throw (ConnectorException)_local_exception2;
          throw Util.wrapException(_local_exception2);
        } finally {
          ((ObjectImpl) this)._servant_postinvoke(sptr);
        }
      }
    } catch (Throwable undeclared$) {
      // Failures leave through rethrow$ unchanged.
      throw rethrow$(undeclared$);
    }
  }

  // Unlike the methods above, locality is tested once at entry. The remote branch loops only on
  // RemarshalException, and the local branch, when it gets no servant, calls this method again,
  // which tests locality again from the top. No outer catch is used, because the declared
  // exceptions and unchecked ones can pass through directly.
  public List getTDDatabases(String username, String password, String tdPath)
      throws RemoteException, ConnectorException
  {
    // Chooses the path once per call of this method.
    if (!Util.isLocal(this))
    {

      // Shared across retries; each attempt overwrites it once a reply or exception stream
      // arrives.
      InputStream _in = null;
      // The catch for SystemException sits outside the loop, so one system exception ends all
      // retrying.
      try
      {
//        for retry purpose
	while (true)
	{
	  try
	  {
	    // Opens a request that expects a reply.
	    OutputStream _os = (OutputStream) _request("getTDDatabases", true);

	    // The three Strings go out in this order, and the server reads them back the same way.
	    _os.write_value(username, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	    _os.write_value(password, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	    _os.write_value(tdPath, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

	    // Sends and waits for the List reply.
	    _in = (InputStream) _invoke(_os);
	    // Reads the List result as a value.
	    List _result = (List) _in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));

	    return _result;
	  }
	  catch (ApplicationException _ex)
	  {
	    // From here _in holds the exception stream, released by the finally.
	    _in = (InputStream) _ex.getInputStream();
	    String repID = _in.read_string();
	    // A ConnectorException id is rebuilt into that exception; other ids become
	    // UnexpectedException.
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
	    // Releases the stream of each attempt before a retry or before leaving.
	    _releaseReply(_in);
	  }
	}
      }
      catch (SystemException _ex)
      {
	// Maps a system failure from any attempt into a RemoteException subtype.
	throw Util.mapSystemException(_ex);
      }
    }
    else
    //local invocation
    {
      // Local path: ask for the servant of getTDDatabases.
      ServantObject _so_ = _servant_preinvoke("getTDDatabases", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
      if (_so_ == null)
      {
	// Starts over by recursion instead of looping, so each further null result adds one call to
	// the stack until a servant or the remote path is available.
	return getTDDatabases(username, password, tdPath);
      }
      try
      {
	List _result;

	try
	{
	  // The servant receives the caller's Strings directly, since they are immutable.
	  _result = ((SourcesService) _so_.servant).getTDDatabases(username, password, tdPath);
	  // The List is copied before return so the caller and the servant each hold their own.
	  return (List) Util.copyObject(_result, _orb());
	}
	catch (Throwable e)
	{
	  // Reassigning e to its copy means the test and the throw act on the copy.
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
	// Releases the servant once the try has been entered, on every exit.
	_servant_postinvoke(_so_);
      }
    }
  }// getTDDatabases()

  // Mirrors getTDDatabases under the getTDDefaultServer operation: locality is tested once,
  // remarshals loop, and a missing local servant leads to a recursive call.
  public List getTDDefaultServer(String username, String password, String tdPath)
      throws RemoteException, ConnectorException
  {
    if (!Util.isLocal(this))
    {

      // Shared across remote retries and released by the finally after each one.
      InputStream _in = null;
      // A SystemException from any attempt leaves the loop through the catch outside it.
      try
      {
//      for retry purpose
	while (true)
	{
	  try
	  {
	    // Opens the request that expects a List reply.
	    OutputStream _os = (OutputStream) _request("getTDDefaultServer", true);

	    // Three String arguments, in the order the server reads them.
	    _os.write_value(username, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	    _os.write_value(password, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	    _os.write_value(tdPath, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

	    // Sends and waits for the reply.
	    _in = (InputStream) _invoke(_os);
	    List _result = (List) _in.read_value(class$java$util$List != null ? class$java$util$List : (class$java$util$List = class$("java.util.List")));

	    return _result;
	  }
	  catch (ApplicationException _ex)
	  {
	    _in = (InputStream) _ex.getInputStream();
	    String repID = _in.read_string();
	    // ConnectorException is the only exception id decoded into its type.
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
	    // Gives back each attempt's stream before a retry or exit.
	    _releaseReply(_in);
	  }
	}
      }
      catch (SystemException _ex)
      {
	// System failures become RemoteException subtypes.
	throw Util.mapSystemException(_ex);
      }
    }
    else
    //local invocation
    {
      // Local path for getTDDefaultServer.
      ServantObject _so_ = _servant_preinvoke("getTDDefaultServer", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
      if (_so_ == null)
      {
	// With no servant, the method calls itself and repeats the locality test.
	return getTDDefaultServer(username, password, tdPath);
      }
      try
      {
	List _result;

	try
	{
	  // Direct call with the caller's immutable Strings.
	  _result = ((SourcesService) _so_.servant).getTDDefaultServer(username, password, tdPath);
	  // The result List is copied before being returned.
	  return (List) Util.copyObject(_result, _orb());
	}
	catch (Throwable e)
	{
	  // The exception is copied, then rethrown as ConnectorException or wrapped.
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
	// Releases the servant on every exit from the try.
	_servant_postinvoke(_so_);
      }
    }
  }// getTDDefaultServer()

  // Overload taking an array, a String and two DataGraphs. It is told apart on the wire by an
  // operation name that appends its IDL parameter types, following the RMI-IIOP naming rule for
  // overloaded methods.
  public ImportResultStack importMetadata(LiveDataBrowseInfo[] liveDataBrowseInfo, String zipPathName, DataGraph resource, DataGraph specificationResource)
      throws RemoteException, ConnectorException
  {
    // Locality is tested once; retries happen only inside the remote branch.
    if (!Util.isLocal(this))
    {

      // Shared across remarshal retries.
      InputStream _in = null;
      // A SystemException from any attempt ends the loop through the catch outside it.
      try
      {
//      for retry purpose
	while (true)
	{
	  try
	  {
	    // This exact name must agree with the server side for this overload; the other
	    // importMetadata overloads send different suffixes.
	    OutputStream _os = (OutputStream) _request("importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__commonj_sdo_DataGraph__commonj_sdo_DataGraph", true);

	    // cast_array lets the array be handed to write_value; its declared class is the
	    // LiveDataBrowseInfo array type.
	    _os.write_value(cast_array(liveDataBrowseInfo), array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo != null ? array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo : (array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo = class$("[Lcom.ibm.is.common.pojo.sources.LiveDataBrowseInfo;")));
	    // Arguments follow in parameter order: the String, then both graphs.
	    _os.write_value(zipPathName, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
	    _os.write_value((Serializable) resource, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
	    // The second graph is written last, just as the server expects it.
	    _os.write_value((Serializable) specificationResource, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));

	    _in = (InputStream) _invoke(_os);
	    // Reads the ImportResultStack result as a value.
	    ImportResultStack _result = (ImportResultStack) _in.read_value(class$com$ibm$is$common$pojo$sources$ImportResultStack != null ? class$com$ibm$is$common$pojo$sources$ImportResultStack : (class$com$ibm$is$common$pojo$sources$ImportResultStack = class$("com.ibm.is.common.pojo.sources.ImportResultStack")));

	    return _result;
	  }
	  catch (ApplicationException _ex)
	  {
	    _in = (InputStream) _ex.getInputStream();
	    String repID = _in.read_string();
	    // A ConnectorException id is rebuilt; any other id becomes UnexpectedException.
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
	    // Releases each attempt's stream before a retry or exit.
	    _releaseReply(_in);
	  }
	}
      }
      catch (SystemException _ex)
      {
	// System failures become RemoteException subtypes.
	throw Util.mapSystemException(_ex);
      }
    }
    else
    //local invocation
    {
      // The local lookup uses the same long operation name as the remote request.
      ServantObject _so_ = _servant_preinvoke("importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__commonj_sdo_DataGraph__commonj_sdo_DataGraph", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
      if (_so_ == null)
      {
	// No servant: recurse so that locality is tested again.
	return importMetadata(liveDataBrowseInfo, zipPathName, resource, specificationResource);
      }
      try
      {
	ImportResultStack _result;

	try
	{
	  // The four arguments are packed in parameter order so that one copyObjects call keeps any
	  // references shared among them; index 0 is the array and index 3 the second graph.
	  Object _obj_array_[] = new Object[4];
	  _obj_array_[0] = liveDataBrowseInfo;
	  _obj_array_[1] = zipPathName;
	  _obj_array_[2] = resource;
	  _obj_array_[3] = specificationResource;
	  // Copies all four objects together through the ORB.
	  Object _array_copy_[] = (Object[]) Util.copyObjects(_obj_array_, _orb());
	  LiveDataBrowseInfo copy_liveDataBrowseInfo[] = (LiveDataBrowseInfo[]) _array_copy_[0];
	  String copy_zipPathName = (String) _array_copy_[1];
	  DataGraph copy_resource = (DataGraph) _array_copy_[2];
	  DataGraph copy_specificationResource = (DataGraph) _array_copy_[3];

	  // The servant works only on the copies.
	  _result = ((SourcesService) _so_.servant).importMetadata(copy_liveDataBrowseInfo, copy_zipPathName, copy_resource, copy_specificationResource);
	  // The result is copied too before it reaches the caller.
	  return (ImportResultStack) Util.copyObject(_result, _orb());
	}
	catch (Throwable e)
	{
	  // The exception is copied, then rethrown as ConnectorException or wrapped.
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
	// Releases the servant on every exit from the try.
	_servant_postinvoke(_so_);
      }
    }
  }// importMetadata()

    // Overload with an array, two Strings and one DataGraph. Its loop sits in no outer catch:
    // ConnectorException and RemoteException are declared, and unchecked throwables pass through
    // by themselves.
    @Override
    public ImportResultStack importMetadata(
            final LiveDataBrowseInfo[] arrayOfLiveDataBrowseInfo0,
            final String s1, final String s2, final DataGraph dataGraph0)
            throws RemoteException, ConnectorException {
        // Each pass tests Util.isLocal again, so a null servant or a remarshal leads to a fresh
        // decision.
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                    // The operation name carries this overload's parameter types and must match
                    // the server's name for it.
                    OutputStream _out = (OutputStream) _request(
                            "importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__CORBA_WStringValue__commonj_sdo_DataGraph",true);
                    // Same lazy class lookup as elsewhere, written with the null test first.
                    _out.write_value(cast_array(arrayOfLiveDataBrowseInfo0),
                            array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo==null? array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo=class$("[Lcom.ibm.is.common.pojo.sources.LiveDataBrowseInfo;"):array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo);
                    // The two Strings follow the array, in parameter order.
                    _out.write_value(s1, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    _out.write_value(s2, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    // The graph is written last, as a DataGraph value.
                    _out.write_value((Serializable)dataGraph0, class$commonj$sdo$DataGraph==null?class$commonj$sdo$DataGraph=class$("commonj.sdo.DataGraph"):class$commonj$sdo$DataGraph);
                    // Sends and waits for the ImportResultStack reply.
                    _in = (InputStream) _invoke(_out);
                    ImportResultStack _result = (ImportResultStack) _in
                            .read_value(class$com$ibm$is$common$pojo$sources$ImportResultStack==null?class$com$ibm$is$common$pojo$sources$ImportResultStack=class$("com.ibm.is.common.pojo.sources.ImportResultStack"):class$com$ibm$is$common$pojo$sources$ImportResultStack);
                    return _result;
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    String _exception_id = _in.read_string();
                    // A ConnectorException id is rebuilt and thrown; control reaches the next
                    // throw only for other ids.
                    if (_exception_id
                            .equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) {
                        throw (ConnectorException) _in
                                .read_value(class$com$ibm$investigate$common$exception$ConnectorException==null?class$com$ibm$investigate$common$exception$ConnectorException=class$("com.ibm.investigate.common.exception.ConnectorException"):class$com$ibm$investigate$common$exception$ConnectorException);
                    }

                    // Any other exception id becomes UnexpectedException.
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    // Retry; the finally releases the reply first.
                    continue;
                } catch (SystemException _exception) {
                    // System failures from sending or reading the reply become RemoteException
                    // subtypes.
                    throw Util.mapSystemException(_exception);
                } finally {
                    _releaseReply(_in);
                }
            } else {
                // Local path, asking for the servant under the same overload name.
                ServantObject _so = _servant_preinvoke("importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__CORBA_WStringValue__commonj_sdo_DataGraph",class$com$ibm$is$common$sources$SourcesService==null?class$com$ibm$is$common$sources$SourcesService=class$("com.ibm.is.common.sources.SourcesService"):class$com$ibm$is$common$sources$SourcesService);

                // A null servant leaves the if, and the loop repeats.
                if (_so != null) {
                    try {
                        // Copies all four arguments together; args[0] to args[3] follow the
                        // parameter order.
                        Object[] args = Util.copyObjects(new Object[]{arrayOfLiveDataBrowseInfo0, s1, s2, dataGraph0}, this._orb());
                        ImportResultStack _result = ((SourcesService)_so.servant).importMetadata((LiveDataBrowseInfo[]) args[0], (String) args[1], (String) args[2], (DataGraph) args[3]);
                        // The result is copied before return.
                        return (ImportResultStack) Util.copyObject(_result, this._orb());

                    } catch (Throwable _ex) {
                        // The copy of the exception is what gets tested and thrown.
                        Throwable _exception = (Throwable) Util.copyObject(
                                _ex, this._orb());

                        if ((_exception instanceof ConnectorException ) ){
                            throw (ConnectorException)_exception;
                        }else {
                            throw Util.wrapException(_exception);
                        }
                    } finally {
                        // Releases the servant on every exit once it has been obtained.
                        _servant_postinvoke(_so);
                    }

                }
            }
        }

    }

    // Overload whose last argument is a third String rather than a DataGraph; the request name's
    // suffix reflects that, and the control flow matches the previous overload.
    @Override
    public ImportResultStack importMetadata(
            final LiveDataBrowseInfo[] arrayOfLiveDataBrowseInfo0,
            final String s1, final String s2, final String s3)
            throws RemoteException, ConnectorException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                    // The operation name ends with three WString parts for the three Strings.
                    OutputStream _out = (OutputStream) _request(
                            "importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",true);
                    // Writes the array first through cast_array.
                    _out.write_value(cast_array(arrayOfLiveDataBrowseInfo0),
                            array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo==null? array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo=class$("[Lcom.ibm.is.common.pojo.sources.LiveDataBrowseInfo;"):array$Lcom$ibm$is$common$pojo$sources$LiveDataBrowseInfo);
                    // Three Strings follow in parameter order.
                    _out.write_value(s1, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    _out.write_value(s2, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    _out.write_value(s3, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    // Sends and waits for the reply.
                    _in = (InputStream) _invoke(_out);
                    ImportResultStack _result = (ImportResultStack) _in
                            .read_value(class$com$ibm$is$common$pojo$sources$ImportResultStack==null?class$com$ibm$is$common$pojo$sources$ImportResultStack=class$("com.ibm.is.common.pojo.sources.ImportResultStack"):class$com$ibm$is$common$pojo$sources$ImportResultStack);
                    return _result;
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    String _exception_id = _in.read_string();
                    // Only the ConnectorException id is decoded into its type.
                    if (_exception_id
                            .equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) {
                        throw (ConnectorException) _in
                                .read_value(class$com$ibm$investigate$common$exception$ConnectorException==null?class$com$ibm$investigate$common$exception$ConnectorException=class$("com.ibm.investigate.common.exception.ConnectorException"):class$com$ibm$investigate$common$exception$ConnectorException);
                    }

                    // Other ids become UnexpectedException.
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    // Retry after releasing the reply.
                    continue;
                } catch (SystemException _exception) {


                    // System failures become RemoteException subtypes.
                    throw Util.mapSystemException(_exception);

                } finally {
                    _releaseReply(_in);
                }
            } else {
                // Local path for this overload.
                ServantObject _so = _servant_preinvoke("importMetadata__org_omg_boxedRMI_com_ibm_is_common_pojo_sources_seq1_LiveDataBrowseInfo__CORBA_WStringValue__CORBA_WStringValue__CORBA_WStringValue",class$com$ibm$is$common$sources$SourcesService==null?class$com$ibm$is$common$sources$SourcesService=class$("com.ibm.is.common.sources.SourcesService"):class$com$ibm$is$common$sources$SourcesService);

                if (_so != null) {
                    try {
                        // The array and three Strings are copied together, preserving any sharing
                        // among them.
                        Object[] args = Util.copyObjects(new Object[]{arrayOfLiveDataBrowseInfo0, s1, s2, s3}, this._orb());
                        ImportResultStack _result = ((SourcesService)_so.servant).importMetadata((LiveDataBrowseInfo[]) args[0], (String) args[1], (String) args[2], (String) args[3]);
                        // The result is copied before return.
                        return (ImportResultStack) Util.copyObject(_result, this._orb());

                    } catch (Throwable _ex) {
                        // The exception is copied before the type test.
                        Throwable _exception = (Throwable) Util.copyObject(
                                _ex, this._orb());

                        if ((_exception instanceof ConnectorException ) ){
                            throw (ConnectorException)_exception;
                        }else {
                            throw Util.wrapException(_exception);
                        }
                    } finally {
                        // Balances the successful preinvoke.
                        _servant_postinvoke(_so);
                    }

                }
            }
        }

    }

    // Sends a name and reads a boolean. No application exception is declared, and the loop has no
    // outer catch, so only RemoteException and unchecked throwables leave it.
    @Override
    public boolean isConnectionNameUnique(final String s1) throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                    OutputStream _out = (OutputStream) _request(
                            "isConnectionNameUnique",true);
                    // The single String argument.
                    _out.write_value(s1, class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String);
                    _in = (InputStream) _invoke(_out);
                    // The primitive result is read with read_boolean.
                    boolean _result = _in.read_boolean();
                    return _result;
                } catch (ApplicationException _exception) {
                    _in = (InputStream) _exception.getInputStream();
                    String _exception_id = _in.read_string();
                    // Every exception id becomes UnexpectedException.
                    throw new UnexpectedException(_exception_id);
                } catch (RemarshalException _exception) {
                    // Retry; the finally releases the reply first.
                    continue;
                } catch (SystemException _exception) {


                    // System failures become RemoteException subtypes.
                    throw Util.mapSystemException(_exception);

                } finally {
                    _releaseReply(_in);
                }
            } else {
                // Local path for isConnectionNameUnique.
                ServantObject _so = _servant_preinvoke("isConnectionNameUnique",class$com$ibm$is$common$sources$SourcesService==null?class$com$ibm$is$common$sources$SourcesService=class$("com.ibm.is.common.sources.SourcesService"):class$com$ibm$is$common$sources$SourcesService);

                if (_so != null) {
                    try {
                      // Neither the String argument nor the boolean result needs copying.
                      return ((SourcesService)_so.servant).isConnectionNameUnique(s1);
                    } catch (Throwable _ex) {
                        // The exception is copied before being wrapped.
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

    // Tests the local branch first and uses a class literal for the servant type instead of a
    // class$ cache; otherwise it sends two Strings and reads a boolean like the methods above.
    public boolean isDatastoreNameUnique(java.lang.String _arg0, java.lang.String _arg1) throws java.rmi.RemoteException
    {
        while(true) {
            if(Util.isLocal(this)) {
                // The servant must be a SourcesService.
                ServantObject _so = _servant_preinvoke("isDatastoreNameUnique", com.ibm.is.common.sources.SourcesService.class); 
                // No servant: loop and test locality again.
                if (_so == null)   continue;
                try { 
                    // The Strings are passed as they are, and the boolean needs no copy.
                    return ((com.ibm.is.common.sources.SourcesService)_so.servant).isDatastoreNameUnique( _arg0, _arg1 );
                } catch( Throwable ex) { 
                    // The copied exception is wrapped as a RemoteException.
                    Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException( ex2 ); 
                } finally { 
                    _servant_postinvoke(_so);
                }
            } else {
                // Remote path: in stays null until a reply or exception stream exists.
                org.omg.CORBA.portable.InputStream in = null;
                try { 
                OutputStream out = (OutputStream)_request("isDatastoreNameUnique", true);
                    // Two String arguments in parameter order.
                    out.write_value(_arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    out.write_value(_arg1, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    in = (InputStream)_invoke(out);
                    // Reads the primitive boolean result.
                    return ((InputStream)in).read_boolean();
                } catch(ApplicationException ex) { 
                    // A system exception while reading the exception reply is mapped here.
                    try {
                        in = (InputStream)ex.getInputStream();
                        String id = in.read_string();
                        // Every id becomes UnexpectedException.
                        throw new UnexpectedException(id);   
                    } catch (SystemException ex2) { 
                        throw Util.mapSystemException(ex2); 
                    } finally { 
                    }
                } catch(RemarshalException ex) { 
                    // Retry after the reply is released.
                    continue;
                } catch(SystemException ex) { 
                    throw Util.mapSystemException(ex); 
                } finally { 
                    // Releases the reply of each attempt.
                    _releaseReply(in);
                }
            }
        }
    }

    // Single-String variant of isDatastoreNameUnique with the same local-first order.
    public boolean isHostNameUnique(java.lang.String _arg0) throws java.rmi.RemoteException
    {
        while(true) {
            if(Util.isLocal(this)) {
                // Servant checked against the class literal for SourcesService.
                ServantObject _so = _servant_preinvoke("isHostNameUnique", com.ibm.is.common.sources.SourcesService.class); 
                // No servant: loop and test again.
                if (_so == null)   continue;
                try { 
                    // The String is immutable and the boolean primitive, so nothing is copied.
                    return ((com.ibm.is.common.sources.SourcesService)_so.servant).isHostNameUnique( _arg0 );
                } catch( Throwable ex) { 
                    // The exception is copied before being wrapped.
                    Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                    throw Util.wrapException( ex2 ); 
                } finally { 
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream in = null;
                try { 
                OutputStream out = (OutputStream)_request("isHostNameUnique", true);
                    // The host name, written as a String value.
                    out.write_value(_arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    in = (InputStream)_invoke(out);
                    // Reads the primitive result.
                    return ((InputStream)in).read_boolean();
                } catch(ApplicationException ex) { 
                    try {
                        in = (InputStream)ex.getInputStream();
                        String id = in.read_string();
                        // Every exception id becomes UnexpectedException.
                        throw new UnexpectedException(id);   
                    } catch (SystemException ex2) { 
                        throw Util.mapSystemException(ex2); 
                    } finally { 
                    }
                } catch(RemarshalException ex) { 
                    // Retry after releasing the reply.
                    continue;
                } catch(SystemException ex) { 
                    throw Util.mapSystemException(ex); 
                } finally { 
                    // Gives back each attempt's stream.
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
        // Local branch first; retries after a null servant or a remarshal.
        while(true) {
            if(Util.isLocal(this)) {
                // Checked against EJBObject, the interface that declares isIdentical.
                ServantObject _so = _servant_preinvoke("isIdentical", javax.ejb.EJBObject.class); 
                if (_so == null)   continue;
                try { 
                    // The argument reference is copied or connected through the ORB before the
                    // servant compares against it.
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
                    // The argument is a remote object, so Util.writeRemoteObject writes it as an
                    // object reference rather than as a value.
                    Util.writeRemoteObject(out, _arg0);
                    in = _invoke(out);
                    // Reads the primitive boolean answer.
                    return in.read_boolean();
                } catch(ApplicationException ex) { 
                    try {
                        in = ex.getInputStream();
                        String id = in.read_string();
                        // Every exception id becomes UnexpectedException.
                        throw new UnexpectedException(id);   
                    } catch (SystemException ex2) { 
                        throw Util.mapSystemException(ex2); 
                    } finally { 
                    }
                } catch(RemarshalException ex) { 
                    // Retry; the finally releases the reply.
                    continue;
                } catch(SystemException ex) { 
                    throw Util.mapSystemException(ex); 
                } finally { 
                    // Releases the reply of each attempt.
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
        // Local branch first; RemoveException is the one application exception carried through on
        // both paths.
        while(true) {
            if(Util.isLocal(this)) {
                // Checked against EJBObject, which declares remove.
                ServantObject _so = _servant_preinvoke("remove", javax.ejb.EJBObject.class); 
                // No servant: loop and test again.
                if (_so == null)   continue;
                try { 
                    ((javax.ejb.EJBObject)_so.servant).remove();
                    return;
                } catch( Throwable ex) { 
                    Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                    // A copied RemoveException keeps its type; anything else is wrapped.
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
                // The request has no arguments.
                org.omg.CORBA.portable.OutputStream out = _request("remove", true);
                    // Nothing is read from the reply, so in stays null on success and the finally
                    // releases null.
                    _invoke(out);
                    return;
                } catch(ApplicationException ex) { 
                    try {
                        in = (InputStream)ex.getInputStream();
                        String id = in.read_string();
                        // The RemoveException id is decoded into that exception and thrown; any
                        // other id becomes UnexpectedException.
                        if(id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (javax.ejb.RemoveException)in.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
                        } else {
                            throw new UnexpectedException(id);   
                        }
                    } catch (SystemException ex2) { 
                        // A system exception while reading the exception reply is mapped here.
                        throw Util.mapSystemException(ex2); 
                    } finally { 
                    }
                } catch(RemarshalException ex) { 
                    // Retry after the reply is released.
                    continue;
                } catch(SystemException ex) { 
                    throw Util.mapSystemException(ex); 
                } finally { 
                    // Releases the exception stream when one was taken.
                    _releaseReply(in);
                }
            }
        }
    }

    // Sends a DataGraph and reads back a ConnectionTestResult. ConnectorException is decoded from
    // replies or passed on from the servant, and the loop retries on remarshal or a missing
    // servant.
    @Override
    public ConnectionTestResult testConnection(DataGraph config) throws RemoteException, ConnectorException
    {
        while (true) 
        {
            // Remote path when the target is in another process.
            if (!Util.isLocal(this)) 
            {
                InputStream in = null;
                try 
                {
                    // Opens a request that expects a reply.
                    OutputStream out = (OutputStream) _request("testConnection", true);
                    // The configuration graph, written as a DataGraph value.
                    out.write_value((Serializable) config, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
                    in = (InputStream) _invoke(out);
                    // Reads the result value against its class.
                    ConnectionTestResult result = (ConnectionTestResult) in.read_value(class$com$ibm$is$common$pojo$sources$ConnectionTestResult != null ? class$com$ibm$is$common$pojo$sources$ConnectionTestResult : (class$com$ibm$is$common$pojo$sources$ConnectionTestResult = class$("com.ibm.is.common.pojo.sources.ConnectionTestResult")));
                    return result;
                } 
                catch (ApplicationException aex) 
                {
                    try 
                    {
                        in = (InputStream) aex.getInputStream();
                        String id = in.read_string();
                        // A ConnectorException id is rebuilt and thrown; other ids fall to the
                        // next line.
                        if (id.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) 
                        {
                            throw (ConnectorException) in.read_value(class$com$ibm$investigate$common$exception$ConnectorException != null ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException")));
                        }
                        // Any other id becomes UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch (SystemException sx) 
                    {
                        // A system exception while reading the exception reply is mapped here.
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
                    // System failures from sending or reading become RemoteException subtypes.
                    throw Util.mapSystemException(sx);
                } 
                finally 
                {
                   // Releases the reply of each attempt, retries included.
                   _releaseReply(in);
                }
            } 
            else 
            {
                // Local path for testConnection.
                ServantObject so = _servant_preinvoke("testConnection", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                // A null servant skips this block and the loop repeats.
                if (so != null) {
                    try 
                    {
                        // The servant tests a copy of the configuration, not the caller's graph.
                        DataGraph configCopy = (DataGraph) Util.copyObject(config, _orb());
                        // The result is copied as well before being returned.
                        ConnectionTestResult result = (ConnectionTestResult) Util.copyObject(((SourcesService) so.servant).testConnection(configCopy), _orb());
                        return result;
                    } 
                    catch (Throwable throwable) 
                    {
                        // The copy of the exception is tested and thrown.
                        Throwable ex = (Throwable) Util.copyObject(throwable, _orb());
                        if (ex instanceof ConnectorException) 
                        {
                            throw (ConnectorException) ex;
                        }
                        throw Util.wrapException(ex);
                    } 
                    finally 
                    {
                        // Releases the servant on every exit once obtained.
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    // Sends a DataGraph and reads a boolean. ConnectorException is decoded from replies or passed
    // on locally.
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
                    // Opens a request that expects a reply.
                    OutputStream out = (OutputStream) _request("updateConnection", true);
                    // The configuration graph, written as a value.
                    out.write_value((Serializable) config, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
                    in = (InputStream) _invoke(out);
                    // Reads the primitive boolean result.
                    boolean result = in.read_boolean();
                    return result;
                } 
                catch (ApplicationException aex) 
                {
                    try 
                    {
                        in = (InputStream) aex.getInputStream();
                        String id = in.read_string();
                        // A ConnectorException id is rebuilt; others become UnexpectedException.
                        if (id.equals("IDL:com/ibm/investigate/common/_exception/ConnectorEx:1.0")) 
                        {
                            throw (ConnectorException) in.read_value(class$com$ibm$investigate$common$exception$ConnectorException != null ? class$com$ibm$investigate$common$exception$ConnectorException : (class$com$ibm$investigate$common$exception$ConnectorException = class$("com.ibm.investigate.common.exception.ConnectorException")));
                        }
                        throw new UnexpectedException(id);
                    } catch (SystemException sx) 
                    {
                        // A system exception while decoding the exception reply is mapped here.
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
                    // System failures become RemoteException subtypes.
                    throw Util.mapSystemException(sx);
                } 
                finally 
                {
                    // Releases each attempt's reply.
                    _releaseReply(in);
                }
            } 
            else 
            {
                // Local path for updateConnection.
                ServantObject so = _servant_preinvoke("updateConnection", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                // A null servant means another loop pass.
                if (so != null) {
                    try 
                    {
                        // The servant updates from a copy, so later changes to the caller's graph
                        // do not reach it.
                        DataGraph configCopy = (DataGraph) Util.copyObject(config, _orb());
                        // A boolean result needs no copy.
                        boolean result = ((SourcesService) so.servant).updateConnection(configCopy);
                        return result;
                    } catch (Throwable throwable) 
                    {
                        // The copy of the exception is tested and thrown.
                        Throwable ex = (Throwable) Util.copyObject(throwable, _orb());
                        if (ex instanceof ConnectorException) 
                        {
                            throw (ConnectorException) ex;
                        }
                        throw Util.wrapException(ex);
                    } finally 
                    {
                        // Releases the servant on every exit once obtained.
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    // Sends a DataGraph and reads a boolean. No application exception is declared, so exception
    // replies become UnexpectedException and servant exceptions are wrapped.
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
                    // Opens a request that expects a reply.
                    OutputStream out = (OutputStream) _request("updateDatabase", true);
                    // The configuration graph, written as a DataGraph value.
                    out.write_value((Serializable) config, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
                    in = (InputStream) _invoke(out);
                    // Reads the primitive result.
                    boolean result = in.read_boolean();
                    return result;
                } 
                catch (ApplicationException aex) 
                {
                    try 
                    {
                        in = (org.omg.CORBA_2_3.portable.InputStream) aex.getInputStream();
                        String id = in.read_string();
                        // Every id becomes UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch (SystemException sx) 
                    {
                        // A system exception while reading the exception reply is mapped here.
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
                    // System failures become RemoteException subtypes.
                    throw Util.mapSystemException(sx);
                } 
                finally 
                {
                    // Releases each attempt's reply.
                    _releaseReply(in);
                }
            } 
            else 
            {
                // Local path for updateDatabase.
                ServantObject so = _servant_preinvoke("updateDatabase", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                // A null servant means another loop pass.
                if (so != null) 
                {
                    try 
                    {
                        // The servant receives a copy of the graph.
                        DataGraph configCopy = (DataGraph) Util.copyObject(config, _orb());
                        // The boolean result is returned without copying.
                        boolean result = ((SourcesService) so.servant).updateDatabase(configCopy);
                        return result;
                    } 
                    catch (Throwable throwable) 
                    {
                        // The copied exception is wrapped as a RemoteException.
                        Throwable ex = (Throwable) Util.copyObject(throwable, _orb());
                        throw Util.wrapException(ex);
                    } 
                    finally 
                    {
                        // Releases the servant on every exit once obtained.
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    // Host counterpart of updateDatabase: one DataGraph out, a boolean back, with no declared
    // application exception.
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
                    // Opens a request that expects a reply.
                    OutputStream out = (OutputStream) _request("updateHost", true);
                    // The configuration graph, written as a value.
                    out.write_value((Serializable) config, class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
                    in = (InputStream) _invoke(out);
                    // Reads the primitive result.
                    boolean result = in.read_boolean();
                    return result;
                } catch (ApplicationException aex) 
                {
                    try {
                        in = (org.omg.CORBA_2_3.portable.InputStream) aex.getInputStream();
                        String id = in.read_string();
                        // Every exception id becomes UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch (SystemException sx) 
                    {
                       // A system exception while decoding the exception reply is mapped here.
                       throw Util.mapSystemException(sx);
                    }
                } catch (RemarshalException rex) 
                {
                    // retry the request
                    continue;
                } catch (SystemException sx) 
                {
                    // System failures become RemoteException subtypes.
                    throw Util.mapSystemException(sx);
                } finally 
                {
                    // Releases each attempt's reply.
                    _releaseReply(in);
                }
            } 
            else 
            {
                // Local path for updateHost.
                ServantObject so = _servant_preinvoke("updateHost", class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
                // A null servant means another loop pass.
                if (so != null) 
                {
                    try 
                    {
                        // The servant receives a copy of the graph.
                        DataGraph configCopy = (DataGraph) Util.copyObject(config, _orb());
                        // The boolean result needs no copy.
                        boolean result = ((SourcesService) so.servant).updateHost(configCopy);
                        return result;
                    } 
                    catch (Throwable throwable) 
                    {
                        // The copied exception is wrapped as a RemoteException.
                        Throwable ex = (Throwable) Util.copyObject(throwable, _orb());
                        throw Util.wrapException(ex);
                    } 
                    finally 
                    {
                        // Releases the servant on every exit once obtained.
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }

    // Rethrows any throwable without the compiler's checked-exception analysis
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased at runtime, so the original object is thrown as it
        // is. Call sites write "throw rethrow$(x)", and T is inferred as RuntimeException there,
        // so no throws clause has to list what x may be.
        throw (T) thrown;
    }

  // Reads the EJBHome of this object through the _get_EJBHome attribute operation, which has no
  // arguments.
  @Override
  public EJBHome getEJBHome() throws RemoteException {
    // Every Throwable leaves through rethrow$ unchanged.
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            try {

              // The EJBObject home property is requested as the attribute getter operation.
              org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) this._request(
                  "_get_EJBHome", true);

              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              // The home is a remote object, so read_Object reads an object reference and returns
              // a stub of the given class.
              EJBHome _result = (EJBHome) _in.read_Object(class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome
                  : (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")));
              return _result;
            } catch (ApplicationException _exception) {
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              // Every exception id becomes UnexpectedException.
              throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            // System failures become RemoteException subtypes.
            throw Util.mapSystemException(_exception);
          } finally {
            // Releases the reply, including before a remarshal retry.
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          // Checked against EJBObject, which declares getEJBHome.
          ServantObject _so = _servant_preinvoke("_get_EJBHome",
              class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
                  : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
          // No servant: loop and test locality again.
          if (_so == null) {
            continue;
          }
          try {
            EJBHome _result = ((EJBObject) _so.servant).getEJBHome();
            // The home is copied or connected through the ORB before being returned.
            return (EJBHome) Util.copyObject(_result, _orb());
          } catch (Throwable ex) {
            // The copied exception is wrapped as a RemoteException.
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            throw Util.wrapException(ex2);
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      // Failures leave through rethrow$ unchanged.
      throw rethrow$(undeclared$);
    }
  }

  // Reads this object's Handle through the _get_handle attribute operation.
  @Override
  public Handle getHandle() throws RemoteException {
    // Every Throwable leaves through rethrow$ unchanged.
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            try {

              // No arguments; a reply is expected.
              org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) this._request(
                  "_get_handle", true);

              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              // Handle is read as an abstract interface, so the reply may carry either a value or
              // an object reference, and read_abstract_interface handles both.
              Handle _result = (Handle) _in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle
                  : (class$javax$ejb$Handle = class$("javax.ejb.Handle")));
              return _result;
            } catch (ApplicationException _exception) {
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              // Every exception id becomes UnexpectedException.
              throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            // System failures become RemoteException subtypes.
            throw Util.mapSystemException(_exception);
          } finally {
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          // Checked against EJBObject, which declares getHandle.
          ServantObject _so = _servant_preinvoke("_get_handle",
              class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
                  : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
          // No servant: loop again.
          if (_so == null) {
            continue;
          }
          try {
            // The servant's handle is copied before it reaches the caller.
            Handle _result = ((EJBObject) _so.servant).getHandle();
            return (Handle) Util.copyObject(_result, _orb());
          } catch (Throwable ex) {
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            throw Util.wrapException(ex2);
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      // Failures leave through rethrow$ unchanged.
      throw rethrow$(undeclared$);
    }
  }

  // Fetches a host description as a DataGraph by name. No application exception is declared.
  @Override
  public DataGraph getHost(String name) throws RemoteException {
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            try {

              org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) this._request(
                  "getHost", true);

              // The host name, written as a String value.
              _out.write_value(name,
                  class$java$lang$String != null ? class$java$lang$String
                      : (class$java$lang$String = class$("java.lang.String")));

              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              // Reads the graph result as a value.
              DataGraph _result = (DataGraph) _in.read_value(class$commonj$sdo$DataGraph != null ? class$commonj$sdo$DataGraph
                  : (class$commonj$sdo$DataGraph = class$("commonj.sdo.DataGraph")));
              return _result;
            } catch (ApplicationException _exception) {
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              // Every exception id becomes UnexpectedException.
              throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            // System failures become RemoteException subtypes.
            throw Util.mapSystemException(_exception);
          } finally {
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          // Local path for getHost.
          ServantObject _so = _servant_preinvoke("getHost",
              class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService
                  : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
          // No servant: loop again.
          if (_so == null) {
            continue;
          }
          try {
            // The name is passed uncopied as an immutable String.
            DataGraph _result = ((SourcesService) _so.servant).getHost(name);
            // The returned graph is copied so the caller does not share it with the servant.
            return (DataGraph) Util.copyObject(_result, _orb());
          } catch (Throwable ex) {
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            // The copied exception is wrapped as a RemoteException.
            throw Util.wrapException(ex2);
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      // Failures leave through rethrow$ unchanged.
      throw rethrow$(undeclared$);
    }
  }

  // Sends a rid and reads back a String; no application exception is declared.
  @Override
  public String getHostRidfromDSRid(String rid) throws RemoteException {
    try {
      while (true) {
        if (!Util.isLocal(this)) {
          org.omg.CORBA_2_3.portable.InputStream _in = null;
          try {
            try {

              org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) this._request(
                  "getHostRidfromDSRid", true);

              // The rid, written as a String value.
              _out.write_value(rid,
                  class$java$lang$String != null ? class$java$lang$String
                      : (class$java$lang$String = class$("java.lang.String")));

              _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
              // Reads the String result, which may be null.
              String _result = (String) _in.read_value(class$java$lang$String != null ? class$java$lang$String
                  : (class$java$lang$String = class$("java.lang.String")));
              return _result;
            } catch (ApplicationException _exception) {
              _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
              String _exName = _in.read_string();
              // Every exception id becomes UnexpectedException.
              throw new UnexpectedException(_exName);
            } catch (RemarshalException _exception) {
              // retry the request
            }
          } catch (SystemException _exception) {
            // System failures become RemoteException subtypes.
            throw Util.mapSystemException(_exception);
          } finally {
            this._releaseReply(_in);
          }
        } else { // ***** begin local invocation code block
          // Local path for getHostRidfromDSRid.
          ServantObject _so = _servant_preinvoke("getHostRidfromDSRid",
              class$com$ibm$is$common$sources$SourcesService != null ? class$com$ibm$is$common$sources$SourcesService
                  : (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")));
          // No servant: loop again.
          if (_so == null) {
            continue;
          }
          try {
            // Both the argument and the result are Strings, so neither is copied.
            String _result = ((SourcesService) _so.servant).getHostRidfromDSRid(rid);
            return _result;
          } catch (Throwable ex) {
            Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
            // The copied exception is wrapped as a RemoteException.
            throw Util.wrapException(ex2);
          } finally {
            _servant_postinvoke(_so);
          }
        }
      }
    } catch (Throwable undeclared$) {
      // Failures leave through rethrow$ unchanged.
      throw rethrow$(undeclared$);
    }
  }
}
