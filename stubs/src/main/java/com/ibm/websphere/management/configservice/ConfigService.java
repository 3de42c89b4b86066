// Stand-in for WebSphere's configuration service: the cell's configuration repository kept in memory.
// Each object has an id ("document#Type_n"), a type and attributes; attributes hold values, references
// (ObjectNames) and lists. Changes go to the workspace of a session until save; discard drops them.
// The repository starts from the file <user.install.root>/config/repository.cfg when there is one, a line
// an object:  id Type [parentId.attr | parentId.attr[]] [name=value ...]  where value is 12 (Integer),
// 12L (Long), true/false, @id (a reference), [] (an empty list), a'b c' (quoted string) or a plain string;
// objects whose id starts with "template/" (and their children) are copied into new objects of their type.
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

/**
 * Keeps the whole cell configuration in memory and writes nothing back to disk. Services built
 * with the protected constructor share the saved objects, the per-session workspaces and the id
 * counter. A session gets a full copy of the saved objects on its first change. No type or
 * attribute metadata is checked, so any attribute name and value is stored as given.
 */
public class ConfigService
{
  public static final String ID = "_Websphere_Config_Data_Id";
  public static final String TYPE = "_Websphere_Config_Data_Type";

  private static final Pattern VALUE = Pattern.compile("(\\w+)=('[^']*'|\\S*)");
  /** The configuration types that a containment path may name by their super type. */
  private static final Map<String, String> SUPER_TYPES = Map.of("DataSource", "J2EEResourceFactory", "ObjectCacheInstance", "J2EEResourceFactory",
    "J2CConnectionFactory", "J2EEResourceFactory");

  /** A configuration object. */
  private static final class Node
  {
    String id, type, parent, parentAttr;
    LinkedHashMap<String, Object> attrs = new LinkedHashMap<String, Object>();

    Node copy()
    {
      Node n = new Node();
      n.id = id;
      n.type = type;
      n.parent = parent;
      n.parentAttr = parentAttr;
      for (Map.Entry<String, Object> e : attrs.entrySet())
        n.attrs.put(e.getKey(), e.getValue() instanceof List ? new ArrayList<Object>((List<?>) e.getValue()) : e.getValue());
      return n;
    }
  }

  private final Map<String, Node> saved;
  private final Map<String, Map<String, Node>> workspaces;
  private final int[] counter;

  /** A service on the same repository as the given one. */
  protected ConfigService(ConfigService repository)
  {
    saved = repository.saved;
    workspaces = repository.workspaces;
    counter = repository.counter;
  }

  public ConfigService()
  {
    saved = new LinkedHashMap<String, Node>();
    workspaces = new HashMap<String, Map<String, Node>>();
    counter = new int[1];
    File seed = new File(System.getProperty("user.install.root", "."), "config/repository.cfg");
    if (seed.isFile()) {
      try {
        load(seed);
      } catch (IOException e) {
        throw new IllegalStateException(seed + ": " + e.getMessage(), e);
      }
    }
  }

  private void load(File seed) throws IOException
  {
    try (BufferedReader in = new BufferedReader(new FileReader(seed))) {
      for (String line; (line = in.readLine()) != null;) {
        String[] f = line.trim().split("\\s+", 3);
        if (f.length < 2 || f[0].startsWith("#"))
          continue;
        Node n = new Node();
        n.id = f[0];
        n.type = f[1];
        String rest = f.length > 2 ? f[2] : "";
        if (!rest.isEmpty() && !rest.substring(0, rest.indexOf(' ') < 0 ? rest.length() : rest.indexOf(' ')).contains("=")) {
          String link = rest.split("\\s+", 2)[0];
          rest = rest.substring(link.length()).trim();
          boolean many = link.endsWith("[]");
          link = many ? link.substring(0, link.length() - 2) : link;
          n.parent = link.substring(0, link.lastIndexOf('.'));
          n.parentAttr = link.substring(link.lastIndexOf('.') + 1);
          link(saved.get(n.parent), n.parentAttr, name(n), many);
        }
        for (Matcher m = VALUE.matcher(rest); m.find();)
          n.attrs.put(m.group(1), parse(m.group(2)));
        saved.put(n.id, n);
      }
    }
  }

