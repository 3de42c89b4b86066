/*
 * Validates the properties of the running Ant build against a CSV of property definitions, or
 * exports those definitions as commented properties files, one per scope. Ant sets the attributes
 * through the setters and then calls execute, which picks one of two paths from the dumpProperties
 * attribute. The validation path gathers the project's property names, parses each CSV row into an
 * AntCSVRecord, runs that record's checks against those names and the project values, and sorts
 * records into accepted and invalid sets filtered by scope. The dump path reuses the same parsing
 * with validation skipped and writes one file per scope. The working sets are instance fields
 * shared between the steps, so the order of calls in execute matters.
 */
package com.ibm.is.sappack.tools.ant.properties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Scanner;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.LogLevel;

public class AntPropertiesValidator extends Task {

	private String		scope;							// set by Ant
	private String		propertyDefinitions;			// set by Ant
	private String		errorProperty;					// set by Ant
	private String		outputProperty;					// set by Ant
	private String		error;							// set by Ant
	private String		output;							// set by Ant
	private String		failOnValidationError;			// set by Ant
	private String		propertiesIgnoreList;			// set by Ant
	/**
	 * Raw text of the ignore list with its lines joined without separators; filled by
	 * loadPropertiesIgnoreList and searched by substring in printCurrentUnknownProperties, so it
	 * must be loaded before that report is built.
	 */
	private String		propertiesToIgnore;
	private String		dumpProperties;					// set by Ant
	private String		dumpLocation;					// set by Ant
	private HashSet<String>				currentProperties = null; // keys parsed from the property definitions CSV
	/**
	 * Holds the records whose validate call returned false and whose scope matched; its size
	 * decides whether execute fails the build.
	 */
	private HashSet<AntCSVRecord>		currentInvalidProperties = null; // parsed from build properties CSV
	private HashSet<AntCSVRecord>		antRecordsFromCSV = null; // a HashSet of AntCSVRecord created from parsing the
																	// CSV
	private HashSet<String>				currentAntProperties = null;
	/**
	 * Project property names that have no row in the definitions CSV, computed as
	 * currentAntProperties minus currentProperties.
	 */
	private HashSet<String>				currentUnknownAntProperties = null;

	/**
	 * Classpath resource paths, resolved from the root because of the leading slash, used when the
	 * matching attribute is unset or empty.
	 */
	private static final String	DEFAULT_PROPERTIES_DEFINITIONS = "/build-property-definitions.csv";
	private static final String	DEFAULT_PROPERTIES_IGNORE_LIST = "/properties-ignore.txt";

	// Scopes
	private static final String	BUILD_DEFINITION_SCOPE = "build-definition";
	/**
	 * Scopes are compared by substring in populateAntRecords, so a task scope of
	 * eclipse-pde-installer also selects records whose scope is eclipse-pde, while the reverse
	 * does not hold.
	 */
	private static final String	ECLIPSE_PDE_SCOPE = "eclipse-pde";
	private static final String	ECLIPSE_PDE_INSTALLER_SCOPE = "eclipse-pde-installer";
	private static final String	GLOBAL_SCOPE = "global";
	private static final String	INSTALLER_SCOPE = "installer";
	private static final String	SERVER_SCOPE = "server";
	private static final String	TOOLS_SCOPE = "tools";

	// Scope files
	private static final String	BUILD_DEFINITION_SCOPE_FILE = "build-definition.properties";
	private static final String	ECLIPSE_PDE_SCOPE_FILE = "eclipse-pde.properties";
	/**
	 * Same file name as the PDE scope, so both dump passes end up in one file.
	 */
	private static final String	ECLIPSE_PDE_INSTALLER_SCOPE_FILE = "eclipse-pde.properties";
	private static final String	GLOBAL_SCOPE_FILE = "global.properties";
	private static final String	INSTALLER_SCOPE_FILE = "installer.properties";
	private static final String	SERVER_SCOPE_FILE = "server.properties";
	private static final String	TOOLS_SCOPE_FILE = "tools.properties";

