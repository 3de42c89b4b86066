/*
 * Parses and builds dotted names of up to six levels (host, connection, database, schema, table
 * and column) and holds each level in its own string field, where null means the level is absent.
 * The string constructor splits on dots into those fields, while the six-argument constructor
 * stores its parts as given. The isValidHost to isValidColumn checks test each prefix, and the
 * isValidHostName to isValidColumnName checks build on them by also requiring every deeper field
 * to be null. toString, getDepth, contains and getParentName branch on those exact-level checks,
 * so a name matching no level yields null, -1 or false from them.
 */
package com.ibm.is.common.sources.util;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * The LiveDataMultiPartName is a utility class for working with names constructed out of the different parts of XMeta 
 * live data source metadata object names. A number of static methods are provided to support determining whether a 
 * passed multi-part name is a valid partial multi-part name. Instances of the class manage valid multi-part names.
 * <p>
 * Example: hostname.connectionname.databasename.schemaname.tablename.columnname.
 */
public class LiveDataMultiPartName
    implements Serializable
{
    /**
     * Each static check parses the string with the string constructor and asks the matching
     * exact-level question, so "h.c" passes isValidConnectionName but fails isValidHostName and
     * isValidDatabaseName; a null argument throws NullPointerException from trim.
     */
    public static boolean isValidHostName(String name)
    {
        LiveDataMultiPartName multiPartName = new LiveDataMultiPartName(name);
        return multiPartName.isValidHostName();
    }

    public static boolean isValidConnectionName(String name)
    {
        LiveDataMultiPartName multiPartName = new LiveDataMultiPartName(name);
        return multiPartName.isValidConnectionName();
    }

    public static boolean isValidDatabaseName(String name)
    {
        LiveDataMultiPartName multiPartName = new LiveDataMultiPartName(name);
        return multiPartName.isValidDatabaseName();
    }
    
    public static boolean isValidSchemaName(String name)
    {
        LiveDataMultiPartName multiPartName = new LiveDataMultiPartName(name);
        return multiPartName.isValidSchemaName();
    }

    public static boolean isValidTableName(String name)
    {
        LiveDataMultiPartName multiPartName = new LiveDataMultiPartName(name);
        return multiPartName.isValidTableName();
    }
    
    public static boolean isValidColumnName(String name)
    {
        LiveDataMultiPartName multiPartName = new LiveDataMultiPartName(name);
        return multiPartName.isValidColumnName();
    }
    
    /**
     * Splitting drops trailing empty pieces, so "h.c." gives host h and connection c, while "h..d"
     * keeps an empty connection that later fails validation; pieces past the sixth are ignored, so
     * seven parts still form a valid column name, and "." yields no pieces, leaving all six fields
     * null.
     */
    public LiveDataMultiPartName(String multiPartName)
    {
        String trimmedMultiPartName = multiPartName.trim();
        String[] splitName = trimmedMultiPartName.split("\\.");
        
        // The length guards leave missing levels null instead of indexing past the array, and the
        // exact-level checks rely on that null; each piece is trimmed, so "h . c" gives parts h
        // and c.
        fHost = (splitName.length > 0) ? splitName[0].trim() : null;
        fConnection = (splitName.length > 1) ? splitName[1].trim() : null;
        fDatabase =   (splitName.length > 2) ? splitName[2].trim() : null;
        fSchema =     (splitName.length > 3) ? splitName[3].trim() : null;
        fTable =      (splitName.length > 4) ? splitName[4].trim() : null;
        fColumn =     (splitName.length > 5) ? splitName[5].trim() : null;
    }
    
    /**
     * Parts are stored untrimmed and unchecked; pass null for every level below the deepest one
     * wanted, or the exact-level checks and toString will not recognise the name.
     */
    public LiveDataMultiPartName(String host, String connection, String Database, String schema, String table, String column)
    {
        fHost = host;
        fConnection = connection;
        fDatabase = Database;
        fSchema = schema;
        fTable = table;
        fColumn = column;
    }

    /**
     * The prefix checks start here: each level requires all higher levels to be non-blank as well,
     * but ignores whatever lies below it.
     */
    public boolean isValidHost()
    {
        return isValidNamePart(fHost);
    }

    public boolean isValidConnection()
    {
        return isValidHost()
               && isValidNamePart(fConnection);
    }
    
    public boolean isValidDatabase()
    {
        return isValidConnection()
               && isValidNamePart(fDatabase);
    }
    
    public boolean isValidSchema()
    {
        return isValidDatabase()
               && isValidNamePart(fSchema);
    }
    
    public boolean isValidTable()
    {
        return isValidSchema()
               && isValidNamePart(fTable);
    }
    
    public boolean isValidColumn()
    {
        return isValidTable()
            && isValidNamePart(fColumn);
    }
    
    /**
     * The exact-level checks add that every deeper field is null, not merely blank, so "h. .x"
     * fails every one of them because its connection part is an empty string.
     */
    public boolean isValidHostName()
    {
        return isValidHost()
               && (fConnection == null)
               && (fDatabase == null)
               && (fSchema == null)
               && (fTable == null)
               && (fColumn == null);
    }
    
    public boolean isValidConnectionName()
    {
        return isValidConnection()
               && (fDatabase == null)
               && (fSchema == null)
               && (fTable == null)
               && (fColumn == null);
    }
    
    public boolean isValidDatabaseName()
    {
        return isValidDatabase()
               && (fSchema == null)
               && (fTable == null)
               && (fColumn == null);   
    }
    
    public boolean isValidSchemaName()
    {
        return isValidSchema()
               && (fTable == null)
               && (fColumn == null);
    }
    
    public boolean isValidTableName()
    {
        return isValidTable()
               && (fColumn == null);
    }
    
    /**
     * No field lies below column, so the prefix check is all this level needs.
     */
    public boolean isValidColumnName()
    {
        return isValidColumn();
    }
    
    /**
     * The part getters return the raw field, which may be null or blank, without any validation.
     */
    public String getHostPart()
    {
        return fHost;
    }
    
    public String getConnectionPart()
    {
        return fConnection;
    }

    public String getDatabasePart()
    {
        return fDatabase;
    }
    
    public String getSchemaPart()
    {
        return fSchema;
    }
    
    public String getTablePart()
    {
        return fTable;
    }

    public String getColumnPart()
    {
        return fColumn;
    }
    
    /**
     * The name getters join the parts down to their own level with dots when that prefix is valid,
     * whatever the deeper parts hold; for "h.c.d.s.t.col", getTableName gives "h.c.d.s.t", and an
     * invalid prefix gives null.
     */
    public String getHostName()
    {
        return (isValidHost() ? fHost : null);
    }
    
    public String getConnectionName()
    {
        return (isValidConnection() ? (new StringBuffer()).append(fHost)
                                                          .append(".")
                                                          .append(fConnection)
                                                          .toString()
                                   : null);
    }
    
    public String getDatabaseName()
    {
        return (isValidDatabase() ? (new StringBuffer()).append(fHost)
                                                        .append(".")
                                                        .append(fConnection)
                                                        .append(".")
                                                        .append(fDatabase)
                                                        .toString()
                                  : null);
    }
    
    public String getSchemaName()
    {
        return (isValidSchema() ? (new StringBuffer()).append(fHost)
                                                      .append(".")
                                                      .append(fConnection)
                                                      .append(".")
                                                      .append(fDatabase)
                                                      .append(".")
                                                      .append(fSchema)
                                                      .toString()
                                : null);
    }

    public String getTableName()
    {
        return (isValidTable() ? (new StringBuffer()).append(fHost)
                                                     .append(".")
                                                     .append(fConnection)
                                                     .append(".")
                                                     .append(fDatabase)
                                                     .append(".")
                                                     .append(fSchema)
                                                     .append(".")
                                                     .append(fTable)
                                                     .toString()
                               : null);
    }

    public String getColumnName()
    {
        return (isValidColumn() ? (new StringBuffer()).append(fHost)
                                                      .append(".")
                                                      .append(fConnection)
                                                      .append(".")
                                                      .append(fDatabase)
                                                      .append(".")
                                                      .append(fSchema)
                                                      .append(".")
                                                      .append(fTable)
                                                      .append(".")
                                                      .append(fColumn)
                                                      .toString()
                                : null);
    }
    
    //
    // Determine depth - note:
    // -1 -> not a valid name
    // 1 -> host
    // 2 -> connection
    // 3 -> database
    // 4 -> schema
    // 5 -> table
    // 6 -> column
    //
    public int getDepth()
    {
        // Depth is the number of dot-separated tokens in toString, so "h.c.d" gives 3; a name
        // matching no exact level has a null string and gets -1. A part containing a dot, which
        // only the six-argument constructor can store, raises the count.
        String asString = this.toString();
        if (asString == null) {
            return -1;
        }
        StringTokenizer tokenizer = new StringTokenizer(asString, ".");
        return tokenizer.countTokens();
    }

    //
    // Determine if the passed name is 'contained' within this name
    // - 'parent' names contain 'child' names (hierarchically)
    // - 'equal' names also contain each other (equality means 'maximal containment' in a way)
    //
    public boolean contains(LiveDataMultiPartName name)
    {
        // A deeper name cannot be contained in a shallower one; when this is valid, an invalid
        // argument with depth -1 also returns false here, and a null argument throws
        // NullPointerException.
        if (this.getDepth() > name.getDepth()) {
            return false;
        }
        // Past the first test this is never deeper than name, so each branch compares the parts of
        // this name's own level with the same parts of name using case-sensitive equals; "h.c"
        // contains "h.c.d.s" and "h.c" but not "h.x.d". An invalid this has depth -1, passes the
        // test, matches no branch and falls through to false.
        if (this.getDepth() <= name.getDepth()) {
            if (this.isValidHostName()) {
                return this.getHostPart().equals(name.getHostPart());
            } else if (this.isValidConnectionName()) {
                return this.getHostPart().equals(name.getHostPart())
                    && this.getConnectionPart().equals(name.getConnectionPart());
            } else if (this.isValidDatabaseName()) {
                return this.getHostPart().equals(name.getHostPart())
                    && this.getConnectionPart().equals(name.getConnectionPart())
                    && this.getDatabasePart().equals(name.getDatabasePart());
            } else if (this.isValidSchemaName()) {
                return this.getHostPart().equals(name.getHostPart())
                    && this.getConnectionPart().equals(name.getConnectionPart())
                    && this.getDatabasePart().equals(name.getDatabasePart())
                    && this.getSchemaPart().equals(name.getSchemaPart());
            } else if (this.isValidTableName()) {
                return this.getHostPart().equals(name.getHostPart())
                    && this.getConnectionPart().equals(name.getConnectionPart())
                    && this.getDatabasePart().equals(name.getDatabasePart())
                    && this.getSchemaPart().equals(name.getSchemaPart())
                    && this.getTablePart().equals(name.getTablePart());
            } else if (this.isValidColumnName()) {
                return this.getHostPart().equals(name.getHostPart())
                    && this.getConnectionPart().equals(name.getConnectionPart())
                    && this.getDatabasePart().equals(name.getDatabasePart())
                    && this.getSchemaPart().equals(name.getSchemaPart())
                    && this.getTablePart().equals(name.getTablePart())
                    && this.getColumnPart().equals(name.getColumnPart());
            }
        }
        return false;
    }
    
    public String toString()
    {
        // Returns the dotted form of the single exact level the fields match, trying host first;
        // parts host h, connection null, database d match no level, so the result is null, which
        // getDepth treats as invalid.
        if (this.isValidHostName()) {
            return this.getHostName();
        } else if (this.isValidConnectionName()) {
            return this.getConnectionName();
        } else if (this.isValidDatabaseName()) {
            return this.getDatabaseName();
        } else if (this.isValidSchemaName()) {
            return this.getSchemaName();
        } else if (this.isValidTableName()) {
            return this.getTableName();
        } else if (this.isValidColumnName()) {
            return this.getColumnName();
        }
        
        return null;
    }

    //
    // Get the parent name of this name
    //
    public LiveDataMultiPartName getParentName()
    {
        // The parent is a new name with the deepest present part replaced by null, built through
        // the six-argument constructor, so "h.c.d" gives a name printing as "h.c"; host-level and
        // invalid names have no parent.
        if (this.isValidHostName()) {
            return null;
        } else if (this.isValidConnectionName()) {
            return new LiveDataMultiPartName(this.getHostPart(), null, null, null, null, null);
        } else if (this.isValidDatabaseName()) {
            return new LiveDataMultiPartName(this.getHostPart(), this.getConnectionPart(), null, null, null, null);
        } else if (this.isValidSchemaName()) {
            return new LiveDataMultiPartName(this.getHostPart(), this.getConnectionPart(), this.getDatabasePart(), null, null, null);
        } else if (this.isValidTableName()) {
            return new LiveDataMultiPartName(this.getHostPart(), this.getConnectionPart(), this.getDatabasePart(), this.getSchemaPart(), null, null);
        } else if (this.isValidColumnName()) {
            return new LiveDataMultiPartName(this.getHostPart(), this.getConnectionPart(), this.getDatabasePart(), this.getSchemaPart(), this.getTablePart(), null);
        }
        
        return null;
    }
    
    /**
     * Blank means null, empty or whitespace only; the trim here matters for parts set through the
     * six-argument constructor, since the string constructor already trims.
     */
    private boolean isValidNamePart(String namePart)
    {
        if (namePart == null) {
            return false;
        }
        if (namePart.trim().equals("")) {
            return false;
        }
        return true;
    }

    /**
     * One field per level, top to bottom; null marks a level the name does not reach.
     */
    private String fHost;
    private String fConnection;
    private String fDatabase;
    private String fSchema;
    private String fTable;
    private String fColumn;

    /**
     * Fixed serialization version; changing it stops instances serialized earlier from
     * deserializing.
     */
    private static final long serialVersionUID = 7580615530405271231L;
}
