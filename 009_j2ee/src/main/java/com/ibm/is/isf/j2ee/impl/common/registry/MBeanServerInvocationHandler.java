package com.ibm.is.isf.j2ee.impl.common.registry;

import com.ibm.is.isf.j2ee.impl.common.resources.Strings;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.RuntimeErrorException;
import javax.management.RuntimeMBeanException;
import javax.management.RuntimeOperationsException;

/**
 * Simple implementation of the InvocationHandler that passes all calls
 * through to a MBeanServer, mapping attribute getters and setters of
 * the MBean's interface to attribute access.
 * @see java.lang.reflect.Proxy
 * @see javax.management.MBeanServer
 * @see java.lang.reflect.Method
 */

public class MBeanServerInvocationHandler implements InvocationHandler {
    private MBeanServer mbeanSvr = null;
    private ObjectName objName = null;
    /**
     * Maps each attribute name to its MBeanAttributeInfo. It is filled once in the constructor and
     * never refreshed afterwards.
     */
    private HashMap objAttrs = new HashMap();

    /**
     * Constructs an MBeanServerInvocationHandler
     * @throws IntrospectionException
     * @throws InstanceNotFoundException
     * @throws ReflectionException
     */
    public MBeanServerInvocationHandler(ObjectName name, MBeanServer svr) throws IntrospectionException,
            InstanceNotFoundException, ReflectionException {
        // Fails with InstanceNotFoundException if name is not registered on svr, since the MBean
        // info is read during construction.
        mbeanSvr = svr;
        objName = name;
        MBeanAttributeInfo[] attrs = null;

        /*
         * Cache the objects MBeanAttributeInfo for later use.
         */
        attrs = mbeanSvr.getMBeanInfo(objName).getAttributes();
        for (int i = 0; i < attrs.length; i++) {
            objAttrs.put(attrs[i].getName(), attrs[i]);
        }
    }

   /**
    * Processes a method invocation on a proxy instance and returns the
    * result.
    * 
    * @param proxy The proxy instance that the method was invoked on
    * @param method The Method instance corresponding to the interface
    * method invoked on the proxy instance.
    * @param args An array of objects containing that values of the 
    * arguments passed in the method invocation on the proxy instance.
    * null if interface method takes no arguments.
    * @return The method invocation result of the proxy instance.
    */
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Exception {
        String opName = method.getName();
        String attName = null;
        MBeanAttributeInfo attInfo = null;

        try {
            /*
             * Determine if the method is an attribute getter 
             * or setter.
             */
            if (args == null
                    && (opName.startsWith("get") || opName.startsWith("is"))) {
                Class type = null;

                // The attribute name is the suffix exactly as written and is matched
                // case-sensitively. For example, getCount and isCount both look up "Count".
                if (opName.startsWith("get")) {
                    attName = opName.substring(3);
                } else {
                    attName = opName.substring(2);
                }
                attInfo = (MBeanAttributeInfo) objAttrs.get(attName);
                if (attInfo != null) {
                    type = method.getReturnType();
                    // A getter is mapped only when its return type fits the attribute: a boolean
                    // or Boolean return for an is-attribute, or a return type whose class name
                    // equals the attribute type. Anything else falls through and is invoked as an
                    // operation.
                    if ((attInfo.isIs()
                            && (type.equals(Boolean.class) || type.equals(boolean.class)))
                            || (type.getName().equals(attInfo.getType()))) {
                        return mbeanSvr.getAttribute(objName, attName);
                    }
                }
            } else if (
                args != null
                    && args.length == 1
                    && opName.startsWith("set")) {
                attName = opName.substring(3);
                attInfo = (MBeanAttributeInfo) objAttrs.get(attName);
                // A setter is mapped only with one non-null argument, a void return and a
                // parameter type named exactly as the attribute type. A null argument sends the
                // call on as an operation named setX.
                if (attInfo != null
                    && method.getReturnType().equals(void.class)
                    && args[0] != null
                    && method.getParameterTypes()[0].getName().equals(attInfo.getType())) {
                    mbeanSvr.setAttribute(
                        objName,
                        new Attribute(attName, args[0]));
                    return null;
                }
            }

            /*
             * If the method was not an attribute setter or getter
             * pass the call to the MBeanServer.
             */ 
            String[] sign = null;

            // The signature comes from the declared parameter types, so primitives appear as "int"
            // or "boolean". With no arguments, both params and signature stay null.
            if (args != null) {
                sign = new String[args.length];
                Class[] classes = method.getParameterTypes();
                for (int i = 0; i < sign.length; i++) {
                    sign[i] = classes[i].getName();
                }
            }
            return mbeanSvr.invoke(objName, opName, args, sign);
        } catch (ReflectionException e1) {
            // Checked target exceptions are rethrown as a RuntimeException carrying only their
            // toString text; the original exception is not kept as the cause.
            Exception target = e1.getTargetException();

            /* 
             * Rethrow runtime exceptions as is.
             * Otherwise wrap only the exception's description in a 
             * RuntimeException.
             */
            if (target instanceof RuntimeException) {
                throw target;
            } else {
                throw new RuntimeException(target.toString());
            }
        } catch (InstanceNotFoundException e2) {
            throw new RuntimeException(
                Strings.E_MBEAN_NOT_FOUND.getText(objName.toString()),
                e2);
        } catch (AttributeNotFoundException e3) {
            throw new RuntimeException(
                Strings.E_MBEAN_ATTRIBUTE_NOT_FOUND.getText(
                    new Object[] { attName, objName.toString()}),
                    e3);
        } catch (InvalidAttributeValueException e4) {
            throw new RuntimeException(
                Strings.E_MBEAN_INVALID_ATTRIBUTE_VALUE.getText(
                    new Object[] { attName, objName.toString()}),
                    e4);
        } catch (MBeanException e5) {
            // The MBean's own exception is rethrown unwrapped. If it is checked and not declared
            // by the proxied interface, the proxy turns it into an UndeclaredThrowableException.
            throw e5.getTargetException();
        } catch (RuntimeOperationsException e6) {
            throw e6.getTargetException();
        } catch (RuntimeMBeanException e7) {
            throw e7.getTargetException();
        } catch (RuntimeErrorException e8) {
            // Errors raised inside the MBean are rethrown as the original Error.
            throw e8.getTargetError();
        }
    }

}