	/**
	 * All working sets start empty here and execute does not reset them; only antRecordsFromCSV is
	 * replaced, at the start of each dump pass.
	 */
	public AntPropertiesValidator() {

		currentProperties = new HashSet<String>();
		currentInvalidProperties = new HashSet<AntCSVRecord>();
		antRecordsFromCSV = new HashSet<AntCSVRecord>();
		currentAntProperties = new HashSet<String>();
		currentUnknownAntProperties = new HashSet<String>();
	}

	public void execute() throws BuildException {

		// Boolean.valueOf yields true only for "true" in any letter case; any other text, such as
		// "yes" or "1", selects validation.
		Boolean dumpBoolean = false;
		if( null != dumpProperties && dumpProperties.length() > 0 ) {

			dumpBoolean = Boolean.valueOf( dumpProperties );
		}

		if( dumpBoolean ) {

			File dumpFile = null;
			if( null != dumpLocation && dumpLocation.length() > 0 ) {

				dumpFile = new File( dumpLocation );
			} else {

				// Without a dumpLocation the files go to a sappack-build-properties folder under
				// the user.home property.
				dumpFile = new File( getProject().getProperty( "user.home" ) + File.separatorChar + "sappack-build-properties" );
			}
			// The mkdirs result is not checked; if the folder cannot be created, the first write
			// fails and surfaces as a BuildException from writeFile.
			dumpFile.mkdirs();

			try {

				// The installer pass runs before the PDE pass, and since both resolve to
				// eclipse-pde.properties, the PDE pass reads the installer output and writes it
				// back followed by its own records.
				dumpBuildDefinitionScope( dumpFile );
				dumpEclipsePDEInstallerScope( dumpFile );
				dumpEclipsePDEScope( dumpFile );
				dumpGlobalScope( dumpFile );
				dumpInstallerScope( dumpFile );
				dumpServerScope( dumpFile );
				dumpToolsScope( dumpFile );
			} catch( IOException ioe ) {

				throw new BuildException( ioe );
			}

			getProject().log( this, "Properties have been exported to: " + dumpFile.toString(), LogLevel.INFO.getLevel() );
		} else {

			// The order is required: the ignore text must exist before
			// printCurrentUnknownProperties, the project names must be collected before
			// populateAntRecords validates against them, and the unknown set needs
			// currentProperties, which populateAntRecords fills.
			loadPropertiesIgnoreList(); // loads the list of properties not required to be within the default build properties, if
										// any
			populateCurrentAntProperties(); // loads the current list of properties
			populateAntRecords(); // loads the property definitions CSV records
			populateCurrentUnknownAntProperties(); // the list of current properties which are not part of the
													// properties definitions CSV

			getProject().log( this, printCurrentUnknownProperties(), LogLevel.INFO.getLevel() );
			getProject().log( this, printCurrentInvalidProperties(), LogLevel.INFO.getLevel() );

			// Both branches fail on the same condition, and an unset or non-true
			// failOnValidationError lets invalid properties pass silently; the branches differ
			// only in naming the scope in the message.
			if( null == scope || scope.length() <= 0 ) {

				if( Boolean.valueOf( failOnValidationError ) && currentInvalidProperties.size() > 0 ) {

					throw new BuildException( "Invalid properties exist which need to be fixed. A list of invalid properties has been provided." );
				}
			} else {

				if( Boolean.valueOf( failOnValidationError ) && currentInvalidProperties.size() > 0 ) {

					throw new BuildException( "Invalid properties within scope {" + scope + "} exist which need to be fixed. A list of invalid properties has been provided." );
				}
			}
		}
	}

	/**
	 * Ant calls each setter for the matching task attribute before execute; values arrive as raw
	 * text and are parsed where they are used.
	 */
	public void setDumpProperties( String dumpProperties ) {

		this.dumpProperties = dumpProperties;
	}

