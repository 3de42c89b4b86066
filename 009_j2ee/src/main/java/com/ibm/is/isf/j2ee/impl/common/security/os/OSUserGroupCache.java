/*
 * Keeps in memory the users and groups parsed from two colon-separated files laid out like the
 * Unix passwd and group files. The first getInstance call builds the single shared instance: it
 * stores both paths, parses the user file, then the group file, then adds each user's name to its
 * primary group. getUserMap and getGroupMap compare each file's last-modified time with the value
 * recorded at its last load. On any difference they reparse that file and resynchronize the two
 * maps. Both maps are keyed by the numeric id text from the file, and callers receive the cached
 * maps themselves.
 */
package com.ibm.is.isf.j2ee.impl.common.security.os;

import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.resources.Strings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OSUserGroupCache
{

    /**
     * Paths are set once by the constructor and read again on every reload check.
     */
    private String userRegistryFile = null;
    private String groupRegistryFile = null;
    /**
     * Maps a user-id string such as "1001" to the parsed record. When a reload fails, this is left
     * null so the next getUserMap call tries again.
     */
    private HashMap<String,OSUserInfo> userMap = null;
    private HashMap<String,OSGroupInfo> groupMap = null;
    /**
     * Holds File.lastModified of the user file from the last successful load. Any different value,
     * newer or older, triggers a reload.
     */
    private long userFileTimeStamp;
	private long groupFileTimeStamp;
    
    private static Logger logger = Logger.getLogger ( Constants.SECURITY_LOG_CATEGORY );

    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees the fully constructed cache.
     */
    private static volatile OSUserGroupCache UGInfo = null;
    
    /**
     * The paths are only used when the instance is first created; later calls return the same
     * cache whatever paths they pass. If construction throws, UGInfo stays null and the next call
     * tries again.
     */
    public static OSUserGroupCache getInstance( String userFile, String groupFile ) 
    throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
    {
        if( UGInfo == null )
        {
            synchronized(OSUserGroupCache.class)
            {
                if ( UGInfo == null )
                {
                    UGInfo = new OSUserGroupCache( userFile, groupFile );
                }
            }
        } 
        return UGInfo;
    }
    
    /**
     * Paths must be stored before initializeCache, because the parsing and timestamp steps read
     * them through the fields.
     */
    private OSUserGroupCache( String userFile, String groupFile ) 
    throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
    {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "OSUserGroupCache" );
        }    	
        setUserRegistryFile( userFile );
        setGroupRegistryFile( groupFile );
    	initializeCache();
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass().getName( ), "OSUserGroupCache" );
        }
    	
    }
    private void initializeCache() 
    throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
    {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "initializeCache" );
        }    	
        // Users and groups are both loaded before the sync, because synchUserListWithGroupList
        // throws a SecurityException when either map is still null.
        initializeUserCache();
        initializeGroupCache();
        synchUserListWithGroupList();
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "initializeCache" );
        }    	
    }

    /**
     * Synchronized on the instance so two concurrent reloads do not interleave map and timestamp
     * updates. If generateUsers throws, neither the map nor the timestamp is changed here.
     */
    private synchronized void initializeUserCache( ) 
    throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
    {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "initializeUserCache" );
        }    	
        
        HashMap<String,OSUserInfo>userMap = generateUsers( userRegistryFile );
        File userFile = new File ( userRegistryFile );
        if (userMap != null ) {
        	setUserMap( userMap );
        }
        if (userFile.exists( ) ) {
        	// The timestamp is recorded only after a successful parse. A failed read therefore
        	// leaves the old value, or the map null, and the next getter call retries.
        	setUserFileTimeStamp( userFile.lastModified() );
        }
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "initializeUserCache" );
        }    	
    }    
    /**
     * Mirrors initializeUserCache for the group file, with the same ordering: parse first, then
     * record the timestamp.
     */
    private synchronized void initializeGroupCache( ) 
    throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
    {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "initializeGroupCache" );
        }    	
        HashMap<String,OSGroupInfo>groupMap = generateGroups( groupRegistryFile );
        File groupFile = new File ( groupRegistryFile );
        if (groupMap != null ) {
        	setGroupMap( groupMap );
        }
        if (groupFile.exists( ) ) {
        	setGroupFileTimeStamp( groupFile.lastModified() );
        }
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "initializeGroupCache" );
        }    	
    }
    
    
    /**
     * Each line is split on ':' and kept only when it has 3 or 4 fields. For example,
     * "staff:x:20:alice,bob" gives name staff, password x, id 20, members "alice,bob", and key
     * "20". Because String.split drops trailing empty strings, "staff:x:20:" has 3 fields and
     * leaves members unset. A non-numeric id makes Long.parseLong throw NumberFormatException,
     * which is not caught here.
     */
    private HashMap<String,OSGroupInfo> generateGroups( String groupFile ) 
    throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
    {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "generateGroups" );
        }    	
        HashMap<String,OSGroupInfo> groups = new HashMap<String,OSGroupInfo>( );
        String line = null;
        OSGroupInfo group = null;
	    FileReader fr = null;
	    BufferedReader br = null;
        try {
            fr = new FileReader( groupFile );
            br = new BufferedReader( fr );
            while ( ( line = br.readLine( ) ) != null ) {
                String sFields[] = line.split( ":" );
                if ( sFields.length >= 3 && sFields.length <= 4 ) {
                	group = new OSGroupInfo();
                	group.setGroupName( sFields[0] );
                	group.setPassword( sFields[1] );
                	group.setGroupId( Long.parseLong( sFields[2] ) ); 
                	if ( sFields.length == 4 ) {
                		group.setGrpMembers( sFields[3] );
                	}
                	// The key is the id text exactly as written in the file. A later line with the
                	// same id replaces the earlier group.
                	groups.put( sFields[2] , group );
                }
            } 
        }
        catch( FileNotFoundException fnfe )
        {
            // FileNotFoundException must be caught before IOException, its superclass, or the
            // compiler rejects the second catch as unreachable.
            logger.log( Level.SEVERE, Strings.E_PAM_EXCEPTION_FILENOTFOUND.getText( new Object[] { groupFile } ), fnfe );
            throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException( Strings.E_PAM_EXCEPTION_FILENOTFOUND.getText( new Object[] { groupFile } ), fnfe );
        }
        catch( IOException ioe )
        {
            logger.log( Level.SEVERE, Strings.E_PAM_EXCEPTION_IO_READ.getText( new Object[] { groupFile } ), ioe );
            throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException( Strings.E_PAM_EXCEPTION_IO_READ.getText( new Object[] { groupFile } ), ioe );
        }
        finally 
        {
            // An exception thrown from this close block takes the place of any exception already
            // leaving the try block.
            try
            {
                if( fr != null )
                    fr.close( );
                if ( br!= null )
                    br.close();
            }
            catch ( IOException ioe )
            {
                logger.log( Level.SEVERE, Strings.E_PAM_EXCEPTION_IO_CLOSE.getText( new Object[] { groupFile } ), ioe );
                throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException( Strings.E_PAM_EXCEPTION_IO_CLOSE.getText( new Object[] { groupFile } ), ioe );
            }
        }
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "generateGroups" );
        }    	
        return groups;
    }
    
    /**
     * Only lines with exactly seven fields are kept. For example,
     * "alice:x:1001:20:Alice:/home/alice:/bin/sh" becomes user alice with uid 1001 and primary gid
     * 20 under key "1001". A line with an empty last field, such as
     * "bob:x:1002:20:Bob:/home/bob:", splits into 6 fields because split drops trailing empty
     * strings, so it is skipped.
     */
    private HashMap<String,OSUserInfo> generateUsers( String userFile ) 
    throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
    {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "generateUsers" );
        }    	
        String line = null;
        OSUserInfo user = null;
        HashMap<String,OSUserInfo> users = new HashMap<String,OSUserInfo>( );
	    FileReader fr = null;
	    BufferedReader br = null;
        try {
            fr = new FileReader( userFile );
            br = new BufferedReader( fr );            
            while ( ( line = br.readLine( ) ) != null ) {
                String sFields[] = line.split( ":" );
                if ( sFields.length == 7 ) {
                	user = new OSUserInfo();
                	user.setUserName( sFields[0] );
                	user.setEncPasswd( sFields[1] );
                	user.setUserId( Long.parseLong( sFields[2] ) ); 
                	user.setGroupId( Long.parseLong( sFields[3] ) ); 
                	user.setRealName( sFields[4] );
                	user.setHomeDir( sFields[5] );
                	user.setLoginShell( sFields[6] );
                	// Keyed by uid text, so duplicate uids keep only the last line read.
                	users.put( sFields[2], user );
                }
            } 
        }
        catch( FileNotFoundException fnfe )
        {
            logger.log( Level.SEVERE, Strings.E_PAM_EXCEPTION_FILENOTFOUND.getText( new Object[] { userFile } ), fnfe );
            throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException( Strings.E_PAM_EXCEPTION_FILENOTFOUND.getText( new Object[] { userFile } ), fnfe );
        }
        catch( IOException ioe )
        {
            logger.log( Level.SEVERE, Strings.E_PAM_EXCEPTION_IO_READ.getText( new Object[] { userFile } ), ioe );
            throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException( Strings.E_PAM_EXCEPTION_IO_READ.getText( new Object[] { userFile } ), ioe );
        }
        finally 
        {
            try
            {
                if( fr != null )
                    fr.close( );
                if ( br!= null )
                    br.close();
            }
            catch ( IOException ioe )
            {
                logger.log( Level.SEVERE, Strings.E_PAM_EXCEPTION_IO_CLOSE.getText( new Object[] { userFile } ), ioe );
                throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException( Strings.E_PAM_EXCEPTION_IO_CLOSE.getText( new Object[] { userFile } ), ioe );
            }
        }
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "generateUsers" );
        }    	
        
        return users;
    }
    
    /**
     * Reloads when the map is null or the file's modification time differs from the stored one.
     * The map is cleared first, so a failed reload leaves it null and the next call retries. After
     * reloading, the users are synced into the new groups, because a fresh group map holds only
     * the members listed in the group file.
     */
    public HashMap<String,OSGroupInfo> getGroupMap( ) 
	throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
    {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "getGroupMap" );
        }    	
    	File file = new File( getGroupRegistryFile() );
    	// reload when the group file has changed since it was last read
    	if( groupMap == null || getGroupFileTimeStamp() != file.lastModified () ) {
    		setGroupMap(null);
    		initializeGroupCache();
    		synchUserListWithGroupList();
    	}
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "getGroupMap" );
        }    	

        // Returns the live cached map. Changes made by the caller show up in later calls until the
        // next reload replaces it.
        return this.groupMap;
    }
    
    /**
     * Same reload rule as getGroupMap, driven by the user file's timestamp. The sync after
     * reloading adds the new users to the existing group objects.
     */
    public HashMap<String, OSUserInfo> getUserMap( ) 
    throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
    {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "getUserMap" );
        }    	
    	File file = new File ( getUserRegistryFile() );
    	// reload when the user file has changed since it was last read
    	if( userMap == null || getUserFileTimeStamp() != file.lastModified () ) {
    		setUserMap(null);
    		initializeUserCache();
    		synchUserListWithGroupList();
    	}
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "getUserMap" );
        }    	
    	return this.userMap;
    	
    }
    /**
     * These timestamp and path accessors only wrap field access with FINER entry and exit tracing.
     */
    private long getUserFileTimeStamp() {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "getUserFileTimeStamp" );
        }    	
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "getUserFileTimeStamp" );
        }    	
    	return userFileTimeStamp;
    }
        
    private void setUserFileTimeStamp( long userFileTimeStamp ) {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "setUserFileTimeStamp" );
        }    	
    	this.userFileTimeStamp = userFileTimeStamp;
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "setUserFileTimeStamp" );
        }    	
    }
    private long getGroupFileTimeStamp() {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "getGroupFileTimeStamp" );
        }    	
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "getGroupFileTimeStamp" );
        }    	
    	return groupFileTimeStamp;
    }
        
    private void setGroupFileTimeStamp( long groupFileTimeStamp ) {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "setGroupFileTimeStamp" );
        }    	
    	this.groupFileTimeStamp = groupFileTimeStamp;
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "setGroupFileTimeStamp" );
        }    	
    }
        


    private void setUserRegistryFile( String userRegistryFile ) {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "setUserRegistryFile" );
        }    	
    	this.userRegistryFile = userRegistryFile;
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "setUserRegistryFile" );
        }    	
    }

    private void setGroupRegistryFile( String groupRegistryFile ) {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "setGroupRegistryFile" );
        }    	
    	this.groupRegistryFile= groupRegistryFile;
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "setGroupRegistryFile" );
        }    	
    }
    
    private String getUserRegistryFile() {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "getUserRegistryFile" );
        }    	
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "getUserRegistryFile" );
        }    	
    	return userRegistryFile;
    }

    private String getGroupRegistryFile( ) {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "getGroupRegistryFile" );
        }    	
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "getGroupRegistryFile" );
        }    	
    	return groupRegistryFile;
    }


    /**
     * Passing null here is how the getters force the next access to reload.
     */
    private void setUserMap( HashMap<String, OSUserInfo> userMap ) {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "setUserMap" );
        }    	
    	this.userMap = userMap;
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "setUserMap" );
        }    	
    }
    
    private void setGroupMap( HashMap<String,OSGroupInfo> groupMap ) {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "setGroupMap" );
        }    	
    	this.groupMap = groupMap;
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "setGroupMap" );
        }    	
    }
    
    /**
     * Runs after every load or reload. It requires both maps to be present; otherwise it logs and
     * throws a SecurityException. For example, a failed group reload leaves groupMap null, so a
     * later user reload stops here until getGroupMap succeeds.
     */
    private void synchUserListWithGroupList( ) 
    throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException
    {
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.entering( getClass( ).getName( ), "synchUserListWithGroupList" );
        }    	
            if ( userMap != null && groupMap != null ) {
            	
        	// add each user to the member list of its primary group
        	for ( Iterator<OSUserInfo> i = userMap.values().iterator();i.hasNext();) {
        		OSUserInfo user = i.next();
    			// The lookup key is the decimal form of the gid. A group line whose id is written
    			// "020" is stored under "020" and is not found for gid 20.
    			OSGroupInfo group = groupMap.get( "" + user.getGroupId() );
    			if ( group != null ) {
    				if( user.getGroupId() == group.getGroupId() ) {
    					if ( group.getGrpMembers( ) != null ) {
    						// A user whose name is already in the group's member data is skipped,
    						// so repeated syncs after reloads do not add the same name again.
    						if ( group.getGrpMembers( ).contains( user.getUserName() ) )
    							{
    							continue;
    							}
    						else
    						{
    							group.setGrpMembers( user.getUserName() );
    						}
    					}
    					else
    					{ 
							group.setGrpMembers( user.getUserName() );
    					}
    				}
    			}
    		}
        }
        else
        {
            // The message takes no arguments, so the log does not say which map was missing.
            logger.log( Level.SEVERE, Strings.E_PAM_EXCEPTION_SYNCHRONIZE.getText( ) );
            throw new com.ibm.is.isf.j2ee.impl.common.security.SecurityException( Strings.E_PAM_EXCEPTION_SYNCHRONIZE.getText( ) );
        }
        if ( logger.isLoggable ( Level.FINER ) )
        {
            logger.exiting( getClass( ).getName( ), "synchUserListWithGroupList" );
        }    	
    }
}
