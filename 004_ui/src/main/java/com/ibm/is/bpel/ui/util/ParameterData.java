/*
 * Holds the editable state of one parameter row: display name, variable, part and query, an int
 * kind, the model TParameter it is paired with, and a modified flag. It has only plain getters and
 * setters, with no validation, so unset fields stay null, 0 or false.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TParameter;

/**
 * This class represents a parameter.
 */
public class ParameterData
   {   
      public static final String COPYRIGHT = "\n\n" //$NON-NLS-1$
            + "Licensed Material - Property of IBM" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
            + "5724-I66" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
            + "© Copyright IBM Corporation 2006 - All Rights Reserved." + "\n" //$NON-NLS-1$ //$NON-NLS-2$
            + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
            + "restricted by GSA ADP Schedule Contract with IBM Corp."
            + "\n\n".intern(); //$NON-NLS-1$

      private String fDisplayName;

      private String fVariableName;
      
      private String fPartName;

      private String fQuery;
      
      /**
       * Stored as given; no range is checked here.
       */
      private int fKind;
 
      /**
       * The model parameter is held by reference, so a change made through it is visible to every
       * holder of the same object.
       */
      private TParameter fParameter;
      
      /**
       * The other setters do not update this flag; callers must set it themselves when they change
       * a value.
       */
      private boolean fModified;

      public boolean isModified()
      {
         return fModified;
      }

      public void setModified(boolean modified)
      {
         fModified = modified;
      }

      public TParameter getParameter()
      {
         return fParameter;
      }

      /**
       * Replaces the reference only; the names, part and query are not recomputed from the new
       * model parameter.
       */
      public void setParameter(TParameter parameter)
      {
         fParameter = parameter;
      }

      public String getDisplayName()
      {
         return fDisplayName;
      }

      public void setDisplayName(String displayName)
      {
         fDisplayName = displayName;
      }

      public int getKind()
      {
         return fKind;
      }

      public void setKind(int kind)
      {
         fKind = kind;
      }

      public String getPartName()
      {
         return fPartName;
      }

      public void setPartName(String partName)
      {
         fPartName = partName;
      }

      public String getQuery()
      {
         return fQuery;
      }

      public void setQuery(String query)
      {
         fQuery = query;
      }

      public String getVariableName()
      {
         return fVariableName;
      }

      public void setVariableName(String variableName)
      {
         fVariableName = variableName;
      }
   }