	public void setDumpLocation( String dumpLocation ) {

		this.dumpLocation = dumpLocation;
	}

	public void setPropertiesIgnoreList( String propertiesIgnoreList ) {

		this.propertiesIgnoreList = propertiesIgnoreList;
	}

	public void setFailOnValidationError( String failOnValidationError ) {

		this.failOnValidationError = failOnValidationError;
	}

	public void setScope( String set ) {

		scope = set;
	}

	public void setPropertyDefinitions( String set ) {

		propertyDefinitions = set;
	}

	public void setErrorProperty( String set ) {

		errorProperty = set;
	}

	public void setOutputProperty( String set ) {

		outputProperty = set;
	}

	public void setError( String set ) {

		error = set;
	}

	public void setOutput( String set ) {

		output = set;
	}

	/**
	 * Builds one properties file for a scope: any existing content of the file comes first, then
	 * each record selected for that scope is appended as a commented block of its CSV columns
	 * followed by key=default, or key= when there is no default. Example: a record with key a.b
	 * and default 5 ends with the line a.b=5 and a blank line.
	 */
	private void dumpAntPropertiesFile( File antPropertyFile, String scopeToDump ) throws IOException {

		StringBuffer sb = new StringBuffer();

		// Replaced on each pass so records from the previous scope are not written again.
		antRecordsFromCSV = new HashSet<AntCSVRecord>();
		if( antPropertyFile.exists() ) {

			sb.append( readFile( antPropertyFile.getPath() ) + "\n" );
		}

		// populateAntRecords reads the scope field, so this overwrites the task's own scope, which
		// keeps the last dumped scope afterwards.
		scope = scopeToDump;
		populateAntRecords();
		// HashSet iteration order is unspecified, so record blocks need not follow the CSV order.
		for( AntCSVRecord antCSVRecord : antRecordsFromCSV ) {
			sb.append( "# ===============================================================\n" );
			sb.append( "# @type: " + antCSVRecord.getType() + "\n" );
			sb.append( "# @delimiter: " + antCSVRecord.getDelimiter() + "\n" );
			sb.append( "# @required: " + antCSVRecord.getRequired() + "\n" );
			sb.append( "# @requiredIfExists: " + antCSVRecord.getRequiredIfExists() + "\n" );
			sb.append( "# @validValues: " + antCSVRecord.getValidValues() + "\n" );
			sb.append( "# @notEmpty: " + antCSVRecord.getNotEmpty() + "\n" );
			sb.append( "# @regexp: " + antCSVRecord.getRegexp() + "\n" );
			sb.append( "# @default: " + antCSVRecord.getDefaultvalue() + "\n" );
			sb.append( "# @description: " + antCSVRecord.getDescription() + "\n" );
			sb.append( "# ===============================================================\n" );
			sb.append( "#\n" );
			if( null != antCSVRecord.getDefaultvalue() &&
					antCSVRecord.getDefaultvalue().length() > 0 ) {

				sb.append( antCSVRecord.getKey() + "=" + antCSVRecord.getDefaultvalue() + "\n\n" );
			} else {

				sb.append( antCSVRecord.getKey() + "=\n\n" );
			}
		}

		// FileWriter without append truncates the file, which is why the existing content was read
		// into the buffer first.
		writeFile( sb.toString(), antPropertyFile.getPath() );
	}

	@SuppressWarnings( "unused" )
	private void dumpBuildDefinitionScope( File outputDirectory ) throws IOException {

		dumpAntPropertiesFile( new File( outputDirectory, BUILD_DEFINITION_SCOPE_FILE ), BUILD_DEFINITION_SCOPE );
	}

	@SuppressWarnings( "unused" )
	private void dumpEclipsePDEScope( File outputDirectory ) throws IOException {

		dumpAntPropertiesFile( new File( outputDirectory, ECLIPSE_PDE_SCOPE_FILE ), ECLIPSE_PDE_SCOPE );
	}

