#!/bin/bash
# Stand-in for WebSphere's WSDL2Java tool of a profile's bin folder, in its server roles (-role develop-server,
# deploy-server; -container EJB): the server side of the WSDL's service (the WSDL file named last). WebSphere's tool is
# not rebuilt: Apache Axis 1.4's org.apache.axis.wsdl.WSDL2Java writes the server side into a scratch folder, with the
# packages of -NStoPkg. From there the deployment descriptors (Axis's deploy.wsdd, undeploy.wsdd) go below
# <output>/META-INF, the EJB module's descriptor folder, and, unless -genJava No, the server's Java sources below
# <output>: not the client's (service interface, locator, stub), and with -introspect none of a class that -classpath
# holds already. A failure is told as WebSphere's tools tell it, on a line holding "E: Error: ".
. "$(dirname "$0")/setupCmdLine.sh"
pkgs=()
while [ $# -gt 1 ]; do
  case "$1" in
    -introspect) introspect=yes; shift; continue ;;
    -output) out=$2 ;;
    -container|-role) ;;
    -NStoPkg) pkgs+=(--NStoPkg "$2") ;;
    -classpath) cp=$2 ;;
    -genJava) genJava=$2 ;;
    *) echo "E: Error: WSDL2Java: unknown option $1"; exit 1 ;;
  esac
  shift 2
done
gen=$(mktemp -d)
trap 'rm -rf "$gen"' EXIT
"$JAVA" -cp "$WAS_CLASSPATH:$cp" org.apache.axis.wsdl.WSDL2Java --server-side --output "$gen" "${pkgs[@]}" "$1" 2>&1 \
  || { echo "E: Error: WSDL2Java: nothing generated from $1"; exit 1; }
cd "$gen" && find . -type f | while read -r f; do
  to=$out/${f#./}
  case "$f" in
    *.java) [ "$genJava" != No ] || continue
      grep -q -e "extends javax.xml.rpc.Service" -e "extends org.apache.axis.client." "$f" && continue
      cls=${f#./}; cls=${cls%.java}
      [ -n "$introspect" ] && "$JAVAP" -cp "$cp" "${cls//\//.}" >/dev/null 2>&1 && continue ;;
    *) to=$out/META-INF/${f#./} ;;
  esac
  mkdir -p "$(dirname "$to")" && cp "$f" "$to" && echo "WSDL2Java: ${to#$out/}"
done