  private static Object parse(String v)
  {
    if (v.startsWith("'"))
      return v.substring(1, v.length() - 1);
    if (v.matches("-?\\d+"))
      return Integer.valueOf(v);
    if (v.matches("-?\\d+L"))
      return Long.valueOf(v.substring(0, v.length() - 1));
    if (v.equals("true") || v.equals("false"))
      return Boolean.valueOf(v);
    if (v.equals("[]"))
      return new ArrayList<Object>();
    if (v.startsWith("@"))
      return name(v.substring(1), "");
    return v;
  }

  @SuppressWarnings("unchecked")
  private static void link(Node parent, String attr, ObjectName child, boolean many)
  {
    if (many || parent.attrs.get(attr) instanceof List) {
      List<Object> l = (List<Object>) parent.attrs.get(attr);
      if (l == null)
        parent.attrs.put(attr, l = new ArrayList<Object>());
      l.add(child);
    } else {
      parent.attrs.put(attr, child);
    }
  }

  private static ObjectName name(Node n)
  {
    return name(n.id, n.type);
  }

  private static ObjectName name(String id, String type)
  {
    try {
      return new ObjectName("Websphere:" + ID + "=" + ObjectName.quote(id) + (type.isEmpty() ? "" : "," + TYPE + "=" + type));
    } catch (Exception e) {
      throw new IllegalArgumentException(id, e);
    }
  }

  private static String id(ObjectName on)
  {
    return ObjectName.unquote(on.getKeyProperty(ID));
  }

  private synchronized Map<String, Node> ws(Session session)
  {
    Map<String, Node> ws = workspaces.get(session.getSessionId());
    if (ws == null) {
      ws = new LinkedHashMap<String, Node>();
      for (Node n : saved.values())
        ws.put(n.id, n.copy());
      workspaces.put(session.getSessionId(), ws);
    }
    return ws;
  }

  /** What a session reads: its workspace when it has changes, else the saved repository. */
  private synchronized Map<String, Node> read(Session session)
  {
    Map<String, Node> ws = workspaces.get(session.getSessionId());
    return ws == null ? saved : ws;
  }

  private Node node(Session session, ObjectName on) throws ConfigServiceException
  {
    return node(ws(session), on);
  }

  private Node node(Map<String, Node> ws, ObjectName on) throws ConfigServiceException
  {
    Node n = on == null ? null : ws.get(id(on));
    if (n == null)
      throw new ConfigServiceException("no configuration object " + on, null);
    return n;
  }

  private ObjectName full(Map<String, Node> ws, Object v)
  {
    Node n = v instanceof ObjectName ? ws.get(id((ObjectName) v)) : null;
    return n == null ? (ObjectName) v : name(n);
  }

  public synchronized void discard(Session session) throws ConfigServiceException, ConnectorException
  {
    workspaces.remove(session.getSessionId());
  }

  /**
   * The overwrite flag is ignored and no conflict is detected. The session's workspace replaces
   * the entire saved repository, so changes that another session saved after this one's copy was
   * made are lost.
   */
  public synchronized void save(Session session, boolean overwrite) throws ConfigServiceException, ConnectorException
  {
    Map<String, Node> ws = ws(session);
    saved.clear();
    saved.putAll(ws);
    workspaces.remove(session.getSessionId());
  }

  /** The objects of a containment path "Type[=name]:Type[=name]..." (the name or the document name; a type or its super type). */
  public ObjectName[] resolve(Session session, String containmentPath) throws ConfigServiceException, ConnectorException
  {
    return resolve(session, null, containmentPath);
  }