	@SuppressWarnings( "unused" )
	private void dumpEclipsePDEInstallerScope( File outputDirectory ) throws IOException {

		dumpAntPropertiesFile( new File( outputDirectory, ECLIPSE_PDE_SCOPE_FILE ), ECLIPSE_PDE_INSTALLER_SCOPE );
	}

	@SuppressWarnings( "unused" )
	private void dumpGlobalScope( File outputDirectory ) throws IOException {

		dumpAntPropertiesFile( new File( outputDirectory, GLOBAL_SCOPE_FILE ), GLOBAL_SCOPE );
	}

	@SuppressWarnings( "unused" )
	private void dumpInstallerScope( File outputDirectory ) throws IOException {

		dumpAntPropertiesFile( new File( outputDirectory, INSTALLER_SCOPE_FILE ), INSTALLER_SCOPE );
	}

	@SuppressWarnings( "unused" )
	private void dumpServerScope( File outputDirectory ) throws IOException {

		dumpAntPropertiesFile( new File( outputDirectory, SERVER_SCOPE_FILE ), SERVER_SCOPE );
	}

	@SuppressWarnings( "unused" )
	private void dumpToolsScope( File outputDirectory ) throws IOException {

		dumpAntPropertiesFile( new File( outputDirectory, TOOLS_SCOPE_FILE ), TOOLS_SCOPE );
	}

	/**
	 * Writes the text in the platform default encoding and replaces the file; an IOException from
	 * writing or closing becomes a BuildException, so callers need no handling.
	 */
	private void writeFile( String contents, String fullPathAndFilename ) {

		BufferedWriter bw = null;
		try {

			bw = new BufferedWriter( new FileWriter( fullPathAndFilename ) );
			bw.write( contents );
		} catch( IOException ioe ) {

			throw new BuildException( ioe );
		} finally {

			try {

				if( null != bw ) {

					bw.close();
				}
			} catch( IOException ioe ) {

				throw new BuildException( ioe );
			}
		}
	}

	/**
	 * Rebuilds the file text line by line with the platform line separator, so every line, the
	 * last included, ends with that separator whatever the original line endings were; the file
	 * length serves only as a capacity hint.
	 */
	private String readFile( String pathname ) throws IOException {

		File file = new File( pathname );
		StringBuilder fileContents = new StringBuilder( (int) file.length() );
		Scanner scanner = new Scanner( file );
		String lineSeparator = System.getProperty( "line.separator" );

		try {
			while( scanner.hasNextLine() ) {
				fileContents.append( scanner.nextLine() + lineSeparator );
			}
			return fileContents.toString();
		} finally {
			scanner.close();
		}
	}

	/**
	 * Loads the ignore list from the given file or, if that attribute is unset or empty, from the
	 * classpath default, and fails the build if either is missing. Lines are concatenated without
	 * any separator, so names a and b on two lines become the text ab.
	 */
	private void loadPropertiesIgnoreList() {

		InputStream inputStream = null;
		if( null == propertiesIgnoreList || propertiesIgnoreList.length() == 0 ) {

			inputStream = AntPropertiesValidator.class.getResourceAsStream( DEFAULT_PROPERTIES_IGNORE_LIST );
			if( null == inputStream ) {

				throw new BuildException( "Unable to load: " + DEFAULT_PROPERTIES_IGNORE_LIST + " from resource stream." );
			}
		} else {

			try {

				inputStream = new FileInputStream( propertiesIgnoreList );
			} catch( FileNotFoundException fnfe ) {

				throw new BuildException( fnfe );
			}
		}

		StringBuilder sb = null;

		try {
			Reader reader = new InputStreamReader( inputStream );

			sb = new StringBuilder();
			BufferedReader r = new BufferedReader( reader );
			String line = r.readLine();
			while( (line) != null ) {
				sb.append( line );
				line = r.readLine();
			}
		} catch( IOException ioe ) {

			throw new BuildException( ioe );
		}

		propertiesToIgnore = sb.toString();
	}

