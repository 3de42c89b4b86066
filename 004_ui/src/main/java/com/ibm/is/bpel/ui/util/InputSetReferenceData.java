package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;

/**
 * This class is the model element for the DS job input set reference.
 */
public class InputSetReferenceData
{
   public static final String COPYRIGHT = "\n\n" //$NON-NLS-1$
         + "Licensed Material - Property of IBM" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
         + "5724-I66" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
         + "© Copyright IBM Corporation 2006 - All Rights Reserved." + "\n" //$NON-NLS-1$ //$NON-NLS-2$
         + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
         + "restricted by GSA ADP Schedule Contract with IBM Corp."
         + "\n\n".intern(); //$NON-NLS-1$
   
   private String fDisplayName;
   private String fVariable;
   private int fPreparationValue;
   private int fCleanupScope;
   private int fCleanupValue;
   private String fPart;
   private TInputSetReference fSetReference;
   private boolean fModified;

   /**
    * @return Returns the modified.
    */
   public boolean isModified()
   {
      return fModified;
   }

   /**
    * @param modified
    *           The modified to set.
    */
   public void setModified(boolean modified)
   {
      fModified = modified;
   }

   /**
    * @return Returns the setReference.
    */
   public TInputSetReference getSetReference()
   {
      return fSetReference;
   }

   /**
    * @param setReference
    *           The setReference to set.
    */
   public void setSetReference(TInputSetReference setReference)
   {
      fSetReference = setReference;
   }

   /**
    * @return Returns the fPart.
    */
   public String getPart()
   {
      return fPart;
   }

   /**
    * @param part
    *           The fPart to set.
    */
   public void setPart(String part)
   {
      fPart = part;
   }

   /**
    * @return Returns the fCleanupValue.
    */
   public int getCleanupValue()
   {
      return fCleanupValue;
   }

   /**
    * @param cleanupValue
    *           The fCleanupValue to set.
    */
   public void setCleanupValue(int cleanupValue)
   {
      fCleanupValue = cleanupValue;
   }

   /**
    * @return Returns the displayName.
    */
   public String getDisplayName()
   {
      return fDisplayName;
   }

   /**
    * @param displayName
    *           The displayName to set.
    */
   public void setDisplayName(String displayName)
   {
      fDisplayName = displayName;
   }

   /**
    * @return Returns the fPreparationValue.
    */
   public int getPreparationValue()
   {
      return fPreparationValue;
   }

   /**
    * @param preparationValue
    *           The fPreparationValue to set.
    */
   public void setPreparationValue(int preparationValue)
   {
      fPreparationValue = preparationValue;
   }

   /**
    * @return Returns the fVariable.
    */
   public String getVariable()
   {
      return fVariable;
   }

   /**
    * @param variable
    *           The fVariable to set.
    */
   public void setVariable(String variable)
   {
      fVariable = variable;
   }

   public int getCleanupScope()
   {
      return fCleanupScope;
   }

   public void setCleanupScope(int cleanupScope)
   {
      fCleanupScope = cleanupScope;
   }
}