  /**
   * Only the three types in SUPER_TYPES can be found by a super type. A name matches either the
   * name attribute or the document part of the id. Each later step keeps only objects below an
   * object found by the step before.
   */
  public synchronized ObjectName[] resolve(Session session, ObjectName scope, String containmentPath) throws ConfigServiceException, ConnectorException
  {
    Map<String, Node> ws = read(session);
    List<Node> found = new ArrayList<Node>();
    if (scope != null)
      found.add(node(ws, scope));
    String[] steps = containmentPath.split(":");
    for (int i = 0; i < steps.length; i++) {
      String type = steps[i].split("=", 2)[0];
      String name = steps[i].contains("=") ? steps[i].split("=", 2)[1] : null;
      List<Node> next = new ArrayList<Node>();
      for (Node n : ws.values()) {
        if (n.id.startsWith("template/") || !n.type.equals(type) && !type.equals(SUPER_TYPES.get(n.type)))
          continue;
        if (name != null && !name.equals(n.attrs.get("name")) && !n.id.startsWith(name + "#") && !n.id.contains("|" + name + "#"))
          continue;
        if (i == 0 && scope == null || below(ws, n, found))
          next.add(n);
      }
      found = next;
    }
    ObjectName[] names = new ObjectName[found.size()];
    for (int i = 0; i < names.length; i++)
      names[i] = name(found.get(i));
    return names;
  }

  private static boolean below(Map<String, Node> ws, Node n, List<Node> scopes)
  {
    for (Node p = ws.get(n.parent); p != null; p = ws.get(p.parent))
      if (scopes.contains(p))
        return true;
    return false;
  }

  public Object getAttribute(Session session, ObjectName on, String name) throws ConfigServiceException, ConnectorException
  {
    return getAttribute(session, on, name, false);
  }

  /** The attribute; with expand, the objects it contains come as AttributeLists. */
  public synchronized Object getAttribute(Session session, ObjectName on, String name, boolean expand) throws ConfigServiceException, ConnectorException
  {
    Map<String, Node> ws = read(session);
    Node n = node(ws, on);
    return value(ws, n, name, n.attrs.get(name), expand);
  }

  private Object value(Map<String, Node> ws, Node owner, String attr, Object v, boolean expand)
  {
    if (v instanceof List) {
      ArrayList<Object> l = new ArrayList<Object>();
      for (Object e : (List<?>) v)
        l.add(value(ws, owner, attr, e, expand));
      return l;
    }
    if (!(v instanceof ObjectName))
      return v;
    Node child = ws.get(id((ObjectName) v));
    if (expand && child != null && owner.id.equals(child.parent) && attr.equals(child.parentAttr))
      return attributes(ws, child, null, expand);
    return full(ws, v);
  }

  private AttributeList attributes(Map<String, Node> ws, Node n, String[] names, boolean expand)
  {
    AttributeList l = new AttributeList();
    l.add(new Attribute(ID, n.id));
    l.add(new Attribute(TYPE, n.type));
    for (Map.Entry<String, Object> e : n.attrs.entrySet())
      if (names == null || java.util.Arrays.asList(names).contains(e.getKey()))
        l.add(new Attribute(e.getKey(), value(ws, n, e.getKey(), e.getValue(), expand)));
    return l;
  }

  public synchronized AttributeList getAttributes(Session session, ObjectName on, String[] names, boolean expand) throws ConfigServiceException, ConnectorException
  {
    Map<String, Node> ws = read(session);
    return attributes(ws, node(ws, on), names, expand);
  }

  public synchronized void setAttributes(Session session, ObjectName on, AttributeList attrs) throws ConfigServiceException, ConnectorException
  {
    Node n = node(session, on);
    for (Object o : attrs) {
      Attribute a = (Attribute) o;
      n.attrs.put(a.getName(), a.getValue() instanceof List ? new ArrayList<Object>((List<?>) a.getValue()) : a.getValue());
    }
  }

  public void resetAttributes(Session session, ObjectName on, AttributeList attrs) throws ConfigServiceException, ConnectorException
  {
    setAttributes(session, on, attrs);
  }

