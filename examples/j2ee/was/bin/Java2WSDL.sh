#!/bin/bash
# Stand-in for WebSphere's Java2WSDL tool of a profile's bin folder: writes the WSDL of the Java interface named last,
# found on -classpath. WebSphere's tool is not rebuilt: its options are handed on to Apache Axis 1.4's
# org.apache.axis.wsdl.Java2WSDL. Axis writes SOAP bindings whatever -bindingTypes says; the port's address is
# -location, by default http://localhost:9080/services/<servicePortName>. A failure is told as WebSphere's tools tell
# it, on a line holding "E: Error: ".
. "$(dirname "$0")/setupCmdLine.sh"
args=()
while [ $# -gt 1 ]; do
  case "$1" in
    -classpath) cp=$2 ;;
    -namespace) args+=(--namespace "$2") ;;
    -serviceElementName) args+=(--serviceElementName "$2") ;;
    -servicePortName) port=$2; args+=(--servicePortName "$2") ;;
    -bindingTypes) ;;
    -style) args+=(--style "$2") ;;
    -soapAction) args+=(--soapAction "$2") ;;
    -location) location=${2//\"/} ;;
    -output) args+=(--output "$2"); mkdir -p "$(dirname "$2")" ;;
    -implClass) args+=(--implClass "$2") ;;
    *) echo "E: Error: Java2WSDL: unknown option $1"; exit 1 ;;
  esac
  shift 2
done
"$JAVA" -cp "$WAS_CLASSPATH:$cp" org.apache.axis.wsdl.Java2WSDL "${args[@]}" --location "${location:-http://localhost:9080/services/$port}" "$1" 2>&1 \
  || { echo "E: Error: Java2WSDL: no WSDL written for $1"; exit 1; }
