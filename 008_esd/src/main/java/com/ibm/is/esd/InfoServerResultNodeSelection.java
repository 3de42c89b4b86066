/*
 * Holds the result nodes a user has picked, in a Vector that keeps them in the order they were
 * added. canAdd and the array overload of canAdd test membership with equals, but add appends
 * without checking, so the one-copy rule holds only when callers ask canAdd first. The selection
 * is always reported complete and offers no selection properties, edit page or message.
 */
package com.ibm.is.esd;

import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.Collection;
import java.util.Vector;

/**
 * Result node selection backed by a list of result nodes. A node can only be
 * added once.
 */
@SuppressWarnings("unchecked")
public class InfoServerResultNodeSelection implements IResultNodeSelection
{
   public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
                                                "5724-I66\n" + //$NON-NLS-1$
                                                "© Copyright IBM Corporation 2007 - All Rights Reserved.\n" + //$NON-NLS-1$
                                                "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                                "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" //$NON-NLS-1$
                                                .intern();

   /**
    * Insertion order is kept, so getSelection returns nodes in the order they were added; contains
    * and remove compare with equals.
    */
   Collection fResultNodes = new Vector();

   public InfoServerResultNodeSelection()
   {
   }
   public boolean isSelectionComplete()
   {
      // Always true, so any selection, including an empty one, counts as finished.
      return true;
   }
   public void add( IResultNode node )
   {
      fResultNodes.add(node);
   }
   public void applySelectionProperties( IPropertyGroup properties )
   {
   }
   public boolean canAdd( IResultNode node ) throws IllegalArgumentException
   {
      // Linear scan using equals; false once an equal node is already held.
      return !fResultNodes.contains(node);
   }
   public IPropertyGroup createSelectionProperties()
   {
      return null;
   }
   public IResultNode[] getSelection()
   {
      // The zero-length typed array lets toArray allocate an IResultNode array of the right size;
      // an empty selection yields an empty array.
      return (IResultNode[])fResultNodes.toArray(new IResultNode[0]);
   }
   public void remove( IResultNode node )
   {
      // Removes only the first equal node; a node that is not held leaves the list unchanged.
      fResultNodes.remove(node);
   }
   /**
    * Answers false if any single node is already held, and true for an empty array; repeats inside
    * the given array itself are not checked.
    */
   public boolean canAdd( IResultNode[] nodes )
   {
      for( int i=0;i<nodes.length;i++ )
      {
         if( fResultNodes.contains(nodes[i]) )
         {
            return false;
         }
      }
      return true;
   }
   public IPropertyGroup edit( IResultNode node )
   {
      return null;
   }
   public String getMessage()
   {
      return null;
   }

}
