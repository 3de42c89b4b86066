/*
 * Runs WebLogic's jwsc Ant task to generate a web service module from JWS sources. Callers set
 * directories, output name, flags and optional classpath entries through the setters, then call
 * execute, which copies them into a new JwscTask with one module and runs it. The Ant project
 * comes from AntTaskWrapper and is renamed "jwsc" on each run.
 */
package com.ibm.is.isf.j2ee.impl.wls.util;

import com.ascential.asb.util.infrastructure.tools.AntTaskWrapper;
import com.ibm.is.isf.j2ee.resources.Constants;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.tools.ant.types.Path;

import weblogic.wsee.tools.anttasks.JwsFileSet;
import weblogic.wsee.tools.anttasks.JwsModule;
import weblogic.wsee.tools.anttasks.JwscTask;
import weblogic.wsee.tools.anttasks.MultipleJwsModule;

/**
 * Invokes the WS generator for weblogic
 */
public class WLSJWSCTask extends AntTaskWrapper
{

	Logger logger = Logger.getLogger(Constants.GENERATOR_LOG_CATEGORY);
	private String outputDir;
	private String inputDir;
	private String outputName;
   
	/**
	 * Extra classpath entries added after the JVM's own classpath; may be null.
	 */
	private File[] pathEntries;

 /**
  * JWSC Task parameters
  */
   
  private boolean verbose;
  private boolean debug;
  private boolean explode;
  private boolean optimize;
 
  private String contextPath;
  private String descriptor;
	
	public void execute() throws Exception
	{

		if (logger.isLoggable(Level.INFO)){
			logger.info("Weblogic jwsc beginning for output " +outputName);
		}

		if (logger.isLoggable(Level.FINE)){
			logger.fine("inputDir=" + inputDir + "  contextPath=" + contextPath);
		}
		// Only logged: execution continues and the null context path is handed to the module
		// unchanged.
		if (contextPath == null)
			logger.info("Context path is null. It will be required if more than one web service is present.");
		JwscTask task = new JwscTask();
		antProject.setName("jwsc");
		
		// create the classpath
		Path path = new Path(antProject);
		// Starts from the running JVM's classpath so jwsc sees the same classes, then adds each
		// pathEntries element in array order.
		path.setPath(System.getProperty("java.class.path"));
		if (pathEntries != null) {
			for (int i = 0; i < pathEntries.length; i++) {
			path.setLocation(pathEntries[i]);                        	
			}			
		}
		logger.info(this.getClass().getName() + ": classath for jwsc task is = " + path.toString());
    	
		task.setProject(antProject);
		// Takes the project name set above, so the task is named "jwsc".
		task.setTaskName(antProject.getName());
		task.setNowarn(false);
		task.setClasspath(path);
		// outputDir and inputDir must be set before execute, because new File(null) throws
		// NullPointerException.
		task.setDestdir(new File(outputDir));

		task.setVerbose(verbose);
		task.setOptimize(optimize);
		task.setDebug(debug);
		

		task.setSrcdir(new File(inputDir));
		
	   	// The module is created from the task first and configured afterwards; every setting must
	   	// be in place before task.execute at the end.
	   	MultipleJwsModule module = task.createModule();
	   	
		JwsFileSet jwsFileSet = module.createJwsFileSet();
     	jwsFileSet.setProject(antProject);
     	// The same inputDir serves as the task's source directory and as the JWS file set's source
     	// path.
     	jwsFileSet.setSrcdir(new Path(antProject, inputDir));
     	if (logger.isLoggable(Level.INFO)){
     		logger.info("fileset=" + jwsFileSet.getSrcdir().toString());
		}
     	
		// The descriptor is optional and is attached only when a path was set.
		if (descriptor != null) {
			JwsModule.Descriptor desc = module.createDescriptor();
			desc.setFile(new File(descriptor));
		}

		module.setName(outputName);
		// explode chooses an exploded directory rather than an archive for the generated module.
		module.setExplode(explode);
		module.setContextPath(contextPath);
		
		task.execute();

	}
	
	public String getOutputName(){
		return outputName;
	}

	public void setOutputName(String outputName){
		this.outputName = outputName;
	}
	
	public String getOutputDir() {
		return outputDir;
	}

	public void setOutputDir(String outputDir) {
		this.outputDir = outputDir;
	}

	public String getInputDir() {
		return inputDir;
	}

	public void setInputDir(String inputDir) {
		this.inputDir = inputDir;
	}

	public boolean isVerbose() {
		return verbose;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public boolean isExplode() {
		return explode;
	}

	public void setExplode(boolean explode) {
		this.explode = explode;
	}

	public boolean isOptimize() {
		return optimize;
	}

	public void setOptimize(boolean optimize) {
		this.optimize = optimize;
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

	public String getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
	}
	 	
	
	public File[] getPathEntries() {
		return pathEntries;
	}
	
	public void setPathEntries(File[] pathEntries) {
		this.pathEntries = pathEntries;
	}

    /**
     * Lists the configuration fields for logging; pathEntries is not included.
     */
    @Override
    public String toString() {
        return "WLSJWSCTask{" +
                "outputDir='" + outputDir + '\'' +
                ", inputDir='" + inputDir + '\'' +
                ", outputName='" + outputName + '\'' +
                ", verbose=" + verbose +
                ", debug=" + debug +
                ", explode=" + explode +
                ", optimize=" + optimize +
                ", contextPath='" + contextPath + '\'' +
                ", descriptor='" + descriptor + '\'' +
                '}';
    }
}
