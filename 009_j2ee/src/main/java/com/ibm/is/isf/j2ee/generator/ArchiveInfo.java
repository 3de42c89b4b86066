package com.ibm.is.isf.j2ee.generator;

import java.io.File;

/*
 *
 *   ArchiveInfo is a data bag for application archive files.  It provides
 * the File handles which contain the applications generated as part of the
 * collaboraiton
 *
 */

public class ArchiveInfo 
{

	private File earFile = null;
	
	private File[] jarFiles = null;
	
	private File[] warFiles = null;

	public File getEarFile()
	{
		return earFile;
	}

	public File[] getJarFiles()
	{
		return jarFiles;
	}

	public File[] getWarFiles()
	{
		return warFiles;
	}

	public void setEarFile(File file)
	{
		earFile = file;
	}

	public void setJarFiles(File[] files)
	{
		jarFiles = files;
	}

	public void setWarFiles(File[] files)
	{
		warFiles = files;
	}

}