	/**
	 * Opens the definitions CSV in Excel dialect from the file path or from the classpath default;
	 * the caller owns the returned parser and reads all of its records.
	 */
	private CSVParser loadCSVParser() throws IOException {

		InputStream inputStream = null;
		if( null == propertyDefinitions || propertyDefinitions.length() == 0 ) {

			inputStream = AntPropertiesValidator.class.getResourceAsStream( DEFAULT_PROPERTIES_DEFINITIONS );
		} else {

			try {

				inputStream = new FileInputStream( propertyDefinitions );
			} catch( FileNotFoundException fnfe ) {

				throw new BuildException( fnfe );
			}
		}

		Reader reader = new InputStreamReader( inputStream );

		return new CSVParser( reader, CSVFormat.EXCEL );
	}

	/**
	 * Returns an empty string when nothing is invalid, so execute then logs an empty message;
	 * otherwise it returns one numbered line per record, carrying the message left by that
	 * record's first failing check.
	 */
	private String printCurrentInvalidProperties() {

		StringBuffer message = new StringBuffer();
		int i = 1;
		if( null != currentInvalidProperties && currentInvalidProperties.size() > 0 ) {

			message.append( "Currently invalid properties:\n" );
			for( AntCSVRecord antCSVRecord : currentInvalidProperties ) {

				message.append( "\t" + i + ") " + antCSVRecord.key + ": " + antCSVRecord.getValidationError() + "\n" );
				i++;
			}
		}

		return message.toString();
	}

	/**
	 * Turns each CSV row into an AntCSVRecord by column position, records every key in
	 * currentProperties, then sorts the record into antRecordsFromCSV or currentInvalidProperties.
	 * Validation is skipped in dump mode, so every in-scope record counts as accepted there.
	 */
	private void populateAntRecords() {

		try {

			CSVParser csvParser = loadCSVParser();
			for( CSVRecord csvRecord : csvParser.getRecords() ) {

				AntCSVRecord antCSVRecord = new AntCSVRecord();
				// The header is recognised only by an exact KEY in the first column.
				String key = csvRecord.get( 0 );

				// skip the header row
				if( key.equals( "KEY" ) ) {

					continue;
				}

				// Columns are mapped by index 0 to 10; extra columns are ignored, and a shorter
				// row leaves the later fields null, so a six-column row has no regexp, default,
				// scope or description.
				for( int j = 0; j < csvRecord.size(); j++ ) {

					switch( j ) {

						case 0:
							antCSVRecord.setKey( key );
							// Keys are collected before validation, so invalid and out-of-scope
							// records still count as known properties.
							currentProperties.add( key );
							break;
						case 1:
							antCSVRecord.setType( csvRecord.get( j ) );
							break;
						case 2:
							antCSVRecord.setDelimiter( csvRecord.get( j ) );
							break;
						case 3:
							antCSVRecord.setRequired( csvRecord.get( j ) );
							break;
						case 4:
							antCSVRecord.setRequiredIfExists( csvRecord.get( j ) );
							break;
						case 5:
							antCSVRecord.setValidValues( csvRecord.get( j ) );
							break;
						case 6:
							antCSVRecord.setNotEmpty( csvRecord.get( j ) );
							break;
						case 7:
							antCSVRecord.setRegexp( csvRecord.get( j ) );
							break;
						case 8:
							antCSVRecord.setDefaultvalue( csvRecord.get( j ) );
							break;
						case 9:
							antCSVRecord.setScope( csvRecord.get( j ) );
							break;
						case 10:
							antCSVRecord.setDescription( csvRecord.get( j ) );
							break;
					}
				}

				if( Boolean.valueOf( dumpProperties ) || antCSVRecord.validate( currentAntProperties ) ) {

					if( null == scope || scope.length() <= 0 ) {

						antRecordsFromCSV.add( antCSVRecord );
					} else {

						// Membership is a substring test of the record scope inside the task
						// scope: a task scope of server,tools selects records with scope server or
						// tools, and a record with an empty scope matches any non-empty task
						// scope, since indexOf of an empty string is 0.
						if( scope.indexOf( antCSVRecord.scope ) >= 0 ) {

							antRecordsFromCSV.add( antCSVRecord );
						}
					}
				} else {

					if( null == scope || scope.length() <= 0 ) {

						currentInvalidProperties.add( antCSVRecord );
					} else {

						if( scope.indexOf( antCSVRecord.scope ) >= 0 ) {

							currentInvalidProperties.add( antCSVRecord );
						}
					}
				}
			}
		} catch( IOException ioe ) {

			throw new BuildException( ioe );
		}
	}

