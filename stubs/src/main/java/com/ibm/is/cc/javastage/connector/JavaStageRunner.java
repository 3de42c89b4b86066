/*
 * Stand-in for the DataStage engine running one Java Integration stage on one node.
 * Usage: JavaStageRunner <class> --input <file.csv> [--output <file.csv>] [--reject <file.csv>] [--property name=value]...
 * The class is a com.ibm.is.cc.javastage.api.Processor, called in the documented order
 * (validateConfiguration, initialize, process, terminate), or a legacy com.zalbemex.jds.Stage,
 * run through CC_JavaPackProcessor. Input records come from the input CSV file (its first line
 * names the columns); the output link has the input's columns, and the reject link the input's
 * columns followed by ERRORTEXT and ERRORCODE (a legacy stage's reject link has the input's columns).
 */
package com.ibm.is.cc.javastage.connector;

import com.ibm.is.cc.javastage.api.Link.LinkType;
import com.ibm.is.cc.javastage.api.Processor;
import com.zalbemex.jds.Stage;

import java.io.File;
import java.util.List;
import java.util.Properties;

public class JavaStageRunner
{
    public static void main(String[] args) throws Exception
    {
        File input = null;
        File output = null;
        File reject = null;
        Properties properties = new Properties();
        for (int i = 1; i + 1 < args.length; i += 2)
        {
            if (args[i].equals("--input"))
            {
                input = new File(args[i + 1]);
            }
            else if (args[i].equals("--output"))
            {
                output = new File(args[i + 1]);
            }
            else if (args[i].equals("--reject"))
            {
                reject = new File(args[i + 1]);
            }
            else if (args[i].equals("--property"))
            {
                String[] pair = args[i + 1].split("=", 2);
                properties.setProperty(pair[0], pair.length > 1 ? pair[1] : "");
            }
            else
            {
                throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        if (args.length == 0 || input == null)
        {
            throw new IllegalArgumentException(
                    "Usage: JavaStageRunner <class> --input <file.csv> [--output <file.csv>] [--reject <file.csv>] [--property name=value]...");
        }
        if (!run(Class.forName(args[0]).getDeclaredConstructor().newInstance(), input, output, reject, properties))
        {
            System.exit(1);
        }
    }

    /** Runs the stage; false when the processor finds its configuration invalid. */
    public static boolean run(Object stage, File input, File output, File reject, Properties properties)
            throws Exception
    {
        boolean legacy = stage instanceof Stage;
        FileLink inputLink = FileLink.openInput(0, input);
        FileLink outputLink = output == null ? null
                : FileLink.openOutput(LinkType.OUTPUT, 0, output, inputLink.getColumnMetadata());
        FileLink rejectLink = reject == null ? null
                : FileLink.openOutput(LinkType.REJECT, output == null ? 0 : 1, reject,
                        legacy ? inputLink.getColumnMetadata() : FileLink.rejectColumns(inputLink));
        try
        {
            if (legacy)
            {
                new CC_JavaPackProcessor(inputLink, outputLink, rejectLink, properties).run((Stage) stage);
                return true;
            }
            Processor processor = (Processor) stage;
            StageConfiguration configuration = new StageConfiguration(inputLink, outputLink, rejectLink, properties,
                    stage.getClass().getSimpleName());
            if (!processor.validateConfiguration(configuration, false))
            {
                List<String> errors = processor.getConfigurationErrors();
                System.err.println("Invalid configuration: " + errors);
                return false;
            }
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
            return true;
        }
        finally
        {
            inputLink.close();
            if (outputLink != null)
            {
                outputLink.close();
            }
            if (rejectLink != null)
            {
                rejectLink.close();
            }
        }
    }
}
