// Stand-in for the MBeans of a WebSphere process (Server, JVM) and of a WebLogic server: an MBean that keeps
// the attributes it is given (telling each change with an AttributeChangeNotification), runs the operations
// it is given, and sends the notifications asked of it; notifications go out on a thread of their own.
package com.ibm.ws.management;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import javax.management.Attribute;
import javax.management.AttributeChangeNotification;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanInfo;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ReflectionException;

public class AttributeMBean extends NotificationBroadcasterSupport implements DynamicMBean
{
  private final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();
  private final Map<String, Function<Object[], Object>> operations = new ConcurrentHashMap<String, Function<Object[], Object>>();
  private long sequence;

  public AttributeMBean()
  {
    super(Executors.newSingleThreadExecutor(r -> {
      Thread t = new Thread(r, "notifications");
      t.setDaemon(true);
      return t;
    }));
  }

  public AttributeMBean operation(String name, Function<Object[], Object> op)
  {
    operations.put(name, op);
    return this;
  }

  public void notify(Object source, String type, Object userData)
  {
    Notification n = new Notification(type, source, ++sequence);
    n.setUserData(userData);
    sendNotification(n);
  }

  public Object getAttribute(String name) throws AttributeNotFoundException
  {
    if (!attributes.containsKey(name))
      throw new AttributeNotFoundException(name);
    return attributes.get(name);
  }

  public void setAttribute(Attribute a)
  {
    Object old = a.getValue() == null ? attributes.remove(a.getName()) : attributes.put(a.getName(), a.getValue());
    sendNotification(new AttributeChangeNotification(this, ++sequence, System.currentTimeMillis(), a.getName() + " changed", a.getName(),
      a.getValue() == null ? Object.class.getName() : a.getValue().getClass().getName(), old, a.getValue()));
  }

  public AttributeList getAttributes(String[] names)
  {
    AttributeList l = new AttributeList();
    for (int i = 0; i < names.length; i++)
      if (attributes.containsKey(names[i]))
        l.add(new Attribute(names[i], attributes.get(names[i])));
    return l;
  }

  public AttributeList setAttributes(AttributeList l)
  {
    for (Object a : l)
      setAttribute((Attribute) a);
    return l;
  }

  public Object invoke(String name, Object[] params, String[] signature) throws ReflectionException
  {
    // Operations are looked up by name alone and the signature is ignored, so overloaded
    // operations with one name cannot be told apart here, unlike standard JMX dispatch, which uses
    // the signature.
    Function<Object[], Object> op = operations.get(name);
    if (op == null)
      throw new ReflectionException(new NoSuchMethodException(name));
    return op.apply(params);
  }

  public MBeanInfo getMBeanInfo()
  {
    // The MBeanInfo lists no attributes, operations or notifications, so a JMX console browsing
    // this bean sees nothing of what it holds, unlike a real server MBean, which describes them.
    return new MBeanInfo(getClass().getName(), null, null, null, null, null);
  }
}