	private void populateCurrentAntProperties() {

		// Collects the names of all properties defined in the project when the task runs; the
		// values are read later through getProject().getProperty.
		Hashtable<?, ?> antProperties = getProject().getProperties();
		Enumeration<?> enumeration = antProperties.keys();
		while( enumeration.hasMoreElements() ) {

			currentAntProperties.add( (String) enumeration.nextElement() );
		}
	}

	private void populateCurrentUnknownAntProperties() {

		// With no definitions parsed, nothing is reported as unknown, rather than every property
		// being reported.
		if( null == currentProperties || currentProperties.size() <= 0 ) {

			return;
		}

		for( String currentAntProperty : currentAntProperties ) {

			if( !currentProperties.contains( currentAntProperty ) ) {

				currentUnknownAntProperties.add( currentAntProperty );
			}
		}
	}

	private String printCurrentUnknownProperties() {

		StringBuffer message = new StringBuffer();
		int i = 1;
		int numberOfPropertiesBeingIgnored = 0;
		if( null != currentUnknownAntProperties && currentUnknownAntProperties.size() > 0 ) {

			message.append( "Currently unknown properties (consider adding them to your properties definitions CSV file so that they can be parsed):\n" );
			for( String currentUnknownAntProperty : currentUnknownAntProperties ) {

				if( propertiesToIgnore.indexOf( currentUnknownAntProperty ) < 0 ) {

					message.append( "\t" + i + ") " + currentUnknownAntProperty + "\n" );
					i++;
				} else {

					numberOfPropertiesBeingIgnored++;
				}
			}
			message.append( "\t" + i + ") " + numberOfPropertiesBeingIgnored + " properties have been explicitely ignored on purpose.\n" );
		}

		return message.toString();
	}

	/**
	 * An inner class rather than a static one, because its checks read property values through the
	 * enclosing task's getProject. It declares no equals or hashCode, so the sets compare records
	 * by identity, and duplicate keys in the CSV yield separate entries.
	 */
	private class AntCSVRecord {

		String				key;
		String				type;
		String				delimiter;
		String				required;
		String				requiredIfExists;
		String				validValues;
		String				notEmpty;
		String				regexp;
		String				defaultvalue;
		String				scope;
		String				description;
		/**
		 * This text is kept when a check fails without setting a message, such as an empty type or
		 * a list type without a delimiter.
		 */
		String				validationError = "NO VALIDATION ERROR CAPTURED SO FAR";

		public String getValidationError() {

			return validationError;
		}

		public void setValidationError( String validationError ) {

			this.validationError = validationError;
		}

		public String getKey() {

			return key;
		}

		public void setKey( String key ) {

			this.key = key;
		}

		public String getType() {

			return type;
		}

		public void setType( String type ) {

			this.type = type;
		}

		public String getDelimiter() {

			return delimiter;
		}

		public void setDelimiter( String delimiter ) {

			this.delimiter = delimiter;
		}

		public String getRequired() {

			return required;
		}

		public void setRequired( String required ) {

			this.required = required;
		}

		public String getRequiredIfExists() {

			return requiredIfExists;
		}

		public void setRequiredIfExists( String requiredIfExists ) {

			this.requiredIfExists = requiredIfExists;
		}

