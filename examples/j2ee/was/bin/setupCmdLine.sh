# Stand-in for WebSphere's setupCmdLine.sh, read by the profile's tools: the Java they run and WAS_CLASSPATH, the class
# path of WebSphere's web service tools. These are stood in for by Apache Axis 1.4 (org.apache.axis:axis with what it
# needs, dependencies of the project's build), taken from the local Maven repository (M2_REPO, by default
# ~/.m2/repository) unless AXIS_CLASSPATH names the jars.
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
JAVAP=${JAVA_HOME:+$JAVA_HOME/bin/}javap
M2_REPO=${M2_REPO:-$HOME/.m2/repository}
WAS_CLASSPATH=${AXIS_CLASSPATH:-$M2_REPO/org/apache/axis/axis/1.4/axis-1.4.jar:$M2_REPO/org/apache/axis/axis-saaj/1.4/axis-saaj-1.4.jar:$M2_REPO/commons-discovery/commons-discovery/0.2/commons-discovery-0.2.jar:$M2_REPO/commons-logging/commons-logging/1.2/commons-logging-1.2.jar:$M2_REPO/javax/xml/rpc/javax.xml.rpc-api/1.1.2/javax.xml.rpc-api-1.1.2.jar:$M2_REPO/wsdl4j/wsdl4j/1.6.3/wsdl4j-1.6.3.jar}
