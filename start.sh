#!/usr/bin/env bash
# Builds the mod and its stand-ins, then starts the stand-in host with the options given (see README).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B install -DskipTests
mvn -q -B -pl mod dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/classpath.txt
exec java -javaagent:stubs/target/stubs-1.0.0.jar -cp "mod/target/classes:$(cat mod/target/classpath.txt)" standin.Launcher "$@"