		public String getValidValues() {

			return validValues;
		}

		public void setValidValues( String validValues ) {

			this.validValues = validValues;
		}

		public String getNotEmpty() {

			return notEmpty;
		}

		public void setNotEmpty( String notEmpty ) {

			this.notEmpty = notEmpty;
		}

		public String getRegexp() {

			return regexp;
		}

		public void setRegexp( String regexp ) {

			this.regexp = regexp;
		}

		public String getDefaultvalue() {

			return defaultvalue;
		}

		public void setDefaultvalue( String defaultvalue ) {

			this.defaultvalue = defaultvalue;
		}

		public String getScope() {

			return scope;
		}

		public void setScope( String scope ) {

			this.scope = scope;
		}

		public String getDescription() {

			return description;
		}

		public void setDescription( String description ) {

			this.description = description;
		}

		/**
		 * Checks the conditional rule: when the property named in requiredIfExists is among the
		 * Ant names, this key must have a value, and with notEmpty true an empty value is also
		 * rejected. An unset requiredIfExists or an absent trigger passes.
		 */
		private boolean validateIsRequiredIfExists( HashSet<String> currentAntProperties ) {

			boolean isValid = false;
			Boolean notEmpty = Boolean.valueOf( this.notEmpty );
			Boolean required = false;
			if( null != requiredIfExists && requiredIfExists.length() > 0 ) {

				required = true;
			}

			if( required && null != currentAntProperties && currentAntProperties.size() > 0 ) {

				boolean foundRequiredProperty = false;
				for( String currentProperty : currentAntProperties ) {

					if( currentProperty.equals( requiredIfExists ) ) {

						foundRequiredProperty = true;
						break;
					}
				}

				// The first branch lets a non-empty value pass, so the later tests for non-null
				// values only see the empty string. Example: with the trigger present and value
				// "", notEmpty false reaches the fifth branch and passes, while notEmpty true
				// reaches the third and fails.
				if( foundRequiredProperty && null != getProject().getProperty( key ) && getProject().getProperty( key ).length() > 0 ) {

					isValid = true;
				} else if( foundRequiredProperty && null == getProject().getProperty( key ) && notEmpty ) {

					validationError = "Conditional required property '" + key + "' is NULL where it should be present if '" + requiredIfExists + "' is present!";
					isValid = false;
				} else if( foundRequiredProperty && null != getProject().getProperty( key ) && getProject().getProperty( key ).length() >= 0 && notEmpty ) {

					validationError = "Conditional required property '" + key + "' is empty where it should be present if '" + requiredIfExists + "' is present!";
					isValid = false;
				} else if( foundRequiredProperty && null == getProject().getProperty( key ) && !notEmpty ) {

					validationError = "Conditional required property '" + key + "' is NULL where it should be present if '" + requiredIfExists + "' is present!";
					isValid = false;
				} else if( foundRequiredProperty && null != getProject().getProperty( key ) && getProject().getProperty( key ).length() == 0 && !notEmpty ) {

					isValid = true;
				} else if( !foundRequiredProperty ) {

					isValid = true;
				}

			} else if( !required ) {

				isValid = true;
			}

			return isValid;
		}