  /** A new object of the type in the attribute of the parent, from the type's template and the attributes. */
  public synchronized ObjectName createConfigData(Session session, ObjectName parent, String attrName, String type, AttributeList attrs) throws ConfigServiceException, ConnectorException
  {
    Map<String, Node> ws = ws(session);
    Node p = node(session, parent);
    Node n = create(ws, p, attrName, type, template(ws, type));
    setAttributes(session, name(n), attrs);
    link(p, attrName, name(n), true);
    return name(n);
  }

  private static Node template(Map<String, Node> ws, String type)
  {
    for (Node n : ws.values())
      if (n.parent == null && n.type.equals(type) && n.id.startsWith("template/"))
        return n;
    return null;
  }

  private Node create(Map<String, Node> ws, Node parent, String attr, String type, Node template)
  {
    Node n = template == null ? new Node() : template.copy();
    String doc = parent.id.contains("#") ? parent.id.substring(0, parent.id.indexOf('#')) : parent.id;
    n.id = doc.replace("template/", "") + "#" + type + "_" + (++counter[0]);
    n.type = type;
    n.parent = parent.id;
    n.parentAttr = attr;
    ws.put(n.id, n);
    if (template != null) {
      for (Node t : new ArrayList<Node>(ws.values())) {
        if (template.id.equals(t.parent)) {
          Node c = create(ws, n, t.parentAttr, t.type, t);
          replace(n, name(t), name(c));
        }
      }
    }
    return n;
  }

  @SuppressWarnings("unchecked")
  private static void replace(Node n, ObjectName from, ObjectName to)
  {
    for (Map.Entry<String, Object> e : n.attrs.entrySet()) {
      if (from.equals(e.getValue()) || e.getValue() instanceof ObjectName && id(from).equals(id((ObjectName) e.getValue())))
        e.setValue(to);
      else if (e.getValue() instanceof List)
        for (int i = 0; i < ((List<?>) e.getValue()).size(); i++)
          if (((List<?>) e.getValue()).get(i) instanceof ObjectName && id(from).equals(id((ObjectName) ((List<?>) e.getValue()).get(i))))
            ((List<Object>) e.getValue()).set(i, to);
    }
  }

  /** Adds an object made of the attributes to the list attribute, at the index. */
  @SuppressWarnings("unchecked")
  public synchronized void addElement(Session session, ObjectName on, String attrName, AttributeList attrs, int index) throws ConfigServiceException, ConnectorException
  {
    Map<String, Node> ws = ws(session);
    Node p = node(session, on);
    List<Object> l = (List<Object>) p.attrs.get(attrName);
    if (l == null)
      p.attrs.put(attrName, l = new ArrayList<Object>());
    String type = l.isEmpty() ? attrName : ws.get(id((ObjectName) l.get(0))).type;
    Node n = create(ws, p, attrName, type, template(ws, type));
    setAttributes(session, name(n), attrs);
    l.add(index, name(n));
  }

  public synchronized void removeElement(Session session, ObjectName on, String attrName, ObjectName element) throws ConfigServiceException, ConnectorException
  {
    deleteConfigData(session, element);
  }

  /** Deletes the object, what it contains and the references to it. */
  public synchronized void deleteConfigData(Session session, ObjectName on) throws ConfigServiceException, ConnectorException
  {
    Map<String, Node> ws = ws(session);
    Node n = node(session, on);
    for (Node c : new ArrayList<Node>(ws.values()))
      if (n.id.equals(c.parent))
        deleteConfigData(session, name(c));
    ws.remove(n.id);
    for (Node o : ws.values()) {
      for (Iterator<Map.Entry<String, Object>> it = o.attrs.entrySet().iterator(); it.hasNext();) {
        Map.Entry<String, Object> e = it.next();
        if (e.getValue() instanceof ObjectName && n.id.equals(id((ObjectName) e.getValue())))
          it.remove();
        else if (e.getValue() instanceof List)
          ((List<?>) e.getValue()).removeIf(x -> x instanceof ObjectName && n.id.equals(id((ObjectName) x)));
      }
    }
  }
}
