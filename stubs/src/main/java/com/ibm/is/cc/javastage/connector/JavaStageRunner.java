/*
 * Stand-in for the DataStage engine running one Java Integration stage on one player node, and for
 * the DataStage Designer's part of a stage's design-time extension.
 * Usage: JavaStageRunner <class> --input <file.csv> [--output <file.csv>] [--reject <file.csv>] [--property name=value]...
 *        JavaStageRunner <class> --design [--property name=value]... [--schema <name>] [--table <name>]... [--request <text>]
 * The class is a com.ibm.is.cc.javastage.api.Processor, called in the documented order
 * (validateConfiguration, initialize, process, terminate), or a legacy com.zalbemex.jds.Stage,
 * run through CC_JavaPackProcessor. Input records come from the input CSV file (its first line
 * names the columns); the output link has the input's columns, and the reject link the input's
 * columns followed by ERRORTEXT and ERRORCODE (a legacy stage's reject link has the input's columns).
 * What a processor declares is used: link counts outside its Capabilities make the configuration
 * invalid; a property that is not given takes its PropertyDefinition's default; the output link's
 * columns are the input's (or those of getColumnMetadataForOutput, when it answers) followed by
 * getAdditionalOutputColumns; records bind to the classes of getBeanForInput / getBeanForOutput.
 * A processor that runs on the conductor runs a second instance as the conductor beside the player
 * node, with a NodeChannel between them.
 * With --design the runner does the Designer's part: it gets the connection of the processor's
 * design-time extension for the properties, prints what its metadata provider describes (a database's
 * schemas, the tables of the schema and a description of the tables named; a generic provider's metadata
 * for the request) and a preview of the rows of its data provider, and closes the connection.
 */
package com.ibm.is.cc.javastage.connector;

import com.ibm.is.cc.javastage.api.Capabilities;
import com.ibm.is.cc.javastage.api.ColumnMetadata;
import com.ibm.is.cc.javastage.api.DataChannel;
import com.ibm.is.cc.javastage.api.Link;
import com.ibm.is.cc.javastage.api.Link.LinkType;
import com.ibm.is.cc.javastage.api.Processor;
import com.ibm.is.cc.javastage.api.PropertyDefinition;
import com.ibm.is.cc.javastage.api.PropertyDefinition.Scope;
import com.ibm.is.cc.javastage.api.extensions.AbstractConnection;
import com.ibm.is.cc.javastage.api.extensions.DataProvider;
import com.ibm.is.cc.javastage.api.extensions.DatabaseMetaDataProvider;
import com.ibm.is.cc.javastage.api.extensions.GenericMetaDataProvider;
import com.ibm.is.cc.javastage.api.extensions.MetaDataProvider;
import com.zalbemex.jds.Stage;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.csv.CSVFormat;

public class JavaStageRunner
{
    private static final String USAGE = "Usage: JavaStageRunner <class> --input <file.csv> [--output <file.csv>]"
            + " [--reject <file.csv>] [--property name=value]...\n"
            + "       JavaStageRunner <class> --design [--property name=value]... [--schema <name>] [--table <name>]..."
            + " [--request <text>]";

    /** The rows that a data preview shows at most. */
    private static final int PREVIEW_ROWS = 100;

    public static void main(String[] args) throws Exception
    {
        File input = null;
        File output = null;
        File reject = null;
        Properties properties = new Properties();
        boolean design = false;
        String schema = null;
        List<String> tables = new ArrayList<String>();
        String request = null;
        for (int i = 1; i < args.length; i++)
        {
            String option = args[i];
            if (option.equals("--design"))
            {
                design = true;
                continue;
            }
            if (i + 1 == args.length)
            {
                throw new IllegalArgumentException(USAGE);
            }
            String value = args[++i];
            if (option.equals("--input"))
            {
                input = new File(value);
            }
            else if (option.equals("--output"))
            {
                output = new File(value);
            }
            else if (option.equals("--reject"))
            {
                reject = new File(value);
            }
            else if (option.equals("--property"))
            {
                String[] pair = value.split("=", 2);
                properties.setProperty(pair[0], pair.length > 1 ? pair[1] : "");
            }
            else if (option.equals("--schema"))
            {
                schema = value;
            }
            else if (option.equals("--table"))
            {
                tables.add(value);
            }
            else if (option.equals("--request"))
            {
                request = value;
            }
            else
            {
                throw new IllegalArgumentException("Unknown option " + option);
            }
        }
        if (args.length == 0 || input == null && !design)
        {
            throw new IllegalArgumentException(USAGE);
        }
        Object stage = Class.forName(args[0]).getDeclaredConstructor().newInstance();
        if (design)
        {
            design((Processor) stage, properties, schema, tables, request, System.out);
        }
        else if (!run(stage, input, output, reject, properties))
        {
            System.exit(1);
        }
    }