		/**
		 * Checks presence: a required key must be among the Ant names and, with notEmpty true,
		 * have a non-empty value; without notEmpty, any non-null value, including the empty
		 * string, passes. An empty Ant name set fails every record, required or not.
		 */
		private boolean validateIsRequired( HashSet<String> currentAntProperties ) {

			boolean isValid = false;
			Boolean required = Boolean.valueOf( this.required );
			Boolean notEmpty = Boolean.valueOf( this.notEmpty );

			if( required && null != currentAntProperties && currentAntProperties.size() > 0 ) {

				boolean foundRequiredProperty = false;
				for( String currentProperty : currentAntProperties ) {

					if( currentProperty.equals( key ) ) {

						foundRequiredProperty = true;
						break;
					}
				}

				if( foundRequiredProperty ) {

					if( notEmpty && null != getProject().getProperty( key ) && getProject().getProperty( key ).length() > 0 ) {

						isValid = true;
					} else if( !notEmpty && null != getProject().getProperty( key ) ) {

						isValid = true;
					} else {

						validationError = "Required property '" + key + "' is either empty or NULL!";
						isValid = false;
					}
				} else {

					validationError = "Required property '" + key + "' missing!";
					isValid = false;
				}
			} else if( null == currentAntProperties || currentAntProperties.size() == 0 ) {

				validationError = "Required property '" + key + "' could not be checked against available Ant properties set cause the set is either NULL or empty!";
				isValid = false;
			} else if( !required ) {

				// a property that is not required is only valid if a default value column is present for it
				if( null != defaultvalue ) {

					// An empty default column still yields an empty string, not null, so only a
					// row too short to reach the default column fails here, and it keeps the
					// placeholder error text.
					isValid = true;
				}
			}

			return isValid;
		}

		/**
		 * Passes when no valid values are listed or the property is unset or empty. Otherwise the
		 * value must exactly equal one entry of the comma-split list, with no trimming: for the
		 * list "a, b" the value b fails because the entry is " b".
		 */
		private boolean validateContainsValidValues( HashSet<String> currentAntProperties ) {

			boolean isValid = false;
			Boolean validValues = false;

			if( null != this.validValues && this.validValues.length() > 0 ) {

				validValues = true;
			}

			if( null != getProject().getProperty( key ) && getProject().getProperty( key ).length() > 0 && validValues ) {

				String validValuesArray[] = this.validValues.split( "," );
				boolean foundValidValue = false;

				for( int i = 0; i < validValuesArray.length; i++ ) {

					if( getProject().getProperty( key ).equals( validValuesArray[i] ) ) {

						foundValidValue = true;
						break;
					} else {

						foundValidValue = false;
					}
				}

				if( foundValidValue ) {

					isValid = true;
				} else {

					validationError = "Property '" + key + "' does not contain any of these values: '" + this.validValues + "'!";
					isValid = false;
				}
			} else {

				isValid = true;
			}

			return isValid;
		}

		private boolean validateRegexp( HashSet<String> currentAntProperties ) {

			@SuppressWarnings( "unused" )
			boolean isValid = false;

			// the regular expression is not checked; every value passes
			return true;
		}

		/**
		 * Accepts five type names exactly as written, and java.util.List additionally needs a
		 * non-empty delimiter. A null or empty type fails with no message set, so the placeholder
		 * text is reported.
		 */
		private boolean validateType( HashSet<String> currentAntProperties ) {

			boolean isValid = false;

			if( null != this.type && this.type.length() > 0 ) {

				if( this.type.equals( "java.io.File" ) ) {

					isValid = true;
				} else if( this.type.equals( "java.lang.Boolean" ) ) {

					isValid = true;
				} else if( this.type.equals( "java.lang.String" ) ) {

					isValid = true;
				} else if( this.type.equals( "java.net.URI" ) ) {

					isValid = true;
				} else if( this.type.equals( "java.util.List" ) ) {

					if( null != this.delimiter && this.delimiter.length() > 0 ) {

						isValid = true;
					}
				} else {

					validationError = "Required property '" + key + "' does not correspond to a known type!";
					isValid = false;
				}
			}

			return isValid;
		}

		/**
		 * Runs the checks in a fixed order with short-circuit evaluation, so validationError holds
		 * only the first failure's message; for example, a required key missing from the project
		 * stops before the valid-values check.
		 */
		public boolean validate( HashSet<String> currentAntProperties ) {

			return (validateIsRequired( currentAntProperties ) &&
					validateContainsValidValues( currentAntProperties ) &&
					validateIsRequiredIfExists( currentAntProperties ) &&
					validateRegexp( currentAntProperties ) && validateType( currentAntProperties ) );
		}
	}
}
