/*
 * Drives AntPropertiesValidator in two ways. Most tests load examples/ant/build.xml and run one of
 * its targets; the validate helper instead calls the task directly with a definitions CSV written
 * to the temporary folder. Every message the project logs goes into one buffer, and the assertions
 * search that buffer for report lines. A failing validation surfaces as a BuildException from
 * executeTarget or execute.
 */
package com.ibm.is.sappack.tools.ant.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the validator as Ant does, from the example build file's taskdef. */
class AntPropertiesValidatorTest
{
    /**
     * JUnit gives each test its own empty folder, so the dump test can expect exactly the files it
     * wrote.
     */
    @TempDir
    Path dir;

    private final StringBuilder log = new StringBuilder();

    /**
     * userProperties are key/value pairs in turn; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private Project project(String... userProperties)
    {
        Project project = new Project();
        project.init();
        for (int i = 0; i < userProperties.length; i += 2)
        {
            // Ant user properties, like -D on the command line, cannot be overridden by property
            // tasks in the build file, so the test values win.
            project.setUserProperty(userProperties[i], userProperties[i + 1]);
        }
        // The listener is attached before the build file is configured, so messages logged while
        // the file is read are captured too.
        project.addBuildListener(new BuildListener()
        {
            public void messageLogged(BuildEvent event) { log.append(event.getMessage()).append('\n'); }
            public void buildStarted(BuildEvent event) { }
            public void buildFinished(BuildEvent event) { }
            public void targetStarted(BuildEvent event) { }
            public void targetFinished(BuildEvent event) { }
            public void taskStarted(BuildEvent event) { }
            public void taskFinished(BuildEvent event) { }
        });
        ProjectHelper.configureProject(project, new File("examples/ant/build.xml"));
        return project;
    }

    @Test
    void validPropertiesPassAndUnknownOnesAreReported()
    {
        // "my.own.property" is not among the defined properties, so it is expected among the
        // listed entries without making the build invalid.
        project("my.own.property", "x").executeTarget("validate");
        assertTrue(log.toString().contains(") my.own.property"));
        assertFalse(log.toString().contains("Currently invalid properties"));
        assertFalse(log.toString().contains(") java.home"), "ignored by properties-ignore.txt");
    }

    @Test
    void invalidPropertyFailsTheBuildWithFailOnValidationError()
    {
        // "weekly" is not one of build.type's allowed values release, integration or nightly, so
        // validate must throw.
        Project project = project("build.type", "weekly");
        BuildException failure = assertThrows(BuildException.class, () -> project.executeTarget("validate"));
        assertTrue(failure.getMessage().startsWith("Invalid properties exist"));
        assertTrue(log.toString().contains(
                "build.type: Property 'build.type' does not contain any of these values: 'release,integration,nightly'!"));
    }

    @Test
    void scopeLimitsTheValidation()
    {
        // Uses the same invalid build.type as the previous test, but validate-server is expected
        // to report nothing, so build.type must fall outside that target's scope.
        project("build.type", "weekly").executeTarget("validate-server");
        assertFalse(log.toString().contains("Currently invalid properties"));
    }

    /** Validates the example build's properties against the definitions given, failing on an invalid one. */
    private void validate(String definitions) throws Exception
    {
        // Built directly rather than by the build file's taskdef, with a project that has no user
        // properties.
        AntPropertiesValidator validator = new AntPropertiesValidator();
        validator.setProject(project());
        validator.setPropertyDefinitions(Files.writeString(dir.resolve("definitions.csv"), definitions).toString());
        // With failOnValidationError set to "true", an invalid property would make execute throw,
        // so these tests pass only if nothing is invalid.
        validator.setFailOnValidationError("true");
        validator.execute();
    }

    @Test
    void propertyRequiredIfAnotherExistsIsValidWithoutTheOther() throws Exception
    {
        // deploy.target is not required by itself and only becomes required when deploy.enabled
        // exists; deploy.enabled is not set here, so the definition must hold.
        validate("KEY,TYPE,DELIMITER,REQUIRED,REQUIRED_IF_EXISTS,VALID_VALUES,NOT_EMPTY,REGEXP,DEFAULT,SCOPE,DESCRIPTION\n"
                + "deploy.target,java.lang.String,,false,deploy.enabled,,true,,local,installer,Where the build is deployed\n");
        assertFalse(log.toString().contains("Currently invalid properties"));
    }

    @Test
    void definitionWithoutTheTrailingColumnsIsValidated() throws Exception
    {
        // The row stops after REQUIRED, so the columns from REQUIRED_IF_EXISTS onwards are
        // missing; the validator must accept that.
        validate("KEY,TYPE,DELIMITER,REQUIRED\nbuild.label,java.lang.String,,true\n");
        assertFalse(log.toString().contains("Currently invalid properties"));
    }

    @Test
    void dumpWritesATemplateForEachScope() throws Exception
    {
        // dump.dir sends the templates into the temporary folder; one .properties file is expected
        // per scope, six in all.
        project("dump.dir", dir.toString()).executeTarget("dump");
        try (Stream<Path> files = Files.list(dir))
        {
            assertEquals("build-definition.properties eclipse-pde.properties global.properties installer.properties "
                    + "server.properties tools.properties",
                    files.map(f -> f.getFileName().toString()).sorted().collect(Collectors.joining(" ")));
        }
        String server = Files.readString(dir.resolve("server.properties"));
        // server.properties holds only the server scope's properties with their defaults;
        // build.label belongs to another scope and must not appear.
        assertTrue(server.contains("server.port=9080\n") && server.contains("server.host=localhost\n"));
        assertFalse(server.contains("build.label="));
    }
}