    /** Runs the stage; false when its configuration is invalid. */
    public static boolean run(Object stage, File input, File output, File reject, Properties properties)
            throws Exception
    {
        boolean legacy = stage instanceof Stage;
        FileLink inputLink = FileLink.openInput(0, input);
        FileLink outputLink = output == null ? null
                : FileLink.output(LinkType.OUTPUT, 0, output, inputLink.getColumnMetadata());
        FileLink rejectLink = reject == null ? null
                : FileLink.output(LinkType.REJECT, output == null ? 0 : 1, reject,
                        legacy ? inputLink.getColumnMetadata() : FileLink.rejectColumns(inputLink));
        List<FileLink> outputLinks = new ArrayList<FileLink>();
        for (FileLink link : Arrays.asList(outputLink, rejectLink))
        {
            if (link != null)
            {
                outputLinks.add(link);
            }
        }
        try
        {
            if (legacy)
            {
                for (FileLink link : outputLinks)
                {
                    link.open();
                }
                new CC_JavaPackProcessor(inputLink, outputLink, rejectLink, properties).run((Stage) stage);
                return true;
            }
            Processor processor = (Processor) stage;
            Capabilities capabilities = processor.getCapabilities();
            if (capabilities != null)
            {
                List<String> errors = new ArrayList<String>();
                checkLinkCount(errors, "input", 1, capabilities.getMinimumInputLinkCount(),
                        capabilities.getMaximumInputLinkCount());
                checkLinkCount(errors, "output", outputLink == null ? 0 : 1,
                        capabilities.getMinimumOutputStreamLinkCount(), capabilities.getMaximumOutputStreamLinkCount());
                checkLinkCount(errors, "reject", rejectLink == null ? 0 : 1, capabilities.getMinimumRejectLinkCount(),
                        capabilities.getMaximumRejectLinkCount());
                if (!errors.isEmpty())
                {
                    System.err.println("Invalid configuration: " + errors);
                    return false;
                }
            }
            List<PropertyDefinition> definitions = processor.getUserPropertyDefinitions();
            Properties stageProperties = withDefaults(definitions, properties);
            putDefaults(definitions, inputLink.getUserProperties(), Scope.LINK, Scope.INPUT_LINK_ONLY);
            inputLink.setBeanClass(processor.getBeanForInput(inputLink));
            for (FileLink link : outputLinks)
            {
                putDefaults(definitions, link.getUserProperties(), Scope.LINK, Scope.OUTPUT_LINK_ONLY);
            }
            if (outputLink != null)
            {
                outputLink.declareColumns(processor.getColumnMetadataForOutput(outputLink),
                        processor.getAdditionalOutputColumns(outputLink, Collections.<Link>singletonList(inputLink),
                                stageProperties));
            }
            for (FileLink link : outputLinks)
            {
                link.setBeanClass(processor.getBeanForOutput(link));
                link.open();
            }
            boolean onConductor = capabilities != null && capabilities.isRunOnConductor();
            NodeChannel[] channels = onConductor ? NodeChannel.conductorAndPlayer() : new NodeChannel[2];
            String stageName = stage.getClass().getSimpleName();
            if (!validate(processor, new StageConfiguration(inputLink, outputLink, rejectLink, stageProperties,
                    stageName, 0, channels[1])))
            {
                return false;
            }
            if (!onConductor)
            {
                runNode(processor);
                return true;
            }
            Processor conductor = processor.getClass().getDeclaredConstructor().newInstance();
            if (!validate(conductor, new StageConfiguration(null, null, null, stageProperties, stageName,
                    DataChannel.NODE_CONDUCTOR, channels[0])))
            {
                return false;
            }
            runNodes(conductor, processor);
            return true;
        }
        finally
        {
            inputLink.close();
            for (FileLink link : outputLinks)
            {
                link.close();
            }
        }
    }

