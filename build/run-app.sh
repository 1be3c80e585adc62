#!/usr/bin/env bash
# Runs the app under Robolectric and performs the steps given; see README ("Run the app").
# Usage: bash build/run-app.sh [-Dname=value...] [--out DIR] [--media DIR] step...
set -euo pipefail
cd "$(dirname "$0")/.."
props=()
args=()
for arg in "$@"; do
  case $arg in -D*) props+=("$arg") ;; *) args+=("$arg") ;; esac
done
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/run-classpath.txt
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false ${props[@]+"${props[@]}"} \
  -cp "target/test-classes:target/classes:$(cat target/run-classpath.txt)" start.AppRunner ${args[@]+"${args[@]}"}
