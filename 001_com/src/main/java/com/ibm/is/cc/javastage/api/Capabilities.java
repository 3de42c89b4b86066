package com.ibm.is.cc.javastage.api;

/**
 * helps the Java Component describe its capabilities to the Information 
 * Server which validates its usage within a job.
 */
public class Capabilities {

	// Generic UNLIMITED definition
	private static final int UNLIMIT = -1;
	
	// Properties	
	private int minimumInputLinkCount = 0;
	private int maximumInputLinkCount = UNLIMIT; 
	private int minimumOutputStreamLinkCount = 0;
	private int maximumOutputStreamLinkCount = UNLIMIT;
	private int minimumRejectLinkCount = 0;
	private int maximumRejectLinkCount = UNLIMIT;
	private boolean isWaveGenerator = true;
	private boolean isRunOnConductor = false;
	private int columnTransferBehavior = UNLIMIT;
	private com.ibm.is.cc.javastage.api.extensions.DesignTimeExtension designTimeExtension = null;
	
	/**
	 * Get the minimum number of input links supported by a Java Component.
	 * <p> 
	 * Default is zero.
	 * <p>
	 * @return minimum number of input links supported
	 */
	public int getMinimumInputLinkCount() {
		
		return minimumInputLinkCount;
	}
	
	/**
	 * Set the minimum number of input links supported by a Java Component.
	 * <p>
	 * @param count is minimum accepted; negative values are set to zero
	 */
	public void setMinimumInputLinkCount(int count) {
		
		if (count < 0) count = 0;
		minimumInputLinkCount = count;
	}
	
	/**
	 * Get the maximum number of input links supported by a Java Component.
	 * <p>
	 * Default is UNLIMITED.
	 * <p>
	 * @return maximum number of input links supported or UNLIMITED
	 */
	public int getMaximumInputLinkCount() {
		
		return maximumInputLinkCount;
	}
	
	/**
	 * Set the maximum number of input links supported by a Java Component.
	 * <p>
	 * @param count is maximum accepted
	 */
	public void setMaximumInputLinkCount(int count) {
		
		maximumInputLinkCount = count;
	}
	
	/**
	 * Get the minimum number of output links supported by a Java Component.
	 * <p> 
	 * Default is zero.
	 * <p>
	 * @return minimum number of output links supported
	 */
	public int getMinimumOutputStreamLinkCount() {
		
		return minimumOutputStreamLinkCount;
	}
	
	/**
	 * Set the minimum number of output links supported by a Java Component.
	 * <p>
	 * @param count is minimum accepted; negative values are set to zero
	 */
	public void setMinimumOutputStreamLinkCount(int count) {
		
		if (count < 0) count = 0;
		minimumOutputStreamLinkCount = count;
	}
	
	/**
	 * Get the maximum number of output links supported by a Java Component.
	 * <p>
	 * Default is UNLIMITED.
	 * <p>
	 * @return maximum number of output links supported or UNLIMITED
	 */
	public int getMaximumOutputStreamLinkCount() {
		
		return maximumOutputStreamLinkCount;
	}
	
	/**
	 * Set the maximum number of output links supported by a Java Component.
	 * <p>
	 * @param count is maximum accepted
	 */
	public void setMaximumOutputStreamLinkCount(int count) {
		
		maximumOutputStreamLinkCount = count;
	}
	
	/**
	 * Get the minimum number of reject links supported by a Java Component.
	 * <p> 
	 * Default is zero.
	 * <p>
	 * @return minimum number of reject links supported
	 */
	public int getMinimumRejectLinkCount() {
		
		return minimumRejectLinkCount;
	}
	
	/**
	 * Set the minimum number of reject links supported by a Java Component.
	 * <p>
	 * @param count is minimum accepted; negative values are set to zero
	 */
	public void setMinimumRejectLinkCount(int count) {
		
		if (count < 0) count = 0;
		minimumRejectLinkCount = count;
	}
	
	/**
	 * Get the maximum number of reject links supported by a Java Component.
	 * <p>
	 * Default is UNLIMITED.
	 * <p>
	 * @return maximum number of reject links supported or UNLIMITED
	 */
	public int getMaximumRejectLinkCount() {
		
		return maximumRejectLinkCount;
	}
	
	/**
	 * Set the maximum number of reject links supported by a Java Component.
	 * <p>
	 * @param count is maximum accepted
	 */
	public void setMaximumRejectLinkCount(int count) {
		
		maximumRejectLinkCount = count;
	}
	
	/**
	 * Get ability to generate a wave for Java Component.
	 * <p>
	 * Default is true.
	 * <p>
	 * @return wave generator status
	 */
	public boolean isWaveGenerator() {
		
		return isWaveGenerator;
	}
	
	/**
	 * Set ability to generate a wave for Java Component.
	 */
	public void setIsWaveGenerator(boolean isEnabled) {
		
		isWaveGenerator = isEnabled;
	}
	
	/**
	 * Set whether a column can be automatically transferred between input and output links.
	 * <p>
	 * Default is -1.
	 * <p>
	 * This may be used in conjunction with setIsRunOnConductor().
	 */
	public void setColumnTransferBehavior(int behavior) {
		
		columnTransferBehavior = behavior;
	}	
	
	/**
	 * Get the column transfer modes.
	 * 
	 * @return valid transfer mode
	 */
	public int getColumnTransferBehavior() {
		
		return columnTransferBehavior;
	}	
	
	/**
	 * Set whether a Java Component runs on the conductor.
	 * <p>
	 * Default is false, run on the nodes.
	 * <p>
	 */
	public void setIsRunOnConductor(boolean isEnabled) {
		
		isRunOnConductor = isEnabled;
	}
	
	/**
	 * Get ability of a Java Component to run on the conductor.
	 * <p>
	 * By default a run of the Java Component is on the nodes.
	 * <p>
	 * @return conductor-run status
	 */
	public boolean isRunOnConductor() {
		
		return isRunOnConductor;
	}
	
	/** 
	 * Set a design time extension.
	 * <p>
	 * @param extension is DesignTimeExtension object
	 */
	public void setDesignTimeExtension(com.ibm.is.cc.javastage.api.extensions.DesignTimeExtension extension) {
		designTimeExtension = extension;
	}
	
	/**
	 * Get the design time extension provided by a component.
	 * <p>
	 * @return extension instance
	 */
	public com.ibm.is.cc.javastage.api.extensions.DesignTimeExtension getDesignTimeExtension() {
		return designTimeExtension; 
	}
}