    /** Does the Designer's part with the processor's design-time extension, printing what it gives to out. */
    public static void design(Processor processor, Properties properties, String schema, List<String> tables,
            String request, PrintStream out) throws Exception
    {
        Properties stageProperties = withDefaults(processor.getUserPropertyDefinitions(), properties);
        Map<String, String> providerProperties = new HashMap<String, String>();
        for (String name : stageProperties.stringPropertyNames())
        {
            providerProperties.put(name, stageProperties.getProperty(name));
        }
        AbstractConnection connection =
                processor.getCapabilities().getDesignTimeExtension().getConnection(stageProperties);
        try
        {
            MetaDataProvider provider = connection.getMetaDataProvider();
            if (provider instanceof DatabaseMetaDataProvider)
            {
                DatabaseMetaDataProvider database = (DatabaseMetaDataProvider) provider;
                out.println("Database: " + database.describeDatabase());
                out.println("Schemas:" + listed(database.listDatabaseSchemas(providerProperties)));
                out.println("Tables" + (schema == null ? "" : " of " + schema) + ":"
                        + listed(database.listTables(schema, providerProperties)));
                if (!tables.isEmpty())
                {
                    database.describeTables(Collections.singletonMap(schema, tables), new HashMap<String, String>(),
                            providerProperties, new PrintedTableSchemas(out));
                }
            }
            else if (provider instanceof GenericMetaDataProvider)
            {
                out.println("Metadata:");
                out.println(((GenericMetaDataProvider) provider).getMetaData(request, stageProperties));
            }
            DataProvider data = connection.getDataProvider(stageProperties);
            if (data != null)
            {
                List<String> names = new ArrayList<String>();
                for (ColumnMetadata column : data.getColumnMetadata())
                {
                    names.add(column.getName());
                }
                out.println("Preview:");
                out.println(CSVFormat.DEFAULT.format(names.toArray()));
                for (int row = 0; row < PREVIEW_ROWS && data.hasNext(); row++)
                {
                    out.println(CSVFormat.DEFAULT.format(data.next()));
                }
            }
        }
        finally
        {
            connection.close();
        }
    }

    private static String listed(String list)
    {
        return list == null || list.isEmpty() ? " none" : "\n" + list;
    }

    private static void checkLinkCount(List<String> errors, String links, int count, int minimum, int maximum)
    {
        if (count < minimum || maximum >= 0 && count > maximum)
        {
            errors.add("The stage has " + count + " " + links + " link(s), the processor takes " + minimum
                    + (maximum < 0 ? " or more" : " to " + maximum));
        }
    }

    /** The given properties, and the default of each stage property that is not given. */
    private static Properties withDefaults(List<PropertyDefinition> definitions, Properties properties)
    {
        Properties stageProperties = new Properties();
        stageProperties.putAll(properties);
        putDefaults(definitions, stageProperties, Scope.STAGE);
        return stageProperties;
    }

    private static void putDefaults(List<PropertyDefinition> definitions, Properties properties, Scope... scopes)
    {
        for (PropertyDefinition definition : definitions == null ? new ArrayList<PropertyDefinition>() : definitions)
        {
            if (Arrays.asList(scopes).contains(definition.getScope()) && definition.getDefaultValue() != null
                    && !properties.containsKey(definition.getName()))
            {
                properties.setProperty(definition.getName(), definition.getDefaultValue());
            }
        }
    }

    private static boolean validate(Processor processor, StageConfiguration configuration) throws Exception
    {
        if (processor.validateConfiguration(configuration, false))
        {
            return true;
        }
        System.err.println("Invalid configuration: " + processor.getConfigurationErrors());
        return false;
    }

    private static Void runNode(Processor processor) throws Exception
    {
        processor.initialize();
        try
        {
            processor.process();
        }
        catch (Exception e)
        {
            processor.terminate(true);
            throw e;
        }
        processor.terminate(false);
        return null;
    }

    /** Runs the conductor and the player side by side; when one fails, the other is stopped. */
    private static void runNodes(Processor conductor, Processor player) throws Exception
    {
        ExecutorService nodes = Executors.newFixedThreadPool(2);
        CompletionService<Void> finished = new ExecutorCompletionService<Void>(nodes);
        finished.submit(() -> runNode(conductor));
        finished.submit(() -> runNode(player));
        try
        {
            for (int i = 0; i < 2; i++)
            {
                finished.take().get();
            }
        }
        catch (ExecutionException e)
        {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        finally
        {
            nodes.shutdownNow();
            nodes.awaitTermination(1, TimeUnit.MINUTES);
        }
    }
}
